package com.tencent.qqlive.mediaad.viewbinding.field;

import com.tencent.qqlive.modules.mvvm_architecture.databinding.BaseObservableField;

/**
 * Set to create the pause ad's rich media view.
 */
public class QAdCreateRichMediaAdField extends BaseObservableField<Boolean> {
}
