package com.tencent.qqlive.modules.mvvm_architecture.databinding.field;

import com.tencent.qqlive.modules.mvvm_architecture.databinding.BaseObservableField;

/**
 * View 是否可点击
 */
public class ClickableField extends BaseObservableField<Boolean> {
}
