package com.tencent.qqlive.qadfeed.animation;

import android.view.View;

import com.tencent.qqlive.qaduikit.feed.view.QAdFeedFloatAnimView;

/**
 * Base for broken-window animations. It holds the float view and the animation view inside it;
 * subclasses decide how scroll offsets map to height and translation.
 */
public abstract class QAdFeedBrokenWindowAnimation implements IQAdFeedAnimation {
    private View mAnimView; // 对内容扩展的浮层view
    private QAdFeedFloatAnimView mFloatAnimView;


    /**
     * 执行动画：调整浮层View高度并平移动画View
     *
     * @param relyOnViewHeightDelta  浮层View的高度变化量
     * @param relyOnAnimViewTranslateDelta 动画View在Y方向的平移变化量
     */
    public abstract void runAnim(float relyOnViewHeightDelta, float relyOnAnimViewTranslateDelta);

    /**
     * 因{@link View#offsetTopAndBottom}而产生位移时，需调用。依赖于整体视图View的滑动。
     *
     * @param offsetCurrent Y轴滑动距离
     * @param offsetRangStart  最小滑动距离，该距离后 rely On View 才开始滑动
     * @param offsetRangeEnd 最大滑动距离，该距离后 rely On View 不再滑动
     */
    public abstract void onOffsetChanged(int offsetCurrent, int offsetRangStart, int offsetRangeEnd);

    /**
     * 获取Rely On View当前可见高度
     *
     * @param isOnTopStatus  是否显示在顶部
     * @param offsetCurrent // 当前承载View 位移值
     * @param offsetRangStart // 承载View 最顶部位移值
     * @param offsetRangeEnd // 承载View 最底部位移值
     */
    public abstract int getFloatViewHeight(boolean isOnTopStatus, int offsetCurrent, int offsetRangStart, int offsetRangeEnd);

    /**
     * 获取进入/退出动画时，动画View Y方向移动距离
     *
     * @param isAnimIn  进入动画/退出动画
     * @param offsetCurrent  当前滑动距离
     * @param offsetRangStart  最小滑动距离
     * @param offsetRangeEnd 最大滑动距离
     * @param anchorViewHeight  Anchor View的高度
     */
    public abstract int getAnimViewTranslateY(boolean isAnimIn, int offsetCurrent, int offsetRangStart, int offsetRangeEnd, int anchorViewHeight);


    /**
     * 动画View跟随View的动画方向偏移是否到达终点
     *
     * @param offsetCurrent 当前实际滑动距离
     * @param offsetRangStart 最小滑动距离
     * @param offsetRangeEnd 最大滑动距离
     * @return 是否到达终点
     */
    public abstract boolean isAtEndPosition(int offsetCurrent, int offsetRangStart, int offsetRangeEnd);

    public View getAnimView() {
        return mAnimView;
    }

    public QAdFeedFloatAnimView getFloatAnimView() {
        return mFloatAnimView;
    }

    /**
     * Sets both fields together, because mAnimView is read from floatAnimView. A null argument
     * throws here. Both getters return null until this is called.
     */
    public void setFloatAnimView(QAdFeedFloatAnimView floatAnimView) {
        mFloatAnimView = floatAnimView;
        mAnimView = mFloatAnimView.getAnimView();
    }

}
