/*
 * Groups null-tolerant predicates for emptiness, nullness, equality, type and membership, where
 * each negative form simply inverts its positive counterpart. The empty overloads treat null the
 * same as a zero-length array, collection or string, so a true notEmpty also guarantees a non-null
 * value with content.
 */
package com.mivano.neofiscal.commons.utils;

import com.google.common.collect.Iterables;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

public final class Is
{
    public static <T> boolean contains(Collection<T> source, T value) {
        // Unlike the empty checks, a null collection here throws NullPointerException, and what
        // counts as a match depends on the collection's own contains.
        return source.contains(value);
    }

    public static <T> boolean notContains(Collection<T> source, T value) {
        return !contains(source, value);
    }
    
    public static <T> boolean equalNull(T source)
    {
        return source == null;
    }
    
    public static <T> boolean notNull(T source)
    {
        return !equalNull(source);
    }
    
    public static <T> boolean empty(T[] source)
    {
        return source == null || source.length == 0;
    }
    
    public static <T> boolean notEmpty(T[] source)
    {
        return !empty(source);
    }
    
    public static <T> boolean empty(Collection<T> source)
    {
        return source == null || source.isEmpty();
    }
    
    public static <T> boolean notEmpty(Collection<T> source)
    {
        return !empty(source);
    }
    
    public static boolean empty(byte[] source)
    {
        return source == null || source.length == 0;
    }
    
    public static boolean notEmpty(byte[] source)
    {
        return !empty(source);
    }
    
    public static boolean empty(short[] source)
    {
        return source == null || source.length == 0;
    }
    
    public static boolean notEmpty(short[] source)
    {
        return !empty(source);
    }
    
    public static boolean empty(int[] source)
    {
        return source == null || source.length == 0;
    }
    
    public static boolean notEmpty(int[] source)
    {
        return !empty(source);
    }
    
    public static boolean empty(long[] source)
    {
        return source == null || source.length == 0;
    }
    
    public static boolean notEmpty(long[] source)
    {
        return !empty(source);
    }
    
    public static boolean empty(float[] source)
    {
        return source == null || source.length == 0;
    }
    
    public static boolean notEmpty(float[] source)
    {
        return !empty(source);
    }
    
    public static boolean empty(double[] source)
    {
        return source == null || source.length == 0;
    }
    
    public static boolean notEmpty(double[] source)
    {
        return !empty(source);
    }
    
    public static boolean empty(String source)
    {
        return source == null || source.isEmpty();
    }
    
    public static boolean notEmpty(String source)
    {
        return !empty(source);
    }
    
    public static boolean equals(Object a, Object b)
    {
        // Objects.equals treats two nulls as equal and a single null as unequal to anything else.
        return Objects.equals(a, b);
    }
    
    public static boolean notEquals(Object a, Object b)
    {
        return !equals(a, b);
    }
    
    /**
     * An empty argument list returns true, and any element that is not an instance, null included,
     * returns false immediately.
     */
    public static boolean instanceOf(Class clazz, Object... source)
    {
        for (Object obj : source)
            if (!clazz.isInstance(obj))
                return false;
        
        return true;
    }
    
    /**
     * Compares the last element by identity, not equals; an empty list or a null last element
     * gives false, so a null element is never reported as last.
     */
    public static <T> boolean lastElement(T element, List<T> elements)
    {
        T last = Iterables.getLast(elements, null);
        if (last == null) {
            return false;
        }
        return last == element;
    }
}
