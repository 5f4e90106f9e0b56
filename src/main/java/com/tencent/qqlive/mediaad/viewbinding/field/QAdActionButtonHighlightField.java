package com.tencent.qqlive.mediaad.viewbinding.field;

import com.tencent.qqlive.modules.mvvm_architecture.databinding.BaseObservableField;

/**
 * Set to highlight the pause ad's action button.
 */
public class QAdActionButtonHighlightField extends BaseObservableField<Boolean> {
}
