package com.tencent.qqlive.modules.mvvm_architecture.databinding.field;

import com.tencent.qqlive.modules.mvvm_architecture.databinding.BaseObservableField;

/**
 * View 是否选中
 */
public class SelectedField extends BaseObservableField<Boolean> {
}
