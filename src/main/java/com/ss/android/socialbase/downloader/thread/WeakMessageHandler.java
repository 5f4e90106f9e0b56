/*
 * A Handler that forwards each message to a weakly held listener, so queued messages do not keep
 * the listener alive.
 */
package com.ss.android.socialbase.downloader.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 给handler一个监听者的接口,使用弱引用,防止意外的引用导致内存泄漏
 */
public class WeakMessageHandler extends Handler {
    private final WeakReference<MessageListener> listenerRef;

    public WeakMessageHandler(Looper looper, MessageListener listener) {
        super(looper);
        listenerRef = new WeakReference<>(listener);
    }

    public interface MessageListener {
        void onMessage(Message msg);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageListener listener = listenerRef.get();
        // Once the listener has been garbage collected, or when msg is null, the message is
        // dropped silently.
        if (listener != null && msg != null) {
            listener.onMessage(msg);
        }
    }
}
