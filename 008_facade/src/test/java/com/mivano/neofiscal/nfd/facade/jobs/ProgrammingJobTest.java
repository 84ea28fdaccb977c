/*
 * Exercises the programming commands: catalog entities, sections and cliche lines, and setting
 * entities are edited, read back and then shown to change the next receipt. Refused edits are
 * checked to leave the defaults in place. The receipt helper lets a test put its tax group either
 * on the commodity or on the whole document.
 */
package com.mivano.neofiscal.nfd.facade.jobs;

import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;
import com.mivano.neofiscal.nfd.facade.views.PaymentView;
import com.mivano.neofiscal.nfd.facade.views.documents.TradeOperationDocumentView;
import com.mivano.neofiscal.nfd.facade.views.documents.entries.StringDocumentEntryView;
import com.mivano.neofiscal.nfd.facade.views.domain.TradingDomainView;
import com.mivano.neofiscal.nfd.facade.views.enums.CatalogEntityTypeView;
import com.mivano.neofiscal.nfd.facade.views.enums.FontTypeView;
import com.mivano.neofiscal.nfd.facade.views.enums.PaymentTypeView;
import com.mivano.neofiscal.nfd.facade.views.enums.RoundingMethodView;
import com.mivano.neofiscal.nfd.facade.views.enums.SettingEntityTypeView;
import com.mivano.neofiscal.nfd.facade.views.enums.StaticDocumentEntryLocationView;
import com.mivano.neofiscal.nfd.facade.views.enums.TaxApplicationModeView;
import com.mivano.neofiscal.nfd.facade.views.enums.TradeOperationTypeView;
import com.mivano.neofiscal.nfd.facade.views.programmable.SectionView;
import com.mivano.neofiscal.nfd.facade.views.programmable.settings.DocumentWidthSettingView;
import com.mivano.neofiscal.nfd.facade.views.programmable.settings.RoundingMethodSettingView;
import com.mivano.neofiscal.nfd.facade.views.programmable.settings.TaxApplicationModeSettingView;
import com.mivano.neofiscal.nfd.facade.views.programmable.staticdocumententries.StringStaticDocumentEntryView;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.assertj.core.api.ThrowableAssert.ThrowingCallable;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

class ProgrammingJobTest extends JobTestBase {

    @Test
    void editedSectionAndClicheLineAreReadBackAndPrintedInTheNextReceipt() {
        initialize();
        core.programming().editCatalogEntity(PASSWORD, new SectionView(2, "БАКАЛЕЯ"));
        core.programming().editCatalogEntity(PASSWORD, new StringStaticDocumentEntryView(1,
                StaticDocumentEntryLocationView.CLICHE, "ТОО РОМАШКА", FontTypeView.NORMAL));

        assertThat(((SectionView) core.programming().getCatalogEntity(PASSWORD, CatalogEntityTypeView.SECTION, 2)).getCode())
                .isEqualTo("БАКАЛЕЯ");
        assertThat(core.programming().getCatalogEntity(PASSWORD, CatalogEntityTypeView.CLICHE, 1))
                .usingRecursiveComparison().isEqualTo(new StringStaticDocumentEntryView(1,
                        StaticDocumentEntryLocationView.CLICHE, "ТОО РОМАШКА", FontTypeView.NORMAL));

        // The commodity is in section 2, so its section line shows the new code instead of the
        // number; the cliche comes first, padded to the 36-character default width.
        List<String> lines = lines(receipt(Set.of(1), null));
        assertThat(lines.get(0)).isEqualTo("ТОО РОМАШКА                         ");
        assertThat(lines).contains("БАКАЛЕЯ                    =100.37_А");
    }

