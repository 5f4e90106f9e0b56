package com.tencent.qqlive.mediaad.viewbinding.field;

import com.tencent.qqlive.modules.mvvm_architecture.databinding.BaseObservableField;

/**
 * Set to report the pause ad's valid exposure.
 */
public class QAdValidExposureField extends BaseObservableField<Boolean> {
}
