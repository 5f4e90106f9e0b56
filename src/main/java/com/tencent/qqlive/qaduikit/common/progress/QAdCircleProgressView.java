/*
 * Draws a circular countdown: a filled background circle, a ring that shrinks as time passes, and
 * the first child view centred inside the ring. startCountDown builds one linear ValueAnimator
 * from 0 to 100 that runs for the countdown time in seconds. Each update turns the value into
 * degrees in mCurrentProgress, reports the raw value through onTick and redraws. onDraw reads
 * those degrees together with the arc rectangle that onLayout computes. The animator pauses while
 * the window is hidden and resumes when it is shown again. countDownFinished fires when the
 * animator ends.
 */
package com.tencent.qqlive.qaduikit.common.progress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qaduikit.R;

/**
 * 圆环倒计时
 */
public class QAdCircleProgressView extends ViewGroup {
    private static final String TAG = "QAdCircleProgressView";

    /** 默认倒计时时长 */
    private static final int DEFAULT_COUNTDOWN_TIME = 5;
    /** 数值动画的起始值 */
    private static final int VALUE_ANIMATION_START = 0;
    /** 数值动画的结束值，与动画一轮刚好转完一圈进行协作 */
    private static final int VALUE_ANIMATION_END   = 100;
    /** 一轮 */
    private static final int ONE_ROUND = 360;
    /** 一秒的毫秒数*/
    private static final long ONE_SECOND = 1000;

    /** 圆环宽度 */
    private float mRingWidth;
    /** 圆环的颜色 */
    private int mRingColor;
    /** 粗度画笔 */
    private final Paint mPaint;
    /** 数值动画 */
    private ValueAnimator mValueAnimation;
    /** 绘制圆弧的区域 */
    private RectF mRectF;
    /** 当前进度 */
    private float mCurrentProgress;
    /** 倒计时时间 */
    private float mCountdownTime;
    /** 圆的背景，防止圆环中间透出其他颜色 **/
    private int mBackgroundColor;
    /** 倒计时监听 **/
    private OnCountDownFinishListener mListener;

    public QAdCircleProgressView(Context context) {
        this(context, null);
    }

    public QAdCircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * ViewGroup skips onDraw by default, so setWillNotDraw(false) is what lets the background and
     * ring appear at all.
     */
    public QAdCircleProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // 读取属性
        prepareAttribute(context, attrs);

        // 初始化画笔
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 设置画笔抗锯齿
        mPaint.setAntiAlias(true);

