/*
 * Runs each unit of work in a session of its own. executeAsSingle opens a session and begins a
 * transaction, then calls the body. It commits, or rolls back on failure, and always closes the
 * session. The data methods reach the session only through provideCurrentSession, which throws
 * unless a unit is running, so they work only inside the body. The single session field is shared
 * by every caller of the instance, so it holds one unit at a time.
 */
package com.mivano.neofiscal.databasecontext.repository;

import com.mivano.neofiscal.databasecontext.validation.ValidationContext;
import com.mivano.neofiscal.databasecontext.validation.Validator;

import java.io.Serializable;
import java.util.function.Supplier;

import org.hibernate.LockMode;
import org.hibernate.LockOptions;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.jinq.jpa.JPAJinqStream;
import org.jinq.jpa.JinqJPAStreamProvider;

public class SessionPerExecutionRepository implements Repository {

    /**
     * Non-null only between beginTransaction and releaseCurrentSession.
     */
    private Session session;
    private SessionFactory sessionFactory;
    private ValidationContext validationContext;
    private JinqJPAStreamProvider sessionStreamProvider;

    public SessionPerExecutionRepository(SessionFactory sessionFactory, ValidationContext validationContext) {
        this.sessionFactory = sessionFactory;
        sessionStreamProvider = new JinqJPAStreamProvider(sessionFactory);
        this.validationContext = validationContext;
    }

    @Override
    public <T> Validator validate(T entity) {
        return validationContext.validate(this, entity);
    }

    @Override
    public <T> JPAJinqStream<T> of(Class<T> type) {
        return sessionStreamProvider.streamAll(provideCurrentSession(), type);
    }

    @Override
    public <T> T get(Class<T> theClass, Serializable id) {
        return provideCurrentSession().get(theClass, id);
    }

    @Override
    public <T> T get(Class<T> theClass, Serializable id, LockMode lockMode) {
        return provideCurrentSession().get(theClass, id, lockMode);
    }

    @Override
    public <T> T get(Class<T> theClass, Serializable id, LockOptions lockOptions) {
        return provideCurrentSession().get(theClass, id, lockOptions);
    }

    @Override
    public <T> T load(Class<T> theClass, Serializable id) {
        return provideCurrentSession().load(theClass, id);
    }

    @Override
    public <T> T load(Class<T> theClass, Serializable id, LockMode lockMode) {
        return provideCurrentSession().load(theClass, id, lockMode);
    }

    @Override
    public <T> T load(Class<T> theClass, Serializable id, LockOptions lockOptions) {
        return provideCurrentSession().load(theClass, id, lockOptions);
    }

    @Override
    public <T> T save(T entity) {
        // saveOrUpdate inserts a transient entity or reattaches a detached one; the argument
        // itself becomes managed and is returned.
        provideCurrentSession().saveOrUpdate(entity);
        return entity;
    }

    @Override
    public <T> T merge(T entity) {
        // Unlike save, merge returns the managed copy while the argument stays detached, so
        // callers must use the result.
        return (T)provideCurrentSession().merge(entity);

    }

    @Override
    public <T> T refresh(T entity) {
        provideCurrentSession().refresh(entity);
        return entity;
    }

    @Override
    public <T> void delete(T entity) {
        provideCurrentSession().delete(entity);
    }

    @Override
    public <T> T evict(T entity) {
        session.evict(entity);
        return entity;
    }

    public void executeAsSingle(Runnable runnable){
        // Wrapped as a supplier returning null so both overloads share one transaction path.
        executeAsSingle(() -> {
            runnable.run();
            return null;
        });
    }

    @Override
    public <T> T executeAsSingle(Supplier<T> supplier) {
        try {
            beginTransaction();
            T result = supplier.get();
            // A failing commit also lands in the catch below and triggers a rollback.
            commitTransaction();
            return result;
        } catch (Throwable exception) {
            // a failing rollback is rethrown with the original error attached as suppressed
            try {
                rollbackTransaction();
            } catch (Throwable rollbackException) {
                rollbackException.addSuppressed(exception);
                throw rollbackException;
            }
            // Rethrowing Throwable needs no throws clause because the try body can throw only
            // unchecked exceptions.
            throw exception;
        }
        finally {
            // Runs on success and failure alike; clearing the field lets the next call begin
            // again.
            releaseCurrentSession();
        }
    }

    private void beginTransaction() {
        // Stops a second unit from starting while a session is still held.
        if (session != null) {
            throw new RuntimeException("Невозможно создать новую сессию, текущая сессия все еще определена");
        }
        session = sessionFactory.openSession();
        session.getTransaction().begin();
    }

    private void commitTransaction(){
        session.getTransaction().commit();
    }

    private void rollbackTransaction(){
        session.getTransaction().rollback();
    }

    private void releaseCurrentSession(){
        // Null when opening the session itself failed, so there is nothing to close.
        if (session == null) {
            return;
        }
        session.close();
        session = null;
    }

    private Session provideCurrentSession(){
        if(session == null){
            throw new RuntimeException("Текущая сессия не определена");
        }
        // A session the body closed or disconnected itself is rejected here rather than failing
        // later inside Hibernate.
        if(!session.isOpen() || !session.isConnected()){
            throw new RuntimeException("Текущая сессия не актуальна");
        }
        // After commit or rollback the transaction is inactive, so a call made from the body after
        // it ended the transaction is rejected.
        if(!session.getTransaction().isActive()){
            throw new RuntimeException("Транзакция у текущей сессии не активна");
        }
        return session;
    }
}
