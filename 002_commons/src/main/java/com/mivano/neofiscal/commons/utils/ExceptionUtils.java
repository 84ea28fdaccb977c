/*
 * Reports whether a throwable, or any exception in its getCause chain, is an instance of the
 * expected type; recursion stops at a null cause, which returns false.
 */
package com.mivano.neofiscal.commons.utils;

public final class ExceptionUtils
{
    public static boolean isCause(
            Class<? extends Throwable> expected
            , Throwable throwable
    ) {
        return expected.isInstance(throwable)
                || (
                        throwable != null
                        && isCause(
                                expected
                                , throwable.getCause()
                        )
                );
    }
}
