/*
 * Applies a consumer inline and hands back the same object. For example, APPLY(c ->
 * c.LOCK()).ON(config) locks config and returns config, which allows fluent setup expressions.
 */
package com.mivano.neofiscal.commons.localization.helpers;

import java.util.function.Consumer;

public class ActionHelper {
    public static <T> ActionApplier<T> APPLY(Consumer<T> action) {
        return new ActionApplier<>(action);
    }

    public static class ActionApplier<T> {
        private Consumer<T> action;

        public ActionApplier(Consumer<T> action) {
            this.action = action;
        }

        public T ON(T entity) {
            this.action.accept(entity);
            return entity;
        }
    }
}
