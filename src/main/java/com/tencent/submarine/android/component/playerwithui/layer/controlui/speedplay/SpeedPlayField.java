/*
 * An observable Float field whose getValue() returns 1f instead of null when no value has been
 * set.
 */
package com.tencent.submarine.android.component.playerwithui.layer.controlui.speedplay;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.mvvm_architecture.databinding.BaseObservableField;

public class SpeedPlayField extends BaseObservableField<Float> {
    // 未设置时默认为1倍速
    @Nullable
    @Override
    public Float getValue() {
        return super.getValue() == null ? 1f : super.getValue();
    }
}
