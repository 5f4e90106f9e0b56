/*
 * Fills a transparent SurfaceView, placed on top, with one solid colour. setBackgroundColor stores
 * the colour and draws it at once if the surface exists. Otherwise surfaceCreated draws the stored
 * colour when the surface appears, and surfaceDestroyed turns drawing off again.
 */
package com.tencent.qqlive.qadsplash.view.splashbanner.surface;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.surfaceview.SurfaceViewMonitor;
import com.tencent.qqlive.qadconfig.util.QAdSurfaceViewUtil;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;

/**
 * 绘制热区背景色的surfaceView
 */
public class HotAreaSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "HotAreaSurfaceView";
    /**
     * True between surfaceCreated and surfaceDestroyed; outside that window drawing is skipped,
     * but the colour is kept for the next surface.
     */
    private boolean mSurfaceCreated = false;
    /**
     * 0 is fully transparent, so the surface shows nothing until a colour is set.
     */
    private int mBackgroundColor = 0;

    public HotAreaSurfaceView(Context context) {
        super(context);
        init();
    }

    /**
     * Registers the view with SurfaceViewMonitor each time before returning its holder; init and
     * every draw fetch the holder through here.
     */
    @HookCaller("getHolder")
    @HookClass(scope = Scope.ALL_SELF, value = "android.view.SurfaceView")
    public static SurfaceHolder INVOKEVIRTUAL_com_tencent_qqlive_qadsplash_view_splashbanner_surface_HotAreaSurfaceView_com_tencent_qqlive_modules_vb_stabilityguard_impl_surfaceview_SurfaceViewWeaver_getSurfaceHolder(HotAreaSurfaceView view) {
        SurfaceViewMonitor.startMonitorSurfaceView(view);
        return view.getHolder();
    }

    private void drawBackgroundColor() {
        if (!mSurfaceCreated) {
            QAdLog.i(TAG, "drawBackgroundColor, surface not created");
            return;
        }

        QAdSurfaceViewUtil.safeDraw(TAG,
                INVOKEVIRTUAL_com_tencent_qqlive_qadsplash_view_splashbanner_surface_HotAreaSurfaceView_com_tencent_qqlive_modules_vb_stabilityguard_impl_surfaceview_SurfaceViewWeaver_getSurfaceHolder(this),
                new QAdSurfaceViewUtil.CanvasRunnable() {
            @Override
            public void run() {
                QAdLog.i(TAG, "drawBackgroundColor, color:" + mBackgroundColor);
                // Clears first because drawColor blends by default; without it a translucent
                // colour would build up over the previous fill on each redraw.
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                canvas.drawColor(mBackgroundColor);
            }
        });
    }

    private void init() {
        INVOKEVIRTUAL_com_tencent_qqlive_qadsplash_view_splashbanner_surface_HotAreaSurfaceView_com_tencent_qqlive_modules_vb_stabilityguard_impl_surfaceview_SurfaceViewWeaver_getSurfaceHolder(this)
                .addCallback(this);
        INVOKEVIRTUAL_com_tencent_qqlive_qadsplash_view_splashbanner_surface_HotAreaSurfaceView_com_tencent_qqlive_modules_vb_stabilityguard_impl_surfaceview_SurfaceViewWeaver_getSurfaceHolder(this)
                .setFormat(PixelFormat.TRANSPARENT);
        // With the transparent format above, this keeps the surface over the window, so only the
        // drawn colour covers what lies beneath.
        setZOrderOnTop(true);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Does not call the View implementation; the colour reaches the screen only through the
        // surface draw.
        mBackgroundColor = color;
        drawBackgroundColor();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        QAdLog.i(TAG, "surfaceCreated");
        // The flag is set before drawing; otherwise drawBackgroundColor would return early and the
        // stored colour would not appear on this surface.
        mSurfaceCreated = true;
        drawBackgroundColor();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format,
                               int width, int height) {}

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        QAdLog.i(TAG, "surfaceDestroyed");
        // Later setBackgroundColor calls only store the colour until a new surface is created.
        mSurfaceCreated = false;
    }

}
