package com.tencent.qqlive.mediaad.viewbinding.field;

import com.tencent.qqlive.modules.mvvm_architecture.databinding.BaseObservableField;

/**
 * Set to move the full screen pause ad's poster up.
 */
public class QAdMoveUpPosterField extends BaseObservableField<Boolean> {
}
