package com.tencent.qqlive.mediaad.viewbinding.field;

import com.tencent.qqlive.modules.mvvm_architecture.databinding.BaseObservableField;

/**
 * Set to report the pause ad's origin exposure.
 */
public class QAdOriginExposureField extends BaseObservableField<Boolean> {
}
