/*
 * Turns an ordered list of animation keyframes into ObjectAnimators that move, scale and fade one
 * target view inside an area of given pixel size. Subclasses only read fields from their item and
 * info types. createAnimators walks the list: the first entry only sets the starting translation
 * and width compensation, and each later entry yields one animator built from the previous and
 * current entries. Each animator's translation starts where the previous step left mPreX and
 * mPreY, so the animators must be created and played in list order. Point coordinates are
 * fractions of the area, offset by half the scaled width.
 */
package com.tencent.qqlive.qadfocus.animation.anim;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadsplash.utils.SplashUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据动画info组装透明度、缩放、平移动画，贝塞尔曲线用PathInterpolator实现
 */
abstract class FocusAdCommonAnimation<AnimationItem, AnimationInfo> extends BaseFocusAdAnimation {

    private AnimationItem mAnimationItem;
    /**
     * Pixel size of the area; point fractions are multiplied by these.
     */
    private int mAreaWidth;
    private int mAreaHeight;
    private View mTargetView;
    /**
     * 上次的缩放值
     */
    private Float mPreScaleX;
    /**
     * Boxed so null can mean no previous scale; both start null, so the first animator built
     * always counts its scale as changed.
     */
    private Float mPreScaleY;
    /**
     * 保存上次坐标，作为下一个平移动画的起点
     */
    private float mPreX;
    /**
     * Set by the init branch of createAnimator, then moved forward by createXProperty and
     * createYProperty after each step.
     */
    private float mPreY;
    /**
     * 原始组件的宽度
     */
    private float mInitialWidth;
    /**
     * 宽度取整带来的缩放补偿
     */
    private float mExtraScale;

    public FocusAdCommonAnimation(@NonNull AnimationItem animationItem, @NonNull View targetView, int areaWidth,
                                  int areaHeight, float initialWidth) {
        mAnimationItem = animationItem;
        mTargetView = targetView;
        mAreaHeight = areaHeight;
        mAreaWidth = areaWidth;
        mInitialWidth = initialWidth;
    }

    @Override
    public int getDuration() {
        // Sums getDuration of every non-null entry; an empty or missing list gives 0.
        List<AnimationInfo> animationInfoList = getInfoList(mAnimationItem);
        if (SplashUtils.isEmpty(animationInfoList)) {
            return 0;
        }
        int duration = 0;
        for (AnimationInfo adAnimationInfo : animationInfoList) {
            if (adAnimationInfo != null) {
                duration += getDuration(adAnimationInfo);
            }
        }
        return duration;
    }

    @Override
    public void setPivot(boolean isFirstAnim, float pivotX, float pivotY) {
        // 处理x与y
        if (pivotX == -1) {
            if (!isFirstAnim) {
                mTargetView.setPivotX(mTargetView.getWidth() / 2);
            }
        } else {
            mTargetView.setPivotX(pivotX);
        }
        if (pivotY == -1) {
            if (!isFirstAnim) {
                mTargetView.setPivotY(mTargetView.getHeight() / 2);
            }
        } else {
            mTargetView.setPivotY(pivotY);
        }
    }

    // 根据动画info组装动画
    public AnimatorWrapper createAnimator(AnimationInfo prevInfo, AnimationInfo currInfo) {
        // Alpha runs from the previous entry's value to the current one, but the translation start
        // comes from saved state, not from prevInfo.
        if (prevInfo != null && currInfo != null) {
            PropertyValuesHolder propertyValuesAlpha = PropertyValuesHolder.ofFloat("alpha",
                    getAlpha(prevInfo), getAlpha(currInfo));
            // 为了让xy坐标点作为中心，因此需要做一下偏移，需要乘上系数，此时的宽度变了
            float translate = mInitialWidth * getScale(currInfo) / 2.f;
            AnimatorWrapper animatorWrapper = new AnimatorWrapper();
            // X is built before Y, and each records its new values as the start for the next
            // animator; for example initialWidth 100 and scale 1.5 give translate 75, so x 0.5 in
            // a 400-wide area gives translationX 200 - 75 = 125.
            PropertyValuesHolder[] propertyValuesX = createXProperty(currInfo, translate, animatorWrapper);
            PropertyValuesHolder[] propertyValuesY = createYProperty(currInfo, translate, animatorWrapper);
            // One animator holds alpha, scale and translation on both axes, so they share a single
            // duration and interpolator.
            ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(mTargetView, propertyValuesAlpha,
                    propertyValuesX[0], propertyValuesX[1], propertyValuesY[0], propertyValuesY[1]);
            float[] c1 = getBezierC1(currInfo);
            float[] c2 = getBezierC2(currInfo);
            // PathInterpolator takes the two control points of a cubic curve from (0,0) to (1,1);
            // if the flag is false or either point is missing, timing is linear.
            if (needBezier(currInfo) && c1 != null && c2 != null) { // bezier > linear
                PathInterpolator pathInterpolator = new PathInterpolator(c1[0], c1[1], c2[0], c2[1]);
                objectAnimator.setInterpolator(pathInterpolator);
            } else {
                objectAnimator.setInterpolator(new LinearInterpolator());
            }
            objectAnimator.setDuration(getDuration(currInfo));
            animatorWrapper.mAnimator = objectAnimator;
            return animatorWrapper;
        }
        // init
        else if (currInfo != null) {
            // No scale has been applied yet, so the offset uses the unscaled half width: width 100
            // at x 0.5 of a 400 area gives mPreX 150.
            float translate = mInitialWidth / 2.f;
            float[] point = getPoint(currInfo);
            mPreX = point != null ? point[0] * mAreaWidth - translate : 0.f;
            mPreY = point != null ? point[1] * mAreaHeight - translate : 0.f;
            // Ratio of the real width to its integer part, for example 100.6 / 100 = 1.006; every
            // later scale is multiplied by it.
            mExtraScale = mInitialWidth / (int) mInitialWidth;
            // Returning null means createAnimators adds no animator for the first entry.
            return null;
        }
        // Reached when currInfo is null; createAnimators then passes null as the previous entry,
        // so the entry after a null one starts over as a first entry.
        return null;
    }

