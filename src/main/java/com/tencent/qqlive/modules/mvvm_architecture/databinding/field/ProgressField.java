package com.tencent.qqlive.modules.mvvm_architecture.databinding.field;

import com.tencent.qqlive.modules.mvvm_architecture.databinding.BaseObservableField;

/**
 * ProgressBar 的进度
 */
public class ProgressField extends BaseObservableField<Integer> {
}
