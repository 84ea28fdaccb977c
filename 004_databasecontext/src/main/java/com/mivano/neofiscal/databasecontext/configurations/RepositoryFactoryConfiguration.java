/*
 * Stores three configuration callbacks and, in build, runs them in a fixed order to produce a
 * RepositoryFactory. First, an optional validation integrator is registered on a bootstrap builder
 * that Hibernate also uses. Next, Hibernate is configured and its session factory is built. Then,
 * if a migration callback is set, Flyway applies any pending migrations, after checking through
 * the session factory that no shift is still open and no operation is waiting in the
 * synchronization queue. The hibernate callback must be set before build, because it is invoked
 * without a null check.
 */
package com.mivano.neofiscal.databasecontext.configurations;

import com.mivano.neofiscal.commons.Log;
import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.databasecontext.repository.RepositoryFactory;
import com.mivano.neofiscal.databasecontext.validation.ValidationContext;

import java.util.function.Consumer;

import org.assertj.core.api.Assertions;
import org.flywaydb.core.Flyway;
import org.flywaydb.core.api.MigrationInfo;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.boot.registry.BootstrapServiceRegistryBuilder;

public final class RepositoryFactoryConfiguration {

    /**
     * Each callback is kept until build runs; calling the same setter twice keeps only the last
     * callback.
     */
    private Consumer<FlywayConfiguration> flywayConfigurator;
    private Consumer<HibernateConfiguration> hibernateConfigurator;
    private Consumer<ValidationConfiguration> validationConfigurator;

    public static RepositoryFactoryConfiguration configure() {
        return new RepositoryFactoryConfiguration();
    }

    public RepositoryFactoryConfiguration hibernate(Consumer<HibernateConfiguration> hibernateConfigurator) {
        this.hibernateConfigurator = hibernateConfigurator;
        return this;
    }

    public RepositoryFactoryConfiguration validation(Consumer<ValidationConfiguration> validationConfigurator) {
        this.validationConfigurator = validationConfigurator;
        return this;
    }

    public RepositoryFactoryConfiguration migration(Consumer<FlywayConfiguration> flywayConfigurator) {
        this.flywayConfigurator = flywayConfigurator;
        return this;
    }

    public RepositoryFactory build() {

        // One builder is shared so that the validation integrator ends up in the registry the
        // Hibernate configuration builds from.
        BootstrapServiceRegistryBuilder bootstrapServiceRegistryBuilder = new BootstrapServiceRegistryBuilder();
        ValidationContext validationContext = null;

        // Validation is optional; without it, the RepositoryFactory receives a null validation
        // context.
        if(this.validationConfigurator != null) {
            ValidationConfiguration validationConfiguration = new ValidationConfiguration(bootstrapServiceRegistryBuilder);
            this.validationConfigurator.accept(validationConfiguration);
            validationContext = validationConfiguration.register();
        }

        // This must come after validationConfiguration.register(), because the
        // HibernateConfiguration constructor builds the service registry.
        HibernateConfiguration hibernateConfiguration = new HibernateConfiguration(bootstrapServiceRegistryBuilder);
        this.hibernateConfigurator.accept(hibernateConfiguration);
        // The session factory is built before migrating because the safety checks query the
        // database through it.
        SessionFactory hibernateSessionFactory = hibernateConfiguration.buildSessionFactory();

        if(this.flywayConfigurator != null) {
            // Flyway gets the same Hibernate configuration, so it connects with that
            // configuration's URL, user and password.
            FlywayConfiguration flywayConfiguration = new FlywayConfiguration(hibernateConfiguration);
            this.flywayConfigurator.accept(flywayConfiguration);

            Flyway flyway = flywayConfiguration.createInstance();
            // The version is captured before migrating; it decides whether the check runs and is
            // shown in the log.
            String currentVersionStorage = getCurrentVersionStorage(flyway);

            MigrationInfo[] pendingMigrations = flyway.info().pending();
            if (Is.notEmpty(pendingMigrations)) {
                // a fresh database (version "0") has no data to protect
                if (!"0".equals(currentVersionStorage)) {
                    // If a check fails, AssertJ throws an AssertionError, so flyway.migrate() is
                    // never reached and no factory is returned.
                    assertMigrationPossible(hibernateSessionFactory);
                }

                // The target version is the last entry of the pending list; for example, at
                // version "3" with pending 4 and 5, the log shows 3 -> 5.
                String latestVersionStorage = pendingMigrations[pendingMigrations.length - 1].getVersion().getVersion();
                Log.info("Производится обновление локальной базы данных: %s -> %s", currentVersionStorage, latestVersionStorage);

                flyway.migrate();
                // The version is read again so the final log line shows the version reached after
                // migrating.
                currentVersionStorage = getCurrentVersionStorage(flyway);
            }

            Log.info("Текущая версия базы данных: %s", currentVersionStorage);
        }

        return new RepositoryFactory(hibernateSessionFactory, validationContext);
    }

    /**
     * Uses the most recent applied migration; if none has been applied, it falls back to the
     * configured baseline. For example, with a baseline of "0" on an empty schema this returns
     * "0", and build then skips the check.
     */
    private String getCurrentVersionStorage(Flyway flyway) {
        return flyway.info().current() != null
                ? flyway.info().current().getVersion().getVersion()
                : flyway.getConfiguration().getBaselineVersion().getVersion();
    }

    /**
     * try-with-resources closes the session even when an assertion throws. The open-shift check
     * runs first, so when both conditions hold, only the shift message is reported.
     */
    private static void assertMigrationPossible(SessionFactory sessionFactory) {
        try (Session session = sessionFactory.openSession()) {
            Assertions.assertThat(hasOpenedShiftContext(session))
                    .withFailMessage("Не можем обновить структуру БД имеется не закрытая смена по ККМ")
                    .isEqualTo(false);
            Assertions.assertThat(hasUnsynchronizedOperationsContext(session))
                    .withFailMessage("Не можем обновить структуру БД имеются не отправленные операции в очереди синхронизации")
                    .isEqualTo(false);
        }
    }

    /**
     * Every shift row with a null closingDateTime counts as open; the method returns true when at
     * least one such row exists.
     */
    private static boolean hasOpenedShiftContext(Session session) {
        return (int)session.createSQLQuery("SELECT COUNT(id) FROM shift WHERE closingDateTime IS NULL")
                .getSingleResult() > 0;
    }

    /**
     * Any row at all in synchronizationQueue counts as an unsent operation.
     */
    private static boolean hasUnsynchronizedOperationsContext(Session session) {
        return (int)session.createSQLQuery("SELECT COUNT(id) FROM synchronizationQueue")
                .getSingleResult() > 0;
    }
}
