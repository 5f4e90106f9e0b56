package com.tencent.qqlive.modules.mvvm_architecture.databinding.field;

import com.tencent.qqlive.modules.mvvm_architecture.databinding.BaseObservableField;

/**
 * View 是否可用
 */
public class EnableField extends BaseObservableField<Boolean> {
}
