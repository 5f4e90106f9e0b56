package com.tencent.qqlive.modules.mvvm_architecture.databinding.field;

import com.tencent.qqlive.modules.mvvm_architecture.databinding.BaseObservableField;

/**
 * TextView 的html文字
 */
public class HtmlTextField extends BaseObservableField<String> {
}
