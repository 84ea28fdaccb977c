package com.mivano.neofiscal.commons.strings;

import com.google.common.base.Splitter;
import com.google.common.collect.Iterables;
import com.mivano.neofiscal.commons.localization.contexts.ILocalizationContext;
import com.mivano.neofiscal.commons.localization.localizables.ILocalizableString;

import java.util.Arrays;

import org.apache.commons.text.WordUtils;

/**
 * Builds fixed-width text lines from a left, center and right part, filling the gaps with the
 * placeholder character. Each setter replaces its part, and every call returns this instance for
 * chaining.
 */
public class AlignableString {

    private int length;
    private char placeholderCharacter;
    private boolean wrap;


    private String leftPart;
    private String rightPart;
    private String centerPart;

    private ILocalizationContext localizationContext;

    /**
     *
     * @param length line length of the lines returned by {@link AlignableString#getLines()}
     * @param placeholderCharacter {@link AlignableString} will be filled with this character where the text parts leave space free
     * @param wrap if set to <code>true</code>, the text is padded so that each line in the resulting array has the specified <code>length</code>. If set to <code>false</code>, the text is padded only up to <code>length</code> and longer text is cut into lines of which the last one may be shorter
     */
    public AlignableString(int length, char placeholderCharacter, boolean wrap) {
        // Without a context, localize passes null as the context to every localizable.
        this(length, placeholderCharacter, wrap, null);
    }

    /**
     *
     *
     * @param length line length of the lines returned by {@link AlignableString#getLines()}
     * @param placeholderCharacter {@link AlignableString} will be filled with this character where the text parts leave space free
     * @param wrap if set to <code>true</code>, the text is padded so that each line in the resulting array has the specified <code>length</code>. If set to <code>false</code>, the text is padded only up to <code>length</code> and longer text is cut into lines of which the last one may be shorter
     * @param localizationContext an instance of {@link ILocalizationContext} which will provide string localization services
     */
    public AlignableString(int length, char placeholderCharacter, boolean wrap, ILocalizationContext localizationContext) {
        this.length = length;
        this.placeholderCharacter = placeholderCharacter;
        this.wrap = wrap;
        this.localizationContext = localizationContext;

        this.leftPart = "";
        this.rightPart = "";
        this.centerPart = "";

    }

    public AlignableString placeholder(char placeholderCharacter) {
        this.placeholderCharacter = placeholderCharacter;
        return this;
    }

    /**
     * localizes provided <code>localizable</code>, formats it with specified <code>args</code> and
     * aligns it to the left side
     *
     * @param localizable must not be null
     * @param args optional parameters may be either Strings, or instances of {@link ILocalizableString} which will be localized as well. See also: {@link String#format(String, Object...)}
     * @return this instance
     */
    public AlignableString left(ILocalizableString localizable, Object... args) {
        // The localized text becomes the format pattern, so any literal '%' in it must be written
        // as '%%'.
        return left(localize(localizable), args);
    }

    public AlignableString left(String text, Object... args) {
        // The text is a format pattern, so any literal '%' must be written as '%%'.
        return left(String.format(text, localizeIfNecessary(args)));
    }

    /**
     * localizes provided <code>localizable</code> and
     * aligns it to the left side
     *
     * @param localizable must not be null
     *
     * @return this instance
     */
    public AlignableString left(ILocalizableString localizable) {
        return left(localize(localizable));

    }

    public AlignableString left(String text) {
        leftPart = text;
        return this;
    }

    /**
     * localizes provided <code>localizable</code>, formats it with provided <code>args</code> and
     * aligns it at the center
     *
     * @param localizable must not be null
     * @param args optional parameters may be either Strings, or instances of {@link ILocalizableString} which will be localized as well. See also: {@link String#format(String, Object...)}
     *
     * @return this instance
     */
    public AlignableString center(ILocalizableString localizable, Object... args) {
        return center(localize(localizable), args);
    }

    public AlignableString center(String text, Object... args) {
        return center(String.format(text, localizeIfNecessary(args)));
    }

    /**
     * localizes provided <code>localizable</code> and
     * aligns it at the center
     *
     * @param localizable must not be null
     *
     * @return this instance
     */
    public AlignableString center(ILocalizableString localizable) {
        return center(localize(localizable));
    }

    public AlignableString center(String text) {
        centerPart = text;
        return this;
    }

    /**
     * localizes provided <code>localizable</code>, formats it with provided <code>args</code> and
     * aligns it to the right side
     *
     * @param localizable must not be null
     * @param args optional parameters may be either Strings, or instances of {@link ILocalizableString} which will be localized as well. See also: {@link String#format(String, Object...)}
     *
     * @return this instance
     */
    public AlignableString right(ILocalizableString localizable, Object... args) {
        return right(localize(localizable), args);
    }

    public AlignableString right(String text, Object... args) {
        return right(String.format(text, localizeIfNecessary(args)));
    }

    /**
     * localizes provided <code>localizable</code> and
     * aligns it to the right side
     *
     * @param localizable must not be null
     *
     * @return this instance
     */
    public AlignableString right(ILocalizableString localizable) {
        return right(localize(localizable));
    }

