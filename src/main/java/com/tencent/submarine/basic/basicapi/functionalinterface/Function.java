package com.tencent.submarine.basic.basicapi.functionalinterface;

/**
 * 函数式接口功都提供了,调用方法
 */
@FunctionalInterface
public interface Function<T, R> {

    /**
     * 调用
     * @param t 参数
     * @return R
     */
    R invoke(T t);
}
