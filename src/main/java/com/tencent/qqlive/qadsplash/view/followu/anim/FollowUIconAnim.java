/*
 * Animates a follow icon and its close bitmap on a SurfaceHolder canvas, one frame per draw call.
 * A hide slides it right and fades it to a partial alpha, a show slides it back and restores full
 * opacity, and a remove shrinks it toward its centre. calcuteSteps must run before canRun and
 * draw, because it derives moveDistance, the per-frame step and alphaStep from the rects, the
 * frame count and the root width. Each frame method locks and clears the canvas, draws at the
 * offset for frame count, posts the canvas, and returns true once its end state is reached.
 */
package com.tencent.qqlive.qadsplash.view.followu.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.SurfaceHolder;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.SurfaceHolderHooker;
import com.tencent.qqlive.qadsplash.utils.SplashUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.whitecrash.MainThreadCrashCatcher;

public class FollowUIconAnim extends SurfaceViewAnimRunnable {

    private static final String TAG = "FollowUIconAnim";
    public static final int ANIM_TYPE_SHOW = 0; // 显示icon
    public static final int ANIM_TYPE_HIDE = 1; // 收起icon
    public static final int ANIM_TYPE_REMOVE = 2; // 关闭icon
    private SurfaceHolder mHolder;
    private Rect iconRect;
    private Rect targetRect;
    private float step;
    private Bitmap iconBitmap;
    private Bitmap closeBitmap;
    private int duration;
    private Paint mPaint;
    private float alphaStep;
    private int destAlpha; //收起状态下的透明度
    private int animType; //动画类型
    private boolean isIconHide;
    private int moveDistance;
    private int rootWidth;

