/*
 * Lays out left, center and right text within fixed-width lines, padding the gaps with a
 * placeholder character. Callers set parts through the fluent left, center and right overloads,
 * which resolve any ILocalizableString arguments through the stored context before String.format,
 * and then call getLines. When both side parts are empty, the center is word-wrapped and each line
 * is centered on its own. Otherwise all three parts are merged into one padded string and cut into
 * chunks of length characters. Parts persist between getLines calls, so an instance can be
 * rendered again after changing a single part.
 */
package com.mivano.neofiscal.commons.strings;

import com.google.common.base.Splitter;
import com.google.common.collect.Iterables;
import com.mivano.neofiscal.commons.localization.contexts.ILocalizationContext;
import com.mivano.neofiscal.commons.localization.localizables.ILocalizableString;

import java.util.Arrays;

import org.apache.commons.text.WordUtils;

public class AlignableString
{
    /**
     * Width of each output line; must be positive, since Splitter.fixedLength rejects zero and the
     * wrap branch divides by it.
     */
    private int length;
    private char placeholderCharacter;
    
    /**
     * When true, merged parts longer than one line are padded out to a whole number of lines; when
     * false, the overflow is still split but the last line stays short.
     */
    private boolean wrap;
    
    private String leftPart;
    private String rightPart;
    private String centerPart;
    
    /**
     * May be null, in which case each ILocalizableString is asked to localize with a null context.
     */
    private ILocalizationContext localizationContext;
    
    private static final String NEW_LINE = "\n";
    
    public AlignableString(int length, char placeholderCharacter, boolean wrap) {
        this(length, placeholderCharacter, wrap, null);
    }
    
    public AlignableString(
            int length
            , char placeholderCharacter
            , boolean wrap
            , ILocalizationContext localizationContext
    ) {
        this.length = length;
        this.placeholderCharacter = placeholderCharacter;
        this.wrap = wrap;
        this.localizationContext = localizationContext;
        
        leftPart = "";
        rightPart = "";
        centerPart = "";
    }
    
    public AlignableString placeholder(char placeholderCharacter)
    {
        this.placeholderCharacter = placeholderCharacter;
        return this;
    }
    
    public AlignableString left(ILocalizableString localizable, Object... args)
    {
        // The pattern itself is localized before formatting, so the localized text must still hold
        // format specifiers that match args.
        return left(localize(localizable), args);
    }
    
    public AlignableString left(String text, Object... args)
    {
        // Formatting happens now, so the stored part is fixed text and later changes to args are
        // not reflected.
        return left(String.format(text, localizeIfNecessary(args)));
    }
    
    public AlignableString left(ILocalizableString localizable)
    {
        return left(localize(localizable));
    }
    
    public AlignableString left(String text)
    {
        leftPart = text;
        
        return this;
    }
    
    public AlignableString center(ILocalizableString localizable, Object... args)
    {
        return center(localize(localizable), args);
    }
    
    public AlignableString center(String text, Object... args)
    {
        return center(String.format(text, localizeIfNecessary(args)));
    }
    
    public AlignableString center(ILocalizableString localizable)
    {
        return center(localize(localizable));
    }
    
    public AlignableString center(String text)
    {
        centerPart = text;
        
        return this;
    }
    
    public AlignableString right(ILocalizableString localizable, Object... args)
    {
        return right(localize(localizable), args);
    }
    
    public AlignableString right(String text, Object... args)
    {
        return right(String.format(text, localizeIfNecessary(args)));
    }
    
    public AlignableString right(ILocalizableString localizable)
    {
        return right(localize(localizable));
    }
    
    public AlignableString right(String text)
    {
        rightPart = text;
        
        return this;
    }
    
    private String localize(ILocalizableString localizable)
    {
        return localizable.localize(localizationContext);
    }
    
    private Object[] localizeIfNecessary(Object[] args)
    {
        if (args == null)
            return null;
        
        for (int index = 0; index < args.length; index++)
        {
            Object currentArg = args[index];
            
            // Replaces elements in the array it was given; a varargs call gets a fresh array, but
            // an array passed explicitly is changed for the caller.
            if (currentArg instanceof ILocalizableString)
                args[index] = localize((ILocalizableString)currentArg);
        }
        
        return args;
    }
    
    public String[] getLines()
    {
        // Only the side parts are tested; if the center is empty too, splitLinesSmart returns one
        // empty string and the result is a single line made only of placeholders.
        return isEmpty(leftPart, rightPart)
            ? alignCenter(splitLinesSmart(centerPart))
            : getLinesCommon();
    }
    
