/*
 * SurfaceView variant of the gyroscope interactive ad overlay: a render draws on a transparent
 * surface kept above the window, and a LightInteractiveViewAgent holds interaction state. The
 * holder is obtained through a static wrapper that also registers the view with
 * SurfaceViewMonitor, and surface callbacks forward create, change and destroy to the render.
 * setVisibility is overridden without calling super, so the requested value lives in
 * isRealVisibility, which isShown and onVisibilityChanged use to start or stop drawing. As in the
 * texture variant, setRuleDesc supplies the delays that startLightInteractive uses to post the
 * show-and-start and hide-and-stop runnables.
 */
package com.tencent.qqlive.qadcommon.interactive.gyros;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.surfaceview.SurfaceViewMonitor;
import com.tencent.qqlive.qadcommon.interactive.LightInteractiveListener;
import com.tencent.qqlive.qadcommon.interactive.render.GyrosLightInteractiveSurfaceViewRender;
import com.tencent.qqlive.qadcommon.interactive.toolbox.LightInteractiveViewAgent;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;

public class GyrosLightInteractiveView extends SurfaceView implements IGyrosLightInteractiveView,
        SurfaceHolder.Callback {

    public static final String TAG = "GyrosLightInteractiveView";

    private LightInteractiveViewAgent<? extends IGyrosLightInteractiveView, IGyrosLightInteractiveWidget, GyrosRuleDesc> mLightInteractiveViewAgent;
    private SurfaceHolder mSurfaceHolder;
    private GyrosLightInteractiveSurfaceViewRender mRender;
    private Vibrator mVibrator;
    private GyrosRuleDesc mGyrosRuleDesc;
    /**
     * Visibility last requested through setVisibility or passed to onVisibilityChanged; isShown
     * uses it in place of the View flag, which this class leaves unchanged.
     */
    private int isRealVisibility = VISIBLE;
    /**
     * getVisibility reads the View flag, not isRealVisibility, so this check passes while the flag
     * stays visible. setVisibility(GONE) then records GONE and stops drawing before
     * stopLightInteractive runs.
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
     * Posted by startLightInteractive; recording VISIBLE restarts drawing when ancestors are
     * shown, and then the tip is shown and the agent started.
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


    public GyrosLightInteractiveView(Context context) {
        super(context);
        init();
    }

    public GyrosLightInteractiveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GyrosLightInteractiveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public GyrosLightInteractiveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    // Obtains the holder while registering the view with the surface monitor
    @HookCaller("getHolder")
    @HookClass(scope = Scope.ALL_SELF, value = "android.view.SurfaceView")
    public static SurfaceHolder INVOKEVIRTUAL_com_tencent_qqlive_qadcommon_interactive_gyros_GyrosLightInteractiveView_com_tencent_qqlive_modules_vb_stabilityguard_impl_surfaceview_SurfaceViewWeaver_getSurfaceHolder(GyrosLightInteractiveView view) {
        SurfaceViewMonitor.startMonitorSurfaceView(view);
        return view.getHolder();
    }

    private float dp2px(float dp) {
        return AdCoreUtils.dip2px(dp);
    }

    /**
     * The agent is created before bindWidget needs it, and the render before setViewConfig hands
     * it the default config. The widget is bound only when the device reports gyroscope support.
     */
    private void init() {
        mLightInteractiveViewAgent = new LightInteractiveViewAgent<>(this);
        if (QAdDeviceUtils.isSupportGyros(getContext())) {
            bindWidget(new GyrosLightInteractiveWidget(getContext()));
        }
        mRender = new GyrosLightInteractiveSurfaceViewRender(this);
        mVibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        initHolder();
        setViewConfig(new GyrosLightInteractiveViewConfig());
    }

    private void initHolder() {
        // Z-order must be set before the view is attached to a window to take effect. With a
        // TRANSPARENT surface format, pixels the render leaves undrawn let the window below show
        // through.
        setZOrderOnTop(true);
        mSurfaceHolder = INVOKEVIRTUAL_com_tencent_qqlive_qadcommon_interactive_gyros_GyrosLightInteractiveView_com_tencent_qqlive_modules_vb_stabilityguard_impl_surfaceview_SurfaceViewWeaver_getSurfaceHolder(this);
        // The callback is added during construction so that surfaceCreated, which triggers
        // renderCreate, is not missed when the surface is first made.
        mSurfaceHolder.addCallback(this);
        mSurfaceHolder.setFormat(PixelFormat.TRANSPARENT);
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
    public void setVisibility(int visibility) {
        onVisibilityChanged(this, visibility);
    }

    @Override
    public boolean isShown() {
        return isRealVisibility == VISIBLE && super.isShown();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        mRender.renderCreate();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        QAdLog.i(TAG, "surfaceChanged");
        mRender.renderChange();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        QAdLog.i(TAG, "surfaceDestroyed");
        mRender.renderDestroy();
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        this.isRealVisibility = visibility;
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
        // Exactly 100 triggers a 200 ms vibration; any other value only updates the render.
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
        setVisibility(View.VISIBLE);
        mRender.showTipRule();
    }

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
     * Cancels a pending start and hides the tip before stopping the agent. Unlike the texture
     * variant it does not call stopDraw, so in this class drawing stops only through
     * onVisibilityChanged, such as via the hide runnable's GONE.
     */
    @Override
    @CallSuper
    public void stopLightInteractive() {
        removeCallbacks(mStartRunnable);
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

    @Override
    public void setRuleDesc(@NonNull GyrosRuleDesc ruleDesc) {
        mLightInteractiveViewAgent.setRuleDesc(ruleDesc);
        this.mGyrosRuleDesc = ruleDesc;
        mRender.setGyrosRuleDesc(ruleDesc);
        setADTitle(ruleDesc.title);
        setADDesc(ruleDesc.desc);
    }
}
