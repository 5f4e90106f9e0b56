/*
 * Draws a gyroscope-driven interactive ad overlay on a TextureView. Drawing is handed to a render
 * object and interaction state to a LightInteractiveViewAgent. Construction creates both, binds a
 * gyroscope widget only when the device reports gyroscope support, and registers for
 * surface-texture callbacks, which forward surface create, change and destroy to the render.
 * setRuleDesc must come before startLightInteractive, because the stored rule supplies the delays
 * for two posted runnables: one shows the view and its tip and starts the agent, the other hides
 * the view and stops everything. Visibility changes switch the render's drawing on or off.
 */
package com.tencent.qqlive.qadcommon.interactive.gyros;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.qadcommon.interactive.LightInteractiveListener;
import com.tencent.qqlive.qadcommon.interactive.render.GyrosLightInteractiveTextureViewRender;
import com.tencent.qqlive.qadcommon.interactive.toolbox.LightInteractiveViewAgent;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qadutils.QAdLog;

public class GyrosLightInteractiveTextureView extends TextureView implements IGyrosLightInteractiveView,
        TextureView.SurfaceTextureListener {

    public static final String TAG = "GyrosLightInteractiveView";

    /**
     * Holds the interaction state; pause, resume, listener, widget and rule calls are forwarded to
     * it, and mStartRunnable starts it.
     */
    private LightInteractiveViewAgent<? extends IGyrosLightInteractiveView, IGyrosLightInteractiveWidget, GyrosRuleDesc> mLightInteractiveViewAgent;
    private GyrosLightInteractiveTextureViewRender mRender;
    private Vibrator mVibrator;
    /**
     * Set only by setRuleDesc; while it is null, startLightInteractive schedules nothing.
     */
    private GyrosRuleDesc mGyrosRuleDesc;
    /**
     * Posted by autoHideAndStop and runs on the UI thread; it ends in stopLightInteractive, which
     * also cancels a start that has not fired yet.
     */
    private Runnable mHideAndStopRunnable = new Runnable() {
        @Override
        public void run() {
            if (getVisibility() != View.GONE) {
                setVisibility(View.GONE);
            }
            stopLightInteractive();
        }
    };
    /**
     * Posted by startLightInteractive after the rule's start delay; it makes the view visible
     * before showing the tip so that the render draws, then starts the agent.
     */
    private Runnable mStartRunnable = new Runnable() {
        @Override
        public void run() {
            if (getVisibility() != View.VISIBLE) {
                setVisibility(View.VISIBLE);
            }
            showTipRule();
            mLightInteractiveViewAgent.startLightInteractive();
        }
    };

    public GyrosLightInteractiveTextureView(Context context) {
        super(context);
        init();
    }

    public GyrosLightInteractiveTextureView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GyrosLightInteractiveTextureView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public GyrosLightInteractiveTextureView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Order matters: the render must exist before initConfig passes it the default config, and the
     * agent must exist before bindWidget. Without gyroscope support no widget is handed to the
     * agent.
     */
    private void init() {
        mRender = new GyrosLightInteractiveTextureViewRender(this);
        mLightInteractiveViewAgent = new LightInteractiveViewAgent<>(this);
        if (QAdDeviceUtils.isSupportGyros(getContext())) {
            bindWidget(new GyrosLightInteractiveWidget(getContext()));
        }
        mVibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        initHolder();
        initConfig();
    }

    private void initConfig() {
        mRender.setViewConfig(new GyrosLightInteractiveViewConfig());
    }

    private void initHolder() {
        // Without this registration the render gets no renderCreate from this class and has no
        // surface to draw on.
        setSurfaceTextureListener(this);
        setOpaque(false); // 设置背景透明
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void autoHideAndStop(long delayMills) {
        if (delayMills <= 0) {
            return;
        }
        removeCallbacks(mHideAndStopRunnable);
        postDelayed(mHideAndStopRunnable, delayMills);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        QAdLog.i(TAG, "onSurfaceTextureAvailable");
        mRender.renderCreate();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        QAdLog.i(TAG, "onSurfaceTextureSizeChanged");
        mRender.renderChange();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        QAdLog.i(TAG, "onSurfaceTextureDestroyed");
        mRender.renderDestroy();
        // Returning true lets the TextureView release the SurfaceTexture itself once the render
        // has been told to tear down.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (isShown()) {
            mRender.startDraw();
        } else {
            mRender.stopDraw();
        }
        QAdLog.i(TAG, "onVisibilityChanged：" + visibility);
    }

    @Override
    public void pauseLightInteractive() {
        mLightInteractiveViewAgent.pauseLightInteractive();
    }

    @Override
    public void resumeLightInteractive() {
        mLightInteractiveViewAgent.resumeLightInteractive();
    }

    @Override
    @CallSuper
    public void setLightInteractiveListener(LightInteractiveListener listener) {
        mLightInteractiveViewAgent.setLightInteractiveListener(listener);
    }

    public void setOnViewSizeChangeListener(OnViewSizeChangeListener listener) {
        mRender.setmSizeChangeListener(listener);
    }

    public void setViewConfig(GyrosLightInteractiveViewConfig config) {
        mRender.setViewConfig(config);
    }

    @Override
    public void setADTitle(@NonNull String title) {
        // do nothing
    }

    @Override
    public void setADDesc(@NonNull String desc) {
        // do nothing
    }

    @Override
    public void showRotation(int rotate) {
        mRender.setRotation(rotate);
        if (rotate == 100) {
            mVibrator.vibrate(200);
        }
    }

    @Override
    public void showRotationDirectionErr() {
        // do nothing
    }

    @Override
    public void showTipRule() {
        // Forcing the view visible first starts drawing through onVisibilityChanged when ancestors
        // are shown; after that the render is asked to show the tip.
        setVisibility(View.VISIBLE);
        mRender.showTipRule();
    }

    /**
     * Both delays are in milliseconds from this call. For example, startTime 500 and endTime 3000
     * show the view and start the agent at 0.5 s, then hide and stop it at 3 s; an endTime of 0 or
     * less means no automatic stop. Returns true even when no rule is set and nothing is
     * scheduled.
     */
    @Override
    @CallSuper
    public boolean startLightInteractive() {
        if (mGyrosRuleDesc != null) {
            removeCallbacks(mStartRunnable);
            postDelayed(mStartRunnable, mGyrosRuleDesc.startTime);
            autoHideAndStop(mGyrosRuleDesc.endTime);
        }
        return true;
    }

    /**
     * Cancels a pending start, stops drawing and the tip, then stops the agent. A pending hide
     * runnable is not removed, so it can still run later, set GONE and call this again.
     */
    @Override
    @CallSuper
    public void stopLightInteractive() {
        removeCallbacks(mStartRunnable);
        mRender.stopDraw();
        stopTipRule();
        mLightInteractiveViewAgent.stopLightInteractive();
    }

    @Override
    public void stopTipRule() {
        mRender.stopTipRule();
    }

    @Override
    public void bindWidget(@NonNull IGyrosLightInteractiveWidget widget) {
        mLightInteractiveViewAgent.bindWidget(widget);
    }

    @Override
    public GyrosRuleDesc getRuleDesc() {
        return mGyrosRuleDesc;
    }

    /**
     * Replacing the rule does not reschedule anything already posted; the new start and end times
     * apply only at the next startLightInteractive.
     */
    @Override
    public void setRuleDesc(@NonNull GyrosRuleDesc ruleDesc) {
        mLightInteractiveViewAgent.setRuleDesc(ruleDesc);
        this.mGyrosRuleDesc = ruleDesc;
        setADTitle(ruleDesc.title);
        setADDesc(ruleDesc.desc);
        mRender.setGyrosRuleDesc(ruleDesc);
    }
}
