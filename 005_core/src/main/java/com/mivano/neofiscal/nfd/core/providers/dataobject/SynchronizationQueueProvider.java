/*
 * Serves queue entries in ascending id order. peek returns the lowest-id entry without removing
 * it, so a caller must delete that entry before peek moves on to the next one.
 */
package com.mivano.neofiscal.nfd.core.providers.dataobject;

import com.mivano.neofiscal.databasecontext.repository.Repository;
import com.mivano.neofiscal.nfd.domain.entities.SynchronizationQueue;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SynchronizationQueueProvider extends BaseDataObjectProvider {

    public SynchronizationQueueProvider(final Repository repository) {
        super(repository);
    }

    @Nullable
    public SynchronizationQueue peek() {
        // Returns null when the queue holds no entries, as the @Nullable annotation marks.
        return filter(SynchronizationQueue.class)
                .sortedBy(x -> x.getId())
                .limit(1)
                .findFirst()
                .orElse(null);
    }

    @NotNull
    public SynchronizationQueue save(@NotNull final SynchronizationQueue entity) {
        return getRepository().save(entity);
    }

    public void delete(@NotNull final SynchronizationQueue entity) {
        getRepository().delete(entity);
    }
}
