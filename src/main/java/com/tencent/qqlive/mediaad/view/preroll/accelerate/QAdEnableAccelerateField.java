package com.tencent.qqlive.mediaad.view.preroll.accelerate;

import com.tencent.qqlive.modules.mvvm_architecture.databinding.BaseObservableField;

/**
 * Whether long-press acceleration is enabled.
 */
public class QAdEnableAccelerateField extends BaseObservableField<Boolean> {
}