    public AlignableString right(String text) {
        rightPart = text;
        return this;
    }

    private String localize(ILocalizableString localizable) {
        return localizable.localize(localizationContext);
    }

    /**
     * Replaces localizables inside the given array itself, so an array passed explicitly instead
     * of as varargs is changed. A null array is returned as null.
     */
    private Object[] localizeIfNecessary(Object[] args) {
        if (args == null)
            return null;
        for (int index = 0; index < args.length; index++) {
            Object currentArg = args[index];
            if (currentArg instanceof ILocalizableString)
                args[index] = localize((ILocalizableString) currentArg);
        }
        return args;
    }

    public String[] getLines() {
        // Also covers the case where all parts are empty. An empty center then yields one line
        // made only of placeholders.
        if (isEmpty(leftPart, rightPart)) {// only centerPart is filled, therefore we are splitting on lines and centering each line
            return ALIGN_CENTER(SPLIT_LINES_SMART(centerPart));
        }

        return GET_LINES_COMMON_IMPLEMENTATION();
    }

    private String[] GET_LINES_COMMON_IMPLEMENTATION() {
        //COMMON IMPLEMENTATION START
        int partsTotalLength = leftPart.length() + centerPart.length() + rightPart.length();
        int actualLength = length;
        if (wrap) {
            // With wrap, the total is padded up to a whole number of lines. For length 10 and 23
            // characters, this gives 3 lines and 30 characters, so 7 placeholders. This path
            // always has at least one non-empty side part, so the line count is at least 1.
            int linesFloorPart = partsTotalLength / length;
            int linesRemainderPart = partsTotalLength % length;
            int lines = linesRemainderPart == 0 ? linesFloorPart : linesFloorPart + 1;
            actualLength = length * lines;
        }

        // Without wrap, text longer than length gets no padding and is only cut. The last line may
        // then be shorter.
        int placeholdersPartLength = partsTotalLength < actualLength ? actualLength - partsTotalLength : 0;
        String placeholdersPart = NEW_PLACEHOLDER_STRING(placeholdersPartLength);

        StringBuilder result = new StringBuilder(placeholdersPart);

        //first we glue two extreme parts, then put the center part in the middle
        result.insert(0, leftPart).insert(result.length(), rightPart);
        // The center goes at the midpoint, but never before the end of the left part or past the
        // start of the right part. For length 10, "AB", "XY" and "C": "AB-----C" has midpoint 4,
        // giving "AB--XY---C".
        result.insert(Math.max(leftPart.length(), Math.min(result.length() / 2, leftPart.length() + placeholdersPartLength)), centerPart);

        // Guava requires length to be positive, and with wrap a zero length already fails in the
        // division above.
        return Iterables.toArray(Splitter.fixedLength(length).split(result.toString()), String.class);
        //COMMON IMPLEMENTATION END
    }

    /**
     * @param sources strings to check
     * @return true if every source is null or empty
     */
    private static boolean isEmpty(String... sources) {
        return Arrays.stream(sources).allMatch(AlignableString::isEmpty);
    }

    /**
     * @param source string to check
     * @return true if source is null or empty
     */
    private static boolean isEmpty(String source) {
        return source == null || source.isEmpty();
    }

    private String NEW_PLACEHOLDER_STRING(int placeholdersPartLength) {
        return NEW_PLACEHOLDER_STRING(placeholdersPartLength, placeholderCharacter);
    }

    private static String  NEW_PLACEHOLDER_STRING(int placeholdersPartLength, char placeholderCharacter) {
        return new String(new char[placeholdersPartLength]).replace('\0', placeholderCharacter);
    }

    private static final String NEW_LINE = "\n";

    private String[] SPLIT_LINES_SMART(String source) {

        // WordUtils breaks at spaces and splits words longer than length. A source that is exactly
        // length characters comes back unchanged.
        if (source.length() < length) {
            return new String[]{source};
        } else {
            return WordUtils.wrap(source, length, NEW_LINE, true).split(NEW_LINE);
        }
    }

    private String ALIGN_CENTER(String source) {
        int sourceLength = source.length();
        int placeholdersPartLength = sourceLength < length ? length - sourceLength : 0;
        String placeholdersPart = NEW_PLACEHOLDER_STRING(placeholdersPartLength);

        StringBuilder result = new StringBuilder(placeholdersPart);
        // With an odd number of placeholders, the extra one goes to the right. For length 10 and
        // "abc", that is 3 placeholders on the left and 4 on the right.
        result.insert(result.length() / 2, source);
        return result.toString();
    }

    private String[] ALIGN_CENTER(String... sources) {
        for (int index = 0; index < sources.length; index++) {
            sources[index] = ALIGN_CENTER(sources[index]);
        }
        return sources;
    }

    public int getLength() {
        return length;
    }

    public char getPlaceholderCharacter() {
        return placeholderCharacter;
    }

    public void setPlaceholderCharacter(char placeholderCharacter) {
        this.placeholderCharacter = placeholderCharacter;
    }

    public boolean isWrap() {
        return wrap;
    }
}
