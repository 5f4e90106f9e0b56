/*
 * Forwards messages that reach handleMessage to another Handler and prints, instead of throwing,
 * anything the target raises.
 */
package com.tencent.videolite.android.basicapi.helper.crash;

import android.os.Handler;
import android.os.Message;

/**
 * 支持捕获异常的 {@link android.os.Handler}。
 */
public class SafeHandler extends Handler {

    private Handler target;

    /**
     * The no-looper Handler constructor binds this to the creating thread's looper.
     */
    public SafeHandler(Handler target) {
        this.target = target;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            if (this.target != null) {
                this.target.handleMessage(msg);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

}
