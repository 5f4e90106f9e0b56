package com.tencent.qqlive.modules.mvvm_architecture.databinding.field;

import com.tencent.qqlive.modules.mvvm_architecture.databinding.BaseObservableField;

/**
 * TextView 的文字
 */
public class TextField extends BaseObservableField<String> {
}
