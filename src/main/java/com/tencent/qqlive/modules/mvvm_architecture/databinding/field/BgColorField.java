package com.tencent.qqlive.modules.mvvm_architecture.databinding.field;

import com.tencent.qqlive.modules.mvvm_architecture.databinding.BaseObservableField;

/**
 * View 的背景色
 */
public class BgColorField extends BaseObservableField<Integer> {
}
