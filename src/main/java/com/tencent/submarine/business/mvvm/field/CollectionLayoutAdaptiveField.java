package com.tencent.submarine.business.mvvm.field;

import com.tencent.qqlive.modules.mvvm_architecture.databinding.BaseObservableField;

/**
 * Observable field that holds a single Boolean and adds nothing to BaseObservableField.
 */
public class CollectionLayoutAdaptiveField extends BaseObservableField<Boolean> {
}
