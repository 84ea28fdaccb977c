/*
 * Static predicates used as readable guards. Each not* method simply negates its positive
 * counterpart. The empty overloads treat a null array, collection or string the same as one of
 * length zero. Contains and lastElement are the exceptions, because they dereference their
 * arguments.
 */
package com.mivano.neofiscal.commons.utils;

import com.google.common.collect.Iterables;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

public final class Is {
	@SuppressWarnings("null")
	public static <T> boolean contains(Collection<T> source, T value) {
		return source.contains(value);
	}

	public static <T> boolean notContains(Collection<T> source, T value) {
		return !contains(source, value);
	}

	public static <T> boolean equalNull(T source) {
		return source == null;
	}

	public static <T> boolean notNull(T source) {
		return !equalNull(source);
	}

	@SuppressWarnings("null")
	public static <T> boolean empty(T[] source) {
		return source == null || source.length == 0;
	}

	public static <T> boolean notEmpty(T[] source) {
		return !empty(source);
	}

	@SuppressWarnings("null")
	public static <T> boolean empty(Collection<T> source) {
		return source == null || source.isEmpty();
	}

	public static <T> boolean notEmpty(Collection<T> source) {
		return !empty(source);
	}

	@SuppressWarnings("null")
	public static boolean empty(byte[] source) {
		return source == null || source.length == 0;
	}

	public static boolean notEmpty(byte[] source) {
		return !empty(source);
	}

	@SuppressWarnings("null")
	public static boolean empty(short[] source) {
		return source == null || source.length == 0;
	}

	public static boolean notEmpty(short[] source) {
		return !empty(source);
	}

	@SuppressWarnings("null")
	public static boolean empty(int[] source) {
		return source == null || source.length == 0;
	}

	public static boolean notEmpty(int[] source) {
		return !empty(source);
	}

	@SuppressWarnings("null")
	public static boolean empty(long[] source) {
		return source == null || source.length == 0;
	}

	public static boolean notEmpty(long[] source) {
		return !empty(source);
	}

	@SuppressWarnings("null")
	public static boolean empty(float[] source) {
		return source == null || source.length == 0;
	}

	public static boolean notEmpty(float[] source) {
		return !empty(source);
	}

	@SuppressWarnings("null")
	public static boolean empty(double[] source) {
		return source == null || source.length == 0;
	}

	public static boolean notEmpty(double[] source) {
		return !empty(source);
	}

	@SuppressWarnings("null")
	public static boolean empty(String source) {
		return source == null || source.isEmpty();
	}

	public static boolean notEmpty(String source) {
		return !empty(source);
	}

	/**
	 * Objects.equals treats two nulls as equal and otherwise calls obj1.equals, so equals(null,
	 * null) is true and equals(null, "a") is false.
	 */
	public static boolean equals(Object obj1, Object obj2) {
		return Objects.equals(obj1, obj2);
	}

	public static boolean notEquals(Object obj1, Object obj2) {
		return !equals(obj1, obj2);
	}

	@SuppressWarnings("rawtypes")
	public static boolean instanceOf(Class cls, Object... objs) {
		for (Object obj : objs) {
			if (!cls.isInstance(obj)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * An empty list gives the null default and so false; the match is by reference, so an equal
	 * but distinct object gives false, and a list ending in null always gives false.
	 */
	public static <T> boolean lastElement(T object, List<T> list) {
		T lastElement = Iterables.getLast(list, null);
		if (lastElement == null) {
			return false;
		}

		return lastElement == object;
	}
}
