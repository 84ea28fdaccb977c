/*
 * Looks up program sections by number, saves them and tells whether any section is stored.
 */
package com.mivano.neofiscal.nfd.core.providers.dataobject;

import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.databasecontext.repository.Repository;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.entities.programmable.Section;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

import org.jetbrains.annotations.NotNull;

public class SectionProvider extends BaseDataObjectProvider {
    public SectionProvider(Repository repository) {
        super(repository);
    }

    @NotNull
    public Section get(int number) {
        // At most two rows reach findOne, so one section per number is expected; a missing number
        // throws a ValidationException with ERR_800.
        Section entity = filter(Section.class)
                .where(x -> x.getNumber() == number)
                .limit(2)
                .findOne()
                .orElse(null);

        if(Is.equalNull(entity)) {
            throw new ValidationException(Error.ERR_800, "По переданному номеру секция не найдена");
        }

        return entity;
    }

    @NotNull
    public Section save(@NotNull Section entity) {
        return getRepository().save(entity);
    }

    public boolean hasAny(){
        // One row is enough to answer, so the query stops at the first section.
        return filter(Section.class)
                .limit(1)
                .findFirst()
                .isPresent();
    }
}
