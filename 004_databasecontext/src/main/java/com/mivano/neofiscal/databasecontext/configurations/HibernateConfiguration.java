/*
 * Builds a Hibernate Configuration on top of a service registry that is made from the builder
 * passed to the constructor. Each typed setter turns its argument into a string and stores it
 * through setProperty under the matching Environment key. Entity classes are added one at a time
 * or found by scanning a package for the Entity annotation. buildSessionFactory then reads
 * everything stored so far. Because the registry is built in the constructor, any integrator has
 * to be applied to the builder before this class is created.
 */
package com.mivano.neofiscal.databasecontext.configurations;

import java.util.Set;
import java.util.function.Consumer;

import javax.persistence.Entity;
import javax.persistence.SharedCacheMode;

import org.hibernate.FlushMode;
import org.hibernate.SessionFactory;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.boot.registry.BootstrapServiceRegistryBuilder;
import org.hibernate.cfg.Configuration;
import org.hibernate.cfg.Environment;
import org.reflections.Reflections;

@SuppressWarnings("unused")
public class HibernateConfiguration {

    /**
     * exposeConfiguration hands out this same instance; FlywayConfiguration reads URL, USER and
     * PASS from it.
     */
    private Configuration configuration;

    public HibernateConfiguration(BootstrapServiceRegistryBuilder bootstrapServiceRegistryBuilder) {
        // build() is called here, so integrators applied to the builder after this line are not in
        // the registry Hibernate uses.
        this.configuration = new Configuration(bootstrapServiceRegistryBuilder.build());
    }

    public HibernateConfiguration setDriver(String value) {
        this.setProperty(Environment.DRIVER, value);
        return this;
    }

    public HibernateConfiguration setDialect(String value) {
        this.setProperty(Environment.DIALECT, value);
        return this;
    }

    public HibernateConfiguration setUrl(String value) {
        this.setProperty(Environment.URL, value);
        return this;
    }

    public HibernateConfiguration setUser(String value) {
        this.setProperty(Environment.USER, value);
        return this;
    }

    public HibernateConfiguration setPassword(String value) {
        this.setProperty(Environment.PASS, value);
        return this;
    }

    public HibernateConfiguration setHbm2Ddl_auto(String value) {
        this.setProperty(Environment.HBM2DDL_AUTO, value);
        return this;
    }

    /**
     * The enum name is stored, so FlushMode.COMMIT becomes the property value "COMMIT".
     */
    public HibernateConfiguration setFlushMode(FlushMode value) {
        this.setProperty(Environment.FLUSH_MODE, value.name());
        return this;
    }

    /**
     * Boolean flags are stored as the strings "true" or "false".
     */
    public HibernateConfiguration setShowSql(boolean value) {
        this.setProperty(Environment.SHOW_SQL, String.valueOf(value));
        return this;
    }

    public HibernateConfiguration setFormatSql(boolean value) {
        this.setProperty(Environment.FORMAT_SQL, String.valueOf(value));
        return this;
    }

    public HibernateConfiguration setUseSqlComments(boolean value) {
        this.setProperty(Environment.USE_SQL_COMMENTS, String.valueOf(value));
        return this;
    }

    /**
     * Integers are stored as decimal text; for example, 3 becomes "3".
     */
    public HibernateConfiguration setMaxFetchDepth(int value) {
        this.setProperty(Environment.MAX_FETCH_DEPTH, String.valueOf(value));
        return this;
    }

    public HibernateConfiguration setDefaultBatchFetchSize(int value) {
        this.setProperty(Environment.DEFAULT_BATCH_FETCH_SIZE, String.valueOf(value));
        return this;
    }

    public HibernateConfiguration setUseSecondLevelCache(boolean value) {
        this.setProperty(Environment.USE_SECOND_LEVEL_CACHE, String.valueOf(value));
        return this;
    }

    /**
     * The name of the SharedCacheMode constant is stored, as with the other enum setters.
     */
    public HibernateConfiguration setJpaSharedCacheMode(SharedCacheMode value) {
        this.setProperty(Environment.JPA_SHARED_CACHE_MODE, value.name());
        return this;
    }

    public HibernateConfiguration setCacheRegionFactory(String value) {
        this.setProperty(Environment.CACHE_REGION_FACTORY, value);
        return this;
    }

    public HibernateConfiguration setDefaultCacheConcurrencyStrategy(CacheConcurrencyStrategy value) {
        this.setProperty(Environment.DEFAULT_CACHE_CONCURRENCY_STRATEGY, value.name());
        return this;
    }

    public HibernateConfiguration setUseQueryCache(boolean value) {
        this.setProperty(Environment.USE_QUERY_CACHE, String.valueOf(value));
        return this;
    }

    /**
     * Every typed setter goes through this method. Setting the same name again replaces the
     * earlier value.
     */
    public HibernateConfiguration setProperty(String name, String value) {
        this.configuration.setProperty(name, value);
        return this;
    }

    /**
     * Adds a single annotated class. addFromPackage calls this for each entity it finds.
     */
    public HibernateConfiguration addFromClass(Class source) {
        this.configuration.addAnnotatedClass(source);
        return this;
    }

    public HibernateConfiguration addFromPackage(String path) {
        // Reflections scans classes under the given package prefix. If no class there carries the
        // Entity annotation, nothing is added and the call still returns normally.
        Reflections reflections = new Reflections(path);

        Set<Class<?>> entities = reflections.getTypesAnnotatedWith(Entity.class);
        for(Class<?> entity: entities) {
            this.addFromClass(entity);
        }

        return this;
    }

    /**
     * The consumer gets the live Configuration, not a copy, so it can both read and change it.
     */
    public HibernateConfiguration exposeConfiguration(Consumer<Configuration> configurationConsumer) {
        configurationConsumer.accept(this.configuration);
        return this;
    }

    /**
     * Each call builds a new SessionFactory from the properties and classes registered up to that
     * point.
     */
    public SessionFactory buildSessionFactory() {
        return this.configuration.buildSessionFactory();
	}
}
