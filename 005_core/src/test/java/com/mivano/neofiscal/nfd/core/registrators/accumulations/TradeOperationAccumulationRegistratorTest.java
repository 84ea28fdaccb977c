/*
 * Runs TradeOperationAccumulationRegistrator against a real SQLite repository: items and modifiers
 * are registered, and the receipt sums, the VAT accumulation and the modifier accumulations are
 * then read back in separate executions. The section and VAT group are programmed once for the
 * class; the accumulations are cleared before each test, so each test starts a fresh receipt.
 */
package com.mivano.neofiscal.nfd.core.registrators.accumulations;

import com.mivano.neofiscal.databasecontext.repository.Repository;
import com.mivano.neofiscal.nfd.core.TempSqliteRepository;
import com.mivano.neofiscal.nfd.core.entities.RoundingContext;
import com.mivano.neofiscal.nfd.core.providers.dataobject.SectionProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.TaxGroupProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.TradeOperationAccumulationProvider;
import com.mivano.neofiscal.nfd.core.registrators.TaxRegistrator;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.tradeoperation.ModifierTradeOperationAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.accumulations.tradeoperation.TaxTradeOperationAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.enums.ModifierType;
import com.mivano.neofiscal.nfd.domain.entities.enums.TaxType;
import com.mivano.neofiscal.nfd.domain.entities.enums.TaxationType;
import com.mivano.neofiscal.nfd.domain.entities.programmable.Section;
import com.mivano.neofiscal.nfd.domain.entities.programmable.TaxGroup;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.entries.CommodityItem;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.entries.GeneralModifier;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.entries.ModifierItem;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * Discounts and markups applied to the receipt sums, as ItemModifierHandler (modifier on the last item)
 * and CloseHandler (modifier on the whole receipt) apply them, each command in its own execution.
 */
class TradeOperationAccumulationRegistratorTest {

    @TempDir
    static Path folder;

    static Repository repository;
    static TaxGroupProvider taxGroupProvider;
    static SectionProvider sectionProvider;
    static TradeOperationAccumulationProvider accumulationProvider;
    static TradeOperationAccumulationRegistrator registrator;
    /**
     * Same precision and rounding as in TaxRegistratorTest, so the tax shares here round the same
     * way.
     */
    static TaxRegistrator taxRegistrator = new TaxRegistrator(new MathContext(29), new RoundingContext(2, RoundingMode.HALF_UP));

    @BeforeAll
    static void programSectionAndVat() {
        repository = TempSqliteRepository.create(folder);
        taxGroupProvider = new TaxGroupProvider(repository);
        sectionProvider = new SectionProvider(repository);
        accumulationProvider = new TradeOperationAccumulationProvider(repository);
        registrator = new TradeOperationAccumulationRegistrator(accumulationProvider);
        // Section 1 and VAT group 1 at 12% are saved once; the tests look them up by number.
        repository.executeAsSingle(() -> {
            Section section = new Section();
            section.setNumber(1);
            section.setCode("1");
            sectionProvider.save(section);
            TaxGroup vat = new TaxGroup();
            vat.setNumber(1);
            vat.setShortName('A');
            vat.setPercent(new BigDecimal("12"));
            vat.setType(TaxType.VAT);
            vat.setTaxationType(TaxationType.STS);
            taxGroupProvider.save(vat);
        });
    }

    @BeforeEach
    void newReceipt() {
        // Only the accumulations are deleted, so the section and VAT group remain for the next
        // test.
        repository.executeAsSingle(() -> accumulationProvider.deleteAll());
    }

    @Test
    void itemDiscountLowersTheSumTheTotalAndTheVat() {
        // The 112.00 item carries included VAT of 112.00 × 12 / 112 = 12.00.
        repository.executeAsSingle(() -> registrator.registerCommodity(commodity("112.00", taxGroupProvider.get(1))));

        repository.executeAsSingle(() -> {
            ModifierItem discount = new ModifierItem();
            discount.setType(ModifierType.DISCOUNT);
            discount.setName("Discount");
            discount.setSum(new BigDecimal("12.00"));
            // The discount gets its own VAT share: 12.00 × 12 / 112 = 1.2857..., rounded to 1.29,
            // which is taken off the accumulated VAT.
            taxRegistrator.register(List.of(taxGroupProvider.get(1))).in(discount);
            registrator.registerModifier(discount);
        });

        // A separate execution, so the reads see only what the earlier executions stored.
        repository.executeAsSingle(() -> {
            // isEqualByComparingTo ignores scale, so 100.0 would also pass.
            assertThat(registrator.getSum()).isEqualByComparingTo("100.00");
            // A discount on an item lowers the sum as well as the total: 112.00 − 12.00.
            assertThat(registrator.getTotalSum()).isEqualByComparingTo("100.00");
            TaxTradeOperationAccumulation vat = accumulationProvider.tax(taxGroupProvider.get(1));
            assertThat(vat.getSum()).isEqualByComparingTo("10.71");          // 12.00 - 1.29
            assertThat(vat.getTurnover()).isEqualByComparingTo("100.00");
            // 100.00 − 10.71 = 89.29.
            assertThat(vat.getTurnoverWithoutTax()).isEqualByComparingTo("89.29");
            ModifierTradeOperationAccumulation discounts = accumulationProvider.modifier(ModifierType.DISCOUNT);
            assertThat(discounts.getCount()).isEqualTo(1);
            assertThat(discounts.getSum()).isEqualByComparingTo("12.00");
        });
    }

    @Test
    void receiptMarkupRaisesOnlyTheTotal() {
        // No tax groups are passed, so the registrator gets an empty list and this item has no
        // VAT.
        repository.executeAsSingle(() -> registrator.registerCommodity(commodity("100.00")));

        repository.executeAsSingle(() -> {
            GeneralModifier markup = new GeneralModifier();
            markup.setType(ModifierType.MARKUP);
            markup.setName("Markup");
            // No taxes are registered in this receipt markup.
            markup.setSum(new BigDecimal("5.50"));
            registrator.registerModifier(markup);
        });

        repository.executeAsSingle(() -> {
            // The sum stays at the item's 100.00; only the total grows: 100.00 + 5.50 = 105.50.
            assertThat(registrator.getSum()).isEqualByComparingTo("100.00");
            assertThat(registrator.getTotalSum()).isEqualByComparingTo("105.50");
            ModifierTradeOperationAccumulation markups = accumulationProvider.modifier(ModifierType.MARKUP);
            assertThat(markups.getCount()).isEqualTo(1);
            assertThat(markups.getSum()).isEqualByComparingTo("5.50");
        });
    }

    /**
     * Reads section 1 through the provider, so callers invoke it inside executeAsSingle, like
     * every other repository access in this class.
     */
    private static CommodityItem commodity(String sum, TaxGroup... taxGroups) {
        CommodityItem item = new CommodityItem();
        item.setName("Item");
        item.setSum(new BigDecimal(sum));
        item.setSection(sectionProvider.get(1));
        // The tax groups are registered before the item is returned, so the accumulation
        // registrator receives the item with its taxes already attached.
        taxRegistrator.register(List.of(taxGroups)).in(item);
        return item;
    }
}