    @Test
    void editedSettingsAreReadBackAndChangeWidthRoundingAndTaxesOfTheNextReceipt() {
        initialize();
        // Width 40, mathematical rounding and tax applied per document replace the defaults used
        // by the other tests.
        core.programming().editSettingEntity(PASSWORD, new DocumentWidthSettingView(40));
        core.programming().editSettingEntity(PASSWORD, new RoundingMethodSettingView(RoundingMethodView.MATHEMATICAL));
        core.programming().editSettingEntity(PASSWORD, new TaxApplicationModeSettingView(TaxApplicationModeView.DOCUMENT));

        assertThat(core.programming().getSettingEntity(PASSWORD, SettingEntityTypeView.DOCUMENT_WIDTH_SETTING).getValue())
                .isEqualTo(40);
        assertThat(core.programming().getSettingEntity(PASSWORD, SettingEntityTypeView.ROUNDING_METHOD_SETTING).getValue())
                .isEqualTo(RoundingMethodView.MATHEMATICAL);

        // The tax group is given to the whole document and none to the commodity, for the
        // document-level tax mode just set.
        TradeOperationDocumentView document = receipt(null, Set.of(1));
        // The 100.37 total is printed as 100.00 under this rounding, and the 12% included VAT is
        // 100.00 × 12 / 112 = 10.714…, printed as 10.71.
        assertThat(lines(document)).containsSubsequence(
                "РНМ                         010101010101",
                "2                                =100.00",
                "ИТОГ         =100.00",
                "ПО НАЛОГУ А                      =12.00%",
                " НДС                              =10.71");
        // Every text line is 40 characters wide, and lines in the TOTAL font 20, half that width.
        assertThat(document.getEntries()).filteredOn(StringDocumentEntryView.class::isInstance)
                .allMatch(x -> ((StringDocumentEntryView) x).getData().length()
                        == (((StringDocumentEntryView) x).getFontType() == FontTypeView.TOTAL ? 20 : 40));
    }

    @Test
    void refusals() {
        initialize();
        assertRefusal(() -> core.programming().getCatalogEntity(PASSWORD, CatalogEntityTypeView.SECTION, 99),
                "По переданному номеру секция не найдена");
        assertRefusal(() -> core.programming().getCatalogEntity(PASSWORD, CatalogEntityTypeView.CLICHE, 11),
                "По переданному номеру текст в документе не найден");
        assertRefusal(() -> core.programming().editCatalogEntity(PASSWORD, new SectionView(2, "")),
                "Код секции должен быть указан");
        // The width must lie between 36 and 255 characters inclusive; 35 and 256 are the first
        // values outside that range.
        assertRefusal(() -> core.programming().editSettingEntity(PASSWORD, new DocumentWidthSettingView(35)),
                "Количество символов в строке должно быть не менее 36 символов");
        assertRefusal(() -> core.programming().editSettingEntity(PASSWORD, new DocumentWidthSettingView(256)),
                "Количество символов в строке должно быть не более 255 символов");
        // Password 999 matches no operator.
        assertRefusal(() -> core.programming().editSettingEntity(999, new DocumentWidthSettingView(40)),
                "По переданному паролю оператор не найден");

        // The refused edits changed nothing: section 2 still has its default code "2" and the
        // width is still 36.
        assertThat(((SectionView) core.programming().getCatalogEntity(PASSWORD, CatalogEntityTypeView.SECTION, 2)).getCode())
                .isEqualTo("2");
        assertThat(core.programming().getSettingEntity(PASSWORD, SettingEntityTypeView.DOCUMENT_WIDTH_SETTING).getValue())
                .isEqualTo(36);
    }

    /**
     * A null group set is passed on as null rather than as an empty set, and other sets are copied
     * into a HashSet; the 200.00 cash payment exceeds the 100.37 price, so the receipt always
     * closes with change.
     */
    private TradeOperationDocumentView receipt(Set<Integer> commodityTaxGroups, Set<Integer> documentTaxGroups) {
        core.tradeOperation().open(PASSWORD, TradeOperationTypeView.SELL, new TradingDomainView());
        core.tradeOperation().addCommodity(new BigDecimal("100.37"), BigDecimal.ONE, "ХЛЕБ", null, 2, null, null, null,
                null, null, commodityTaxGroups == null ? null : new HashSet<>(commodityTaxGroups), null);
        return core.tradeOperation().close(null, new HashSet<>(Set.of(new PaymentView(PaymentTypeView.CASH,
                new BigDecimal("200.00")))), documentTaxGroups == null ? null : new HashSet<>(documentTaxGroups), null, null);
    }

    private static List<String> lines(TradeOperationDocumentView document) {
        return document.getEntries().stream().filter(StringDocumentEntryView.class::isInstance)
                .map(x -> ((StringDocumentEntryView) x).getData()).collect(Collectors.toList());
    }

    /**
     * The message must match exactly, unlike the ReceiptJobTest helper, which accepts a prefix.
     */
    private static void assertRefusal(ThrowingCallable call, String message) {
        ValidationException exception = refusal(call);
        assertThat(exception.getError()).isEqualTo(Error.ERR_800);
        assertThat(exception.getMessage()).isEqualTo(message);
    }
}
