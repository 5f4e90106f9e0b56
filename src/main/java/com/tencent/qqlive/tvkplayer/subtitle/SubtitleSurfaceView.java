/*
 * Sizes a translucent SurfaceView to the video's aspect ratio so bitmap subtitles drawn into it
 * line up with the picture. setVideoParams stores the video size and scale mode and requests
 * layout, and onMeasure then fits the view into the space its parent offers. A holder callback
 * records whether the surface currently exists.
 */
package com.tencent.qqlive.tvkplayer.subtitle;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.surfaceview.SurfaceViewMonitor;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;

/**
 * @ 描述： 字幕渲染SurfaceView -主要用在bmp字幕，图片渲染展示
 */

public class SubtitleSurfaceView extends SurfaceView {

    private int videoWidth;
    private int videoHeight;
    private int scaleMode;
    private boolean mSurfaceReady = false;

    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            mSurfaceReady = true;
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            mSurfaceReady = false;
        }
    };

    public SubtitleSurfaceView(Context context) {
        super(context);
        configureSurface();
        hookGetSurfaceHolder(this).addCallback(surfaceCallback);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a known video size, the view takes the parent's default measurement.
        if (videoWidth > 0 && videoHeight > 0) {

            // getDefaultSize returns the spec size for EXACTLY and AT_MOST, and the video size
            // only when unconstrained.
            int width = getDefaultSize(videoWidth, widthMeasureSpec);
            int height = getDefaultSize(videoHeight, heightMeasureSpec);
            float factor = 1.0f;

            if (scaleMode == 2) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else if (scaleMode == 6) {
                // When the video is narrower than the space, width shrinks and both sides are then
                // scaled by videoHeight/videoWidth. A 1080x1920 video in 1000x1000 gives width
                // 562, factor 1.78 and a measured size of 999x1777.
                if (videoWidth * height > width * videoHeight) {
                    height = width * videoHeight / videoWidth;
                } else if (videoWidth * height < width * videoHeight) {
                    width = height * videoWidth / videoHeight;
                    factor = height / ((float) videoWidth / videoHeight * height);
                }
            } else if (scaleMode == 1) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else {
                // Letterbox fit: for a 1920x1080 video in 1000x1000, 1920000 > 1080000, so height
                // becomes 1000*1080/1920 = 562 and the view measures 1000x562.
                if (videoWidth * height > width * videoHeight) {
                    height = width * videoHeight / videoWidth;
                } else if (videoWidth * height < width * videoHeight) {
                    width = height * videoWidth / videoHeight;
                }
            }

            setMeasuredDimension((int) (width * 1 * factor), (int) (height * 1 * factor));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setVideoParams(int videoWidth, int videoHeight, int scaleMode) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.scaleMode = scaleMode;
        requestLayout();
    }

    /**
     * TRANSLUCENT keeps undrawn pixels transparent over the video.
     */
    private void configureSurface() {
        hookGetSurfaceHolder(this).setFormat(PixelFormat.TRANSLUCENT);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            setZOrderMediaOverlay(false);
        } else {
            setZOrderMediaOverlay(true);
        }
    }

    @HookCaller("getHolder")
    @HookClass(value = "android.view.SurfaceView", scope = Scope.ALL_SELF)
    public static SurfaceHolder hookGetSurfaceHolder(SubtitleSurfaceView surfaceView) {
        SurfaceViewMonitor.startMonitorSurfaceView(surfaceView);
        return surfaceView.getHolder();
    }
}
