/*
 * Stores the repository and entity passed to setContext so subclasses read them through getEntity
 * and getRepository while implementing the two checks.
 */
package com.mivano.neofiscal.databasecontext.validation;

import com.mivano.neofiscal.databasecontext.repository.Repository;

public abstract class BaseValidator<T> implements Validator{

    private T entity;
    private Repository repository;

    @Override
    public void setContext(Repository repository, Object entity) {
        this.repository = repository;
        // Unchecked cast; a wrong entity type surfaces as ClassCastException only where a subclass
        // uses the value.
        this.entity = (T) entity;
    }

    @Override
    public abstract void onInsertOrUpdate();

    @Override
    public abstract void onDelete();

    protected T getEntity(){
        return this.entity;
    }

    protected Repository getRepository(){
        return this.repository;
    }
}
