/*
 * Takes Bitmap snapshots in three ways: copying a view's drawing cache, redrawing a view into a
 * fresh canvas, or decoding the video frame at a VideoView's current position from its file. Each
 * method returns null on null or empty input, or on any Exception or OutOfMemoryError, and logs
 * the failure instead of throwing.
 */
package com.tencent.qqlive.qadcommon.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.View;
import android.widget.VideoView;

import androidx.annotation.Nullable;

import com.tencent.qqlive.qadutils.QAdLog;

public class ViewUtils {
    public static final String TAG = "ViewUtils";

    @Nullable
    public static Bitmap captureViewByCache(View view) {
        if (view == null) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            // The cache is built only for this call; the finally block disables and destroys it
            // even on failure, so the view does not keep holding it.
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            // Copies from the top-left at the measured width and the measured height minus bottom
            // padding, leaving the bottom padding out.
            bitmap = Bitmap.createBitmap(view.getDrawingCache(), 0, 0, view.getMeasuredWidth(),
                    view.getMeasuredHeight() - view.getPaddingBottom());
        } catch (OutOfMemoryError e) {
            QAdLog.e(TAG, "createCapture oom");
        } catch (Exception e) {
            QAdLog.e(TAG, "createCapture:" + e);
        } finally {
            view.setDrawingCacheEnabled(false);
            view.destroyDrawingCache();
        }
        return bitmap;
    }

    @Nullable
    public static Bitmap captureViewByDraw(View v) {
        if (v == null) {
            return null;
        }
        Bitmap capture;
        try {
            // Uses the view's current laid-out size; a zero width or height makes createBitmap
            // throw, which is caught and gives null.
            capture = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(capture);
            v.draw(canvas);
        } catch (OutOfMemoryError e) {
            capture = null;
            QAdLog.e(TAG, "createCapture oom");
        } catch (Exception e) {
            capture = null;
            QAdLog.e(TAG, "createCapture:" + e);
        }
        return capture;
    }

    @Nullable
    public static Bitmap captureVideoView(String videoPath, VideoView videoView) {
        if (videoView == null || TextUtils.isEmpty(videoPath)) {
            return null;
        }
        Bitmap capture = null;
        MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
        try {
            metaRetriever.setDataSource(videoPath);
            // 毫秒转微秒，用long避免长视频溢出
            capture = metaRetriever.getFrameAtTime(videoView.getCurrentPosition() * 1000L);
        } catch (OutOfMemoryError e) {
            QAdLog.e(TAG, "captureVideo fail oom");
        } catch (Exception e) {
            QAdLog.e(TAG, "captureVideo fail:" + e);
        } finally {
            try {
                // Release runs whether or not decoding succeeded, and its own failure is only
                // logged, so a frame already captured is still returned.
                metaRetriever.release();
            } catch (Throwable e) {
                QAdLog.e(TAG, "captureVideo release fail:" + metaRetriever);
            }
        }
        return capture;
    }
}
