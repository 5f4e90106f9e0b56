package com.tencent.qqlive.modules.mvvm_architecture.binding.property;

/**
 * <p/>
 *
 * View的显示属性，表示View的显示与隐藏，此过程是一个动态过程，
 * 会改变View的显示状态
 */

public class VisibilityProperty extends IntProperty {
}
