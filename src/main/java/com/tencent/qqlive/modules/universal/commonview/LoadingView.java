/*
 * Draws a loading indicator of three droplet drawables in a row, orange, green and blue from left
 * to right, centred in the view. startLoading creates the droplets on first use and runs an
 * ObjectAnimator that sweeps setFraction from 0 to 1 on each pass. Each droplet interpolates its
 * own keyframe table into a scale, sizes its bounds around a fixed centre, derives its alpha from
 * that scale and invalidates the view. onDraw shifts the canvas so the row is centred. fadeIn and
 * fadeOut slide the view in from, or out to, one height above, and stopLoading, GONE or detaching
 * cancels the animator and suppresses drawing.
 */
package com.tencent.qqlive.modules.universal.commonview;

import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.annotation.Keep;

import com.tencent.qqlive.commonmodules.R;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class LoadingView extends View {
    private static final String TAG = "LoadingView";

    /**
     * 水滴的个数
     */
    private static final int DRAWABLE_COUNT = 3;

    /**
     * 默认的宽度大小
     */
    private static final int VIEW_CONTENT_WIDTH = AppUIUtils.dip2px(26);

    /**
     * 默认的高度大小
     */
    private static final int VIEW_CONTENT_HEIGHT = AppUIUtils.dip2px(10);

    /**
     * 动画运行的总时长
     */
    private static final int ANIMATION_DURATION = 1050;
    //-----------------------------------------------------
    // 动画相关变量
    //-----------------------------------------------------
    /**
     * 是否需要进行绘制
     */
    private boolean mNeedDraw;
    /**
     * 3个颜色的水滴
     */
    private ArrayList<AnimColorDrawable> mDrawableList;
    /**
     * 在画布上的起始X坐标
     */
    private int mCanvasTranslateX = Integer.MAX_VALUE;
    /**
     * 在画布上的起始Y坐标
     */
    private int mCanvasTranslateY = Integer.MAX_VALUE;
    /**
     * 动画的重复次数
     */
    private static int ANIMATION_REPEAT_COUNT = 20;
    /**
     * 显示动画
     */
    private Animation mTranslateAnimationIn;
    /**
     * 消失动画
     */
    private Animation mTranslateAnimationOut;

    /**
     * The list starts empty and is filled only by startLoading or fadeIn, so onDraw draws nothing
     * until then; init also hides the view.
     */
    public LoadingView(Context context) {
        super(context);
        mDrawableList = new ArrayList<AnimColorDrawable>(DRAWABLE_COUNT);
        mNeedDraw = true;
        init();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDrawableList = new ArrayList<AnimColorDrawable>(DRAWABLE_COUNT);
        mNeedDraw = true;
        init();
    }

    public LoadingView(Context context, AttributeSet attrs,
                       int defStyle) {
        super(context, attrs, defStyle);
        mDrawableList = new ArrayList<AnimColorDrawable>(DRAWABLE_COUNT);
        mNeedDraw = true;
        init();
    }

    /******************************************************
     * 动画渐变颜色类
     ******************************************************/
    public static abstract class AnimColorDrawable {
        /**
         * 渐变颜色
         */
        private Drawable mBitmapDrawable;
        /**
         * 一半宽度大小
         */
        private final int mHalfDrawableWidth;
        /**
         * 一半高度大小
         */
        private final int mHalfDrawableHeight;
        /**
         * 取出的外部视图引用
         */
        private WeakReference<LoadingView> mViewReference;
        /**
         * 当前的中心X坐标
         */
        private int mDrawableCenterX;
        /**
         * 当前的中心Y坐标
         */
        private int mDrawableCenterY;
        /**
         * 主构造函数
         *
         * @param loadingView     所属的视图
         * @param colorDrawableId 图片
         * @param postionIndex    在整个布局中的序号 0 左 1 中 2 右
         */
        public AnimColorDrawable(LoadingView loadingView, int colorDrawableId, int postionIndex) {
            // The weak reference keeps a droplet from holding the view reachable; once the view is
            // collected, requestDraw silently drops the request.
            mViewReference = new WeakReference<LoadingView>(loadingView);
            // mutate gives this droplet its own drawable state, so the setAlpha and setBounds
            // calls here do not alter other drawables loaded from the same resource.
            mBitmapDrawable = Utils.getResources().getDrawable(colorDrawableId).mutate();
            // 取出bitmapd的大小
            int drawableWidth = mBitmapDrawable.getIntrinsicWidth();
            int drawableHeight = mBitmapDrawable.getIntrinsicHeight();
            mHalfDrawableWidth = drawableWidth / 2;
            // Droplets sit side by side, one drawable width each, so slot i is centred at i ×
            // width + width / 2; with a 20 px drawable the green one (index 1) is centred at x =
            // 30. All are centred vertically at half the drawable height.
            mDrawableCenterX = postionIndex * drawableWidth + mHalfDrawableWidth;
            mHalfDrawableHeight = drawableHeight / 2;
            mDrawableCenterY = mHalfDrawableHeight;
        }

        /**
         * Linearly interpolates between the nearest keyframe below the fraction and the nearest
         * one above it, and returns a keyframe's value directly when Utils.equals matches its
         * fraction. Example for green (0→1, 1/2→0, 1→1) at 0.25: start is 0 and end is 1/2, so the
         * position is 0.25 / 0.5 = 0.5 and the scale is 0.5 × (0 − 1) + 1 = 0.5.
         */
        private float getScale(float fraction) {
            ArrayList<Keyframe> keyframeList = getKeyframeList();
            // Fewer than two keyframes cannot be interpolated, so the droplet gets scale 0, which
            // setFraction turns into full transparency.
            if (Utils.isEmpty(keyframeList) || keyframeList.size() <= 1) {
                return 0F;
            }
            Keyframe start = null;
            Keyframe end = null;
            // The table must be sorted by fraction, because the loop keeps the last keyframe below
            // the target and stops at the first one above it.
            for (Keyframe keyframe : keyframeList) {
                if (Utils.equals(keyframe.getFraction(), fraction)) {
                    return (Float) keyframe.getValue();
                }
                else if (keyframe.getFraction() < fraction) {
                    start = keyframe;
                }
                else if (keyframe.getFraction() > fraction) {
                    end = keyframe;
                    break;
                }
            }
            // A fraction outside the table's range, an unordered pair or non-float values all fall
            // back to the scale at fraction 0. Every table here has a keyframe at 0, so that call
            // returns its value on the first match.
            if (start == null || end == null) {
                return getScale(0F);
            }
            float startFraction = start.getFraction();
            float endFraction = end.getFraction();
            if (startFraction >= endFraction) {
                return getScale(0F);
            }
            if (!(start.getValue() instanceof Float) || !(end.getValue() instanceof Float)) {
                return getScale(0F);
            }
            float startValue = (Float) start.getValue();
            float endValue = (Float) end.getValue();
            float totalPass = fraction - startFraction;
            float totalDistance = endFraction - startFraction;
            float scale = totalPass / totalDistance;
            float distance = endValue - startValue;
            float result = scale * distance + startValue;
            return result;
        }

        private void requestDraw() {
            LoadingView loadingView = mViewReference.get();
            if (loadingView != null) {
                loadingView.requestDraw();
            }
        }

        private void setDrawableAlpha(int alpha) {
            // 做限定保护，这里是为了保证值一定在目标范围内
            alpha = Math.min(alpha, 255);
            alpha = Math.max(0, alpha);
            mBitmapDrawable.setAlpha(alpha);
        }

        /**
         * Scales the drawable about its fixed centre, with bounds set to centre ± half size ×
         * scale and truncated to int. A 20x10 drawable centred at (30, 5) with scale 0.5 gets
         * bounds (25, 2, 35, 7), and scale 0 collapses it to empty bounds.
         */
        private void setDrawableScale(float scale) {
            int left = (int) (mDrawableCenterX - mHalfDrawableWidth * scale);
            int top = (int) (mDrawableCenterY - mHalfDrawableHeight * scale);
            int right = (int) (mDrawableCenterX + mHalfDrawableWidth * scale);
            int bottom = (int) (mDrawableCenterY + mHalfDrawableHeight * scale);
            mBitmapDrawable.setBounds(left, top, right, bottom);
        }

        public void draw(Canvas canvas) {
            mBitmapDrawable.draw(canvas);
        }

        /**
         * Each subclass returns a static table of fraction→scale keyframes that is shared by every
         * droplet of that colour.
         */
        public abstract ArrayList<Keyframe> getKeyframeList();

        /**
         * At fraction 0, orange and blue get scale 2/3 and alpha 127, while green is at full size
         * with alpha 255.
         */
        public void reset() {
            setFraction(0);
        }

        /**
         * Alpha is 255 × (1 − 1.5 × (1 − scale)). Scale 1 gives 255, scale 2/3 gives 127, and any
         * scale at or below 1/3 gives zero or less, which setDrawableAlpha clamps to 0, so small
         * droplets are fully transparent. Each call also invalidates the view.
         */
        public void setFraction(float fraction) {
            float scale = getScale(fraction);
            setDrawableScale(scale);
            float d1 = 1 - scale;
            float d2 = 1.5F * d1;
            float d3 = 1 - d2;
            float d4 = 255 * d3;
            int alpha = (int) d4;
            setDrawableAlpha(alpha);
            requestDraw();
        }


    }
    /******************************************************
     * 橙色渐变
     ******************************************************/
    public static class OrangeAnimDrawable extends AnimColorDrawable {
        private static final ArrayList<Keyframe> KEYFRAME_LIST = initKeyframeList();

        /**
         * Orange starts at 2/3, shrinks to 0 by 1/3, reaches full size at 5/6 and ends at 2/3, so
         * the last value matches the first and repeated passes join without a jump.
         */
        private static ArrayList<Keyframe> initKeyframeList() {
            Keyframe startKeyFrame = Keyframe.ofFloat(0F, 2F / 3F);
            Keyframe normalKeyFrame = Keyframe.ofFloat(1F / 3F, 0F);
            Keyframe darkKeyFrame = Keyframe.ofFloat(5F / 6F, 1F);
            Keyframe endKeyFrame = Keyframe.ofFloat(1F, 2F / 3F);
            ArrayList<Keyframe> list = new ArrayList<Keyframe>();
            list.add(startKeyFrame);
            list.add(normalKeyFrame);
            list.add(darkKeyFrame);
            list.add(endKeyFrame);
            return list;
        }

        public OrangeAnimDrawable(LoadingView loadingView) {
            super(loadingView, R.drawable.loading_orange, 0);
        }

        @Override
        public ArrayList<Keyframe> getKeyframeList() {
            return KEYFRAME_LIST;
        }

    }

    /******************************************************
     * 绿色渐变
     ******************************************************/
    public static class GreenAnimDrawable extends AnimColorDrawable {
        private static final ArrayList<Keyframe> KEYFRAME_LIST = initKeyframeList();

        /**
         * Green is at full size at the start and end of each pass and shrinks to 0 at the halfway
         * point, where its alpha is also 0.
         */
        private static ArrayList<Keyframe> initKeyframeList() {
            Keyframe startKeyFrame = Keyframe.ofFloat(0F, 1F);
            Keyframe endKeyFrame = Keyframe.ofFloat(1F / 2F, 0F);
            Keyframe darkKeyFrame = Keyframe.ofFloat(1F, 1F);
            ArrayList<Keyframe> list = new ArrayList<Keyframe>();
            list.add(startKeyFrame);
            list.add(endKeyFrame);
            list.add(darkKeyFrame);
            return list;
        }

        public GreenAnimDrawable(LoadingView loadingView) {
            super(loadingView, R.drawable.loading_green, 1);
        }

        @Override
        public ArrayList<Keyframe> getKeyframeList() {
            return KEYFRAME_LIST;
        }

    }

    /******************************************************
     * 蓝色渐变
     ******************************************************/
    public static class BlueAnimDrawable extends AnimColorDrawable {
        private static final ArrayList<Keyframe> KEYFRAME_LIST = initKeyframeList();

        /**
         * Blue peaks at 1/6, shrinks to 0 at 2/3 and is back at 2/3 by the end. Across the three
         * tables, the full-size peaks fall at 0 (green), 1/6 (blue) and 5/6 (orange).
         */
        private static ArrayList<Keyframe> initKeyframeList() {
            Keyframe startKeyFrame = Keyframe.ofFloat(0F, 2F / 3F);
            Keyframe darkKeyFrame = Keyframe.ofFloat(1F / 6F, 1F);
            Keyframe endKeyFrame = Keyframe.ofFloat(2F / 3F, 0F);
            Keyframe lastKeyFrame = Keyframe.ofFloat(1F, 2F / 3F);
            ArrayList<Keyframe> list = new ArrayList<Keyframe>();
            list.add(startKeyFrame);
            list.add(darkKeyFrame);
            list.add(endKeyFrame);
            list.add(lastKeyFrame);
            return list;
        }

        public BlueAnimDrawable(LoadingView loadingView) {
            super(loadingView, R.drawable.loading_blue, 2);
        }

        @Override
        public ArrayList<Keyframe> getKeyframeList() {
            return KEYFRAME_LIST;
        }

    }

    //---------------------------------------------------------
    // 1.初始化函数
    //---------------------------------------------------------
    /**
     * 初始化
     */
    private void init() {
        // The view starts hidden; startLoading or fadeIn makes it visible.
        setVisibility(View.INVISIBLE);
        initAnimation();
    }

    /**
     * 初始化显示动画与消失动画
     */
    private void initAnimation() {
        LinearInterpolator interPolator = new LinearInterpolator();
        // Slides from one view height above (a Y delta of −1 relative to itself) down to the
        // laid-out position over 300 ms. fillBefore, with fill enabled, holds the start offset
        // until the animation begins, and without fillAfter the view rests at its normal place
        // afterwards.
        mTranslateAnimationIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                -1, Animation.RELATIVE_TO_SELF, 0);
        mTranslateAnimationIn.setInterpolator(interPolator);
        mTranslateAnimationIn.setDuration(300);
        mTranslateAnimationIn.setFillBefore(true);
        mTranslateAnimationIn.setFillAfter(false);
        mTranslateAnimationIn.setFillEnabled(true);
        // Slides up by one view height. fillAfter keeps the view at that offset until
        // clearAnimation runs, which startLoading always does and fadeIn does when it animates.
        mTranslateAnimationOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        mTranslateAnimationOut.setInterpolator(interPolator);
        mTranslateAnimationOut.setDuration(300);
        mTranslateAnimationOut.setFillAfter(true);
    }

    /**
     * 初始化渲染动画
     */
    private Animator initAnimator() {
        // The property name "fraction" makes the animator call setFraction by reflection, which is
        // why that method carries @Keep. A repeat count of 20 means 21 passes of 1050 ms each,
        // about 22 s, before the animator ends.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "fraction", 0F, 1F);
        animator.setRepeatCount(ANIMATION_REPEAT_COUNT);
        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }

    /**
     * 初始化3个水滴
     */
    private void initDrawableList() {
        // Screen position comes from the index each subclass passes to its constructor, not from
        // list order; tryInitTranslateXY reads the row size from the first entry.
        OrangeAnimDrawable orangeAnimColorDrawable = new OrangeAnimDrawable(this);
        GreenAnimDrawable greenDrawable = new GreenAnimDrawable(this);
        BlueAnimDrawable blueDrawable = new BlueAnimDrawable(this);
        mDrawableList.add(orangeAnimColorDrawable);
        mDrawableList.add(greenDrawable);
        mDrawableList.add(blueDrawable);
    }

    /**
     * 主线程请求刷新
     */
    private void requestDraw() {
        invalidate();
    }

    /**
     * 重置首次缩放
     */
    private void resetDrawableState() {
        // The animator is cancelled first so that it cannot overwrite the reset values on its next
        // frame.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        for (AnimColorDrawable drawable : mDrawableList) {
            if (drawable != null) {
                drawable.reset();
            }
        }
    }

    /**
     * 初始化画布左上角起始坐标
     */
    private void tryInitTranslateXY(Canvas canvas) {
        // Integer.MAX_VALUE marks the offset as not yet computed for the current layout.
        if (mCanvasTranslateX != Integer.MAX_VALUE && mCanvasTranslateY != Integer.MAX_VALUE) {
            return;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        AnimColorDrawable firstDrawable = mDrawableList.get(0);
        // The row is three drawables wide, so it is centred by subtracting 3 × half width from the
        // canvas centre, using the first drawable's size alone. Example: a 78x30 px canvas with
        // 20x10 drawables gives X = 39 − 30 = 9 and Y = 15 − 5 = 10.
        mCanvasTranslateX = width / 2 - firstDrawable.mHalfDrawableWidth * DRAWABLE_COUNT;
        mCanvasTranslateY = height / 2 - firstDrawable.mHalfDrawableHeight;
    }

    /**
     * 渐渐显示出来
     */
    public void fadeIn() {
        // 需要默认行为
        fadeIn(true);
    }

    /**
     * 渐渐消失
     */
    public void fadeOut() {
        // 需要默认行为
        fadeOut(true);
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops the animator so it no longer drives a detached view; nothing restarts it
        // automatically on reattach.
        stopLoading();
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before the droplets exist, or after stopLoading has cleared mNeedDraw.
        if (Utils.isEmpty(mDrawableList) || !mNeedDraw) {
            return;
        }
        tryInitTranslateXY(canvas);
        // save and restore keep the centring translation from affecting later drawing on the same
        // canvas.
        canvas.save();
        canvas.translate(mCanvasTranslateX, mCanvasTranslateY);
        for (AnimColorDrawable drawable : mDrawableList) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
        canvas.restore();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A new layout may change the size, so the centring offset is recomputed on the next draw.
        mCanvasTranslateX = Integer.MAX_VALUE;
        mCanvasTranslateY = Integer.MAX_VALUE;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize;
        int heightSize;
        switch (modeWidth) {
            // AT_MOST and UNSPECIFIED measure to the fixed 26dp x 10dp content size, not to the
            // offered limit. EXACTLY goes through getDefaultSize.
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST:
                widthSize = VIEW_CONTENT_WIDTH;
                break;
            default:
                widthSize = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
                break;
        }
        switch (modeHeight) {
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST:
                heightSize = VIEW_CONTENT_HEIGHT;
                break;
            default:
                heightSize = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
                break;
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * 设置动画的重复次数
     */
    public void setAnimationRepeatCount(int repeatCount) {
        // The count is static, so this changes it for every LoadingView, and only animators
        // created by later startLoading calls pick it up.
        ANIMATION_REPEAT_COUNT = repeatCount;
    }

    //--------------------------------------------------------
    // 动画渲染
    //--------------------------------------------------------
    /**
     * 属性动画所使用的属性名
     */
    private static final String FRACTION = "fraction";
    private static final float MIDDLE_FRACTION = 2F / 3F;

    /**
     * 由属性动画通过属性名"fraction"调用
     */
    @Keep
    public void setFraction(float fraction) {
        // Called on each animator frame with a fraction from 0 to 1; it does nothing while the
        // droplet list is still empty.
        for (AnimColorDrawable drawable : mDrawableList) {
            if (drawable != null) {
                drawable.setFraction(fraction);
            }
        }
    }

    //--------------------------------------------------------
    // 标记属性
    //--------------------------------------------------------
    @Override
    public void setVisibility(int visibility) {
        // Only GONE stops loading; INVISIBLE leaves the animator running.
        if (visibility == View.GONE) {
            stopLoading();
        }
        super.setVisibility(visibility);
    }

    /**
     * 开始loading
     */
    public void startLoading() {
        mNeedDraw = true;
        // Clears any slide animation, including the fillAfter offset left by fadeOut, so the view
        // shows at its laid-out position.
        clearAnimation();
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
        if (Utils.isEmpty(mDrawableList)) {
            initDrawableList();
        }
        // Only one animator may drive setFraction, so the previous one is cancelled before a new
        // one is built with the current repeat count.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = initAnimator();
        mAnimator.start();
    }

    /**
     * 停止loading
     */
    public void stopLoading() {
        // Clearing mNeedDraw makes onDraw skip the droplets, while the view keeps its current
        // visibility.
        mNeedDraw = false;
        // 取消正在执行的动画
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    //--------------------------------------------------------
    // 渐渐消失效果
    //--------------------------------------------------------
    /**
     * 执行的动画
     */
    private Animator mAnimator;

    /**
     * 渐渐显示出来
     *
     * @param fadeInByAnimation 是否需要以显示动画显示出来
     */
    public void fadeIn(boolean fadeInByAnimation) {
        // Unlike startLoading, this never starts the animator; resetDrawableState cancels any
        // running one and leaves the droplets in their fraction-0 state.
        mNeedDraw = true;
        setVisibility(View.VISIBLE);
        if (Utils.isEmpty(mDrawableList)) {
            initDrawableList();
        }
        resetDrawableState();
        if (fadeInByAnimation) {
            clearAnimation();
            startAnimation(mTranslateAnimationIn);
        }
    }

    /**
     * 渐渐消失
     *
     * @param fadeOutByAnimation 是否需要以消失动画消失并且停止loading
     */
    public void fadeOut(boolean fadeOutByAnimation) {
        // Loading stops before the slide begins; when fadeOutByAnimation is false, the view just
        // stops without moving.
        stopLoading();
        if (fadeOutByAnimation) {
            clearAnimation();
            startAnimation(mTranslateAnimationOut);
        }
    }
}
