/*
 * A process-wide singleton that arms a page-load timeout for registered web views. registerH5View
 * binds one shared H5CommonEvent to the view and keeps the latest callback weakly. onPageStart
 * posts a timeout runnable delayed by h5TimeOut ms, and onPageReady, onPageFinish and onPageError
 * remove it. If the runnable fires, it posts onH5LoadedTimeout to the callback if that callback is
 * still reachable.
 */
package com.tencent.submarine.business.webview.transparent;

import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.submarine.basic.injector.struct.Singleton;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;
import com.tencent.submarine.business.webview.base.H5BaseView;

import java.lang.ref.WeakReference;

public class H5CommonEventManager {

    private static final String TAG = "H5CommonEventManager";

    private static final Singleton<H5CommonEventManager> INSTANCE = new Singleton<H5CommonEventManager>() {
        @Override
        public H5CommonEventManager create(Object... params) {
            return new H5CommonEventManager();
        }
    };
    /**
     * Only one callback is kept; each registration replaces it, and a collected callback turns the
     * timeout into a log line only.
     */
    private WeakReference<CommonEventCallback> commonEventCallback;
    private final Runnable runnableTimeOut = new Runnable() {
        @Override
        public void run() {
            QQLiveLog.i(TAG, "onTimeout");
            // The callback call is posted again through HandlerUtils rather than made inline in
            // the runnable.
            HandlerUtils.post(() -> {
                if (commonEventCallback != null && commonEventCallback.get() != null) {
                    commonEventCallback.get().onH5LoadedTimeout();
                    QQLiveLog.i(TAG, "post onTimeout");
                }
            });
        }
    };

    private final H5CommonEvent h5CommonEvent = new H5CommonEvent() {
        @Override
        public void onPageStart() {
            QQLiveLog.i(TAG, "onPageStart");
            // A configured timeout of 0 disables the timer.
            if (h5TimeOut == 0) {
                return;
            }
            // The same runnable instance is used each time, so removeCallbacks below cancels
            // whichever post is pending.
            HandlerUtils.postDelayed(runnableTimeOut, h5TimeOut);
        }

        @Override
        public void onPageReady() {
            QQLiveLog.i(TAG, "onPageReady");
            HandlerUtils.removeCallbacks(runnableTimeOut);
        }

        @Override
        public void onPageFinish() {
            QQLiveLog.i(TAG, "onPageFinish");
            HandlerUtils.removeCallbacks(runnableTimeOut);
        }

        @Override
        public void onPageError() {
            QQLiveLog.i(TAG, "onPageError");
            HandlerUtils.removeCallbacks(runnableTimeOut);
        }

        @Override
        public void onPageComplete() {
            // Completion does not cancel the timer; only the ready, finish and error events do.
            QQLiveLog.i(TAG, "onPageComplete");
        }
    };
    private final long h5TimeOut;

    private H5CommonEventManager() {
        // The config value is in seconds and is multiplied as an int before widening; for example,
        // 8 gives 8000 ms.
        h5TimeOut = TabManagerHelper.getConfigInt("h5_page_ready_timeout") * 1000;
        QQLiveLog.i(TAG, "h5TimeOut :" + h5TimeOut + "ms");
    }

    public static H5CommonEventManager getInstance() {
        return INSTANCE.get();
    }

    public void registerH5View(H5BaseView h5View, CommonEventCallback commonEventCallback) {
        if (h5View == null) {
            return;
        }
        // Every registered view gets this same event object, so ready, finish or error from any
        // view cancels the one shared pending timeout.
        h5View.bindH5CommonEvent(h5CommonEvent);
        this.commonEventCallback = new WeakReference<>(commonEventCallback);
    }

    public interface CommonEventCallback {

        void onH5LoadedTimeout();
    }
}
