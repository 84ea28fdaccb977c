/*
 * Numbered error codes carried inside messages as a "(code): " prefix, which toString writes and
 * parse and replace read back.
 */
package com.mivano.neofiscal.nfd.domain.entities.enums;

import com.mivano.neofiscal.commons.utils.Parse;

import java.util.EnumSet;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public enum Error {
    ERR_000(0), ERR_800(800), ERR_900(900);

    /**
     * Matches the prefix toString writes, such as "(800): " in "(800): no link".
     */
    private static final Pattern PATTERN = Pattern.compile("\\((?<code>\\d+)\\): ");
    private static final Map<Integer, Error> ERROR_MAP = EnumSet.allOf(Error.class).stream().collect(Collectors.toMap(x -> x.code, x -> x));

    private int code;

    Error(int code) {
        this.code = code;
    }

    /**
     * Formats the message with args first, then prefixes the code; ERR_800.toString("bad %s", "x")
     * gives "(800): bad x".
     */
    public String toString(String string, Object... args) {
        return String.format("(%s): %s", code, String.format(string, args));
    }

    /**
     * A code with no matching constant, or no prefix at all, gives ERR_900; "(123): x" yields
     * ERR_900.
     */
    public static Error parse(String string) {
        Matcher matcher = PATTERN.matcher(string);
        if (matcher.find()) {
            return ERROR_MAP.getOrDefault(Parse.tryToInt(matcher.group("code"), 0), ERR_900);
        }
        return ERR_900;
    }

    /**
     * Replaces every prefix, not just the first, because replaceAll rescans from the start; the
     * replacement follows regex rules, so $ and backslash are special.
     */
    public static String replace(String string, String replacement) {
        Matcher matcher = PATTERN.matcher(string);
        if (matcher.find()) {
            return matcher.replaceAll(replacement);
        }
        return string;
    }

    public int getCode() {
        return code;
    }
}
