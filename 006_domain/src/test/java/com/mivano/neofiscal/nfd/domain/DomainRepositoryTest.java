/*
 * Tests the domain repository end to end on an encrypted SQLite file in a temporary folder. The
 * class builds one repository, migrated from classpath scripts, and shares it between its tests,
 * each running its calls through executeAsSingle. One test saves a Section and reads it back; the
 * other checks that a Section without a code is refused and leaves no row.
 */
package com.mivano.neofiscal.nfd.domain;

import com.mivano.neofiscal.databasecontext.configurations.RepositoryFactoryConfiguration;
import com.mivano.neofiscal.databasecontext.repository.Repository;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.entities.programmable.Section;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.catchThrowableOfType;

class DomainRepositoryTest {

    @TempDir
    static Path folder;

    static Repository repository;

    @BeforeAll
    static void buildRepositoryAsCoreDoes() {
        // Entities and validators are found by package scan; with baseline 0 and
        // baselineOnMigrate, an empty file is baselined and then migrated from
        // classpath:migration, with versions tracked in schemaVersion.
        repository = RepositoryFactoryConfiguration.configure()
                .hibernate(x -> x
                        .setDriver("org.sqlite.JDBC")
                        .setUrl("jdbc:sqlite:file:" + folder.resolve("nfd.db") + "?journal_mode=WAL&cipher=sqlcipher&key=test")
                        .setDialect("org.sqlite.hibernate.dialect.SQLiteDialect")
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

    @Test
    void migratesStoresAndReadsBackAnEntity() {
        Section section = new Section();
        // Number 7 differs from the 8 used by the other test, because both tests write to the same
        // database.
        section.setNumber(7);
        section.setCode("SECTION-7");
        repository.executeAsSingle(() -> repository.save(section));

        Section stored = repository.executeAsSingle(
                () -> repository.of(Section.class).where(x -> x.getNumber() == 7).findFirst().orElseThrow());

        // A positive id shows that the save assigned an identity.
        assertThat(stored.getId()).isPositive();
        assertThat(stored.getCode()).isEqualTo("SECTION-7");
    }

    @Test
    void validatorRefusesASectionWithoutCode() {
        Section section = new Section();
        section.setNumber(8);

        ValidationException refusal = catchThrowableOfType(
                () -> repository.executeAsSingle(() -> repository.save(section)), ValidationException.class);

        assertThat(refusal.getError()).isEqualTo(Error.ERR_800);
        assertThat(refusal.getMessage()).contains("Код секции");
        // The count of zero proves that validation stopped the save before any row was written.
        assertThat(repository.executeAsSingle(() -> repository.of(Section.class).where(x -> x.getNumber() == 8).count()))
                .isZero();
    }
}
