/*
 * Registers SynchronizationQueue validation with no extra checks, so only the inherited
 * null-entity checks for insert, update and delete apply.
 */
package com.mivano.neofiscal.nfd.domain.validators;

import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;
import com.mivano.neofiscal.nfd.domain.entities.SynchronizationQueue;

@ValidatorFor(validateableType = SynchronizationQueue.class)
public class SynchronizationQueueValidator extends BaseDataObjectValidator<SynchronizationQueue> {
}
