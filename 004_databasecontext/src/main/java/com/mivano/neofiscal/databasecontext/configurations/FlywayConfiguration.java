/*
 * Collects Flyway migration settings in a ClassicConfiguration through chainable setters, each of
 * which returns this. createInstance takes the JDBC URL, user and password from the Hibernate
 * configuration it was given, so migrations run against the same database the session factory
 * uses. exposeConfiguration gives direct access to any Flyway setting that has no setter of its
 * own here.
 */
package com.mivano.neofiscal.databasecontext.configurations;

import java.util.function.Consumer;

import org.flywaydb.core.Flyway;
import org.flywaydb.core.api.configuration.ClassicConfiguration;
import org.hibernate.cfg.Environment;

public class FlywayConfiguration {

    /**
     * Only a reference is kept, so the connection properties are read when createInstance runs;
     * settings applied to the Hibernate configuration after this constructor still take effect.
     */
    private final HibernateConfiguration hibernateConfiguration;
    private final ClassicConfiguration flywayConfiguration;

    public FlywayConfiguration(HibernateConfiguration hibernateConfiguration) {
        this.hibernateConfiguration = hibernateConfiguration;
        this.flywayConfiguration = new ClassicConfiguration();
    }

    public FlywayConfiguration setLocations(String... values) {
        this.flywayConfiguration.setLocationsAsStrings(values);
        return this;
    }

    public FlywayConfiguration setTable(String value) {
        this.flywayConfiguration.setTable(value);
        return this;
    }

    public FlywayConfiguration setValidateOnMigrate(boolean value) {
        this.flywayConfiguration.setValidateOnMigrate(value);
        return this;
    }

    /**
     * If no migration has been applied yet, RepositoryFactoryConfiguration reports this baseline
     * as the current version.
     */
    public FlywayConfiguration setBaselineVersion(String value) {
        this.flywayConfiguration.setBaselineVersionAsString(value);
        return this;
    }

    public FlywayConfiguration setBaselineDescription(String value) {
        this.flywayConfiguration.setBaselineDescription(value);
        return this;
    }

    public FlywayConfiguration setBaselineOnMigrate(boolean value) {
        this.flywayConfiguration.setBaselineOnMigrate(value);
        return this;
    }

    /**
     * The consumer changes the same ClassicConfiguration that createInstance later passes to
     * Flyway, so its changes are kept.
     */
    public FlywayConfiguration exposeConfiguration(Consumer<ClassicConfiguration> configurationConsumer) {
        configurationConsumer.accept(this.flywayConfiguration);
        return this;
    }

    public Flyway createInstance() {
        // The data source is assigned here, not in the constructor, so any URL, user or password
        // set after this object was built is still used.
        this.hibernateConfiguration.exposeConfiguration(x -> this.flywayConfiguration.setDataSource(
                x.getProperty(Environment.URL),
                x.getProperty(Environment.USER),
                x.getProperty(Environment.PASS)));
        // Each call returns a new Flyway, but all of them share this one ClassicConfiguration.
        return new Flyway(this.flywayConfiguration);
    }
}
