/*
 * Fades a splash icon, a small ad tag and a close button onto a SurfaceView canvas, frame by
 * frame. The base runnable turns the frame count into a per-frame alpha step through calcuteSteps
 * and checks its inputs through canRun. It then calls draw with growing indexes until draw returns
 * true. All three bitmaps share one Paint, so they fade together. The close bitmap can be swapped
 * later from another thread, and the last frame is redrawn when no animation is running.
 */
package com.tencent.qqlive.qadsplash.view.followu.anim;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.SurfaceHolderHooker;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadsplash.R;
import com.tencent.qqlive.qadsplash.utils.SplashUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.whitecrash.MainThreadCrashCatcher;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.ImplementedInterface;

public class FollowUSplashIconAnim extends SurfaceViewAnimRunnable {
    private static final String TAG = "FollowUSplashIconAnim";

    private static final int SPLASH_ICON_ANIM_DURATION = 200;//ms

    /**
     * Sizes the ad tag as fractions of the icon rect; a 400x200 icon gives an 88x23 tag.
     */
    private static final float AD_TAG_WIDTH_RATIO = 0.22f;
    private static final float AD_TAG_HEIGHT_RATIO = 0.115f;

    private SurfaceHolder mHolder;
    private Rect iconRect;
    private Rect targetRect;
    private volatile Bitmap adTagBitmap;
    private Bitmap iconBitmap;
    private volatile Bitmap closeBitmap; // 关闭按钮图可能在其他线程中更新，所以这里使用volatile
    private Paint mPaint;
    private int closeBtnWidth;
    /**
     * Frame count, found as milliseconds divided by 16; the default of 200 ms gives 12 frames.
     */
    private int duration;
    /**
     * Alpha added per frame; it stays 0 until calcuteSteps runs, and while it is 0 canRun returns
     * false.
     */
    private float step;
    private final Rect adTagRect = new Rect();

    public FollowUSplashIconAnim(SurfaceHolder holder, Rect rect, Rect targetRect, Bitmap iconBitmap, Bitmap closeBitmap, int closeBtnWidth) {
        this.mHolder = holder;
        this.iconRect = rect;
        this.targetRect = targetRect;
        this.iconBitmap = iconBitmap;

        this.closeBitmap = closeBitmap;
        this.duration = SPLASH_ICON_ANIM_DURATION / 16;
        this.closeBtnWidth = closeBtnWidth;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        int width = iconRect.right - iconRect.left;
        int height = iconRect.bottom - iconRect.top;
        // The tag is decoded once here, sized to the icon rect as it is at construction; a decode
        // failure leaves it null, and drawAdTag then skips it.
        adTagBitmap = decodeRawResource(R.drawable.qad_follow_u_ad_tag, width, height);
    }

    /**
     * Posts the canvas to the surface, running the stability hook first only when a canvas exists;
     * any failure is recorded with the crash catcher and rethrown wrapped in a RuntimeException.
     */
    @HookCaller(value = "unlockCanvasAndPost")
    @ImplementedInterface(scope = Scope.ALL_SELF, value = "android.view.SurfaceHolder")
    public static void INVOKEINTERFACE_com_tencent_qqlive_qadsplash_view_followu_anim_FollowUSplashIconAnim_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_SurfaceHolderWeaver_unlockCanvasAndPost(SurfaceHolder surfaceHolder, Canvas canvas) {
        try {
            if (canvas != null) {
                SurfaceHolderHooker.beforeUnlockCanvasAndPost(surfaceHolder);
            }
            surfaceHolder.unlockCanvasAndPost(canvas);
        } catch (Throwable e) {
            MainThreadCrashCatcher.addIgnoreExceptionRecord(e);
            throw new RuntimeException(e);
        }
    }

