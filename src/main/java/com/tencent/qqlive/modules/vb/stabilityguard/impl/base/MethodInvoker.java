package com.tencent.qqlive.modules.vb.stabilityguard.impl.base;

/**
 * Handles a call that GlobalMethodInvokerRegistry dispatched: methodId names the method, instance
 * is the object called, origin runs the original call, and args are the call's arguments.
 */
public interface MethodInvoker {
    Object onInvoke(String methodId, Object instance, MethodInvoker origin, Object[] args) throws Throwable;
}
