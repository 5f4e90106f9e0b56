package com.tencent.qqlive.mediaad.controller.split;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * Runs the split follow ad's events on the main thread: each message goes to the executor
 * registered for its what; messages with no executor are dropped.
 */
public class SplitAdEventHandler extends Handler {

    /**
     * Handles one event message.
     */
    public interface MessageExecutor {
        void execute(Message message);
    }

    private final Map<Integer, MessageExecutor> mExecutors;

    public SplitAdEventHandler(Map<Integer, MessageExecutor> executors) {
        super(Looper.getMainLooper());
        mExecutors = executors;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        MessageExecutor executor = mExecutors != null ? mExecutors.get(msg.what) : null;
        if (executor != null) {
            executor.execute(msg);
        }
    }
}
