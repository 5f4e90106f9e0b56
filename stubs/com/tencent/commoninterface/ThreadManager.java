package com.tencent.commoninterface;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Plain stand-in for the outside live-room plug-in SDK: its file thread.
 */
public class ThreadManager {
    private static Handler fileThreadHandler;

    public static synchronized Handler getFileThreadHandler() {
        if (fileThreadHandler == null) {
            HandlerThread thread = new HandlerThread("now-file");
            thread.start();
            fileThreadHandler = new Handler(thread.getLooper());
        }
        return fileThreadHandler;
    }
}
