/*
 * Checks that TaxRegistrator, with 29-digit precision and sums rounded to two decimals half up as
 * the core sets it, extracts a 12% VAT included in an item's sum and links the tax to both the
 * item and the tax group. Each expected tax equals sum × 12 / 112 rounded, and the part without
 * tax is the rest of the sum.
 */
package com.mivano.neofiscal.nfd.core.registrators;

import com.mivano.neofiscal.nfd.core.entities.RoundingContext;
import com.mivano.neofiscal.nfd.domain.entities.enums.TaxType;
import com.mivano.neofiscal.nfd.domain.entities.enums.TaxationType;
import com.mivano.neofiscal.nfd.domain.entities.programmable.TaxGroup;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.entries.CommodityItem;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.taxes.EntryTax;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.List;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import static org.assertj.core.api.Assertions.assertThat;

class TaxRegistratorTest {

    // as facade Core registers it
    private final TaxRegistrator taxRegistrator = new TaxRegistrator(new MathContext(29), new RoundingContext(2, RoundingMode.HALF_UP));

    @ParameterizedTest(name = "{0} with 12% VAT included -> tax {1}, without tax {2}")
    @CsvSource({
            "112.00, 12.00, 100.00",
            "100.00, 10.71, 89.29",  // 10.714285... rounded down
            "0.98,   0.11,  0.87",   // exactly 0.105: HALF_UP gives 0.11
    })
    void extractsTheIncludedVatFromTheItemSum(String sum, String tax, String withoutTax) {
        TaxGroup vat = new TaxGroup();
        vat.setNumber(1);
        vat.setPercent(new BigDecimal("12"));
        vat.setType(TaxType.VAT);
        vat.setTaxationType(TaxationType.STS);
        CommodityItem item = new CommodityItem();
        item.setSum(new BigDecimal(sum));

        taxRegistrator.register(List.of(vat)).in(item);

        assertThat(item.getTaxes()).hasSize(1);
        EntryTax entryTax = item.getTaxes().get(0);
        assertThat(entryTax.getTaxGroup()).isSameAs(vat);
        assertThat(entryTax.getEntry()).isSameAs(item);
        // isEqualTo with a string checks BigDecimal equality, so the scale must also be two
        // decimals, not just the value.
        assertThat(entryTax.getSum()).isEqualTo(tax);
        // The turnover is the full item sum, tax included.
        assertThat(entryTax.getTurnover()).isEqualTo(sum);
        assertThat(entryTax.getTurnoverWithoutTax()).isEqualTo(withoutTax);
    }
}