    public FollowUIconAnim(SurfaceHolder sfHolder, Rect iconRect, Rect targetRect, Bitmap iconBitmap,
            Bitmap closeBitmap, int durationMs, int disalpha, int animType, int rootWidth) {
        mHolder = sfHolder;
        this.iconRect = iconRect;
        this.targetRect = targetRect;
        this.iconBitmap = iconBitmap;
        this.closeBitmap = closeBitmap;
        // Converts milliseconds to a frame count at 16 ms per frame, so 480 ms gives 30 frames.
        this.duration = durationMs / 16;
        // Clamps the collapsed alpha into Paint's valid 0..255 range.
        if (disalpha > 255) {
            destAlpha = 255;
        } else if (disalpha < 0) {
            destAlpha = 0;
        } else {
            destAlpha = disalpha;
        }
        this.animType = animType;
        this.rootWidth = rootWidth;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    // 解锁并提交画布，异常先记录再抛出
    private static void unlockCanvasAndPost(SurfaceHolder holder, Canvas canvas) {
        try {
            if (canvas != null) {
                SurfaceHolderHooker.beforeUnlockCanvasAndPost(holder);
            }
            holder.unlockCanvasAndPost(canvas);
        } catch (Throwable e) {
            MainThreadCrashCatcher.addIgnoreExceptionRecord(e);
            throw new RuntimeException(e);
        }
    }

    //收起icon动画
    private boolean hideIcon(int count) {
        boolean isMoveFinished = false;
        boolean isAlphaFinished = false;
        Canvas canvas = null;
        try {
            canvas = SplashUtils.lockCanvas(mHolder);
            if (canvas != null) {
                clearCanvas(canvas);
                // The offset grows linearly and is capped at moveDistance. For example, with a
                // step of 3 and a moveDistance of 90, the icon stops on frame 30.
                float dx = step * (float) count;
                if (dx >= moveDistance) {
                    isMoveFinished = true;
                    dx = moveDistance;
                }
                Rect dstRect = new Rect((int) (iconRect.left + dx), iconRect.top, (int) (iconRect.right + dx),
                                iconRect.bottom);
                // Fades linearly from 255 down to destAlpha, clamped at destAlpha.
                int alpha = 255 - (int) (alphaStep * (float) count);
                if (alpha <= destAlpha) {
                    isAlphaFinished = true;
                    alpha = destAlpha;
                }
                mPaint.setAlpha(alpha);
                canvas.drawBitmap(iconBitmap, null, dstRect, mPaint);

                // The close bitmap spans from targetRect.top down to the icon's top, between the
                // icon's right edge and targetRect's right edge, shifted by the same dx. It is
                // drawn with a null paint, so the fade does not affect it.
                Rect closeDstRect = new Rect((int) (iconRect.right + dx), targetRect.top,
                                (int) (targetRect.right + dx), iconRect.top);
                canvas.drawBitmap(closeBitmap, null, closeDstRect, null);
            }
        } catch (Exception e) {
            // A failed frame is reported as unfinished so the animation keeps going.
            isAlphaFinished = false;
            QAdLog.e(TAG,e,"hideIcon.");
        } finally {
            if (canvas != null) {
                unlockCanvasAndPost(mHolder, canvas);
            }
        }

        // The frame counts as finished only when both the slide and the fade have reached their
        // ends.
        return isMoveFinished && isAlphaFinished;
    }

    //显示icon动画
    private boolean showIcon(int count) {
        boolean isMoveFinished = false;
        boolean isAlphaFinished = false;
        Canvas canvas = null;

        try {
            canvas = SplashUtils.lockCanvas(mHolder);
            if (canvas != null) {
                clearCanvas(canvas);
                // Here step is negative because calcuteSteps negates it for a show. The offset
                // runs from 0 to -moveDistance, so the icon moves from the collapsed position back
                // onto iconRect.
                float dx = step * (float) count;
                if (Math.abs(dx) >= moveDistance) {
                    isMoveFinished = true;
                    dx = -1 * moveDistance;
                }
                Rect dstRect = new Rect((int) (iconRect.left + moveDistance + dx), iconRect.top,
                                (int) (iconRect.right + moveDistance + dx), iconRect.bottom);
                // Alpha rises from the collapsed destAlpha to 255.
                int alpha = (int) (destAlpha + alphaStep * (float) count);
                if (alpha >= 255) {
                    isAlphaFinished = true;
                    alpha = 255;
                }
                mPaint.setAlpha(alpha);
                canvas.drawBitmap(iconBitmap, null, dstRect, mPaint);

                Rect closeDstRect = new Rect((int) (iconRect.right + moveDistance + dx),
                                targetRect.top, (int) (targetRect.right + moveDistance + dx),
                                iconRect.top);
                canvas.drawBitmap(closeBitmap, null, closeDstRect, null);
            }
        } catch (Exception e) {
            isAlphaFinished = false;
            QAdLog.e(TAG,e,"showIcon.");
        } finally {
            if (canvas != null) {
                unlockCanvasAndPost(mHolder, canvas);
            }
        }

        return isMoveFinished && isAlphaFinished;
    }

    //移除icon动画
    private boolean removeIcon(int count) {
        boolean isMoveFinished = false;
        Canvas canvas = null;

        try {
            canvas = SplashUtils.lockCanvas(mHolder);
            // Without a canvas the frame is unfinished, and the finally block has nothing to post.
            if (canvas == null) {
                return false;
            }
            clearCanvas(canvas);
            // A hidden icon shrinks from its shifted position at the collapsed alpha.
            int dx = isIconHide ? moveDistance : 0;
            if (isIconHide) {
                mPaint.setAlpha(destAlpha);
            }

            // Left and right close in by step each frame, and top and bottom do the same. With a
            // width of 60 over 30 frames the step is 1, so both edges meet at the horizontal
            // centre on frame 30. Only left is capped, and reaching that cap ends the removal.
            int left = (int) (iconRect.left + dx + step * (float) count);
            if (left >= iconRect.left + dx + iconRect.width() / 2) {
                isMoveFinished = true;
                left = iconRect.left + dx + iconRect.width() / 2;
            }
            int top = (int) (iconRect.top + step * (float) count);
            int right = (int) (iconRect.right + dx - step * (float) count);
            int bottom = (int) (iconRect.bottom - step * (float) count);
            Rect dstRect = new Rect(left, top, right, bottom);

            canvas.drawBitmap(iconBitmap, null, dstRect, mPaint);

        } catch (Exception e) {
            QAdLog.e(TAG,e,"removeIcon.");
        } finally {
            if (canvas != null) {
                unlockCanvasAndPost(mHolder, canvas);
            }
        }

        return isMoveFinished;
    }

    @Override
    public void calcuteSteps() {
        int checkWidth = iconRect.width();
        // The slide covers targetRect's width minus the icon width, plus two thirds of the icon
        // width, plus the gap to the root's right edge. For example, 100 - 60 + 40 + (1080 - 1060)
        // = 100.
        moveDistance = targetRect.width() - checkWidth + (int) (0.6666666f * checkWidth) + (rootWidth - targetRect.right);
        step = (float) moveDistance / (float) duration;
        // Spreads the fade between 255 and destAlpha evenly over the frames.
        alphaStep = (float) (255 - destAlpha) / (float) duration;

        // A show slides left, so the step is negated. A removal replaces the step with a shrink
        // rate of half the icon width per animation.
        if (animType == ANIM_TYPE_SHOW) { // 显示
            step = -1 * step;
        } else if (animType == ANIM_TYPE_REMOVE) { //移除
            step = 0.5f * (float) checkWidth / (float) duration;
        }
    }

    @Override
    public boolean canRun() {
        // Depends on the values set by calcuteSteps, so it is only meaningful after that call.
        return iconBitmap != null && closeBitmap != null && moveDistance > 0 && Math.abs(step) > 0 && iconRect != null
                && targetRect != null;
    }

    @Override
    public boolean draw(int count) {
        if (animType == ANIM_TYPE_HIDE) { // 收起
            return hideIcon(count);
        } else if (animType == ANIM_TYPE_SHOW) { // 展示
            return showIcon(count);
        } else { //移除
            return removeIcon(count);
        }

    }

    /**
     * Must be set before removal frames are drawn, because removeIcon reads it to choose the start
     * offset and alpha.
     */
    public void setIsIconHide(boolean hide) {
        isIconHide = hide;
    }
}
