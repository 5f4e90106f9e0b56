package com.tencent.qqlive.qadconfig.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.SurfaceHolder;

import com.tencent.qqlive.qadutils.QAdLog;

/**
 * Draws on a SurfaceView's surface: locks the canvas, draws, and always posts it back; a surface
 * that is gone or busy only logs.
 */
public class QAdSurfaceViewUtil {

    /**
     * A drawing step; the locked canvas is in the canvas field while run() is called.
     */
    public abstract static class CanvasRunnable implements Runnable {
        protected Canvas canvas;
    }

    public static void safeDraw(String tag, SurfaceHolder holder, CanvasRunnable runnable) {
        if (holder == null || runnable == null) {
            return;
        }
        Canvas canvas = null;
        try {
            canvas = holder.lockCanvas();
            if (canvas == null) {
                return;
            }
            runnable.canvas = canvas;
            runnable.run();
        } catch (Throwable throwable) {
            QAdLog.e(tag, throwable, "safeDraw");
        } finally {
            runnable.canvas = null;
            unlock(tag, holder, canvas);
        }
    }

    public static void safeClear(String tag, SurfaceHolder holder) {
        if (holder == null) {
            return;
        }
        Canvas canvas = null;
        try {
            canvas = holder.lockCanvas();
            if (canvas != null) {
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            }
        } catch (Throwable throwable) {
            QAdLog.e(tag, throwable, "safeClear");
        } finally {
            unlock(tag, holder, canvas);
        }
    }

    private static void unlock(String tag, SurfaceHolder holder, Canvas canvas) {
        if (canvas == null) {
            return;
        }
        try {
            holder.unlockCanvasAndPost(canvas);
        } catch (Throwable throwable) {
            QAdLog.e(tag, throwable, "unlockCanvasAndPost");
        }
    }
}