    private Bitmap decodeRawResource(final int resId, int width, int height) {
        Bitmap outBitmap = null;
        try {
            // Any decode or scaling failure is caught and logged, and the method returns null
            // instead of throwing.
            Bitmap rawBitmap = BitmapFactory.decodeResource(QADUtilsConfig.getAppContext().getResources(), resId);
            outBitmap = Bitmap.createScaledBitmap(rawBitmap, (int) (width * AD_TAG_WIDTH_RATIO),
                    (int) (height * AD_TAG_HEIGHT_RATIO), true);
        } catch (Throwable e) {
            QAdLog.e(TAG, "decode ad tag bitmap error, msg=" + e);
        }
        if (outBitmap != null) {
            QAdLog.i(TAG, "outBitMap.width=" + outBitmap.getWidth() + ";outBitMap.height=" + outBitmap.getHeight());
        }
        return outBitmap;
    }

    private void drawAdTag(@NonNull Canvas canvas) {
        if (adTagBitmap == null) {
            QAdLog.e(TAG, "error, ad tag bitmap is null!");
            return;
        }
        int adTagWidth = adTagBitmap.getWidth();
        int adTagHeight = adTagBitmap.getHeight();
        int left = iconRect.left;
        int top = iconRect.top;
        // Pins the tag to the icon's top-left corner and draws it with the shared paint, so it
        // fades with the icon.
        adTagRect.set(left, top, left + adTagWidth, top + adTagHeight);
        canvas.drawBitmap(adTagBitmap, null, adTagRect, mPaint);
    }

    @Override
    public void calcuteSteps() {
        // With the default 12 frames the step is 21.25; a later setDuration has no effect until
        // this runs again.
        step = 255.0f / duration;
    }

    @Override
    public boolean canRun() {
        return iconBitmap != null && closeBitmap != null && iconRect != null && targetRect != null && step > 0;
    }

    @Override
    public boolean draw(int index) {
        // Reads the volatile field once, so a concurrent swap cannot give this frame a different
        // bitmap partway through.
        Bitmap closeBitmap = this.closeBitmap;
        boolean isEnd = false;
        Canvas canvas = null;
        try {
            canvas = SplashUtils.lockCanvas(mHolder);
            // With no canvas from the surface, returns false without drawing, which reports the
            // animation as not finished.
            if (canvas == null) {
               return isEnd;
            }
            clearCanvas(canvas);
            // With step 21.25, index 12 gives 255 and is not yet the end; index 13 gives 276,
            // which is clamped to 255 and sets isEnd, so the final frame is fully opaque.
            int alpha = (int) (step * index);
            if (alpha > 255) {
                alpha = 255;
                isEnd = true;
            }
            mPaint.setAlpha(alpha);
            canvas.drawBitmap(iconBitmap, null, iconRect, mPaint);
            drawAdTag(canvas);
            // The close button spans from half its width left of the icon's right edge to the
            // target's right edge, and from the target's top down to the icon's top.
            canvas.drawBitmap(closeBitmap, null, new Rect(iconRect.right - closeBtnWidth / 2, targetRect.top, targetRect.right, iconRect.top), mPaint);

        } catch (Throwable e) {
            QAdLog.e(TAG, e, "draw error.");
        } finally {
            // Posts the canvas only when one was locked, and does so even when drawing threw.
            if (canvas != null) {
                INVOKEINTERFACE_com_tencent_qqlive_qadsplash_view_followu_anim_FollowUSplashIconAnim_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_SurfaceHolderWeaver_unlockCanvasAndPost(mHolder, canvas);
            }
        }
        return isEnd;
    }

    /**
     * Ignores null or recycled bitmaps. When isDrawing() is false, the last frame is redrawn with
     * the new close bitmap; called from the main thread, that redraw is handed to QAdThreadManager
     * so it runs off the main thread.
     */
    public void setAndDrawCloseBitmap(Bitmap inBitmap) {
        if (inBitmap != null && !inBitmap.isRecycled()) {
            closeBitmap = inBitmap;
            if (!isDrawing()) {
                if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                    QAdThreadManager.INSTANCE.execTask(new Runnable() {
                        @Override
                        public void run() {
                            drawLastFrame();
                        }
                    });
                } else {
                    drawLastFrame();
                }
            }
        }

    }

    /**
     * Takes milliseconds and applies the same 16 ms per frame rule, so 320 gives 20 frames; zero
     * or negative values keep the previous count.
     */
    public void setDuration(int duration) {
        if (duration > 0) {
            this.duration = duration / 16;
        }
    }
}
