/*
 * Single-argument callback that returns nothing, usable where java.util.function is unavailable.
 */
package com.tencent.submarine.basic.basicapi.functionalinterface;

/**
 * java1.8的api在低版本无法使用，消费接口
 */
@FunctionalInterface
public interface Consumer<T> {
    void accept(T t);
}
