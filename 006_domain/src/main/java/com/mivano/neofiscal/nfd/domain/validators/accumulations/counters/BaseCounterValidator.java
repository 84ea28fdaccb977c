/*
 * Abstract parent for counter validators that adds no checks of its own and limits the entity type
 * to BaseCounter subclasses.
 */
package com.mivano.neofiscal.nfd.domain.validators.accumulations.counters;

import com.mivano.neofiscal.nfd.domain.entities.accumulations.counters.BaseCounter;
import com.mivano.neofiscal.nfd.domain.validators.BaseDataObjectValidator;

@SuppressWarnings("ConstantConditions")
public abstract class BaseCounterValidator<T extends BaseCounter> extends BaseDataObjectValidator<T> {

}
