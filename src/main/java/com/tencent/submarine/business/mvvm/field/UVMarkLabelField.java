package com.tencent.submarine.business.mvvm.field;

import com.tencent.qqlive.modules.mvvm_architecture.databinding.BaseObservableField;
import com.tencent.submarine.business.framework.ui.uvmark.IMarkLabel;

import java.util.ArrayList;

/**
 * Observable field that holds a list of IMarkLabel items and adds nothing to BaseObservableField.
 */
public class UVMarkLabelField extends BaseObservableField<ArrayList<IMarkLabel>> {
}
