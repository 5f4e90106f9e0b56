/*
 * Supplies canvases for the draw loop from a SurfaceView's SurfaceHolder and posts them back. Each
 * access is preceded by SurfaceViewMonitor calls. Failures are logged rather than thrown, and a
 * null canvas from lockCanvas ends the draw loop.
 */
package com.tencent.qqlive.qadcommon.interactive.render;

import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.surfaceview.SurfaceViewMonitor;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.SurfaceHolderHooker;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.whitecrash.MainThreadCrashCatcher;

public class GyrosLightInteractiveSurfaceViewRender extends GyrosLightInteractiveSurfaceRender<SurfaceView> {
    public GyrosLightInteractiveSurfaceViewRender(SurfaceView view) {
        super(view);
    }

    @Override
    public Canvas lockCanvas() {
        Canvas canvas = null;
        try {
            SurfaceViewMonitor.startMonitorSurfaceView(mView);
            if (mView.getHolder() != null) {
                SurfaceViewMonitor.startMonitorSurfaceView(mView);
                // SurfaceHolder.lockCanvas returns null when the surface is not available, which
                // stops the render loop.
                canvas = mView.getHolder().lockCanvas();
            }
        } catch (Exception e) {
            QAdLog.i(TAG, e, "GyrosLightInteractiveSurfaceViewRender lockCanvas");
        }
        return canvas;
    }

    @Override
    public void unlockCanvasAndPost(Canvas canvas) {
        try {
            SurfaceViewMonitor.startMonitorSurfaceView(mView);
            if (mView.getHolder() != null) {
                SurfaceViewMonitor.startMonitorSurfaceView(mView);
                SurfaceHolder holder = mView.getHolder();
                try {
                    if (canvas != null) {
                        // The hook runs only for a real canvas, but unlockCanvasAndPost is still
                        // called with whatever was passed.
                        SurfaceHolderHooker.beforeUnlockCanvasAndPost(holder);
                    }
                    holder.unlockCanvasAndPost(canvas);
                } catch (Throwable throwable) {
                    // The throwable is recorded and rethrown wrapped, and the outer catch logs it,
                    // so an unlock failure never leaves this method.
                    MainThreadCrashCatcher.addIgnoreExceptionRecord(throwable);
                    throw new RuntimeException(throwable);
                }
            }
        } catch (Exception e) {
            QAdLog.i(TAG, e, "GyrosLightInteractiveSurfaceViewRender unlockCanvasAndPost");
        }
    }
}
