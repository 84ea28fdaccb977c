/*
 * Casts an object to a target type only when it is an instance of that type, otherwise yielding
 * null or an empty Optional; a null source always gives null.
 */
package com.mivano.neofiscal.commons.utils;

import java.util.Optional;

public final class Cast
{
    public static <S, T> T safe(S source, Class<T> targetType)
    {
        return targetType.isInstance(source)
                ? targetType.cast(source)
                : null;
    }
    
    public static <S, T> Optional<T> optionalSafe(S source, Class<T> targetType)
    {
        return Optional.ofNullable(safe(source, targetType));
    }
}