        // 允许ViewGroup执行onDraw
        setWillNotDraw(false);
    }

    /**
     * prepare Attribute
     */
    private void prepareAttribute(@NonNull Context context, @NonNull AttributeSet attrs) {
        // 设置初始化颜色
        int defaultColor = context.getResources().getColor(R.color.white);
        // The defaults are a white ring, the d01 dimension for width, 5 seconds for the countdown
        // and a transparent circle. The countdown value is read in seconds and is used only when
        // startCountDown creates the animator.
        int backgroundColor = context.getResources().getColor(R.color.transparent);
        // 返回一个 TypedArray 集合用于存储属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.QAdCircleProgressView);
        mRingColor = typedArray.getColor(R.styleable.QAdCircleProgressView_ringColor, defaultColor);
        mRingWidth = typedArray.getDimensionPixelSize(R.styleable.QAdCircleProgressView_ringWidth,
                getResources().getDimensionPixelSize(R.dimen.d01));
        mCountdownTime = typedArray.getFloat(R.styleable.QAdCircleProgressView_countdownTime, DEFAULT_COUNTDOWN_TIME );
        mBackgroundColor = typedArray.getColor(R.styleable.QAdCircleProgressView_backgroundColor, backgroundColor);
        // 回收属性数组资源
        typedArray.recycle();
    }

    /**
     * set the Listener of countdown
     */
    public void setAddCountDownListener(OnCountDownFinishListener listener) {
        this.mListener = listener;
    }

    /**
     * Listener of CountDown
     */
    public interface OnCountDownFinishListener {
        /**
         * on count down finished
         */
        void countDownFinished();

        /**
         * the progress of count down timer
         */
        void onTick(float progress);
    }

    /**
     * 创建数值动画
     */
    private ValueAnimator createValueAnimation(long duration) {
        // 设置动画值范围 0 - 100f
        ValueAnimator  ofFloat = ValueAnimator.ofFloat(VALUE_ANIMATION_START, VALUE_ANIMATION_END);
        // 设置动画执行时长
        ofFloat.setDuration(duration);
        // 设置为线性插值器
        ofFloat.setInterpolator(new LinearInterpolator());
        return ofFloat;
    }

    /**
     * The animator is paused while the window is not visible, so the countdown does not keep
     * running in the background. Before startCountDown the animator field is null, and both
     * branches then do nothing.
     */
    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // 切换到后台时，执行pause，切换到前台时，执行resume
        if (visibility != View.VISIBLE) {
            Log.i(TAG, "切换到后台了");
            if (mValueAnimation != null) {
                mValueAnimation.pause();
            }
        } else {
            Log.i(TAG, "切换到前台了");
            if (mValueAnimation != null) {
                mValueAnimation.resume();
            }
        }
    }

    /**
     * The order sets the stacking: the circle is at the bottom, the ring is above it, and the
     * child is on top. mRectF comes from onLayout, so the ring depends on layout having run.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制圆的背景
        drawBackground(canvas);
        // 绘制外圈进度条
        drawProgress(canvas);
        // 绘制子控件
        drawChild(canvas);
    }

    /**
     * 绘制圆背景
     */
    private void drawBackground(Canvas canvas) {
        // 获取半径的距离
        int radius = getMeasuredHeight()/2;
        // A default Paint fills, so this is a solid disc centred at (r, r) with r set to half the
        // measured height. For a 100x100 view that is centre (50, 50) and radius 50, which covers
        // the view only when the width equals the height.
        Paint paint = new Paint();
        paint.setColor(mBackgroundColor);
        // 设置整个圆的半径宽度
        paint.setStrokeWidth(radius);
        // 画出一个圆圈
        canvas.drawCircle(radius, radius, radius, paint);
    }

    /**
     * 绘制第一个子控件
     */
    private void drawChild(Canvas canvas) {
        if (getChildCount() == 0) {
            Log.d(TAG, "onMeasure: no child");
            return;
        }
        // This calls ViewGroup's own drawChild for the first child only, and any further children
        // are ignored here.
        drawChild(canvas, getChildAt(0), 0L);
    }

    /**
     * 绘制外圈进度
     */
    private void drawProgress(Canvas canvas) {
        mPaint.setColor(mRingColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mRingWidth);
        // The arc starts at 12 o'clock, and the negative sweep of length 360 minus progress runs
        // counter-clockwise. At progress 0 the sweep is -360, a full ring. At 135 it is -225. At
        // 360 it is 0, so the ring has vanished.
        canvas.drawArc(mRectF, -90, mCurrentProgress - 360, false, mPaint);
    }

    /**
     * 测量大小
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super sizes this view from the specs. Only the first child is then measured, with the
        // same unchanged specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (getChildCount() == 0) {
            Log.d(TAG, "onMeasure: no child");
            return;
        }

        View child = getChildAt(0);

        measureChild(child, widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 布局
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // 布局绘制区域（不包括padding）
        float left, top, right, bottom;

        // The stroke is centred on the rectangle edge, so insetting by half the ring width keeps
        // it inside the view. For a 100-pixel width and a ring width of 4, the rectangle spans 2
        // to 98.
        left = 0 + mRingWidth / 2;
        top = 0 + mRingWidth / 2;
        right = (float) width - mRingWidth / 2;
        bottom = (float)height - mRingWidth / 2;

        // 计算绘制的区域
        mRectF = new RectF(left, top, right, bottom);

        if (getChildCount() == 0) {
            Log.d(TAG, "onMeasure: no child");
            return;
        }

        // 子控件居中显示
        View child = getChildAt(0);

        int childWidth = child.getMeasuredWidth();
        int childHeight = child.getMeasuredHeight();

        // Centring example: the ring rectangle is 2..98, so it is 96 wide. A 40-wide child leaves
        // 56, and half of that is 28, so the child is laid out from 30 to 70.
        float widthRemaining = (right - left) - childWidth;
        float heightRemaining = (bottom - top) - childHeight;

        widthRemaining = widthRemaining / 2;
        heightRemaining = heightRemaining / 2;

        child.layout((int) (left + widthRemaining), (int) (top + heightRemaining),
                (int) (right - widthRemaining), (int) (bottom - heightRemaining));
    }

    /**
     * The animated value is a percentage from 0 to 100. It becomes whole degrees, so 37.5 gives
     * 135. onTick receives the raw percentage, not the degrees.
     */
    private void updateProgress(ValueAnimator animation) {
        // 读取当前动画值
        float value = Float.parseFloat(String.valueOf(animation.getAnimatedValue()));
        // 当前进度
        mCurrentProgress = (int) (ONE_ROUND * value / VALUE_ANIMATION_END);
        // 告知外界当前进度
        if (mListener != null) {
            mListener.onTick(value);
        }
        invalidate();
    }

    /**
     * 取消动画
     */
    public void cancelAnimation() {
        // 停止动画
        if (mValueAnimation != null) {
            // ValueAnimator.cancel also delivers onAnimationEnd, so countDownFinished fires here
            // too. Setting the progress to 360 makes the sweep zero, so the ring is empty on the
            // next draw.
            mValueAnimation.cancel();
        }
        // 取消动画要把画布画完，进度补到最高
        mCurrentProgress = 360;
    }

    /**
     * start countdown
     */
    public void startCountDown() {
        // Only one animator is ever created per view. The field is never cleared, so calls made
        // after cancelAnimation also stop here.
        if (mValueAnimation != null) {
            Log.i(TAG, "startCountDown: 已经创建过ValueAnimation");
            return;
        }
        // The seconds become milliseconds, so 5 gives 5000 ms and 2.5 gives 2500 ms.
        mValueAnimation = createValueAnimation((long) (mCountdownTime * ONE_SECOND));
        mValueAnimation.addUpdateListener(animation -> updateProgress(animation));
        mValueAnimation.start();
        mValueAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (mListener != null) {
                    mListener.countDownFinished();
                }
            }
        });
    }

    /**
     * 设置圆背景
     */
    @Override
    public void setBackgroundColor(int backgroundColor){
        // This replaces View's background handling: it only stores the colour of the circle, and
        // the change shows on the next draw.
        this.mBackgroundColor = backgroundColor;
    };

    /**
     * 设置外圈颜色
     */
    public void setRingColor(int ringColor) {
        this.mRingColor = ringColor;
    }

    /**
     * 设置外圈宽度
     */
    public void setRingWidth(int ringWidth) {
        // Zero is accepted. The arc rectangle inset is recomputed only in onLayout, so a new width
        // changes the inset after the next layout.
        if (ringWidth < 0) {
            Log.i(TAG, "setRingWidth: width < 0");
            return;
        }
        this.mRingWidth = ringWidth;
    }

    /**
     * 设置倒计时时间
     */
    public void setCountdownTime(float countdownTime) {
        // The value is read only when startCountDown builds the animator, so a change after the
        // countdown has started has no effect.
        if (countdownTime <= 0) {
            Log.w(TAG, "setCountdownTime: countdownTime <= 0");
            return;
        }
        this.mCountdownTime = countdownTime;
    }
}
