package com.tencent.submarine.basic.basicapi.functionalinterface;

/**
 * 函数式接口功都提供了,调用方法
 */
public interface Function3<P1, P2, P3> {

    /**
     * 调用
     * @param p1 第一个参数
     * @param p2 第二个参数
     * @param p3 第三个参数
     */
    void call(P1 p1, P2 p2, P3 p3);
}
