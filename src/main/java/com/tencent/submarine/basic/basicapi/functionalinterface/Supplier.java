package com.tencent.submarine.basic.basicapi.functionalinterface;

/**
 * java1.8的api在低版本无法使用，提供接口
 */
@FunctionalInterface
public interface Supplier<T> {

    /**
     * 获取一个对象
     *
     * @return T object
     */
    T get();
}
