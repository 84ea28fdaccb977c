/*
 * Rewrites text templates by removing placeholders or replacing them with values. The
 * bracket-style methods handle every span that starts with the begin marker followed by the name
 * and runs to the next end marker. replacePlaceholder works on fixed-width rows: it splits the
 * text into lines and swaps each placeholder for the value. Where there is room, it resizes the
 * neighbouring runs of delimiter characters so that the columns keep their positions. replaceFirst
 * and createDelimeters are helpers for that row pass.
 */
package com.mivano.neofiscal.commons.utils;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.Arrays;

public final class StringReplaceUtils {

  /**
   * The 29 significant digits with HALF_UP apply only to the ratio divisions in the proportional
   * padding split; the final share is still truncated by intValue.
   */
  private static final MathContext decimalMathContext = new MathContext(29, RoundingMode.HALF_UP);

  /**
   * Matching is by prefix: name "A" also removes "[AB]", because only the begin marker plus the
   * name is searched and the span runs to the first end marker after it. The search resumes at the
   * cut point, so adjacent placeholders are all removed. An opening marker with no closing marker
   * after it stops the loop and stays in the text.
   */
  public static String removePlaceholder(final String md, final String name, final String placeholderBegin,
    final String placeholderEnd) {
    String returnMd = md;
    int begin = 0;
    while (true) {
      final int posBegin = returnMd.indexOf(placeholderBegin + name, begin);
      if (posBegin < 0) {
        return returnMd;
      }
      final int posEnd = returnMd.indexOf(placeholderEnd, posBegin);
      if (posEnd < 0) {
        return returnMd;
      }
      returnMd = returnMd.substring(0, posBegin) + returnMd.substring(posEnd + placeholderEnd.length());
      begin = posBegin;
    }
  }

  public static String removePlaceholder(final String md, final String name) {
    return removePlaceholder(md, name, "[", "]");
  }

  /**
   * Uses the same span matching as removePlaceholder, with the value inserted at the cut. Scanning
   * restarts at the insertion point, so the inserted value is searched again.
   */
  public static String replacePlaceholderWithValue(final String md, final String name, final String value,
    final String placeholderBegin, final String placeholderEnd) {
    String returnMd = md;
    int begin = 0;
    while (true) {
      final int posBegin = returnMd.indexOf(placeholderBegin + name, begin);
      if (posBegin < 0) {
        return returnMd;
      }
      final int posEnd = returnMd.indexOf(placeholderEnd, posBegin);
      if (posEnd < 0) {
        return returnMd;
      }
      returnMd = returnMd.substring(0, posBegin) + value + returnMd.substring(posEnd + placeholderEnd.length());
      begin = posBegin;
    }
  }

  public static String replacePlaceholderWithValue(final String md, final String name, final String value) {
    return replacePlaceholderWithValue(md, name, value, "[", "]");
  }

  /**
   * The input may mix CRLF and LF, but the output always joins rows with CRLF, and the trailing
   * separator added by the reduce is cut off afterwards. Because split drops trailing empty
   * strings, line breaks at the end of md are not kept.
   */
  public static String replacePlaceholder(final String md, final String placeholder, final String value,
    final char delimeterCharacter) {
    final String lineBreak = "\r\n";
    final String result = Arrays.stream( md.replace(lineBreak, "\n").split("\n") )
      .reduce(
        "",
        (current, x) -> current + replacePlaceholderInternal(x, placeholder, value, delimeterCharacter) + lineBreak );
    if ( Is.notEmpty(result) ) {
      return result.substring(0, result.length() - lineBreak.length());
    } else {
      return result;
    }
  }

  public static String replacePlaceholder(final String md, final String placeholder, final String value) {
    return replacePlaceholder(md, placeholder, value, ' ');
  }

