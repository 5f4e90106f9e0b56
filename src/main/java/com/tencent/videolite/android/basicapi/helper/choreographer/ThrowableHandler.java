/*
 * Callback base that ChoreographerFrameChecker hands caught throwables to; handle prints, rather
 * than propagates, anything onThrowable throws.
 */
package com.tencent.videolite.android.basicapi.helper.choreographer;

/**
 * 异常处理。
 */
public abstract class ThrowableHandler {

    protected void onThrowable(Throwable th) {

    }

    final void handle(Throwable th) {
        try {
            onThrowable(th);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
