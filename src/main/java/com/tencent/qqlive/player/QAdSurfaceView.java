/*
 * A SurfaceView that acts as an ad player's render target: it forwards surface lifecycle events to
 * a registered callback, tracks whether the surface exists, and sizes itself to the video's aspect
 * ratio. setVideoWidthAndHeight stores the video size on the UI thread and requests layout, and
 * onMeasure then applies the scale mode set by setXYaxis. Every holder access goes through a
 * static wrapper that registers the view with SurfaceViewMonitor before calling getHolder().
 * Surface events that fire while no callback is set are not delivered.
 */
package com.tencent.qqlive.player;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.surfaceview.SurfaceViewMonitor;
import com.tencent.qqlive.playerinterface.IQAdPlayerView;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;

public class QAdSurfaceView extends SurfaceView implements IQAdPlayerView {
    private static final String TAG = QAdPlayerUtils.getTag(QAdSurfaceView.class.getSimpleName());
    /**
     * Volatile, so a callback set from another thread is seen by the surface callbacks.
     */
    private volatile IQAdPlayerViewCallback mQAdPlayerViewCallback;
    /**
     * Stays 0 until setVideoWidthAndHeight runs, and while either dimension is 0, onMeasure falls
     * back to SurfaceView's own measuring.
     */
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * True between surfaceCreated and surfaceDestroyed, and reported by isPlayerViewReady.
     */
    private boolean mIsViewReady = false;
    /**
     * Scale mode: 2 crops to fill the frame, 1 leaves the measured size alone, and any other value
     * fits the video inside the frame.
     */
    private int mType = 0;
    private boolean mNeedResetMarginTop = true;

    public QAdSurfaceView(Context context) {
        super(context);
        initView();
    }

    public QAdSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public QAdSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    // Woven replacement for getHolder() that registers the view with the surface monitor
    @HookCaller("getHolder")
    @HookClass(scope = Scope.ALL_SELF, value = "android.view.SurfaceView")
    public static SurfaceHolder INVOKEVIRTUAL_com_tencent_qqlive_player_QAdSurfaceView_com_tencent_qqlive_modules_vb_stabilityguard_impl_surfaceview_SurfaceViewWeaver_getSurfaceHolder(QAdSurfaceView view) {
        // Registration runs on every call, so getRender and both calls in initView each register
        // again.
        SurfaceViewMonitor.startMonitorSurfaceView(view);
        return view.getHolder();
    }

    private void initView() {
        setZOrderOnTop(false);
        // A transparent pixel format lets content behind the surface show through wherever nothing
        // is drawn.
        setZOrderMediaOverlay(true);
        INVOKEVIRTUAL_com_tencent_qqlive_player_QAdSurfaceView_com_tencent_qqlive_modules_vb_stabilityguard_impl_surfaceview_SurfaceViewWeaver_getSurfaceHolder(this)
                .setFormat(PixelFormat.TRANSPARENT);
        // mSurfaceCallback is already non-null here, because field initializers run before the
        // constructor body calls initView.
        INVOKEVIRTUAL_com_tencent_qqlive_player_QAdSurfaceView_com_tencent_qqlive_modules_vb_stabilityguard_impl_surfaceview_SurfaceViewWeaver_getSurfaceHolder(this)
                .addCallback(mSurfaceCallback);
    }


    private SurfaceHolder.Callback mSurfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            if (mQAdPlayerViewCallback != null) {
                // Reports the view's current size, not the width and height that the surface
                // passed in.
                mQAdPlayerViewCallback.onViewChanged(holder, getWidth(), getHeight());
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            mIsViewReady = true;
            if (mQAdPlayerViewCallback != null) {
                mQAdPlayerViewCallback.onViewCreated(holder, getWidth(), getHeight());
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            mIsViewReady = false;
            if (mQAdPlayerViewCallback != null) {
                mQAdPlayerViewCallback.onViewDestroyed(holder);
            }
        }
    };

    @Override
    public View getPlayerView() {
        return this;
    }

    @Override
    public void setOpaqueInfo(boolean opaque) {

    }

    @Override
    public Object getRender() {
        return INVOKEVIRTUAL_com_tencent_qqlive_player_QAdSurfaceView_com_tencent_qqlive_modules_vb_stabilityguard_impl_surfaceview_SurfaceViewWeaver_getSurfaceHolder(this);
    }

    @Override
    public boolean isPlayerViewReady() {
        return mIsViewReady;
    }

    @Override
    public void noNeedResetMarginTop(boolean noNeed) {
        mNeedResetMarginTop = !noNeed;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the video size only for an UNSPECIFIED spec, and otherwise
        // returns the size given by the spec.
        int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
        int height = getDefaultSize(mVideoHeight, heightMeasureSpec);
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            resetMarginTopAndBottom();
            final int frameWidth = width;
            final int frameHeight = height;
            if (mType == 2) {
                // Cross-multiplying compares aspect ratios without division. For a 1080x1080 frame
                // and 1920x1080 video, width becomes 1080*1920/1080 = 1920, so the view overflows
                // the frame horizontally.
                if (mVideoWidth * frameHeight > frameWidth * mVideoHeight) {
                    width = frameHeight * mVideoWidth / mVideoHeight;
                } else if (mVideoWidth * frameHeight < frameWidth * mVideoHeight) {
                    height = frameWidth * mVideoHeight / mVideoWidth;
                }
            } else if (mType == 1){
                // original cut
            } else { // fit center
                // With the same 1080x1080 frame and 1920x1080 video, height becomes
                // 1080*1080/1920, which integer division truncates to 607. Equal ratios keep the
                // frame size.
                if (mVideoWidth * frameHeight > frameWidth * mVideoHeight) {
                    height = frameWidth * mVideoHeight / mVideoWidth;
                } else if (mVideoWidth * frameHeight < frameWidth * mVideoHeight) {
                    width = frameHeight * mVideoWidth / mVideoHeight;
                }
            }
            setMeasuredDimension(width, height);

        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * topMargin is zeroed only when mNeedResetMarginTop is true, and bottomMargin is always
     * zeroed. Layout params that are not margin params are left untouched.
     */
    private void resetMarginTopAndBottom() {
        if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            if (mNeedResetMarginTop) {
                ((ViewGroup.MarginLayoutParams) getLayoutParams()).topMargin = 0;
            } else {
                QAdLog.v(TAG, "onMeasure: not reset player topMargin: " + mNeedResetMarginTop);
            }
            ((ViewGroup.MarginLayoutParams) getLayoutParams()).bottomMargin = 0;
        }
    }

    @Override
    public void setPlayerCallback(IQAdPlayerViewCallback callback) {
        mQAdPlayerViewCallback = callback;
    }

    @Override
    public void setVideoWidthAndHeight(final int width, final int height) {
        // Posted to the UI thread so the fields that onMeasure reads are written on the thread
        // that measures, and requestLayout then triggers a new measure.
        QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
            @Override
            public void run() {
                QAdLog.i(TAG, "setVideoWidthAndHeight, width = " + width + ", height = " + height);
                mVideoWidth = width;
                mVideoHeight = height;
                requestLayout();
            }
        });
    }

    @Override
    public void setXYaxis(int type) {
        // Does not request layout, so the new mode takes effect only at the next measure pass.
        mType = type;
    }

}
