/*
 * Contract for the view of the gyroscope interaction. Its bound widget drives it by pushing the
 * texts, the rotation progress, direction errors and the tip show and stop calls, and can ask it
 * to hide itself after a delay.
 */
package com.tencent.qqlive.qadcommon.interactive.gyros;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadcommon.interactive.ILightInteractiveView;

/**
 * View of the gyroscope interaction.
 */
public interface IGyrosLightInteractiveView extends ILightInteractiveView<IGyrosLightInteractiveWidget, GyrosRuleDesc> {

    void setADTitle(@NonNull String title);

    void setADDesc(@NonNull String desc);

    /**
     * @param rotate progress from 0 to 100
     */
    void showRotation(int rotate);

    void showRotationDirectionErr();

    void showTipRule();

    void stopTipRule();

    void autoHideAndStop(long delayMills);

    interface OnViewSizeChangeListener {
        void onViewSizeChange(int width, int height);
    }
}
