/*
 * Builds views on the calling thread and calls the listener before returning, under the same
 * ViewCreator contract as the asynchronous creator.
 */
package com.tencent.qqlive.qaduikit.feed.preload.creator;

import android.content.Context;

import com.tencent.submarine.basic.component.ui.asyntools.BasicInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.qadutils.QAdLog;

import java.util.Objects;

/**
 * 在调用线程同步创建View并回调
 */
public class SyncViewCreator implements ViewCreator {

    private static final String TAG = "SyncViewCreator";

    private static final int NO_RES_ID = -1;
    /**
     * An inflater for inflating the layout
     */
    private BasicInflater mInflater;

    public SyncViewCreator(@NonNull Context context) {
        mInflater = new BasicInflater(context);
    }

    @Override
    public void inflate(@LayoutRes int resid, @Nullable ViewGroup parent, @NonNull OnCreateFinishedListener callback) {

        Objects.requireNonNull(callback, "callback argument may not be null!");
        // The listener call sits inside the try, so an exception from the inflate or from the
        // listener itself is logged and swallowed. When the inflate fails, the listener is never
        // called.
        try {
            View view = mInflater.inflate(resid, parent, false);
            callback.onCreateFinished(view, resid, parent);
        } catch (Exception e) {
            QAdLog.i(TAG, e, "inflate view failed!");
        }
    }

    @Override
    public void create(@NonNull ViewProvider viewProvider, @NonNull OnCreateFinishedListener callback) {

        Objects.requireNonNull(callback, "callback argument may not be null!");
        try {
            View view = viewProvider.create();
            // Provider-built views have no resource or parent, so NO_RES_ID and null are passed.
            callback.onCreateFinished(view, NO_RES_ID, null);
        } catch (Exception e) {
            QAdLog.i(TAG, e, "create view failed!");
        }
    }

    /**
     * Nothing to release, because this creator owns no thread or queue.
     */
    @Override
    public void destroy() {

    }
}
