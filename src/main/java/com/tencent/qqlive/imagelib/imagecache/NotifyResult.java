/*
 * Delivers listener callbacks by posting runnables through HandlerUtils, so they run later rather
 * than inside the caller's stack. A null listener is skipped before anything is posted. Complete,
 * cancel and fail each wrap a single listener call.
 */
package com.tencent.qqlive.imagelib.imagecache;

import android.graphics.Bitmap;

import com.tencent.qqlive.utils.HandlerUtils;

class NotifyResult {
    public NotifyResult() { }

    public static void notifyCompleted(final ImageCacheRequestListener complete, final Bitmap bitmap, final String loadUrl) {
        // Results reported without a cache flag count as fresh loads.
        notifyCompleted(complete, bitmap, loadUrl, false);
    }

    public static void notifyCompleted(final ImageCacheRequestListener complete, final Bitmap bitmap, final String loadUrl, final boolean isCache) {
        if (complete == null) {
            return;
        }
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                // The RequestResult is built inside the runnable, at delivery time rather than at
                // post time.
                RequestResult requestResult = new RequestResult(bitmap, loadUrl, isCache);
                complete.requestCompleted(requestResult);
            }
        });
    }

    public static void notifyCancel(final ImageCacheRequestListener complete, final String loadUrl) {
        if (complete == null) {
            return;
        }
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {

                complete.requestCancelled(loadUrl);
            }
        });

    }

    public static void notifyFailed(final ImageCacheRequestListener complete, final String loadUrl) {
        if (complete == null) {
            return;
        }
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {

                complete.requestFailed(loadUrl);
            }
        });

    }
}
