/*
 * Reads and edits the numbered text entries placed in a document's cliche or advertisement area.
 * Both list methods share one private query that filters by location and orders by number. get
 * fetches a single entry of a given subclass by number and location and throws when none matches.
 * save, delete and hasAny pass straight through to the repository or a single query.
 */
package com.mivano.neofiscal.nfd.core.providers.dataobject;

import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.databasecontext.repository.Repository;
import com.mivano.neofiscal.nfd.domain.entities.enums.StaticDocumentEntryLocation;
import com.mivano.neofiscal.nfd.domain.entities.programmable.staticdocumententries.BaseStaticDocumentEntry;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class StaticDocumentEntryProvider extends BaseDataObjectProvider {

    public StaticDocumentEntryProvider(final Repository repository) {
        super(repository);
    }

    public List<BaseStaticDocumentEntry> cliche() {
        return entries(StaticDocumentEntryLocation.CLICHE);
    }

    public List<BaseStaticDocumentEntry> advertisement() {
        return entries(StaticDocumentEntryLocation.ADVERTISEMENT);
    }

    /**
     * Sorting by number fixes the order of the returned entries, independent of storage order.
     */
    private List<BaseStaticDocumentEntry> entries(final StaticDocumentEntryLocation location) {
        return filter(BaseStaticDocumentEntry.class)
                .where(x -> x.getLocation() == location)
                .sortedBy(x -> x.getNumber())
                .toList();
    }

    @NotNull
    public <T extends BaseStaticDocumentEntry> T get(final Class<T> clazz, final int number, @NotNull final StaticDocumentEntryLocation location) {
        // Number and location must both match, so the same number may exist once in the cliche
        // area and once in the advertisement area.
        final T entity = filter(clazz)
                .where(x -> x.getNumber() == number)
                .where(x -> x.getLocation() == location)
                .limit(2)
                .findOne()
                .orElse(null);

        // A miss raises ERR_800 with a message that no text was found for the given number,
        // instead of returning null.
        if (Is.equalNull(entity)) {
            throw new ValidationException(com.mivano.neofiscal.nfd.domain.entities.enums.Error.ERR_800, "По переданному номеру текст в документе не найден");
        }

        return entity;
    }

    public <T extends BaseStaticDocumentEntry> T save(final T entity) {
        return getRepository().save(entity);
    }

    public void delete(final BaseStaticDocumentEntry entity) {
        getRepository().delete(entity);
    }

    public boolean hasAny() {
        // Fetches at most one row, which is enough to answer whether any entry exists in either
        // location.
        return filter(BaseStaticDocumentEntry.class)
                .limit(1)
                .findFirst()
                .isPresent();
    }
}
