/*
 * Holds one SessionFactory and ValidationContext and hands both to every repository it creates, so
 * all those repositories share the same validation rules.
 */
package com.mivano.neofiscal.databasecontext.repository;

import com.mivano.neofiscal.databasecontext.validation.ValidationContext;

import org.hibernate.SessionFactory;

public class RepositoryFactory {

    private SessionFactory sessionFactory;
    private ValidationContext validationContext;

    public RepositoryFactory(SessionFactory sessionFactory, ValidationContext validationContext) {
        this.sessionFactory = sessionFactory;
        this.validationContext = validationContext;
    }

    /**
     * Each call returns a new instance with its own session slot.
     */
    public Repository createSessionPerExecutionRepository() {
        return new SessionPerExecutionRepository(sessionFactory, validationContext);
    }
}
