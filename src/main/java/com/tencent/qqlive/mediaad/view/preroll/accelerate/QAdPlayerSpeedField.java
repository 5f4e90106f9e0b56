package com.tencent.qqlive.mediaad.view.preroll.accelerate;

import com.tencent.qqlive.modules.mvvm_architecture.databinding.BaseObservableField;

/**
 * The play speed ratio the accelerate view shows.
 */
public class QAdPlayerSpeedField extends BaseObservableField<Float> {
}
