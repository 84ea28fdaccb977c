/*
 * Looks up tax groups by number, lists them in number order and saves them. get throws a
 * ValidationException with ERR_800 rather than returning null when no group has the requested
 * number.
 */
package com.mivano.neofiscal.nfd.core.providers.dataobject;

import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.databasecontext.repository.Repository;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.entities.programmable.TaxGroup;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TaxGroupProvider extends BaseDataObjectProvider {

    public TaxGroupProvider(final Repository repository) {
        super(repository);
    }

    /**
     * Matches on the number field, not on getId, which is what the accumulation providers compare
     * when they key records by tax group.
     */
    @NotNull
    public TaxGroup get(final int number) {
        final TaxGroup entity = filter(TaxGroup.class)
                .where(x -> x.getNumber() == number)
                .limit(2)
                .findOne()
                .orElse(null);

        if (Is.equalNull(entity)) {
            throw new ValidationException(Error.ERR_800, "По переданному номеру налоговая группа не найдена");
        }

        return entity;
    }

    @NotNull
    public List<TaxGroup> getAll() {
        return filter(TaxGroup.class)
                .sortedBy(TaxGroup::getNumber)
                .toList();
    }

    @NotNull
    public TaxGroup save(@NotNull final TaxGroup entity) {
        return getRepository().save(entity);
    }

    /**
     * True when any tax group exists at all; unlike StaticDocumentEntryProvider.hasAny, it calls
     * findAny with no limit.
     */
    public boolean hasAny() {
        return filter(TaxGroup.class).findAny().isPresent();
    }
}
