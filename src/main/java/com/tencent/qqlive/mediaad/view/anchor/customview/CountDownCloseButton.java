/*
 * Draws a white stroked arc over the view's background that shrinks from a full circle to nothing
 * as a countdown runs, then tells a listener. Callers set the duration and whether the arc is
 * shown, then call startCountDownAnimateIfNeed. Its first call builds and starts the animator;
 * later calls resume it after pauseAnimate. onMeasure computes the arc and background rectangles
 * from the padding. The animator's update listener stores the current angle and invalidates, so
 * onDraw redraws the remaining arc each frame.
 */
package com.tencent.qqlive.mediaad.view.anchor.customview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;

/*
 * 带倒计时进度弧的关闭按钮
 * CountDownCloseButton
 *
 */
public class CountDownCloseButton extends View {

    private static final String TAG = "CountDownCloseButton";

    /**
     * Angles are in degrees on the Android canvas, where 0 is three o'clock and angles grow
     * clockwise, so -90 is twelve o'clock; the animator runs from START_ANGLE to SWEEP_ANGLE, one
     * full 360 degree turn.
     */
    private static final float START_ANGLE = -90; //起始的角度
    private static final float SWEEP_ANGLE = 270; //结束的角度

    /**
     * Arc bounds, filled in onMeasure and inset by half the stroke so the centred stroke is not
     * clipped at the padded edge.
     */
    private final RectF mArcRect = new RectF();

    private final Drawable mBackground; //背景：倒计时底下的背景
    private final Rect mBackgroundRect; //背景绘制的范围

    private ValueAnimator mCountDownAnimator; //倒计时动画
    private Paint mPaint; //画笔

    private final float mArcWidth = AdCoreUtils.dip2px(1); //弧形的宽度
    /**
     * A stroke is centred on its path, so insetting by half its width keeps the outer edge inside
     * the bounds; a 2px stroke gives a 1px inset.
     */
    private float mArcOffset =  mArcWidth / 2; //弧形的偏移，为弧形宽度的一半

    /**
     * Start of the arc still to be drawn, written by the animator's update listener on every
     * frame.
     */
    private float mCurrentAngle = START_ANGLE; //当前弧形的起始角度

    private CountDownListener mListener; //倒计时的监听接口

    /**
     * False by default; it gates both drawing in onDraw and starting in
     * startCountDownAnimateIfNeed.
     */
    private boolean mIsNeedCountDownAnimate; //是否需要显示进度条

    /**
     * Read only when the animator is created, so it must be set before the first start; later
     * changes have no effect.
     */
    private long mDuration; // 动画时间

    public CountDownCloseButton(Context context) {
        this(context, null);
    }

    public CountDownCloseButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownCloseButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();

        // Captures the background present at construction, for example one set from the XML
        // attributes handled by super; a background set later is not picked up here.
        mBackground = getBackground();
        mBackgroundRect = new Rect();
    }


    /**
     * 初始化背景的绘制区域
     */
    private void initBackgroundRect() {
        if(mBackground == null) {
            return;
        }
        final Rect rect = mBackground.getBounds();
        // Only the size is compared, so bounds are reset only when the padded rectangle's width or
        // height differs from the drawable's current bounds, not on every frame.
        if (rect.width() != mBackgroundRect.width() || rect.height() != mBackgroundRect.height()) {
            mBackground.setBounds(mBackgroundRect);
        }
    }

    /**
     * 初始化绘制弧形的画笔
     */
    private void initPaint() {
        mPaint = new Paint();
        mPaint.setStrokeWidth(mArcWidth);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(mArcWidth);
    }

    private void initValueAnimator() {
        // Each animated value is the new start angle, and invalidate() makes onDraw shrink the arc
        // accordingly.
        mCountDownAnimator = ValueAnimator.ofFloat(START_ANGLE, SWEEP_ANGLE);
        mCountDownAnimator.addUpdateListener(animation -> {
            // 当前的角度从-90度扫描到270度
            mCurrentAngle = (float)animation.getAnimatedValue();
            invalidate();
        });

        mCountDownAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) { }
            @Override
            public void onAnimationEnd(Animator animation) {
                // ValueAnimator.cancel() on a running animator also reaches onAnimationEnd, so
                // cancelAnimate triggers countDownEnd as well.
                if(mListener != null) {
                    mListener.countDownEnd();
                }
            }
            @Override
            public void onAnimationCancel(Animator animation) {  }
            @Override
            public void onAnimationRepeat(Animator animation) { }
        });
        mCountDownAnimator.setDuration(mDuration);
    }


    /**
     * 取消倒计时动画
     */
    public void cancelAnimate() {
        QAdLog.i(TAG, "cancelAnimate");
        if (mCountDownAnimator != null) {
            mCountDownAnimator.cancel();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        initBackgroundRect();
        if(mIsNeedCountDownAnimate) {
            // At the start the angle is -90, giving a sweep of 360 and a full circle; at 90 the
            // sweep is 180, drawing the left half clockwise from six o'clock to twelve; at 270 the
            // sweep is 0 and nothing is drawn.
            float sweepAngle = SWEEP_ANGLE - mCurrentAngle;
            canvas.drawArc(mArcRect, mCurrentAngle, sweepAngle, false, mPaint);
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The arc is inset by the padding plus half the stroke, the background by the padding
        // only; a 40px-wide view with no padding and a 2px stroke gives an arc from 1 to 39.
        mArcRect.set(mArcOffset + getPaddingLeft(), mArcOffset + getPaddingTop(),
                getMeasuredWidth() - mArcOffset - getPaddingRight(), getMeasuredHeight() - mArcOffset - getPaddingBottom());
        mBackgroundRect.set(getPaddingLeft(), getPaddingTop(), getMeasuredWidth() - getPaddingRight(),
                getMeasuredHeight() - getPaddingBottom());
    }

    /**
     * 暂停倒计时动画
     */
    public void pauseAnimate() {
        QAdLog.i(TAG, "pauseAnimate");
        if (mCountDownAnimator != null) {
            mCountDownAnimator.pause();
        }
    }

    public void setAnimationDuration(long duration) {
        mDuration = duration;
    }

    /**
     * 设置倒计时监听器
     */
    public void setCountDownListener(CountDownListener listener) {
        mListener = listener;
    }

    /**
     * 设置倒计时进度条是否显示
     */
    public void setShowCountDownAnim(boolean showCountDownAnim) {
        mIsNeedCountDownAnimate = showCountDownAnim;
    }

    /**
     * 开始播放进度动画
     */
    public void startCountDownAnimateIfNeed() {
        QAdLog.i(TAG, "startCountDownAnimateIfNeed");
        if (!mIsNeedCountDownAnimate) {
            QAdLog.i(TAG, "do not need start count down animate!");
            return;
        }
        if (mCountDownAnimator != null) {
            QAdLog.i(TAG, "countDownAnimator resume!");
            // resume() only affects a paused animator, so after a cancel or a finished run this
            // call does nothing and the countdown is not restarted.
            mCountDownAnimator.resume();
        } else {
            // First call: creates the animator with the current mDuration and runs it from -90
            // degrees.
            initValueAnimator();
            QAdLog.i(TAG, "countDownAnimator start!");
            mCountDownAnimator.start();
        }
    }

    public interface CountDownListener {
        void countDownEnd();
    }

}
