package com.tencent.qqlive.modules.mvvm_architecture.databinding.field;

import com.tencent.qqlive.modules.mvvm_architecture.databinding.BaseObservableField;

/**
 * ImageView 的图片资源id
 */
public class StaticImageField extends BaseObservableField<Integer> {
}
