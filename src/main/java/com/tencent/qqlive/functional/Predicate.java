/*
 * Test on one value; Iterables.retainIf keeps the elements for which it returns true.
 */
package com.tencent.qqlive.functional;

/**
 * 根据数据过滤数据
 */
public interface Predicate<T> {
    boolean test(T t);
}
