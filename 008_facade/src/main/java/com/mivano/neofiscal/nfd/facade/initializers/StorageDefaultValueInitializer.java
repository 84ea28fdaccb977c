/*
 * Seeds catalog storage with default operators, tax groups, sections and static document entries.
 * initialize runs four independent steps in a fixed order. Each step first asks its provider
 * hasAny and returns if any record exists. Repeated calls therefore add no duplicates and
 * overwrite nothing, and a partly filled store only gets its empty catalogs seeded. Records are
 * built fresh and passed to the provider's save one at a time.
 */
package com.mivano.neofiscal.nfd.facade.initializers;

import com.mivano.neofiscal.nfd.core.providers.dataobject.OperatorProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.SectionProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.StaticDocumentEntryProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.TaxGroupProvider;
import com.mivano.neofiscal.nfd.domain.entities.enums.FontType;
import com.mivano.neofiscal.nfd.domain.entities.enums.StaticDocumentEntryLocation;
import com.mivano.neofiscal.nfd.domain.entities.enums.TaxType;
import com.mivano.neofiscal.nfd.domain.entities.enums.TaxationType;
import com.mivano.neofiscal.nfd.domain.entities.programmable.Operator;
import com.mivano.neofiscal.nfd.domain.entities.programmable.Section;
import com.mivano.neofiscal.nfd.domain.entities.programmable.TaxGroup;
import com.mivano.neofiscal.nfd.domain.entities.programmable.staticdocumententries.StringStaticDocumentEntry;

import java.math.BigDecimal;

/**
 * Класс для инициализации хранилища значениями по умолчанию.
 */
public class StorageDefaultValueInitializer {

    private OperatorProvider operatorProvider;
    private TaxGroupProvider taxGroupProvider;
    private SectionProvider sectionProvider;
    private StaticDocumentEntryProvider staticDocumentEntryProvider;

    public StorageDefaultValueInitializer(OperatorProvider operatorProvider,
                                          TaxGroupProvider taxGroupProvider,
                                          SectionProvider sectionProvider,
                                          StaticDocumentEntryProvider staticDocumentEntryProvider) {
        this.operatorProvider = operatorProvider;
        this.taxGroupProvider = taxGroupProvider;
        this.sectionProvider = sectionProvider;
        this.staticDocumentEntryProvider = staticDocumentEntryProvider;
    }

    /**
     * Инициализация хранилища значениями по умолчанию.
     */
    public void initialize() {

        initializeOperators();

        initializeTaxGroups();

        initializeSections();

        initializeStaticDocumentEntries();
    }

    private void initializeOperators() {

        // This guard works per catalog: a single existing operator suppresses all default
        // operators.
        if (operatorProvider.hasAny()) {
            return;
        }

        // Creates operators 1 to 30. Each has a password equal to its number and a name made of a
        // fixed prefix followed by the number; for example, operator 7 gets password 7.
        for (int i = 1; i <= 30; i++) {

            final Operator operator = new Operator();
            operator.setNumber(i);
            operator.setPassword(i);
            operator.setName("ОПЕРАТОР " + i);

            operatorProvider.save(operator);
        }
    }

    private void initializeTaxGroups() {

        if (taxGroupProvider.hasAny()) {
            return;
        }

        char taxGroupShortName = '\u0410';

        for (int i = 1; i <= 4; i++) {

            final TaxGroup taxGroup = new TaxGroup();

            // Only group 1 gets a 12 percent rate; groups 2, 3 and 4 get zero. All four are VAT
            // with the RTS taxation type.
            if (i == 1) {
                taxGroup.setPercent(BigDecimal.valueOf(12));
            } else {
                taxGroup.setPercent(BigDecimal.ZERO);
            }

            taxGroup.setNumber(i);
            taxGroup.setShortName(taxGroupShortName);
            taxGroup.setTaxationType(TaxationType.RTS);
            taxGroup.setType(TaxType.VAT);

            // The increment comes after the assignment, so group 1 receives the starting character
            // itself.
            taxGroupShortName++;

            taxGroupProvider.save(taxGroup);
        }
    }

    private void initializeSections() {

        if (sectionProvider.hasAny()) {
            return;
        }

        // Creates sections 1 to 16, each with its code set to the decimal string of its number;
        // for example, section 5 gets code "5".
        for (int i = 1; i <= 16; i++) {

            final Section section = new Section();
            section.setCode(String.valueOf(i));
            section.setNumber(i);

            sectionProvider.save(section);
        }
    }

    private void initializeStaticDocumentEntries() {

        if (staticDocumentEntryProvider.hasAny()) {
            return;
        }

        // For each number 1 to 10, two entries are saved, one in CLICHE and one in ADVERTISEMENT.
        // That makes 20 entries, with both locations numbered 1 to 10.
        for (int i = 1; i <= 10; i++) {

            staticDocumentEntryProvider.save(
                    constructDefaultStringStaticDocumentEntry(i, StaticDocumentEntryLocation.CLICHE));

            staticDocumentEntryProvider.save(
                    constructDefaultStringStaticDocumentEntry(i, StaticDocumentEntryLocation.ADVERTISEMENT));
        }
    }

    /**
     * Every default entry uses the NORMAL font and empty data, and callers choose only the number
     * and location.
     */
    private StringStaticDocumentEntry constructDefaultStringStaticDocumentEntry(
            int number,
            StaticDocumentEntryLocation location) {

        final StringStaticDocumentEntry entity = new StringStaticDocumentEntry();

        entity.setLocation(location);
        entity.setNumber(number);
        entity.setFontType(FontType.NORMAL);
        entity.setData("");

        return entity;
    }
}
