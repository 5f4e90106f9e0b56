/*
 * Wraps a Handler so that any Throwable thrown by its handleMessage is printed instead of reaching
 * the looper.
 */
package com.tencent.submarine.basic.basicapi.helper.crash;

import android.os.Handler;
import android.os.Message;

/**
 * Handler安全版，捕获内部Handler处理消息时的异常
 */
public class HandlerSafe extends Handler {
    private Handler internalHandler;

    public HandlerSafe(Handler handler) {
        internalHandler = handler;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            if (internalHandler != null) {
                // Only handleMessage is forwarded, so a Callback given to the wrapped handler's
                // constructor is not consulted.
                internalHandler.handleMessage(msg);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
