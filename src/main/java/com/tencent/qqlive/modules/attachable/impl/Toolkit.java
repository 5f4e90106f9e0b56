/*
 * Null-guard helpers that run an action or map a value only when both the value and the callback
 * are non-null, and otherwise do nothing or return a default.
 */
package com.tencent.qqlive.modules.attachable.impl;

import androidx.annotation.Nullable;

class Toolkit {
    public Toolkit() {
    }

    /**
     * Returns true for an empty argument list.
     */
    public static boolean checkNotNull(Object ...obj) {
        for (Object object : obj) {
            if (object == null)
                return false;
        }
        return true;
    }

    public static <T> void let(@Nullable T obj, Consumer<T> action) {
        if (obj != null && action != null)
            action.accept(obj);
    }

    public static <T, R> R transform(@Nullable T obj, Function<T, R> transformer) {
        // Uses null as the default.
        return transform(obj, null, transformer);
    }

    public static <T, R> R transform(@Nullable T obj, R defaultReturn, Function<T, R> transformer) {
        if (obj != null && transformer != null)
            return transformer.invoke(obj);
        return defaultReturn;
    }
}
