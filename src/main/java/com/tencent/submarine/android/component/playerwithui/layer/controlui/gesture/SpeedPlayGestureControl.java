/*
 * Turns a long press into temporary fast playback by writing to SpeedPlayViewModel fields rather
 * than calling the player. onLongPress sets speedPlayField to model.getSpeed() and shows the speed
 * view, and the gesture's up or cancel event resets both. The speeding flag pairs the two, so an
 * up or cancel with no speed-up started leaves the model alone.
 */
package com.tencent.submarine.android.component.playerwithui.layer.controlui.gesture;

import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.tencent.submarine.android.component.playerwithui.api.RichPlayer;
import com.tencent.submarine.android.component.playerwithui.layer.controlui.speedplay.SpeedPlayViewModel;

/**
 * 长按倍速播放手势控制: a long press on a playing video switches to the model's speed and shows
 * the hint; lifting or cancelling the touch goes back to normal speed and hides it.
 */
public class SpeedPlayGestureControl extends BasePlayGestureControl {

    private static final float NORMAL_SPEED = 1f;

    @NonNull
    private final RichPlayer player;
    @NonNull
    private final SpeedPlayViewModel model;
    private boolean speeding;

    public SpeedPlayGestureControl(@NonNull RichPlayer player, @NonNull PlayerGesture gesture,
                                   @NonNull SpeedPlayViewModel model) {
        super(gesture);
        this.player = player;
        this.model = model;
    }

    @NonNull
    public SpeedPlayViewModel getModel() {
        return model;
    }

    @Override
    public void onLongPress(@NonNull MotionEvent e) {
        Boolean enabled = model.enableSpeedPlayFiled.getValue();
        // A null enable value counts as disabled. The press is also ignored while the video isn't
        // playing; speeding then stays false, so the later up does nothing.
        if (enabled == null || !enabled || !player.isPlayingVideo()) {
            return;
        }
        speeding = true;
        model.speedPlayField.setValue(model.getSpeed());
        model.speedViewVisibleFiled.setValue(true);
    }

    @Override
    public void onUp(@NonNull MotionEvent e) {
        stopSpeedPlay();
    }

    @Override
    public void onCancel(@NonNull MotionEvent e) {
        stopSpeedPlay();
    }

    private void stopSpeedPlay() {
        if (!speeding) {
            return;
        }
        speeding = false;
        model.speedPlayField.setValue(NORMAL_SPEED);
        model.speedViewVisibleFiled.setValue(false);
    }
}
