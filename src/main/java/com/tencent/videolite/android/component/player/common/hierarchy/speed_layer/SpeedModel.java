/*
 * Model for one playback speed. The float is kept both as its own field and as the Float origin
 * data that the speed reports read. getName builds the display text, so 1.25f gives 1.25X and 1.0f
 * gives 1.0X.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.speed_layer;

import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;

/**
 * 倍速Model
 */

public class SpeedModel extends SimpleModel<Float> {

    private float speed;

    /**
     * Selection flag that SpeedPanel sets and SpeedItem reads when binding.
     */
    public boolean mIsSelected;

    public float getSpeed() {
        return speed;
    }

    // 通过显示名称判断是否为 1.0X 常速
    public boolean isAutoSpeed() {
        return "1.0X".equals(getName());
    }

    public static String getAutoSpeed() {
        return "1.0";
    }

    public String getName() {
        return String.valueOf(speed) + "X";
    }

    public SpeedModel(float speed) {
        super(Float.valueOf(speed));
        this.speed = speed;
    }

    @Override
    public SimpleItem createItem() {
        return new SpeedItem(this);
    }
}
