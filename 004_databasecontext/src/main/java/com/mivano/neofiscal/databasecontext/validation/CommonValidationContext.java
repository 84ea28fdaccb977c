/*
 * Maps entity classes to validator classes and hooks into Hibernate as an integrator, registering
 * itself for pre-insert, pre-update and pre-delete events. On each event it builds a
 * ValidatorRepository over the event's session, creates a validator for the entity and calls
 * onInsertOrUpdate or onDelete. The same lookup serves Repository.validate calls made outside
 * events. constructInstance keeps a single static instance.
 */
package com.mivano.neofiscal.databasecontext.validation;

import com.mivano.neofiscal.databasecontext.repository.Repository;
import com.mivano.neofiscal.databasecontext.repository.ValidatorRepository;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.hibernate.boot.Metadata;
import org.hibernate.engine.spi.SessionFactoryImplementor;
import org.hibernate.event.service.spi.EventListenerRegistry;
import org.hibernate.event.spi.EventType;
import org.hibernate.event.spi.PreDeleteEvent;
import org.hibernate.event.spi.PreDeleteEventListener;
import org.hibernate.event.spi.PreInsertEvent;
import org.hibernate.event.spi.PreInsertEventListener;
import org.hibernate.event.spi.PreUpdateEvent;
import org.hibernate.event.spi.PreUpdateEventListener;
import org.hibernate.integrator.spi.Integrator;
import org.hibernate.service.spi.SessionFactoryServiceRegistry;

public final class CommonValidationContext implements ValidationContext, PreInsertEventListener, PreUpdateEventListener, PreDeleteEventListener, Integrator{

    private static CommonValidationContext instance;
    /**
     * Copied into a concurrent map so later changes to the caller's map have no effect.
     */
    private ConcurrentHashMap<Class, Class<Validator>> map;

    private CommonValidationContext(Map<Class,Class<Validator>> map){
        this.map = new ConcurrentHashMap<>(map);
    }

    public static synchronized CommonValidationContext constructInstance(Map<Class,Class<Validator>> map){
        // Later calls return the first instance and ignore their map argument.
        if(instance == null){
            instance = new CommonValidationContext(map);
        }
        return instance;
    }

    @Override
    public Validator validate(Repository repository, Object entity) {
        Class<?> entityType = entity.getClass();
        // Lookup is by exact runtime class, so a subclass of a registered entity is not found and
        // throws.
        boolean hasValidator = map.containsKey(entityType);
        if (!hasValidator) {
            throw new RuntimeException(String.format("Валидатор для сущности '%s' не зарегистрирован", entityType));
        }
        Class<Validator> validatorType = map.get(entityType);
        try {
            // Each validate call gets its own validator instance; the class needs an accessible
            // no-argument constructor.
            Validator validator = validatorType.newInstance();
            validator.setContext(repository, entity);
            return validator;
        } catch (InstantiationException | IllegalAccessException exception) {
            throw new RuntimeException(exception);
        }
    }

    @Override
    public boolean onPreInsert(PreInsertEvent preInsertEvent) {
        new ValidatorRepository(preInsertEvent.getSession(), this)
            .validate(preInsertEvent.getEntity())
            .onInsertOrUpdate();
        // Returning false lets Hibernate carry on; an exception thrown by the validator propagates
        // and stops the operation.
        return false;
    }

    @Override
    public boolean onPreUpdate(PreUpdateEvent preUpdateEvent) {
        new ValidatorRepository(preUpdateEvent.getSession(), this)
            .validate(preUpdateEvent.getEntity())
            .onInsertOrUpdate();
        return false;
    }

    @Override
    public boolean onPreDelete(PreDeleteEvent preDeleteEvent) {
        // Delete events call onDelete instead of onInsertOrUpdate.
        new ValidatorRepository(preDeleteEvent.getSession(), this)
            .validate(preDeleteEvent.getEntity())
            .onDelete();
        return false;
    }

    @Override
    public void integrate(Metadata metadata, SessionFactoryImplementor sessionFactoryImplementor, SessionFactoryServiceRegistry sessionFactoryServiceRegistry) {
        EventListenerRegistry eventListenerRegistry = sessionFactoryServiceRegistry.getService(EventListenerRegistry.class);
        // Appended after any listeners already registered for these event types.
        eventListenerRegistry.appendListeners(EventType.PRE_INSERT, this);
        eventListenerRegistry.appendListeners(EventType.PRE_UPDATE, this);
        eventListenerRegistry.appendListeners(EventType.PRE_DELETE, this);
    }

    @Override
    public void disintegrate(SessionFactoryImplementor sessionFactoryImplementor, SessionFactoryServiceRegistry sessionFactoryServiceRegistry) {

    }
}
