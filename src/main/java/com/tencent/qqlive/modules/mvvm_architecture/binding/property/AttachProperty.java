package com.tencent.qqlive.modules.mvvm_architecture.binding.property;

/**
 * <p/>
 *
 * View的attach属性，1 时调用 onAttachedToWindow，2 时调用 onDetachedFromWindow
 */

public class AttachProperty extends IntProperty {
}
