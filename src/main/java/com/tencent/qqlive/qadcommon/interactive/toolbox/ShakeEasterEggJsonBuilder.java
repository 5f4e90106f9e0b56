/*
 * Builds the shake easter-egg payload. Chained setters gather the touch coordinates and view size
 * in one map, and appendChildInfo puts that map under shake_item in the inherited
 * mInteractionInfo.
 */
package com.tencent.qqlive.qadcommon.interactive.toolbox;

import java.util.HashMap;

/**
 * 摇一摇彩蛋数据JSON Builder
 * 数据格式：
 * <pre>
 * <code>
 * {
 *     "shake_item": {
 *         "touch_x": float,     // 点击坐标横坐标
 *         "touch_y": float,     // 点击坐标纵坐标
 *         "view_width": int,    // 区域总宽度
 *         "view_height": int    // 区域总高度
 *     }
 * }
 * </code>
 * </pre>
 */
public class ShakeEasterEggJsonBuilder extends BaseEasterEggJsonBuilder {

    /**
     * Keys here use snake_case, unlike the gyroscope builder's camelCase keys; a repeated setter
     * call overwrites the earlier value.
     */
    private HashMap<String, Object> mShakeItem = new HashMap<>();

    @Override
    public void appendChildInfo() {
        mInteractionInfo.put("shake_item", mShakeItem);
    }

    public ShakeEasterEggJsonBuilder appendTouchX(float touchX) {
        mShakeItem.put("touch_x", touchX);
        return this;
    }

    public ShakeEasterEggJsonBuilder appendTouchY(float touchY) {
        mShakeItem.put("touch_y", touchY);
        return this;
    }

    public ShakeEasterEggJsonBuilder appendViewHeight(int viewHeight) {
        mShakeItem.put("view_height", viewHeight);
        return this;
    }

    public ShakeEasterEggJsonBuilder appendViewWidth(int viewWidth) {
        mShakeItem.put("view_width", viewWidth);
        return this;
    }
}
