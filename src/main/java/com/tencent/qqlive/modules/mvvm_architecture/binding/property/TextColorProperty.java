package com.tencent.qqlive.modules.mvvm_architecture.binding.property;

/**
 * <p>
 * TextView 的绑定数据，必然是一个颜色值, 可以动态更改颜色
 */

public class TextColorProperty extends IntProperty {

    /**
     * 直接设置文字颜色
     *
     * @param color 具体的数值
     */
    public void setTextColor(Integer color) {
        // Calls the parent setValue, not the override below, so there is no recursion.
        super.setValue(color);
    }

    @Override
    public void setValue(Integer color) {
        setTextColor(color);
    }
}
