/*
 * Plays media on a SurfaceView held in videoView, which getPlayerView exposes to the player base
 * class. The constructor creates the view, gets its holder through a helper that first registers
 * the view with SurfaceViewMonitor, and attaches callback before initView runs. When the surface
 * is created, callback stores it in mSurface and calls openVideo, so opening waits until a surface
 * exists. Size changes and destruction are only logged.
 */
package com.tencent.qqlive.qadsplash.dynamic.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.surfaceview.SurfaceViewMonitor;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;

public class SurfaceViewWidget extends AbsMediaPlayer {
    private static final String TAG = "SurfaceViewWidget";

    public SurfaceView videoView;

    public SurfaceViewWidget(Context context) {
        this(context, null);
    }

    @HookClass(value = "android.view.SurfaceView", scope = Scope.ALL_SELF)
    @HookCaller(value = "getHolder")
    public static SurfaceHolder INVOKEVIRTUAL_com_tencent_qqlive_qadsplash_dynamic_widget_SurfaceViewWidget_com_tencent_qqlive_modules_vb_stabilityguard_impl_surfaceview_SurfaceViewWeaver_getSurfaceHolder(SurfaceView surfaceView) {
        // Monitoring is started before the holder is returned, so every holder lookup through this
        // method also registers the view.
        SurfaceViewMonitor.startMonitorSurfaceView(surfaceView);
        return surfaceView.getHolder();
    }

    public SurfaceViewWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SurfaceViewWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        videoView = new SurfaceView(context);
        SurfaceHolder surfaceHolder = INVOKEVIRTUAL_com_tencent_qqlive_qadsplash_dynamic_widget_SurfaceViewWidget_com_tencent_qqlive_modules_vb_stabilityguard_impl_surfaceview_SurfaceViewWeaver_getSurfaceHolder(videoView);
        // callback is already assigned here, because field initializers run right after the super
        // call and before the rest of this constructor body.
        surfaceHolder.addCallback(callback);
        initView();
    }

    public SurfaceHolder.Callback callback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            QAdLog.d(TAG, "surfaceCreated");
            // The surface is stored first because openVideo is called next and receives no surface
            // argument.
            mSurface = holder.getSurface();
            openVideo();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            QAdLog.d(TAG, "surfaceChanged, format：" + format + ", width:" + width + ", height:" + height);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            QAdLog.d(TAG, "surfaceDestroyed");
        }
    };

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    public View getPlayerView() {
        return videoView;
    }

}
