/*
 * Draws a moving, translucent white diagonal band inside a rounded rect on a transparent
 * SurfaceView placed on top. When the surface is created, startAnimation reads the measured size,
 * replaces any old worker HandlerThread and posts mAniRunnable to it. The ValueAnimator built
 * there drives mTranslateX from 0 to width plus height. Each update posts mDrawRunnable to the
 * same thread, which clears and redraws the frame. The paint, rect and gradient are built lazily
 * on the first frame, and the worker thread is quit when all passes end or the surface is
 * destroyed.
 */
package com.tencent.qqlive.qadsplash.view.splashbanner.surface;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.surfaceview.SurfaceViewMonitor;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.qqlive.qadconfig.util.QAdSurfaceViewUtil;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadview.qadanimator.BezierInterpolator;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

/**
 * 闪光的surfaceView
 * 负责开屏banner的闪光动画绘制，动画结束时清空画布
 */
public class FlashSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "FlashSurfaceView";
    /**
     * Length of one sweep in milliseconds; with mRepeatCount 5 the animator runs 6 passes, about
     * 6000 ms in all.
     */
    private final long mAniDuration = 1000L;
    // 绘制相关的
    private SurfaceHolder mSurfaceHolder;
    private Paint mBackgroundPaint;
    private Integer mBackgroundColor = 0;
    private int mBackgroundCornerRadius;

    // 闪光渐变相关的属性，具体可见（drawFlashAni）函数
    private final int[] mLinearColors = new int[]{0x00ffffff, 0x99ffffff, 0x00ffffff};
    private LinearGradient mLinearGradient;
    private final PorterDuffXfermode mXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP);
    private RectF mBackgroundRectF;
    /**
     * Current horizontal shift of the gradient, written by the animator and read by the next draw
     * on the same worker thread.
     */
    private int mTranslateX;
    private int mViewWidth;
    private int mViewHeight;
   
    // 动画相关
    private final int mRepeatCount = 5;
    private final BezierInterpolator mBezierInterpolator = new BezierInterpolator(0.17f, 0.17f, 0.00f, 1.00f);
    private HandlerThread mHandlerThread;
    private Handler mHandler;
    /**
     * Runs on the worker thread for each animator update: builds the paint objects on first use,
     * then draws one frame at the current mTranslateX.
     */
    private final Runnable mDrawRunnable = () -> {
        checkInitParams();
        drawBackground(false);
    };
    /**
     * Runs on the worker thread so the ValueAnimator is created and started there. ValueAnimator
     * needs a Looper on the calling thread, which the HandlerThread supplies, and its callbacks
     * then run on that thread.
     */
    private final Runnable mAniRunnable = () -> {
        // Example: a 300 by 100 view animates 0 to 400; at the last value the band lies past the
        // bottom-right corner.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, mViewWidth + mViewHeight);
        valueAnimator.setDuration(mAniDuration);
        valueAnimator.setRepeatCount(mRepeatCount);
        valueAnimator.setInterpolator(mBezierInterpolator);
        valueAnimator.addUpdateListener(animation -> {
            try {
                int animTranslateX = (Integer) animation.getAnimatedValue();
                mTranslateX = animTranslateX;
                // An update can arrive after checkDestroyAniThread has cleared the thread, and
                // this check stops posting then; the catch keeps any failure inside the listener.
                if (mHandlerThread != null && mHandlerThread.getLooper() != null) {
                    // 支持子线程发送消息队列
                    mHandler.post(mDrawRunnable);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator arg0) {}

            @Override
            public void onAnimationRepeat(Animator arg0) {}

            @Override
            public void onAnimationEnd(Animator arg0) {
                // 负责结束动画
                drawBackground(true);
                checkDestroyAniThread();
            }

            @Override
            public void onAnimationCancel(Animator arg0) {}
        });
        valueAnimator.start();
    };


    public FlashSurfaceView(Context context) {
        super(context);
        init();
    }

    /**
     * Registers the view with SurfaceViewMonitor each time before returning its holder; every
     * holder access in this class goes through here.
     */
    @HookCaller("getHolder")
    @HookClass(scope = Scope.ALL_SELF, value = "android.view.SurfaceView")
    public static SurfaceHolder INVOKEVIRTUAL_com_tencent_qqlive_qadsplash_view_splashbanner_surface_FlashSurfaceView_com_tencent_qqlive_modules_vb_stabilityguard_impl_surfaceview_SurfaceViewWeaver_getSurfaceHolder(FlashSurfaceView view) {
        SurfaceViewMonitor.startMonitorSurfaceView(view);
        return view.getHolder();
    }

    /**
     * Starts the HandlerThread through ThreadHooker; when ThreadHooker.startHandlerThread returns
     * false, it falls back to the start path below.
     */
    @HookCaller("start")
    @HookClass(scope = Scope.ALL_SELF, value = "android.os.HandlerThread")
    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.qqlive.modules.vb.stabilityguard.impl.AsyncInputEventReceiver", "com.tencent.rfix+",
            "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+",
            "com.tencent.tbscommon+", "com.tencent.tbs+", "com.tencent.smtt+", "com.tencent.mtt+", "com.tencent.xweb+"})
    public static void INVOKEVIRTUAL_com_tencent_qqlive_qadsplash_view_splashbanner_surface_FlashSurfaceView_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startHandlerThread(HandlerThread thread) {
        if (!ThreadHooker.startHandlerThread(thread)) {
            INVOKEVIRTUAL_com_tencent_qqlive_qadsplash_view_splashbanner_surface_FlashSurfaceView_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startThread(thread);
        }
    }

    /**
     * Tries ThreadHooker.startThread and calls Thread.start directly only when that returns false.
     */
    @HookCaller("start")
    @HookClass(scope = Scope.ALL_SELF, value = "java.lang.Thread")
    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
    public static void INVOKEVIRTUAL_com_tencent_qqlive_qadsplash_view_splashbanner_surface_FlashSurfaceView_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startThread(HandlerThread thread) {
        if (!ThreadHooker.startThread(thread)) {
            thread.start();
        }
    }

    /**
     * Called on animation end, on surface destruction and before each new start. quitSafely lets
     * messages already due run, and removing mDrawRunnable drops any pending frame. Nulling both
     * fields lets the next start build a fresh thread.
     */
    private void checkDestroyAniThread() {
        if (mHandlerThread != null) {
            mHandlerThread.quitSafely();
            mHandlerThread = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(mDrawRunnable);
            mHandler = null;
        }
    }

    private void checkInitAniThread() {
        if (mHandler == null) {
            // Appending elapsedRealtime gives each new worker thread a distinct name.
            mHandlerThread = new HandlerThread("FlashSurfaceView" + SystemClock.elapsedRealtime());
            INVOKEVIRTUAL_com_tencent_qqlive_qadsplash_view_splashbanner_surface_FlashSurfaceView_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startHandlerThread(mHandlerThread);
            // getLooper waits until the started thread has prepared its Looper, so the Handler is
            // bound to the worker thread.
            mHandler = new Handler(mHandlerThread.getLooper());
        }
    }

    private void checkInitParams() {
        // Builds the paint, rect and gradient once, from the size read by startAnimation.
        // mBackgroundColor starts at 0 and is only ever set from an int, so it is not null here.
        if (mBackgroundPaint == null && mBackgroundColor != null) {
            mBackgroundPaint = new Paint();
            mBackgroundPaint.setStyle(Paint.Style.FILL);
            mBackgroundRectF = new RectF(0, 0, mViewWidth, mViewHeight);
            // The gradient runs diagonally from (h/4, h/4) to (3h/4, 3h/4); for height 100 that is
            // (25, 25) to (75, 75). CLAMP keeps the transparent end colours beyond those points.
            float curRectX = mViewHeight / 4f;
            float curRectY = mViewHeight / 4f;
            float curRectW = mViewHeight / 4f * 3;
            float curRectH = mViewHeight / 4f * 3;
            mLinearGradient = new LinearGradient(curRectX, curRectY, curRectW, curRectH, mLinearColors, new float[]{0, 0.5f, 1.0f}, Shader.TileMode.CLAMP);
        }
    }

    private void drawBackground(boolean clear) {
        // Every frame and the final clear go through QAdSurfaceViewUtil.safeDraw with the
        // monitored holder; clear true only wipes the surface.
        QAdSurfaceViewUtil.safeDraw(TAG,
                INVOKEVIRTUAL_com_tencent_qqlive_qadsplash_view_splashbanner_surface_FlashSurfaceView_com_tencent_qqlive_modules_vb_stabilityguard_impl_surfaceview_SurfaceViewWeaver_getSurfaceHolder(this),
                new QAdSurfaceViewUtil.CanvasRunnable() {
            @Override
            public void run() {
                QAdLog.i(TAG, "drawBackground() clear: " + clear +  ", drawBackground: " + mBackgroundColor + ", mTranslateX: " + mTranslateX);
                // Wipes the previous frame first, so earlier band positions do not stay on the
                // surface.
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                if (!clear) {
                    drawFlashAni(canvas);
                }
            }
        });
    }

    private void drawFlashAni(@NonNull Canvas canvas) {
        // Set on every frame, so a colour passed to setBackgroundColor after the paint was built
        // still applies.
        mBackgroundPaint.setColor(mBackgroundColor);
        Matrix matrix = new Matrix();
        // Shifts the gradient only along x; for height 100, mTranslateX 200 moves the band's
        // centre line from x + y = 100 to x + y = 300.
        matrix.setTranslate(mTranslateX, 0);
        mLinearGradient.setLocalMatrix(matrix);
        // The shader and DST_ATOP are set before the round rect is drawn, so every frame, the
        // first one too, draws only the band inside the round rect over the banner below.
        mBackgroundPaint.setShader(mLinearGradient);
        mBackgroundPaint.setXfermode(mXfermode);
        canvas.drawRoundRect(mBackgroundRectF, mBackgroundCornerRadius, mBackgroundCornerRadius, mBackgroundPaint);
    }

    private void init() {
        mSurfaceHolder = INVOKEVIRTUAL_com_tencent_qqlive_qadsplash_view_splashbanner_surface_FlashSurfaceView_com_tencent_qqlive_modules_vb_stabilityguard_impl_surfaceview_SurfaceViewWeaver_getSurfaceHolder(this);
        mSurfaceHolder.addCallback(this);
        // A transparent pixel format together with top Z order lets the views under the surface
        // show through wherever nothing is drawn.
        mSurfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        setZOrderOnTop(true);
    }

    /**
     * Wipes the surface through QAdSurfaceViewUtil.safeClear; it does not stop the animator, so a
     * running sweep draws again on its next update.
     */
    public void clearDraw() {
        QAdSurfaceViewUtil.safeClear(TAG,
                INVOKEVIRTUAL_com_tencent_qqlive_qadsplash_view_splashbanner_surface_FlashSurfaceView_com_tencent_qqlive_modules_vb_stabilityguard_impl_surfaceview_SurfaceViewWeaver_getSurfaceHolder(this));
    }

    /**
     * Only stores the colour for drawFlashAni; it neither draws nor calls the View implementation,
     * so the view's own background is unchanged.
     */
    @Override
    public void setBackgroundColor(int color) {
        mBackgroundColor = color;
        QAdLog.d(TAG, "setBackgroundColor: " + mBackgroundColor);
    }

    public void setBackgroundCornerRadius(int cornerRadius) {
        mBackgroundCornerRadius = cornerRadius;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        QAdLog.i(TAG, "surfaceCreated");
        // Each new surface restarts the sweep from the beginning.
        startAnimation();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format,
                               int width, int height) {}

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        QAdLog.i(TAG, "surfaceDestroyed");
        checkDestroyAniThread();
    }

    private void startAnimation() {
        mViewWidth = getMeasuredWidth();
        mViewHeight = getMeasuredHeight();
        QAdLog.i(TAG, "startAnimation: " + mViewWidth + ", " + mViewHeight);
        // An unmeasured view, with width or height 0, gets no thread and no animation; nothing
        // here retries until the next surfaceCreated.
        if (mViewWidth <= 0 || mViewHeight <= 0) {
            return;
        }
        checkDestroyAniThread(); // 1. 校验高度宽度，确保动画可用；2. 先释放上次，再初始化
        checkInitAniThread();
        // The animator is built on the worker thread, not on the caller's thread.
        mHandler.post(mAniRunnable);
    }

    public void pauseVisibility() {
    }

}
