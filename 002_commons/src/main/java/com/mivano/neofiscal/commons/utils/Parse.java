/*
 * Parses strings into longs, floats, ints and booleans in two styles. The to* methods call the JDK
 * parsers directly and throw on bad input. The tryTo* methods catch any Throwable and return null,
 * or the supplied default in their primitive overloads.
 */
package com.mivano.neofiscal.commons.utils;

public final class Parse
{
    public static long tryToLong(String value, long defaultValue)
    {
        Long parsed = tryToLong(value);
        
        return parsed == null
                ? defaultValue
                : parsed;
    }
    
    public static Long tryToLong(String value)
    {
        try
        {
            // Because Throwable is caught, a null or malformed value such as "12a" yields null
            // instead of NumberFormatException.
            return toLong(value);
        }
        catch (Throwable e) { }
        
        return null;
    }
    
    public static long toLong(String value)
    {
        return Long.parseLong(value);
    }
    
    public static float tryToFloat(String value, float defaultValue)
    {
        Float parsed = tryToFloat(value);
        
        return parsed == null
                ? defaultValue
                : parsed;
    }
    
    public static Float tryToFloat(String value)
    {
        try
        {
            // Float.parseFloat trims whitespace and accepts forms such as "NaN" and "1e3", so
            // these succeed instead of falling back to the default.
            return toFloat(value);
        }
        catch (Throwable e) { }
        
        return null;
    }
    
    public static float toFloat(String value)
    {
        return Float.parseFloat(value);
    }
    
    public static int tryToInt(String value, int defaultValue)
    {
        Integer parsed = tryToInt(value);
        
        return parsed == null
                ? defaultValue
                : parsed;
    }
    
    public static Integer tryToInt(String value)
    {
        try
        {
            return toInt(value);
        }
        catch (Throwable e) { }
        
        return null;
    }
    
    public static int toInt(String value)
    {
        return Integer.parseInt(value);
    }
    
    public static boolean tryToBoolean(String value, boolean defaultValue)
    {
        Boolean parsed = tryToBoolean(value);
        
        return parsed == null
                ? defaultValue
                : parsed;
    }
    
    public static Boolean tryToBoolean(String value)
    {
        try
        {
            // Boolean.parseBoolean never throws: anything other than a case-insensitive "true",
            // null included, gives false, so tryToBoolean never returns null and its default is
            // never used.
            return toBoolean(value);
        }
        catch (Throwable e) { }
        
        return null;
    }
    
    public static boolean toBoolean(String value)
    {
        return Boolean.parseBoolean(value);
    }
}
