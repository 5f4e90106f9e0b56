package com.tencent.qqlive.modules.mvvm_architecture.databinding.field;

import com.tencent.qqlive.modules.mvvm_architecture.databinding.BaseObservableField;

/**
 * Integer 类型字段
 */
public class IntField extends BaseObservableField<Integer> {
}
