/*
 * Declares entity access over a Hibernate session: lookups by id with optional locking, Jinq query
 * streams, writes, validator lookup, and units of work run through executeAsSingle.
 */
package com.mivano.neofiscal.databasecontext.repository;

import com.mivano.neofiscal.databasecontext.validation.Validator;

import java.io.Serializable;
import java.util.function.Supplier;

import org.hibernate.LockMode;
import org.hibernate.LockOptions;
import org.jinq.jpa.JPAJinqStream;

public interface Repository {

    <T> Validator validate(T entity);

    <T> JPAJinqStream<T> of(Class<T> type);

    <T> T get(Class<T> theClass, Serializable id);

    <T> T get(Class<T> theClass, Serializable id, LockMode lockMode);

    <T> T get(Class<T> theClass, Serializable id, LockOptions lockOptions);

    <T> T load(Class<T> theClass, Serializable id);

    <T> T load(Class<T> theClass, Serializable id, LockMode lockMode);

    <T> T load(Class<T> theClass, Serializable id, LockOptions lockOptions);

    <T> T save(T entity);

    <T> T merge(T entity);

    <T> T refresh(T entity);

    <T> void delete(T entity);

    <T> T evict(T entity);

    /**
     * SessionPerExecutionRepository runs the body in its own session and transaction, while
     * ValidatorRepository throws UnsupportedOperationException for both overloads.
     */
    void executeAsSingle(Runnable runnable);

    <T> T executeAsSingle(Supplier<T> supplier);
}
