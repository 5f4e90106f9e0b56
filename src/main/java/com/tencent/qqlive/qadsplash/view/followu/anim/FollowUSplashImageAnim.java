/*
 * Runs as a SurfaceViewAnimRunnable on a worker thread: calcuteSteps fixes the start rect once
 * from the bitmap, matrix and view size, canRun checks the inputs, and draw(count) moves the image
 * linearly from that rect to iconRect. setMatrix and setViewInfo must be called before run, since
 * the start rect and canRun read them.
 */
package com.tencent.qqlive.qadsplash.view.followu.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.SurfaceHolder;

import com.tencent.qqlive.qadsplash.utils.SplashUtils;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * Exit animation of the splash image on a SurfaceHolder: the image, first drawn with the view's
 * matrix, shrinks into the icon rect over the given duration (16 ms a frame). The image never
 * grows wider than outAnimMaxWidthRatio of the view, and it starts translateY pixels lower.
 */
public class FollowUSplashImageAnim extends SurfaceViewAnimRunnable {
    private static final String TAG = "FollowUSplashImageAnim";

    private final SurfaceHolder mHolder;
    private final Rect iconRect;
    private final float outAnimMaxWidthRatio;
    private final int translateY;
    private final Bitmap imgBitmap;
    private final int frameStep;
    private final Paint mPaint = new Paint();
    private int duration;
    private int viewWidth;
    private int viewHeight;
    private Matrix matrix;
    private final RectF startRect = new RectF();
    private final RectF frameRect = new RectF();

    public FollowUSplashImageAnim(SurfaceHolder holder, Rect iconRect, float outAnimMaxWidthRatio, int translateY,
                                  Bitmap imgBitmap, int outAnimDuration, int frameStep) {
        this.mHolder = holder;
        this.iconRect = iconRect;
        this.outAnimMaxWidthRatio = outAnimMaxWidthRatio;
        this.translateY = translateY;
        this.imgBitmap = imgBitmap;
        // The duration is kept in 16 ms frames with integer division: 480 ms gives 30 frames, and
        // anything under 16 ms gives 0, which canRun rejects.
        this.duration = outAnimDuration / 16;
        // A step of 0 or less would leave the frame at 0 and never end, so it falls back to 1.
        this.frameStep = frameStep <= 0 ? 1 : frameStep;
        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);
    }

    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }

    public void setViewInfo(int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
    }

    @Override
    public void calcuteSteps() {
        if (imgBitmap == null) {
            return;
        }
        // The matrix maps the bitmap's bounds into view coordinates; without one the image starts
        // as the whole view.
        startRect.set(0, 0, imgBitmap.getWidth(), imgBitmap.getHeight());
        if (matrix != null) {
            matrix.mapRect(startRect);
        } else {
            startRect.set(0, 0, viewWidth, viewHeight);
        }
        float maxWidth = viewWidth * outAnimMaxWidthRatio;
        // With a 1080 px view and ratio 0.5, a 1080×1920 rect centred at (540, 960) scales by 0.5
        // to 270..810 by 480..1440, keeping its centre and aspect.
        if (maxWidth > 0 && startRect.width() > maxWidth) {
            float scale = maxWidth / startRect.width();
            float centerX = startRect.centerX();
            float centerY = startRect.centerY();
            float halfW = startRect.width() * scale / 2;
            float halfH = startRect.height() * scale / 2;
            startRect.set(centerX - halfW, centerY - halfH, centerX + halfW, centerY + halfH);
        }
        // The downward shift is applied after the width clamp, so it never changes the size.
        startRect.offset(0, translateY);
    }

    @Override
    public boolean canRun() {
        return mHolder != null && imgBitmap != null && !imgBitmap.isRecycled() && iconRect != null
                && viewWidth > 0 && viewHeight > 0 && duration > 0;
    }

    @Override
    public boolean draw(int count) {
        // frameStep skips frames: with 30 frames and step 2, count 10 gives frame 20 and progress
        // 0.67, count 15 reaches 30 and ends.
        int frame = count * frameStep;
        boolean isEnd = frame >= duration;
        // The last frame is forced to progress 1, so the image ends exactly on iconRect even when
        // frame overshoots.
        float progress = isEnd ? 1f : (float) frame / duration;
        frameRect.set(startRect.left + (iconRect.left - startRect.left) * progress,
                startRect.top + (iconRect.top - startRect.top) * progress,
                startRect.right + (iconRect.right - startRect.right) * progress,
                startRect.bottom + (iconRect.bottom - startRect.bottom) * progress);
        Canvas canvas = null;
        try {
            canvas = SplashUtils.lockCanvas(mHolder);
            if (canvas == null) {
                // Without a canvas the frame is skipped and false keeps the loop going.
                return false;
            }
            // Each frame clears the surface first, so the earlier, larger image does not remain
            // behind.
            clearCanvas(canvas);
            canvas.drawBitmap(imgBitmap, null, frameRect, mPaint);
        } catch (Throwable e) {
            QAdLog.e(TAG, e, "draw error.");
        } finally {
            if (canvas != null) {
                // Only a canvas that was locked is unlocked and posted, also after a drawing
                // error.
                FollowUSplashIconAnim.INVOKEINTERFACE_com_tencent_qqlive_qadsplash_view_followu_anim_FollowUSplashIconAnim_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_SurfaceHolderWeaver_unlockCanvasAndPost(mHolder, canvas);
            }
        }
        // The end flag comes from the frame count alone, so a failed draw still ends the animation
        // on time.
        return isEnd;
    }
}
