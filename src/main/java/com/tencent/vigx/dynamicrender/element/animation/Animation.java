/*
 * Base class for time-driven element animations. A caller sets start and duration, calls
 * scale(now) to get an eased fraction, and passes that fraction to applyTransformation, which each
 * subclass maps onto an element property. onAnimationStart and onAnimationEnd forward to the
 * registered listeners, and subclasses use them to save and restore the element's value. Every
 * field is public and also has a setter, so the values in use are whatever was written last.
 */
package com.tencent.vigx.dynamicrender.element.animation;

import com.tencent.vigx.dynamicrender.element.BaseElement;
import com.tencent.vigx.dynamicrender.log.LLog;
import com.tencent.vigx.dynamicrender.renderengine.IRender;

import java.util.ArrayList;

/**
 * 动画的基类。
 */
public abstract class Animation {

    private static final String TAG = "Animation";
    /**
     * Stays null unless setType is called.
     */
    public AnimationType type;
    public long duration; //单次动画执行的长度
    public float from; // 起始点，取值一般为[0-1]，用于计算动画当前值
    public float to; // 结束点，取值一般为[0-1]，用于计算动画当前值
    public AnimationState state; // 动画执行的状态
    public boolean fillAfter; // 动画结束时是否应用至最后一帧
    public boolean repeated; // 是否repeat
    public AnimationEase ease;
    public long start; //动画开始的时刻
    /**
     * Listeners are notified in the order they were added; adding the same listener twice makes it
     * fire twice.
     */
    private ArrayList<AnimationListener> mAnimationListenerList = new ArrayList<>();
    /**
     * Notified on end only, and before the public listeners.
     */
    public AnimationInnerListener mAnimationInnerListener;


    /**
     * Defaults: no duration, the full 0 to 1 range, BeforeStart state, no fill-after or repeat,
     * and a fresh ease.
     */
    public Animation() {
        duration = 0;
        from = 0.0f;
        to = 1.0f;
        state = AnimationState.BeforeStart;
        fillAfter = false;
        repeated = false;
        ease = new AnimationEase();
        start = 0;
    }

    /**
     * 注册一个动画执行状态回调，当动画执行当前状态有变更时，会回调该函数。
     */
    public final void addAnimationListener(AnimationListener mAnimationListener) {
        // No null or duplicate check.
        mAnimationListenerList.add(mAnimationListener);
    }

    /**
     * 取消动画的当前执行状态
     */
    public final void cancel() {
        // Only records the Cancel state; no callback is run from here.
        setState(AnimationState.Cancel);
    }

    /**
     * 清空所有监听器
     */
    public final void clearListener() {
        mAnimationListenerList.clear();
    }

    public abstract void applyTransformation(float internalTick, IRender render, BaseElement baseElement);

    public final long getDuration() {
        return duration;
    }

    public final AnimationEase getEase() {
        return ease;
    }

    public final float getFrom() {
        return from;
    }

    public final long getStart() {
        return start;
    }

    public final AnimationState getState() {
        return state;
    }

    public final float getTo() {
        return to;
    }

    public final AnimationType getType() {
        return type;
    }

    public final boolean isFillAfter() {
        return fillAfter;
    }

    public final boolean isRepeated() {
        return repeated;
    }

    /**
     * Strict comparison: with start 1000 and duration 500, 1500 is not yet timed out but 1501 is.
     */
    public final boolean isTimeOut(long now) {
        if (start + duration < now) {
            return true;
        }
        return false;
    }

    /**
     * 动画取消时的回调，会将所有的动画执行状态监听器完成。
     */
    public void onAnimationCancel(IRender render, BaseElement baseElement) {
        // Cancel reuses the listeners' onAnimationEnd callback, and the inner listener is not
        // called. A listener that adds or removes listeners during this loop makes the ArrayList
        // iterator throw.
        for (AnimationListener animationListener : mAnimationListenerList) {
            animationListener.onAnimationEnd(baseElement);
        }
    }

    /**
     * 动画结束时被调用
     */
    public void onAnimationEnd(IRender render, BaseElement baseElement) {
        // The inner listener runs before the public listeners.
        if (mAnimationInnerListener != null) {
            mAnimationInnerListener.onAnimationInnerEnd(baseElement);
        }
        for (AnimationListener animationListener : mAnimationListenerList) {
            animationListener.onAnimationEnd(baseElement);
        }
    }

    /**
     * 动画开始时被调用
     */
    public void onAnimationStart(IRender render, BaseElement baseElement) {
        for (AnimationListener animationListener : mAnimationListenerList) {
            animationListener.onAnimationStart(baseElement);
        }
    }

    /**
     * 注销动画事件监听器
     */
    public final void removeAnimationListener(AnimationListener listener) {
        // ArrayList.remove drops only the first matching entry, so a listener added twice stays
        // registered once.
        mAnimationListenerList.remove(listener);
    }

    /**
     * 计算scale
     *
     * @param now 当前的时间
     * @return scale的值
     */
    public final float scale(long now) {
        // Logs on every call, so it runs once per frame.
        LLog.d(TAG, "scale now = " + now + " ,start = " + start + " ,duration = " + duration);
        // Raw elapsed fraction, not clamped: start 1000, duration 500 and now 1250 give 0.5, while
        // now 1750 gives 1.5. The ease then gets that value as it is.
        float percent = (float) (now - start) / duration;
        percent = getEase().ease(percent);
        return percent;
    }

    /**
     * 动画内部执行状态改变时的回调
     */
    public final void setAnimationInnerListener(AnimationInnerListener animationInnerListener) {
        this.mAnimationInnerListener = animationInnerListener;
    }

    /**
     * 动画执行时间
     */
    public final void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * 动画的缓动函数
     */
    public final void setEase(AnimationEase ease) {
        this.ease = ease;
    }

    /**
     * 在动画执行完毕后，是否保持状态
     */
    public final void setFillAfter(boolean fillAfter) {
        this.fillAfter = fillAfter;
    }

    public final void setFrom(float from) {
        this.from = from;
    }

    /**
     * 动画是否重复执行
     */
    public final void setRepeated(boolean repeated) {
        this.repeated = repeated;
    }

    /**
     * 动画开始的时刻
     */
    public final void setStart(long start) {
        this.start = start;
    }

    public final void setState(AnimationState state) {
        this.state = state;
    }

    public final void setTo(float to) {
        this.to = to;
    }

    public final void setType(AnimationType type) {
        this.type = type;
    }

    /**
     * 动画内部执行状态改变时的回调
     */
    public interface AnimationInnerListener {

        /**
         * 在动画执行结束时被调用，参数为当前动画应用到的元素
         *
         * @param baseElement 动画应用到的元素
         */
        void onAnimationInnerEnd(BaseElement baseElement);
    }

}
