/*
 * Builds and saves a money placement document for a given type, sum, operator and time. build
 * fills in the document's width, locale, numbers and context. It then hands a DocumentEntryBuilder
 * over that document to constructDocumentEntries, which writes a header and a total line. The
 * header goes above or below the total, depending on a setting. The header reads the type,
 * operator and time back from the document, so those setters must run before entries are built.
 */
package com.mivano.neofiscal.nfd.facade.builders;

import com.mivano.neofiscal.commons.localization.ILocalizationManager;
import com.mivano.neofiscal.nfd.core.builders.DocumentEntryBuilder;
import com.mivano.neofiscal.nfd.core.builders.MoneyPlacementDocumentBuilder;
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

public class DefaultMoneyPlacementDocumentBuilder
    extends BaseDocumentBuilder {

    /**
     * Kept here as well as passed to super because constructDocumentEntries reads the header
     * location setting through it.
     */
    private final SettingsProvider settingsProvider;
    private final CounterProvider counterProvider;
    private final DocumentProvider documentProvider;

    public DefaultMoneyPlacementDocumentBuilder(
        final SettingsProvider settingsProvider,
        final KKMProvider kkmProvider,
        final StaticDocumentEntryProvider staticDocumentEntryProvider,
        final ILocalizationManager documentLocalizationManager,
        final CounterProvider counterProvider,
        final DocumentProvider documentProvider
    ) {
        super(settingsProvider, kkmProvider, staticDocumentEntryProvider, documentLocalizationManager);
        this.settingsProvider = settingsProvider;
        this.counterProvider = counterProvider;
        this.documentProvider = documentProvider;
    }

    /**
     * The continuous and shift numbers are read as the counters' current values; nothing here
     * advances them. The caller gets the object returned by documentProvider.save, not the local
     * instance.
     */
    public MoneyPlacementDocument build(
        final MoneyPlacementType type,
        final BigDecimal sum,
        final Operator operator,
        final OffsetDateTime dateTimeContext
    ) {
        final MoneyPlacementDocument document = new MoneyPlacementDocument();
        document.setWidth(getDocumentWidth());
        document.setLocale(getDocumentLocale());
        document.setType(type);
        document.setOperator(operator);
        document.setDateTime(dateTimeContext);
        document.setNumber(counterProvider.continuousNumber().getValue());
        document.setShiftNumber(counterProvider.shiftNumber().getValue());

        // Must follow the setters above, since constructHeader formats the date, operator name and
        // type taken from the document.
        constructDocumentEntries(documentEntryBuilder(document), sum);

        return documentProvider.save(document);
    }

    private void constructDocumentEntries(
        final DocumentEntryBuilder documentEntryBuilder,
        final BigDecimal sum
    ) {
        // Any value other than TOP or BOTTOM, including null, fails both checks below, so the
        // document gets only the total line and no header.
        final HeaderLocation headerLocation = settingsProvider.get(HeaderLocationSetting.class).getValue();

        if (headerLocation == HeaderLocation.TOP) {
            constructHeader(documentEntryBuilder);
        }

        constructBody(documentEntryBuilder, sum);

        if (headerLocation == HeaderLocation.BOTTOM) {
            constructHeader(documentEntryBuilder);
        }
    }

    private void constructHeader(final DocumentEntryBuilder documentEntryBuilder) {
        // The cast holds because build creates the entry builder from a MoneyPlacementDocument; a
        // builder over another document type would throw ClassCastException.
        final MoneyPlacementDocument document = (MoneyPlacementDocument) documentEntryBuilder.getDocument();

        addHeader(documentEntryBuilder);
        documentEntryBuilder.addNormalString(x -> x
            .left(formatToShortDateTime(document.getDateTime()))
            .right(document.getOperator().getName())
        );
        // The left side is the singular type name followed by the IS_SYNC placeholder code. The
        // right side is "#" followed by the DN code. This line is added through the
        // placeholder-aware method.
        documentEntryBuilder.addNormalStringWithPlaceholder(x -> x
            .left(
                "%s %s",
                formatToSingularMoneyPlacementName(document.getType()),
                DocumentPlaceholder.IS_SYNC.getCode()
            )
            .right("#%s", DocumentPlaceholder.DN.getCode())
        );
    }

    private void constructBody(
        final DocumentEntryBuilder documentEntryBuilder,
        final BigDecimal sum
    ) {
        // The sum is not checked here, so a null or negative value goes straight to formatToMoney.
        documentEntryBuilder.addTotalString(x -> x
            .left(localizable("ИТОГ"))
            .right(formatToMoney(sum))
        );
    }
}
