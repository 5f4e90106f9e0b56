package com.tencent.qqlive.mediaad.viewbinding.field;

import com.tencent.qqlive.modules.mvvm_architecture.databinding.BaseObservableField;

/**
 * The parent the pause ad view attaches to.
 */
public class QAdAttachToField extends BaseObservableField<android.view.ViewGroup> {
}
