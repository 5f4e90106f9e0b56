package com.tencent.qqlive.modules.mvvm_architecture.databinding.field;

import com.tencent.qqlive.modules.mvvm_architecture.databinding.BaseObservableField;

/**
 * ProgressBar 的第二进度
 */
public class SecondProgressField extends BaseObservableField<Integer> {
}
