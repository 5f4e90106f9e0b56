package com.tencent.qqlive.mediaad.view.preroll.accelerate;

import com.tencent.qqlive.modules.mvvm_architecture.databinding.BaseObservableField;

/**
 * Which accelerate tip the view shows (0 none).
 */
public class QAdShowAccelerateField extends BaseObservableField<Integer> {
}
