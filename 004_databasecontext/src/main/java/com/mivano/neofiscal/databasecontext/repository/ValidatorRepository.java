/*
 * Gives validators a repository bound to the session of the Hibernate event being checked, with no
 * transaction handling of its own. Reads, query streams, refresh and evict go straight to that
 * session. save, merge, delete and both executeAsSingle overloads throw
 * UnsupportedOperationException, so a validator can inspect data but cannot write or open a unit
 * of work.
 */
package com.mivano.neofiscal.databasecontext.repository;

import com.mivano.neofiscal.databasecontext.validation.ValidationContext;
import com.mivano.neofiscal.databasecontext.validation.Validator;

import java.io.Serializable;
import java.util.function.Supplier;

import org.hibernate.LockMode;
import org.hibernate.LockOptions;
import org.hibernate.Session;
import org.jinq.jpa.JPAJinqStream;
import org.jinq.jpa.JinqJPAStreamProvider;

public class ValidatorRepository implements Repository {

    /**
     * Owned by the event's caller; this class never opens, closes or checks it.
     */
    private Session session;
    private JinqJPAStreamProvider sessionStreamProvider;
    private ValidationContext validationContext;

    public ValidatorRepository(Session session, ValidationContext validationContext) {
        this.session = session;
        this.validationContext = validationContext;
        // Streams are built from the session's own factory, so queries from of run in the same
        // session as the event.
        sessionStreamProvider = new JinqJPAStreamProvider(session.getSessionFactory());
    }

    @Override
    public <T> Validator validate(T entity) {
        // Passes this repository on, so nested validators see the same read-only session.
        return validationContext.validate(this, entity);
    }

    @Override
    public <T> JPAJinqStream<T> of(Class<T> type) {
        return sessionStreamProvider.streamAll(session, type);
    }

    @Override
    public <T> T get(Class<T> theClass, Serializable id) {
        return session.get(theClass, id);
    }

    @Override
    public <T> T get(Class<T> theClass, Serializable id, LockMode lockMode) {
        return session.get(theClass, id, lockMode);
    }

    @Override
    public <T> T get(Class<T> theClass, Serializable id, LockOptions lockOptions) {
        return session.get(theClass, id, lockOptions);
    }

    @Override
    public <T> T load(Class<T> theClass, Serializable id) {
        return session.load(theClass, id);
    }

    @Override
    public <T> T load(Class<T> theClass, Serializable id, LockMode lockMode) {
        return session.load(theClass, id, lockMode);
    }

    @Override
    public <T> T load(Class<T> theClass, Serializable id, LockOptions lockOptions) {
        return session.load(theClass, id, lockOptions);
    }

    @Override
    public <T> T save(T entity) {
        // Writing from inside a pre-insert, pre-update or pre-delete listener is refused here.
        throw new UnsupportedOperationException();
    }

    @Override
    public <T> T merge(T entity) {
        throw new UnsupportedOperationException();
    }

    @Override
    public <T> T refresh(T entity) {
        session.refresh(entity);
        return entity;
    }

    @Override
    public <T> void delete(T entity) {
        throw new UnsupportedOperationException();
    }

    @Override
    public <T> T evict(T entity) {
        session.evict(entity);
        return entity;
    }

    @Override
    public void executeAsSingle(Runnable runnable) {
        throw new UnsupportedOperationException();
    }

    @Override
    public <T> T executeAsSingle(Supplier<T> supplier) {
        // A transaction already runs around the event, so starting another is refused.
        throw new UnsupportedOperationException();
    }
}
