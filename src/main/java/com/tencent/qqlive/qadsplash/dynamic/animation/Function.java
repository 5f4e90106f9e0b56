package com.tencent.qqlive.qadsplash.dynamic.animation;

/**
 * Single-method callback; QAdDrAction uses it with a Void result, so implementations return null.
 */
public interface Function<T, R> {

    /**
     * Applies this function to the given argument.
     * @param t	the function argument
     * @return 	the function result
     */
    R apply(T t);

}
