package com.tencent.qqlive.modules.mvvm_architecture.binding.property;

/**
 * <p/>
 * TextView 订阅数据属性
 * 有需要可以自行扩展属性
 */

public class TextProperty extends StringProperty {


}
