/*
 * Boolean property whose getValue never returns null: an unset or null value reads as false for
 * every caller.
 */
package com.tencent.qqlive.modules.mvvm_architecture.binding.property;

import com.tencent.qqlive.modules.mvvm_architecture.binding.SingleObserverLiveData;

/**
 * <p>
 * 通用的Boolean订阅属性
 * 轻封装的 LiveData ，没有设置值时默认为false
 */

public class BooleanProperty extends SingleObserverLiveData<Boolean> {

    @Override
    public Boolean getValue() {
        return getBooleanValue();
    }

    public Boolean getBooleanValue() {
        return super.getValue() == null ? false : super.getValue();
    }
}
