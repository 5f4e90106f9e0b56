/*
 * Wraps ImageFetchTask so a caller can block for a decoded image with an overall deadline. It
 * registers itself as the task's callback, so each final outcome decodes the file on success,
 * releases a one-shot latch and then forwards to the external listener. getBitmapWithTimeout waits
 * on that latch only for whatever remains of totalTimeout, counted from construction.
 */
package com.tencent.qqlive.qadsplash.cache.image;

import android.graphics.Bitmap;

import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.qadsplash.cache.base.FodderFetcher;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 开屏图片资源realtime下载实现
 */
public class RealTimeImageFetcher extends ImageFetchTask implements FodderFetcher.FetcherCallback {

    protected Bitmap bitmap;
    /**
     * Has a count of one, so the first success or final failure releases every waiter. Later
     * callbacks call countDown on a latch that is already open, which has no effect.
     */
    final CountDownLatch latch = new CountDownLatch(1);
    /**
     * Set when the object is created, so any time spent before the task runs counts against
     * totalTimeout.
     */
    private long startTime = System.currentTimeMillis();
    protected FetcherCallback listener;
    private int totalTimeout;

    public RealTimeImageFetcher(SplashAdOrderInfo adOrderInfo, String url, String finalPath, String tempPath, int totalTimeout, FetcherCallback listener) {
        // Java forbids passing this to super, so the task gets a null callback here and this
        // object is installed right after.
        super(adOrderInfo, url, finalPath, tempPath, null);
        this.callback = this;
        this.totalTimeout = totalTimeout;
        this.listener = listener;
    }

    public void setListener(FetcherCallback listener) {
        this.listener = listener;
    }

    /**
     * With decode false it returns whatever bitmap holds now, without waiting. Otherwise it waits
     * only while no bitmap is loaded and time remains: with totalTimeout 3000 and 1200 ms elapsed
     * it waits at most 1800 ms, and after 3000 ms it returns at once, possibly null. A final
     * failure ends the wait early with null.
     */
    public Bitmap getBitmapWithTimeout(boolean decode) {
        if (!decode) {
            return bitmap;
        }
        long timeout = totalTimeout - (System.currentTimeMillis() - startTime);
        QAdLog.debug("[Splash]QADRealTimeImageFetcher",
                "getImageBitmapWithTimeOut, mTotalTimeOut = " + totalTimeout +
                        ", startTime=" + startTime +
                        ", timeOut=" + timeout +
                        ", image=" + bitmap);
        try {
            if (timeout > 0 && bitmap == null) {
                latch.await(timeout, TimeUnit.MILLISECONDS);
                QAdLog.debug("[Splash]QADRealTimeImageFetcher", "getImageBitmapWithTimeOut finish:mImageBitmap" + bitmap);
            }
        } catch (Throwable e) {
            QAdLog.error("[Splash]QADRealTimeImageFetcher", e);
        }
        return bitmap;
    }

    @Override
    public void onSuccess(String url) {
        long costTime = System.currentTimeMillis() - startTime;
        QAdLog.debug("[Splash]QADRealTimeImageFetcher", "realtime download finish, elapsed time = " + costTime);
        File realFile = new File(finalPath);
        if (realFile.exists()) {
            SplashImageManager imageManager = SplashImageManager.getInstance();
            // Assigned before countDown, so a thread released from await is guaranteed to see the
            // decoded bitmap.
            bitmap = imageManager.loadBitmap(finalPath);
        }
        if (latch != null) {
            latch.countDown();
        }
        if (listener != null) {
            listener.onSuccess(url);
        }
    }

    @Override
    public void onFailure(String url) {
        long costTime = System.currentTimeMillis() - startTime;
        QAdLog.debug("[Splash]QADRealTimeImageFetcher", "realtime download failed, elapsed time = " + costTime);
        if (latch != null) {
            latch.countDown();
        }
        if (listener != null) {
            listener.onFailure(url);
        }
    }
}
