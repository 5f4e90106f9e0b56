/*
 * Wraps a Runnable so that anything it throws, Errors included, is printed and swallowed instead
 * of reaching the calling thread; with a null Runnable, run does nothing.
 */
package com.tencent.submarine.basic.basicapi.helper.crash;

/**
 * Runnable安全版，捕获内部Runnable执行时的异常
 */

public class RunnableSafe implements Runnable {

    private Runnable internalRunnable;

    public RunnableSafe(Runnable internalRunnable) {
        this.internalRunnable = internalRunnable;
    }

    @Override
    public void run() {
        try {
            if (internalRunnable != null) {
                internalRunnable.run();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
