/*
 * A mutable public holder for a call's outcome: either a thrown Throwable or a return value, both
 * null until set.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.common;

public class AMSInvokeResult {
    public Throwable exception;
    public Object returnValue;
}
