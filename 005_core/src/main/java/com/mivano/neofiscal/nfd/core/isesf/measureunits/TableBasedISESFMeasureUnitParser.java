/*
 * Turns a pipe-delimited text table into measure-unit objects. PARSE_TABLE drops the header and
 * footer lines through DATA_ROWS, then sends each remaining line to PARSE_ROW, which splits it
 * into trimmed cells and builds a unit from the second and third cells.
 */
package com.mivano.neofiscal.nfd.core.isesf.measureunits;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import lombok.val;

import org.apache.commons.lang3.StringUtils;

/**
 * Парсит текстовую таблицу «Единицы измерения».
 */
public abstract class TableBasedISESFMeasureUnitParser {

    /**
     * Содержит количество строк, отведённых под заголовок таблицы
     */
    protected final int HEADER_ROWS_COUNT = 3;

    /**
     * Содержит количество строк, отведённых под подвал таблицы
     */
    protected final int FOOTER_ROWS_COUNT = 1;

    /**
     * Формирует список единиц измерения по имеющейся текстовой таблице
     */
    protected List<ISESFMeasureUnit> PARSE_TABLE(String[] contents) {
        return DATA_ROWS(contents)
                .stream()
                .map(i -> PARSE_ROW(i))
                .collect(Collectors.toList());
    }

    /**
     * Возвращает строки, содержащие данные
     */
    protected List<String> DATA_ROWS(String[] contents) {
        // With 10 lines, 10 - 3 - 1 = 6 data rows, indexes 3 to 8; fewer than 4 lines makes this
        // negative, and Stream.limit then throws IllegalArgumentException.
        final int DATA_ROWS_COUNT = contents.length - this.HEADER_ROWS_COUNT - this.FOOTER_ROWS_COUNT;
        return Arrays.stream(contents)
                .skip(this.HEADER_ROWS_COUNT)
                .limit(DATA_ROWS_COUNT)
                .collect(Collectors.toList());
    }

    private ISESFMeasureUnit PARSE_ROW(String entryDescription) {
        val columnsData = SPLIT_ON_COLUMNS(entryDescription);
        // Cell 0 is ignored and cells 1 and 2 go to the constructor in that order; a line yielding
        // fewer than three cells throws ArrayIndexOutOfBoundsException.
        return new ISESFMeasureUnit(
                NORMALIZE_STRING(columnsData[1]),
                NORMALIZE_STRING(columnsData[2]));
    }

    private static String[] SPLIT_ON_COLUMNS(String entryDescription) {
        val normalizedSource = entryDescription.trim();
        // StringUtils.split merges adjacent pipes, so a cell with nothing between its pipes
        // vanishes and shifts later cells left, while a space-only cell survives and trims to
        // empty: "| a |   | c |" gives a, "", c.
        val splittedSource = Arrays.stream(StringUtils.split(normalizedSource, '|'))
                .filter(StringUtils::isNotEmpty)
                .collect(Collectors.toList());
        return splittedSource
                .stream()
                .map(String::trim)
                .toArray(String[]::new);
    }

    private static String NORMALIZE_STRING(String source) {
        return StringUtils.isNotEmpty(source) ? source : null;
    }
}
