package com.tencent.qqlive.modules.mvvm_architecture.databinding.field;

import com.tencent.qqlive.modules.mvvm_architecture.databinding.BaseObservableField;

/**
 * View 的可见性：View.VISIBLE、INVISIBLE 或 GONE
 */
public class VisibilityField extends BaseObservableField<Integer> {
}