  /**
   * A row is read as blocks separated by runs of two or more delimiters, while a single delimiter
   * counts as part of a block. The placeholder's block is widened over single delimiters on both
   * sides. The spare delimiters in the neighbouring gaps (each gap minus the one delimiter kept
   * inside the block) are the space that absorbs the length change.
   */
  private static String replacePlaceholderInternal(final String row, final String placeholder, final String value,
    final char delimeterCharacter) {
    final int neededSpace = value.length() - placeholder.length();
    // Equal lengths need no re-layout, so all occurrences are swapped at once.
    if ( neededSpace == 0 ) {
      return row.replace(placeholder, value);
    }
    String result = row;
    for (int incrementIndex = 0; incrementIndex <= result.length(); ) {
      final int placeholderStartPostion = result.indexOf(placeholder, incrementIndex);
      if ( placeholderStartPostion == -1 ) {
        return result;
      }

      var placeholderBlockStartPosition = placeholderStartPostion;
      var leftBlockEndPosition = -1;
      {/* ищем граници левого блока */
        int leftDelimeterCount = 0;
        for (int i = placeholderStartPostion - 1; i >= 0; i--) {
          final char currentCharacter = result.charAt(i);
          if ( currentCharacter == delimeterCharacter ) {
            if ( leftDelimeterCount == 0 ) {
              placeholderBlockStartPosition = i;
            }
            leftDelimeterCount++;
          } else {
            if ( leftDelimeterCount > 1 ) {
              leftBlockEndPosition = i;
              break;
            }
            leftDelimeterCount = 0;
            placeholderBlockStartPosition = i;
          }
        }
      }
      // Example with a space delimiter and placeholder "@@" in "ab   cd @@ ef   gh": the scan
      // stops at 'b' (index 1) after three spaces, with the block start at 4, so leftBlock is "ab"
      // and availableLeftSpace is 2. With no double run, leftBlockEnd stays -1, leftBlock is empty
      // and leading delimiters count as free space.
      final String leftBlock = result.substring(0, leftBlockEndPosition + 1);
      final int availableLeftSpace = placeholderBlockStartPosition - leftBlockEndPosition - 1;
      var placeholderBlockEndPosition = placeholderStartPostion + placeholder.length() - 1;
      int rightBlockStartPosition = result.length();
      { /* ищем границы правого блока */
        int rightDelimeterCount = 0;
        for (int i = placeholderBlockEndPosition + 1; i < result.length(); i++) {
          final char currentCharacter = result.charAt(i);
          if ( currentCharacter == delimeterCharacter ) {
            if ( rightDelimeterCount == 0 ) {
              placeholderBlockEndPosition = i;
            }
            rightDelimeterCount++;
          } else {
            if ( rightDelimeterCount > 1 ) {
              rightBlockStartPosition = i;
              break;
            }
            rightDelimeterCount = 0;
            placeholderBlockEndPosition = i;
          }
        }
      }
      final String rightBlock = result.substring(rightBlockStartPosition);
      // In the same example, the right gap 13..15 gives a block end of 13 and availableRightSpace
      // 2. With no double run, rightBlock is empty and the trailing delimiters minus one are free.
      final int availableRightSpace = rightBlockStartPosition - placeholderBlockEndPosition - 1;

      final String placeholderBlock = result.substring(placeholderBlockStartPosition, placeholderBlockEndPosition + 1);
      final String s = replaceFirst(placeholderBlock, placeholder, value);
      final var availableSpace = availableLeftSpace + availableRightSpace;
      // neededSpace is negative when the value is shorter, which makes remainingSpace larger than
      // the available space, so the gaps grow.
      final int remainingSpace = availableSpace - neededSpace;

      // When there is not enough room, both gaps shrink to the single delimiter kept in the block
      // and the row grows by the shortfall.
      if ( remainingSpace <= 0) {
        /* Сдвигаем вправо */
        result = leftBlock + s + rightBlock;
        // Scanning resumes at the old placeholder offset plus the value length.
        incrementIndex = placeholderStartPostion + value.length();
      } else if ( availableLeftSpace == 0 ) {
        result = leftBlock + s + createDelimeters(delimeterCharacter, remainingSpace) + rightBlock;
        incrementIndex = placeholderStartPostion + value.length();
      } else if ( availableRightSpace == 0 ) {
        result = leftBlock + createDelimeters(delimeterCharacter, remainingSpace) + s + rightBlock;
        incrementIndex = placeholderStartPostion + value.length();
      } else {
        /* остаток нужно прожорционально распределить между левым и правым блоком */
        int remainingLeft, remainingRight;
        // Trace: gaps of 2 and 2 with "@@" replaced by "@@@@" give neededSpace 2 and
        // remainingSpace 2; kLeft 1 gives a left share of 1, so one delimiter goes to each side
        // and the row keeps its 18 characters. intValue truncates toward zero, so with neededSpace
        // -2, left 2 and right 4, the share -0.5 becomes 0: the left gap stays 2 and the right gap
        // grows to 6.
        if ( availableLeftSpace <= availableRightSpace ) {
          final BigDecimal kLeft = BigDecimal.valueOf(availableLeftSpace).divide(
            BigDecimal.valueOf(availableRightSpace),
            decimalMathContext);
          final BigDecimal neededLeftDecimal = kLeft.multiply(BigDecimal.valueOf(neededSpace)
            .divide(BigDecimal.valueOf(2), decimalMathContext), decimalMathContext);
          final int neededLeftRounded = neededLeftDecimal.intValue();

          remainingLeft = availableLeftSpace - neededLeftRounded;
          // The right side takes whatever the left did not, so the total padding always equals
          // remainingSpace.
          remainingRight = remainingSpace - remainingLeft;

        } else {
          final BigDecimal kRight = BigDecimal.valueOf(availableRightSpace).divide(
            BigDecimal.valueOf(availableLeftSpace),
            decimalMathContext);
          final BigDecimal neededRightDecimal = kRight.multiply(BigDecimal.valueOf(neededSpace)
            .divide(BigDecimal.valueOf(2), decimalMathContext), decimalMathContext);
          final int neededRightRounded = neededRightDecimal.intValue();

          remainingRight = availableRightSpace - neededRightRounded;
          remainingLeft = remainingSpace - remainingRight;
        }
        result = leftBlock + createDelimeters(delimeterCharacter, remainingLeft) + s + createDelimeters(delimeterCharacter, remainingRight ) + rightBlock;
        incrementIndex = placeholderStartPostion + value.length();
      }
    }
    return result;
  }

  /**
   * The match is literal, unlike String.replaceFirst, which treats its argument as a regular
   * expression.
   */
  private static String replaceFirst(final String row, final String placeholder, final String value) {
    final int i = row.indexOf(placeholder);
    if ( i == -1 ) {
      return row;
    }
    return row.substring(0, i) + value + row.substring(i + placeholder.length());
  }

  /**
   * A count of zero or less yields an empty string.
   */
  private static String createDelimeters(final char delimeter, final int count) {
    String result = "";
    for (int i = 0; i < count; i++) {
      result += delimeter;
    }
    return result;
  }
}
