package com.tencent.qqlive.modules.mvvm_architecture.databinding.field;

import com.tencent.qqlive.modules.mvvm_architecture.databinding.BaseObservableField;

/**
 * Boolean 类型字段
 */
public class BooleanField extends BaseObservableField<Boolean> {
}
