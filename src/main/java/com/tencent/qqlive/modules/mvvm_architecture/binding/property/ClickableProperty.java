package com.tencent.qqlive.modules.mvvm_architecture.binding.property;

/**
 * <p>
 * View的点击属性
 */

public class ClickableProperty extends BooleanProperty {
}
