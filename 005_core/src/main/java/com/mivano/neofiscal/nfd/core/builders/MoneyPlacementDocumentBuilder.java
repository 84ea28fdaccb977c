/*
 * Creates, fills and persists a money placement document. build stamps the type, operator, time
 * and the current continuous and shift counter values, then lays out the entries through a
 * DocumentEntryBuilder and returns whatever documentProvider.save gives back. The header setting
 * decides whether the header block is printed before or after the one-line total body.
 */
package com.mivano.neofiscal.nfd.core.builders;

import com.mivano.neofiscal.commons.localization.ILocalizationManager;
import com.mivano.neofiscal.nfd.core.providers.dataobject.CounterProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.DocumentProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.KKMProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.SettingsProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.StaticDocumentEntryProvider;
import com.mivano.neofiscal.nfd.domain.entities.documents.MoneyPlacementDocument;
import com.mivano.neofiscal.nfd.domain.entities.enums.DocumentPlaceholder;
import com.mivano.neofiscal.nfd.domain.entities.enums.HeaderLocation;
import com.mivano.neofiscal.nfd.domain.entities.enums.MoneyPlacementType;
import com.mivano.neofiscal.nfd.domain.entities.programmable.Operator;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.HeaderLocationSetting;

import java.math.BigDecimal;
import java.time.OffsetDateTime;

public class MoneyPlacementDocumentBuilder extends BaseDocumentBuilder {

    private final SettingsProvider settingsProvider;
    private final CounterProvider counterProvider;
    private final DocumentProvider documentProvider;

    public MoneyPlacementDocumentBuilder(
            SettingsProvider settingsProvider,
            KKMProvider kkmProvider,
            StaticDocumentEntryProvider staticDocumentEntryProvider,
            ILocalizationManager documentLocalizationManager,
            CounterProvider counterProvider,
            DocumentProvider documentProvider
    ) {
        super(settingsProvider, kkmProvider, staticDocumentEntryProvider, documentLocalizationManager);
        this.settingsProvider = settingsProvider;
        this.counterProvider = counterProvider;
        this.documentProvider = documentProvider;
    }

    public MoneyPlacementDocument build(
            MoneyPlacementType type,
            BigDecimal sum,
            Operator operator,
            OffsetDateTime dateTimeContext
    ) {
        // Width and locale are set before any entries are built, because line lengths and
        // localization are taken from them.
        MoneyPlacementDocument document = new MoneyPlacementDocument();
        document.setWidth(getDocumentWidth());
        document.setLocale(getDocumentLocale());
        document.setType(type);
        document.setOperator(operator);
        document.setDateTime(dateTimeContext);
        // Counter values are only read here; nothing in this method advances them.
        document.setNumber(counterProvider.continuousNumber().getValue());
        document.setShiftNumber(counterProvider.shiftNumber().getValue());
        // Entries are created before saving, so the saved document already holds its full entry
        // list.
        constructDocumentEntries(documentEntryBuilder(document), sum);
        return documentProvider.save(document);
    }

    private void constructDocumentEntries(DocumentEntryBuilder documentEntryBuilder, BigDecimal sum) {
        // TOP puts the header first and BOTTOM puts it last; any other value produces a document
        // with only the body line.
        HeaderLocation headerLocation = settingsProvider.get(HeaderLocationSetting.class).getValue();
        if (headerLocation == HeaderLocation.TOP) {
            constructHeader(documentEntryBuilder);
        }
        constructBody(documentEntryBuilder, sum);
        if (headerLocation == HeaderLocation.BOTTOM) {
            constructHeader(documentEntryBuilder);
        }
    }

    private void constructHeader(DocumentEntryBuilder documentEntryBuilder) {
        // The header lambdas run at once and read the document's fields, so the date, operator and
        // type must already be set; a null operator fails with NullPointerException.
        MoneyPlacementDocument document =  (MoneyPlacementDocument) documentEntryBuilder.getDocument();
        addHeader(documentEntryBuilder);
        documentEntryBuilder.addNormalString(x -> x.left(
                formatToShortDateTime(document.getDateTime())
        ).right(
                document.getOperator().getName()
        ));
        // Embeds the IS_SYNC and DN placeholder codes in the text and marks the line as having
        // placeholders, with the type name and sync code on the left and "#" plus the number code
        // on the right.
        documentEntryBuilder.addNormalStringWithPlaceholder(x -> x.left(
                "%s %s",
                formatToSingularMoneyPlacementName(document.getType()),
                DocumentPlaceholder.IS_SYNC.getCode()
        ).right(
                "#%s",
                DocumentPlaceholder.DN.getCode()
        ));
    }

    private void constructBody(DocumentEntryBuilder documentEntryBuilder, BigDecimal sum) {
        // Printed in the total font, so the label and the formatted sum share half the document
        // width.
        documentEntryBuilder.addTotalString(x -> x.left(localizable("ИТОГ")).right(formatToMoney(sum)));
    }

}
