/*
 * Maps a Locale property to one VARCHAR column for Hibernate: reads turn the stored tag back into
 * a Locale, writes turn the Locale into its tag, and null passes through both ways.
 */
package com.mivano.neofiscal.nfd.domain.hibernate.usertypes;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Locale;
import java.util.Objects;

import org.hibernate.engine.spi.SharedSessionContractImplementor;
import org.hibernate.usertype.UserType;

// Хранит java.util.Locale в виде строки языкового тега (например "kk-RU")
public class LocaleUserType implements UserType {

    @Override
    public int[] sqlTypes() {
        return new int[] {Types.VARCHAR};
    }

    @Override
    public Class<Locale> returnedClass() {
        return Locale.class;
    }

    @Override
    public boolean equals(Object x, Object y) {
        return Objects.equals(x, y);
    }

    @Override
    public int hashCode(Object x) {
        return Objects.hashCode(x);
    }

    @Override
    public Object nullSafeGet(ResultSet rs, String[] names, SharedSessionContractImplementor session, Object owner) throws SQLException {
        // Only the first column name is read, matching the single VARCHAR that sqlTypes declares.
        String value = rs.getString(names[0]);
        // An SQL NULL stays null; a stored "en-US" becomes Locale en_US.
        return value == null ? null : Locale.forLanguageTag(value);
    }

    @Override
    public void nullSafeSet(PreparedStatement st, Object value, int index, SharedSessionContractImplementor session) throws SQLException {
        if (value == null) {
            st.setNull(index, Types.VARCHAR);
        } else {
            // The cast requires the property to hold a Locale; en_US is written as "en-US".
            st.setString(index, ((Locale) value).toLanguageTag());
        }
    }

    /**
     * Locale is immutable, so the same instance serves as the copy, which isMutable returning
     * false also tells Hibernate.
     */
    @Override
    public Object deepCopy(Object value) {
        return value;
    }

    @Override
    public boolean isMutable() {
        return false;
    }

    /**
     * Locale is Serializable, so the cached form is the value itself and assemble hands it back
     * unchanged.
     */
    @Override
    public Serializable disassemble(Object value) {
        return (Serializable) value;
    }

    @Override
    public Object assemble(Serializable cached, Object owner) {
        return cached;
    }

    @Override
    public Object replace(Object original, Object target, Object owner) {
        return original;
    }
}
