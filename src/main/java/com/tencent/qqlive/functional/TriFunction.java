/*
 * Function that takes three arguments of separate types and returns one result.
 */
package com.tencent.qqlive.functional;

/**
 * 三参数函数接口
 */
public interface TriFunction<R, P1, P2, P3> {
    R apply(P1 p1, P2 p2, P3 p3);
}
