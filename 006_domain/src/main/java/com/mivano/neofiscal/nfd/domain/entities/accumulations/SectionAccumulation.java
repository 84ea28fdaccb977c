/*
 * Count and sum tallied per Section, reusing the HasCount and HasSum defaults.
 */
package com.mivano.neofiscal.nfd.domain.entities.accumulations;

import com.mivano.neofiscal.nfd.domain.entities.programmable.Section;

public interface SectionAccumulation<T> extends HasCount<T>, HasSum<T> {
    Section getSection();

    void setSection(Section section);
}
