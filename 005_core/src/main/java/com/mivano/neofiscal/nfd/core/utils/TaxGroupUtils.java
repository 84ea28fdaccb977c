package com.mivano.neofiscal.nfd.core.utils;

import com.mivano.neofiscal.nfd.domain.entities.programmable.TaxGroup;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.HasTaxes;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.taxes.BaseTax;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Проверки налоговых групп позиций, модификаторов и чека.
 */
public final class TaxGroupUtils {
    private TaxGroupUtils() {
    }

    /**
     * Каждый тип налога встречается среди налоговых групп не более одного раза.
     */
    public static boolean hasUniqueTaxTypes(Collection<TaxGroup> taxGroups) {
        return taxGroups.stream().map(TaxGroup::getType).distinct().count() == taxGroups.size();
    }

    /**
     * Хотя бы у одной записи есть налоги.
     */
    public static boolean hasTaxes(Collection<? extends HasTaxes> entries) {
        return entries.stream().anyMatch(x -> x.getTaxes() != null && !x.getTaxes().isEmpty());
    }

    /**
     * Номера налоговых групп как множество (пустое, если номера не заданы).
     */
    public static Set<Integer> extractTaxGroupNumbers(Set<Integer> taxGroupNumbers) {
        return taxGroupNumbers == null ? new HashSet<>() : new HashSet<>(taxGroupNumbers);
    }

    /**
     * Номера налоговых групп, по которым начислены налоги.
     */
    public static Set<Integer> extractTaxGroupNumbers(List<? extends BaseTax> taxes) {
        if (taxes == null) {
            return new HashSet<>();
        }
        return taxes.stream().map(x -> x.getTaxGroup().getNumber()).collect(Collectors.toCollection(HashSet::new));
    }
}
