/*
 * Base for entity providers that all work through one Repository passed in at construction.
 * Subclasses build Jinq queries with filter or getRepository and persist through the same
 * repository. getOrCreate either finds a single entity or creates, initializes and saves a new
 * one. evict simply forwards to the repository.
 */
package com.mivano.neofiscal.nfd.core.providers.dataobject;

import com.mivano.neofiscal.databasecontext.repository.Repository;

import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;
import org.jinq.jpa.JPAJinqStream;
import org.jinq.orm.stream.JinqStream;

public abstract class BaseDataObjectProvider {

    /**
     * The repository behind every query, save and eviction this provider performs.
     */
    private final Repository repository;

    public BaseDataObjectProvider(Repository repository) {
        this.repository = repository;
    }

    public <T> void evict(T entity) {
        this.repository.evict(entity);
    }

    @NotNull
    protected <T> JPAJinqStream<T> filter(@NotNull Class<T> classType) {
        return getRepository().of(classType);
    }

    @NotNull
    protected <T> T getOrCreate(@NotNull Class<T> classType) {
        // The filter matches every row, so this form expects at most one entity of the type to
        // exist.
        return getOrCreate(classType, entity -> true, entity -> {});
    }

    @NotNull
    protected <T> T getOrCreate(@NotNull Class<T> classType, @NotNull Consumer<T> onCreate) {
        return getOrCreate(classType, entity -> true, onCreate);
    }

    // Returns the single matching entity, or creates, initializes and saves a new one
    @NotNull
    protected <T, E extends Exception> T getOrCreate(@NotNull Class<T> classType,
                                           @NotNull JinqStream.Where<T, E> filter,
                                           @NotNull Consumer<T> onCreate) {
        var repository = getRepository();
        // limit(2) fetches just enough rows for Jinq's findOne to tell one match from several.
        // With two or more matches findOne throws instead of choosing one, so only an empty result
        // reaches the creation branch.
        return repository.of(classType).where(filter)
                .limit(2)
                .findOne().orElseGet(() -> {
                    try {
                        // Class.newInstance needs an accessible no-argument constructor, and its
                        // checked failures are rethrown unchecked below. onCreate runs before
                        // save, so fields it sets, such as a counter type, are stored in the first
                        // persisted row.
                        T instance = classType.newInstance();
                        onCreate.accept(instance);
                        return repository.save(instance);
                    } catch (IllegalAccessException | InstantiationException e) {
                        throw new RuntimeException(e);
                    }
                });
    }

    protected Repository getRepository() {
        return repository;
    }
}
