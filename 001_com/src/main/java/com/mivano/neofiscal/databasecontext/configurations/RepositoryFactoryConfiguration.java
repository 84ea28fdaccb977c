/*
 * Builds a RepositoryFactory from three callback-configured steps, applied in a fixed order during
 * build. The optional validation setup registers on a shared Hibernate bootstrap builder first.
 * The required Hibernate setup then builds the SessionFactory. The optional Flyway setup, created
 * from the Hibernate configuration, migrates the database. Before migrating a database whose
 * version isn't "0", it checks through a short-lived session that no shift is open and the
 * synchronization queue is empty, and stops with an assertion error otherwise.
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
     * Callbacks stored by the fluent setters; calling a setter again replaces the earlier
     * callback. Only the Hibernate one is required, since build invokes it without a null check.
     */
    private Consumer<HibernateConfiguration> hibernateConfigurator;
    private Consumer<ValidationConfiguration> validationConfigurator;
    private Consumer<FlywayConfiguration> flywayConfigurator;

    public static RepositoryFactoryConfiguration configure() {
        return new RepositoryFactoryConfiguration();
    }

    public RepositoryFactoryConfiguration hibernate(Consumer<HibernateConfiguration> callback) {
        this.hibernateConfigurator = callback;

        return this;
    }

    public RepositoryFactoryConfiguration validation(Consumer<ValidationConfiguration> callback) {
        this.validationConfigurator = callback;

        return this;
    }

    public RepositoryFactoryConfiguration migration(Consumer<FlywayConfiguration> callback) {
        this.flywayConfigurator = callback;

        return this;
    }

    public RepositoryFactory build() {
        // One builder is shared. Validation is configured on it before the Hibernate configuration
        // is created from it.
        final BootstrapServiceRegistryBuilder bootstrapServiceRegistryBuilder = new BootstrapServiceRegistryBuilder();

        // Stays null when no validation callback was set, and is passed as is to the
        // RepositoryFactory.
        ValidationContext validationContext = null;
        if (validationConfigurator != null) {
            final ValidationConfiguration validationConfiguration = new ValidationConfiguration(bootstrapServiceRegistryBuilder);

            validationConfigurator.accept(validationConfiguration);

            validationContext = validationConfiguration.register();
        }

        final HibernateConfiguration hibernateConfiguration = new HibernateConfiguration(bootstrapServiceRegistryBuilder);

        hibernateConfigurator.accept(hibernateConfiguration);

        // The session factory is built before migrations run, so the checks below query the schema
        // as it stood before flyway.migrate.
        SessionFactory sessionFactory = hibernateConfiguration.buildSessionFactory();

        if (flywayConfigurator != null) {
            final FlywayConfiguration flywayConfiguration = new FlywayConfiguration(hibernateConfiguration);

            flywayConfigurator.accept(flywayConfiguration);

            final Flyway flyway = flywayConfiguration.createInstance();

            // The version before migration is the latest applied one, or Flyway's configured
            // baseline when nothing has been applied yet.
            String beforeVersion = getCurrentVersionStorage(flyway);
            MigrationInfo[] pendingMigrations = flyway.info().pending();

            if (Is.notEmpty(pendingMigrations)) {
                // a non-empty database must have no open shift and no queued operations
                if (!"0".equals(beforeVersion)) {
                    assertMigrationPossible(sessionFactory);
                }

                // The last pending migration's version only feeds the log line; the version
                // actually reached is read again after migrate.
                String afterVersion = pendingMigrations[pendingMigrations.length - 1].getVersion().getVersion();

                Log.info("Производится обновление локальной базы данных: %s -> %s", beforeVersion, afterVersion);

                flyway.migrate();

                beforeVersion = getCurrentVersionStorage(flyway);
            }

            Log.info("Текущая версия базы данных: %s", beforeVersion);
        }

        return new RepositoryFactory(sessionFactory, validationContext);
    }

    /**
     * Returns the version string of the current applied migration, falling back to the configured
     * baseline version when info().current() is null.
     */
    private String getCurrentVersionStorage(Flyway flyway) {
        return flyway.info().current() != null
            ? flyway.info().current().getVersion().getVersion()
            : flyway.getConfiguration().getBaselineVersion().getVersion();
    }

    /**
     * Each check throws an AssertionError with its fail message when its count is positive, so
     * build stops before flyway.migrate; try-with-resources closes the session either way.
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

    private static boolean hasOpenedShiftContext(Session session) {
        // Native count query whose result is cast to Integer; any row with a null closingDateTime
        // counts as an open shift.
        return ((Integer) session
            .createSQLQuery("SELECT COUNT(id) FROM shift WHERE closingDateTime IS NULL")
            .getSingleResult()).intValue() > 0;
    }

    private static boolean hasUnsynchronizedOperationsContext(Session session) {
        // Any row at all in synchronizationQueue blocks migration, whatever it holds.
        return ((Integer) session
            .createSQLQuery("SELECT COUNT(id) FROM synchronizationQueue")
            .getSingleResult()).intValue() > 0;
    }
}
