/*
 * Int property for a background colour; setValue and setColor both end in the thread-aware
 * SingleObserverLiveData setValue.
 */
package com.tencent.qqlive.modules.mvvm_architecture.binding.property;

/**
 * <p>
 * 背景色的绑定，必然是一个颜色值，可以动态更改颜色
 */

public class BackgroundColorProperty extends IntProperty {

    /**
     * 直接设置View 的背景色
     *
     * @param color 具体的数值
     */

    public void setColor(Integer color) {
        super.setValue(color);
    }

    @Override
    public void setValue(Integer color) {
        setColor(color);
    }
}
