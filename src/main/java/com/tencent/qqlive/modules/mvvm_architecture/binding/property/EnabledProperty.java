package com.tencent.qqlive.modules.mvvm_architecture.binding.property;

/**
 * <p>
 * View的可用属性
 */

public class EnabledProperty extends BooleanProperty {
}
