/*
 * Integer property whose getValue returns 0 when no value or null is stored, so callers can unbox
 * it safely.
 */
package com.tencent.qqlive.modules.mvvm_architecture.binding.property;

import com.tencent.qqlive.modules.mvvm_architecture.binding.SingleObserverLiveData;

/**
 * <p>
 * 数值型 LiveData 封装
 * <p>
 * 如果没有设置默认值，默认为0
 */

public class IntProperty extends SingleObserverLiveData<Integer> {

    @Override
    public Integer getValue() {
        return getIntValue();
    }

    public Integer getIntValue() {
        return super.getValue() == null ? 0 : super.getValue();
    }

}
