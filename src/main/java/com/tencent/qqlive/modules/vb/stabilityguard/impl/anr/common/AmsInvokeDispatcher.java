/*
 * Static hooks for passing an ActivityManager call to a listener before and after it runs; as
 * written, invokeBeforeWithResult returns null and the other two methods do nothing.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.common;

import java.lang.reflect.Method;

public final class AmsInvokeDispatcher {

    public static AMSInvokeResult invokeBeforeWithResult(AMSInvokeListener target, Object amsInstance, Method method, Object[] args) {
        return null;
    }

    public static void invokeBefore(AMSInvokeListener target, Object amsInstance, Method method, Object[] args) {
    }

    public static void invokeAfter(AMSInvokeListener target, Object amsInstance, Method method, Object[] args, AMSInvokeResult result) {
    }

}
