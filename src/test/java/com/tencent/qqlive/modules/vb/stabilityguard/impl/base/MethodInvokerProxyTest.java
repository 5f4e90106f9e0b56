/*
 * Checks that a Runnable proxy from MethodInvokerProxy.newProxy rethrows the delegate's
 * IllegalStateException unchanged; a wrapping exception such as UndeclaredThrowableException would
 * not match the expected type.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.base;

import org.junit.Test;

public class MethodInvokerProxyTest {

    @Test(expected = IllegalStateException.class)
    public void delegateExceptionReachesCallerUnwrapped() {
        Runnable delegate = () -> {
            throw new IllegalStateException("delegate failed");
        };
        Runnable proxy = MethodInvokerProxy.newProxy(Runnable.class, delegate);

        proxy.run();
    }
}
