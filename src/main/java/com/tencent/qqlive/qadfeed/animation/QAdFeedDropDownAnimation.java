/*
 * Animates a floating view whose height follows an accumulated offset, clamped to a start-end
 * range, while a separate anim view is shifted vertically. onOffsetChanged feeds offsets into
 * mExtraHeight and resizes the float view only by the part that stays inside the range. runAnim
 * applies explicit height and translation deltas. getFloatViewHeight and getAnimViewTranslateY
 * derive values from the same offsets and mExtraHeight.
 */
package com.tencent.qqlive.qadfeed.animation;

import android.view.ViewGroup;

/**
 * Define Animation As Rely On Global Scroll View
 */
public class QAdFeedDropDownAnimation extends QAdFeedBrokenWindowAnimation {

    /**
     * Running total of offsets received, held within offsetRangStart to offsetRangeEnd by
     * changeExtraHeight once a clamp is hit; starts at 0.
     */
    private int mExtraHeight;//当前背后需显示View的高度

    /**
     * Example: with mExtraHeight 80, range end 100 and offsetY 30, the sum 110 is clamped, so
     * offsetY becomes 20, the total becomes 100 and the float view grows by 20. A further positive
     * offset then yields offsetY 0 and returns early.
     */
    private void changeExtraHeight(int offsetY, int offsetRangStart, int offsetRangeEnd) {
        int expectExtraHeight = mExtraHeight + offsetY;

        if(offsetY > 0 && expectExtraHeight >= offsetRangeEnd) {
            // 向上滑动到浮窗顶部
            offsetY = mExtraHeight < offsetRangeEnd ? offsetRangeEnd - mExtraHeight : 0;
            expectExtraHeight = offsetRangeEnd;
        } else if(offsetY < 0 && expectExtraHeight <= offsetRangStart) {
            // 向下滑动到浮窗底部
            offsetY = mExtraHeight > offsetRangStart? offsetRangStart - mExtraHeight : 0;
            expectExtraHeight = offsetRangStart;
        } else {
            // 处于浮动阶段,不需要调整offsetY
        }

        if(offsetY == 0) {
            // 处于浮窗顶部或底部阶段,不需要重复赋值(mExtraHeight)
            return;
        }

        mExtraHeight = expectExtraHeight;
        // Negated because setFloatViewHeight subtracts its argument, so a positive offset enlarges
        // the float view.
        setFloatViewHeight(-offsetY);
    }

    private void runTranslateAnim(float translate_delta){
        if(getAnimView() == null){
            return;
        }
        getAnimView().setTranslationY(getAnimView().getTranslationY() + translate_delta);
    }

    private void setFloatViewHeight(float heightDelta) {
        if(getFloatAnimView().getLayoutParams() == null) {
            return;
        }

        ViewGroup.LayoutParams params = getFloatAnimView().getLayoutParams();
        // A positive delta shrinks the view and a negative one grows it.
        params.height   = (int)(params.height - heightDelta);
        getFloatAnimView().setLayoutParams(params);
    }


    @Override
    public int getFloatViewHeight(boolean isOnTopStatus, int offsetCurrent, int offsetRangStart, int offsetRangeEnd) {
        // Example: on top with offsetCurrent 50, end 100 and mExtraHeight 100, the result is 50.
        return  isOnTopStatus ?
                offsetCurrent - offsetRangeEnd + mExtraHeight :
                offsetCurrent - offsetRangStart + mExtraHeight;
    }

    @Override
    public void onOffsetChanged(int offsetCurrent, int offsetRangStart, int offsetRangeEnd) {
        if(getFloatAnimView() == null) {
            return;
        }

        // offsetCurrent is added to mExtraHeight as a delta, not stored as an absolute position.
        changeExtraHeight(offsetCurrent, offsetRangStart, offsetRangeEnd);

    }

    @Override
    public void runAnim(float heightDelta, float translateDelta) {
        if(getFloatAnimView() == null || getAnimView() == null) {
            return;
        }

        setFloatViewHeight(heightDelta);
        runTranslateAnim(translateDelta);
    }

    @Override
    public int getAnimViewTranslateY(boolean isAnimIn, int offsetCurrent, int offsetRangStart, int offsetRangeEnd, int anchorViewHeight) {
        if(isAnimIn) {
            return offsetCurrent - offsetRangeEnd;
        } else {
            // Exit always moves by the full anchor height, whatever the offsets are.
            return -anchorViewHeight;
        }
    }

    @Override
    public boolean isAtEndPosition(int offsetCurrent, int offsetRangStart, int offsetRangeEnd) {
        return offsetCurrent >= offsetRangeEnd;

    }

}
