/*
 * Helpers that run a Consumer or Transformer on a value only when both the value and the function
 * are non-null.
 */
package com.tencent.qqlive.functional;

public class Optionals {

    public static<T> void ifPresent(T t, Consumer<T> consumer) {
        if (null == t || null == consumer) {
            return ;
        }

        consumer.accept(t);
    }

    public static<T, R> R map(T t, Transformer<T, R> transformer) {
        if (null == t || null == transformer) {
            return null;
        }

        return transformer.apply(t);
    }

    /**
     * Returns the fallback r when t or transformer is null. A non-null t still returns whatever
     * apply gives, which may be null.
     */
    public static <T, R> R  mapOr(T t, R r, Transformer<T, R> transformer) {
        if (null == t || null == transformer) {
            return r;
        }

        return transformer.apply(t);
    }
}
