/*
 * Callback that takes one value and returns nothing; Iterables and Optionals hand values to it.
 */
package com.tencent.qqlive.functional;

public interface Consumer<T> {
    void accept(T t);
}
