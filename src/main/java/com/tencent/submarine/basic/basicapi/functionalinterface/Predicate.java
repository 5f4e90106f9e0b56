/*
 * Single-argument boolean test, declared as a functional interface.
 */
package com.tencent.submarine.basic.basicapi.functionalinterface;

/**
 * 断言接口
 */
@FunctionalInterface
public interface Predicate<T> {
    boolean test(T t);
}