    private String[] getLinesCommon()
    {
        int partsTotalLength = leftPart.length() + centerPart.length() + rightPart.length();
        
        // Выходная длина = входной размер строки
        int actualLength = length;
        
        // Если включен авто-перенос строк
        if (wrap) {
            // Example with length 10 and 23 characters of parts: floor 2 with remainder 3 gives 3
            // lines, so actualLength is 30 and 7 placeholders are added; without wrap no padding
            // is added and the 23 characters split into lines of 10, 10 and 3.
            int linesFloorPart = partsTotalLength / length;
            int linesRemainderPart = partsTotalLength % length;
            
            // Определяем количество строк в зависимости от остатка (если он больше 0)
            int lines = linesRemainderPart == 0
                ? linesFloorPart
                : linesFloorPart + 1;
            
            // Умножаем ширну на кол-во строк => сколько символов надо вывести
            actualLength = length * lines;
        }
        
        // Если общая длина частей строки >= выходной ширине строки
        //  присваиваем длину union = 0
        // Иначе
        //  длина union = выходная длина - общая длина частей строки (то есть "дельта")
        int placeholdersPartLength = partsTotalLength >= actualLength
            ? 0
            : actualLength - partsTotalLength;
        
        // Формируем union, содержащий одни заполнители
        String placeholdersPart = newPlaceholderString(placeholdersPartLength);
        
        // Создаем StringBuilder из placeholdersPart, поскольку необходимо вставлять в него
        // другие строки
        StringBuilder result = new StringBuilder(placeholdersPart);
        
        // Вставляем последовательно leftPart в начало строки,
        // rightPart в конец строки
        // centerPart в центр строки
        result.insert(0, leftPart)
              .insert(result.length(), rightPart);
        // The index is clamped between the end of the left part and the start of the right part,
        // which sits at leftPart.length() + placeholdersPartLength. Example, width 10, with left
        // "AB", center "XYZ" and right "CD": 3 placeholders give "AB___CD", the index is max(2,
        // min(7/2 = 3, 5)) = 3, and the result is "AB_XYZ__CD".
        result.insert(Math.max(leftPart.length(), Math.min(result.length() / 2, leftPart.length() + placeholdersPartLength)), centerPart);
        
        // Делим объединенную строку на строки фиксированной ширины (длины length)
        return Iterables.toArray(Splitter.fixedLength(length).split(result.toString()), String.class);
    }
    
    private static boolean isEmpty(String... sources) {
        return Arrays.stream(sources).allMatch(AlignableString::isEmpty);
    }
    
    private static boolean isEmpty(String source) {
        return source == null || source.isEmpty();
    }
    
    private String newPlaceholderString(int placeholdersPartLength) {
        return newPlaceholderString(placeholdersPartLength, placeholderCharacter);
    }
    
    private static String newPlaceholderString(
            int placeholdersPartLength
            , char placeholderCharacter
    ) {
        // A new char array is zero-filled, so replacing char 0 yields exactly that many
        // placeholder characters; callers clamp the count at zero before calling.
        return new String(new char[placeholdersPartLength])
                .replace((char) 0, placeholderCharacter);
    }
    
    private String[] splitLinesSmart(String source)
    {
        // A source shorter than the width is returned as the only line and is never passed to
        // WordUtils.
        if (source.length() < length)
            return new String[] {source};
        
        // Предварительно подготовим текст
        String preparedText = WordUtils.wrap(source, length, NEW_LINE, true);
        
        // Newlines already present in the source also start new lines, and String.split drops
        // trailing empty lines.
        return preparedText.split(NEW_LINE);
    }
    
    private String alignCenter(String source)
    {
        int sourceLength = source.length();
        
        int placeholdersPartLength = sourceLength >= length
            ? 0
            : length - sourceLength;
        
        String placeholdersPart = newPlaceholderString(placeholdersPartLength);
        
        StringBuilder result = new StringBuilder(placeholdersPart);
        
        // Inserting at half the padding puts the extra placeholder on the right when the gap is
        // odd: width 10 and "ABC" give 7 placeholders, 3 before and 4 after; a source at or over
        // the width comes back unpadded.
        result.insert(result.length() / 2, source);
        
        return result.toString();
    }
    
    private String[] alignCenter(String... sources)
    {
        // Overwrites the given array in place and returns that same array.
        for (int index = 0; index < sources.length; index++)
            sources[index] = alignCenter(sources[index]);
        
        return sources;
    }
    
    public int getLength()
    {
        return length;
    }
    
    public char getPlaceholderCharacter()
    {
        return placeholderCharacter;
    }
    
    public void setPlaceholderCharacter(char placeholderCharacter)
    {
        this.placeholderCharacter = placeholderCharacter;
    }
    
    public boolean isWrap()
    {
        return wrap;
    }
}
