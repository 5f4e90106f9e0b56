/*
 * Holds the speed-play settings: an enabled flag, a speed and an animation image URL. getSpeed()
 * only returns a speed from a fixed allowed set and falls back to 3 for anything else.
 */
package com.tencent.submarine.android.component.playerwithui.layer.controlui.speedplay;

import java.util.ArrayList;
import java.util.List;

public class SpeedPlayConfig {

    private final List<Float> allowValues = new ArrayList<Float>() {
        {
            add(1.5f);
            add(2f);
            add(3f);
        }
    };

    private final boolean enabled;

    private final float speed;

    private final String animImageUrl;

    public SpeedPlayConfig(boolean enabled, float speed, String animImageUrl) {
        this.enabled = enabled;
        this.speed = speed;
        this.animImageUrl = animImageUrl;
    }

    public String getAnimImageUrl() {
        return animImageUrl;
    }

    /**
     * The match is exact because of Float equality. 2f returns 2f, while 2.5f, or the 1f in
     * SpeedPlayConfigHelper's default config, returns 3f.
     */
    public float getSpeed() {
        // 这里做下保护，如果配的不是1.5，2，3，则使用3倍速
        if (allowValues.contains(speed)) {
            return speed;
        }
        return 3f;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
