/*
 * Callers set the context first, then call one of the two checks.
 */
package com.mivano.neofiscal.databasecontext.validation;

import com.mivano.neofiscal.databasecontext.repository.Repository;

public interface Validator {

    void setContext(Repository repository, Object entity);

    void onInsertOrUpdate();

    void onDelete();
}
