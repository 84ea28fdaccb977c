/*
 * Builds a Repository on an SQLite database file nfd.db inside the given folder, with the domain
 * entities, validators and classpath migrations, for tests that need real persistence. Each call
 * builds a new repository; calls with the same folder open the same file.
 */
package com.mivano.neofiscal.nfd.core;

import com.mivano.neofiscal.databasecontext.configurations.RepositoryFactoryConfiguration;
import com.mivano.neofiscal.databasecontext.repository.Repository;

import java.nio.file.Path;

import org.hibernate.FlushMode;

/**
 * The repository of Core (facade Core.constructRepository) on an SQLite file in a test folder.
 */
public final class TempSqliteRepository {
    private TempSqliteRepository() {
    }

    public static Repository create(Path folder) {
        // Migrations are tracked in the schemaVersion table with baseline 0; the returned
        // repository works per execution, so tests wrap each step in executeAsSingle.
        return RepositoryFactoryConfiguration.configure()
                .hibernate(x -> x
                        .setDriver("org.sqlite.JDBC")
                        .setUrl("jdbc:sqlite:file:" + folder.resolve("nfd.db") + "?journal_mode=WAL&cipher=sqlcipher&key=test")
                        .setDialect("org.sqlite.hibernate.dialect.SQLiteDialect")
                        .setFlushMode(FlushMode.AUTO)
                        .addFromPackage("com.mivano.neofiscal.nfd.domain.entities"))
                .validation(x -> x.addFromPackage("com.mivano.neofiscal.nfd.domain.validators"))
                .migration(x -> x
                        .setLocations("classpath:migration")
                        .setTable("schemaVersion")
                        .setBaselineVersion("0")
                        .setBaselineOnMigrate(true))
                .build()
                .createSessionPerExecutionRepository();
    }
}
