/*
 * Abstract parent of the domain validators. It limits the entity type to BaseDomain subclasses and
 * adds no checks.
 */
package com.mivano.neofiscal.nfd.domain.validators.tradeoperation.domains;

import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.domains.BaseDomain;
import com.mivano.neofiscal.nfd.domain.validators.BaseDataObjectValidator;

public abstract class BaseDomainValidator<T extends BaseDomain> extends BaseDataObjectValidator<T> {

}
