/*
 * Three callbacks that each receive the call target, the reflected Method and the argument array;
 * the middle one returns an AMSInvokeResult, which the last one receives as a parameter.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.common;

import java.lang.reflect.Method;

/** ams监听调用接口 */
public interface AMSInvokeListener {

    void beforeAMSInvoke(Object target, Method method, Object[] args);

    AMSInvokeResult onAMSInvoke(Object target, Method method, Object[] args);

    void afterAMSInvoke(
            Object target,
            Method method,
            Object[] args,
            AMSInvokeResult result);
}
