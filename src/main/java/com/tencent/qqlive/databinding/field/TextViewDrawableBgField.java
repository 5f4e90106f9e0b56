package com.tencent.qqlive.databinding.field;

import android.graphics.drawable.Drawable;

import com.tencent.qqlive.modules.mvvm_architecture.databinding.BaseObservableField;

/**
 * TextView 的背景drawable
 */
public class TextViewDrawableBgField extends BaseObservableField<Drawable> {
}
