/*
 * Holds the observable state shared between the speed-play gesture control and
 * LongPressedSpeedPlayLayout: whether the hint is visible, whether speed play is enabled, and the
 * current speed. It also holds a fixed speed and an image URL.
 */
package com.tencent.submarine.android.component.playerwithui.layer.controlui.speedplay;

import com.tencent.qqlive.modules.mvvm_architecture.databinding.field.BooleanField;

public class SpeedPlayViewModel {

    public final BooleanField speedViewVisibleFiled = new BooleanField();

    public final BooleanField enableSpeedPlayFiled = new BooleanField();

    /**
     * Reads as 1 until a value is set. LongPressedSpeedPlayLayout applies each new value to the
     * player.
     */
    public final SpeedPlayField speedPlayField = new SpeedPlayField();

    private final float playSpeed;

    private final String animImageUrl;

    public SpeedPlayViewModel(boolean enable,
                              float playSpeed,
                              String animImageUrl) {
        this.enableSpeedPlayFiled.setValue(enable);
        // The hint starts hidden. LongPressedSpeedPlayLayout shows it only after a true value
        // arrives.
        this.speedViewVisibleFiled.setValue(false);
        this.playSpeed = playSpeed;
        this.animImageUrl = animImageUrl;
    }

    public String getAnimImageUrl() {
        return animImageUrl;
    }

    public float getSpeed() {
        return playSpeed;
    }
}
