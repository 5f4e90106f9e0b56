package com.tencent.qqlive.mediaad.viewbinding.field;

import com.tencent.qqlive.modules.mvvm_architecture.databinding.BaseObservableField;

/**
 * Set to show the tip view of the full screen pause ad.
 */
public class QAdSetTipViewField extends BaseObservableField<Boolean> {
}
