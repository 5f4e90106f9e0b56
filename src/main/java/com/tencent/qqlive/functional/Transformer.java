/*
 * Maps one value to another; Optionals.map and mapOr call it only with non-null input.
 */
package com.tencent.qqlive.functional;

public interface Transformer<T, R> {
    R apply(T t);
}
