/*
 * Collects one validator class per entity class, either registered by hand or found by scanning
 * for the ValidatorFor annotation, and rejects a second validator for the same entity. register
 * turns the collected map into a CommonValidationContext. It then applies that context as an
 * integrator on the shared bootstrap builder, so register must be called before the Hibernate
 * configuration builds its registry from that builder.
 */
package com.mivano.neofiscal.databasecontext.configurations;

import com.mivano.neofiscal.databasecontext.validation.CommonValidationContext;
import com.mivano.neofiscal.databasecontext.validation.ValidationContext;
import com.mivano.neofiscal.databasecontext.validation.Validator;
import com.mivano.neofiscal.databasecontext.validation.ValidatorFor;

import java.util.HashMap;
import java.util.Set;

import org.hibernate.boot.registry.BootstrapServiceRegistryBuilder;
import org.reflections.Reflections;

public class ValidationConfiguration {

    /**
     * Maps each entity class to its validator class; addFromClass keeps the keys unique.
     */
    private HashMap<Class, Class<Validator>> map;
    private BootstrapServiceRegistryBuilder bootstrapServiceRegistryBuilder;

    public ValidationConfiguration(BootstrapServiceRegistryBuilder bootstrapServiceRegistryBuilder) {
        this.bootstrapServiceRegistryBuilder = bootstrapServiceRegistryBuilder;
        this.map = new HashMap<>();
    }

    /**
     * The duplicate check runs before put, so the first registration is kept. The message names
     * the validator that was being added.
     */
    public ValidationConfiguration addFromClass(Class entityClass, Class<Validator> validatorClass) {
        if (map.containsKey(entityClass)) {
            throw new RuntimeException(String.format("Валидатор для сущности уже зарегистрирован. Сущность: %s; зарегистрированный валидатор: %s", entityClass, validatorClass));
        }
        map.put(entityClass, validatorClass);
        return this;
    }

    /**
     * If two scanned validators target the same entity, the scan stops with an exception partway
     * through, and the validators registered before it stay in the map.
     */
    public ValidationConfiguration addFromPackage(String path) {
        Reflections reflections = new Reflections(path);

        Set<Class<?>> validatorTypes = reflections.getTypesAnnotatedWith(ValidatorFor.class);
        for (Class<?> validatorType: validatorTypes) {
            ValidatorFor validatorTargetType = validatorType.getAnnotation(ValidatorFor.class);
            // The entity is taken from the annotation's validateableType, not from the validator
            // class itself.
            Class validateableType = validatorTargetType.validateableType();
            addFromClass(validateableType, (Class)validatorType);
        }

        return this;
    }

    /**
     * The object applied as the integrator is the same one returned, so Hibernate and the
     * repository factory share one validation context.
     */
    public ValidationContext register() {
        CommonValidationContext validationContext = CommonValidationContext.constructInstance(map);
        bootstrapServiceRegistryBuilder.applyIntegrator(validationContext);
        return validationContext;
    }
}
