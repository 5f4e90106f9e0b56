/*
 * Function with three arguments of types P1, P2 and P3 that returns R.
 */
package com.tencent.qqlive.modules.attachable.impl;

public interface Function3<R, P1, P2, P3> {
    R call(P1 p1, P2 p2, P3 p3);
}
