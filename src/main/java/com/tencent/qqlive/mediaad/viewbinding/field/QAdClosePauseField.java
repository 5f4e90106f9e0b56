package com.tencent.qqlive.mediaad.viewbinding.field;

import com.tencent.qqlive.modules.mvvm_architecture.databinding.BaseObservableField;

/**
 * Set to close the pause ad view.
 */
public class QAdClosePauseField extends BaseObservableField<Boolean> {
}
