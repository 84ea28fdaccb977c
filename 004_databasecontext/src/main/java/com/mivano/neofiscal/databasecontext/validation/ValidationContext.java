/*
 * Resolves the validator for an entity, bound to the given repository.
 */
package com.mivano.neofiscal.databasecontext.validation;

import com.mivano.neofiscal.databasecontext.repository.Repository;

public interface ValidationContext {

    Validator validate(Repository repository, Object entity);
}
