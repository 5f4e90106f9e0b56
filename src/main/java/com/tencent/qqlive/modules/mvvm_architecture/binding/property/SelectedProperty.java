package com.tencent.qqlive.modules.mvvm_architecture.binding.property;

/**
 * <p/>
 * View 的selected 选择属性
 */

public class SelectedProperty extends BooleanProperty {
}