    // 组装一个完整的动画播放集合
    @Override
    public List<AnimatorWrapper> createAnimators() {
        List<AnimatorWrapper> animationList = new ArrayList<>();
        List<AnimationInfo> animationInfoList = getInfoList(mAnimationItem);
        if (SplashUtils.isEmpty(animationInfoList)) {
            return animationList;
        }

        // 每个动画依赖于上一个动画的结束位置，第一个info只用于初始化
        AnimationInfo previous = null;
        for (AnimationInfo current : animationInfoList) {
            // Null results are skipped, so the list holds fewer wrappers than there are infos.
            AnimatorWrapper animator = createAnimator(previous, current);
            if (animator != null) {
                animationList.add(animator);
            }
            previous = current;
        }

        return animationList;
    }

    public PropertyValuesHolder[] createXProperty(@NonNull AnimationInfo adAnimationInfo,
                                                  float translate, AnimatorWrapper animatorWrapper) {
        PropertyValuesHolder[] propertyValuesHolders = new PropertyValuesHolder[2];
        float newScaleX = getScale(adAnimationInfo) * mExtraScale;
        // Float == float unboxes and compares by value, so only an exactly equal scale counts as
        // unchanged.
        boolean isScaleXChanged = !(mPreScaleX != null && newScaleX == mPreScaleX);
        // Only an end value is given, so scaling starts from whatever scale the view has when this
        // animator starts.
        propertyValuesHolders[0] = PropertyValuesHolder.ofFloat("scaleX", newScaleX);
        mPreScaleX = newScaleX;
        float[] point = getPoint(adAnimationInfo);
        float newTranslationX = point != null ? point[0] * mAreaWidth - translate : 0;
        boolean isTranslateXChanged = !(newTranslationX == mPreX);
        propertyValuesHolders[1] = PropertyValuesHolder.ofFloat("translationX", mPreX, newTranslationX);
        mPreX = newTranslationX;
        // 缩放和平移同时变化时，pivot置为0
        if (isScaleXChanged && isTranslateXChanged) {
            // With pivot 0 the left edge stays at translationX while scaling, so the half-width
            // offset places the view's centre on the point; resolveAnimator applies this pivot
            // before the animator runs.
            animatorWrapper.mPivotX = 0.f;
        }
        return propertyValuesHolders;
    }

    public PropertyValuesHolder[] createYProperty(@NonNull AnimationInfo adAnimationInfo,
                                                  float translate, AnimatorWrapper animatorWrapper) {
        PropertyValuesHolder[] propertyValuesHolders = new PropertyValuesHolder[2];
        float newScaleY = getScale(adAnimationInfo) * mExtraScale;
        boolean isScaleYChanged = !(mPreScaleY != null && newScaleY == mPreScaleY);
        propertyValuesHolders[0] = PropertyValuesHolder.ofFloat("scaleY", newScaleY);
        mPreScaleY = newScaleY;
        float[] point = getPoint(adAnimationInfo);
        // Mirrors createXProperty on the area height, but the offset passed in is still derived
        // from the width.
        float newTranslationY = point != null ? point[1] * mAreaHeight - translate : 0.f;
        boolean isTranslateXChanged = !(newTranslationY == mPreY);
        propertyValuesHolders[1] = PropertyValuesHolder.ofFloat("translationY", mPreY, newTranslationY);
        mPreY = newTranslationY;
        // When scale or y position stays the same, the pivot stays DEFAULT_PIVOT and setPivot
        // recentres it on any animator but the first.
        if (isScaleYChanged && isTranslateXChanged && mTargetView != null) {
            animatorWrapper.mPivotY = 0.f;
        }
        return propertyValuesHolders;
    }

    /**
     * Hooks for reading single fields; createAnimator calls the per-info ones only with a non-null
     * info.
     */
    public abstract float getAlpha(AnimationInfo adAnimationInfo);
    public abstract float[] getBezierC1(AnimationInfo adAnimationInfo);
    public abstract float[] getBezierC2(AnimationInfo adAnimationInfo);
    public abstract int getDuration(AnimationInfo adAnimationInfo);
    public abstract List<AnimationInfo> getInfoList(AnimationItem animationItem);
    public abstract float[] getPoint(AnimationInfo adAnimationInfo);
    public abstract float getScale(AnimationInfo adAnimationInfo);
    public abstract boolean needBezier(AnimationInfo adAnimationInfo);
}
