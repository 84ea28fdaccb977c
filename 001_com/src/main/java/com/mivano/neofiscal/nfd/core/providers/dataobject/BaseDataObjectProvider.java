/*
 * Base for the entity providers: each subclass holds a Repository and builds Jinq streams from it
 * to query, save or create entities. getOrCreate gives find-or-insert behaviour for rows that are
 * meant to exist once.
 */
package com.mivano.neofiscal.nfd.core.providers.dataobject;

import com.mivano.neofiscal.databasecontext.repository.Repository;

import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;
import org.jinq.jpa.JPAJinqStream;
import org.jinq.orm.stream.JinqStream;

public abstract class BaseDataObjectProvider {
    private final Repository repository;

    public BaseDataObjectProvider(Repository repository) {
        this.repository = repository;
    }

    public <T> void evict(@NotNull T entity) {
        repository.evict(entity);
    }

    @NotNull
    protected <T> JPAJinqStream<T> filter(@NotNull Class<T> clazz) {
        return getRepository().of(clazz);
    }

    @NotNull
    protected <T> T getOrCreate(@NotNull Class<T> clazz) {
        // With an always-true predicate, the one stored instance of the class is returned, or a
        // default one is created and saved.
        return getOrCreate(clazz, x -> true, x -> {
        });
    }

    @NotNull
    protected <T> T getOrCreate(@NotNull Class<T> clazz,
                                @NotNull Consumer<T> creator) {
        return getOrCreate(clazz, x -> true, creator);
    }

    @NotNull
    @SuppressWarnings("unchecked")
    protected <T, E extends Exception> T getOrCreate(@NotNull Class<T> clazz,
                                                     @NotNull JinqStream.Where<T, E> predicate,
                                                     @NotNull Consumer<T> creator) {

        Repository repository = getRepository();

        // Jinq turns the predicate lambda into a database query, so the lambda may use only
        // operations Jinq can translate. At most two rows are fetched, enough for findOne to tell
        // one match from several. When nothing matches, a new instance is built through the
        // no-argument constructor, filled by creator and saved.
        return repository.of(clazz)
                .where(predicate)
                .limit(2)
                .findOne()
                .orElseGet(() -> {
                    try {
                        T entity = clazz.newInstance();
                        creator.accept(entity);
                        return (T) repository.save(entity);
                    } catch (IllegalAccessException | InstantiationException e) {
                        //suppose that this can't be happened
                        throw new RuntimeException(e);
                    }
                });

    }

    protected Repository getRepository() {
        return repository;
    }
}
