package com.tencent.qqlive.modules.mvvm_architecture.databinding.field;

import com.tencent.qqlive.modules.mvvm_architecture.databinding.BaseObservableField;

/**
 * View 的attach状态：1 attach，2 detach
 */
public class ViewAttachField extends BaseObservableField<Integer> {
}
