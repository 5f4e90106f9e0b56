/*
 * LiveData whose reads never yield null: getValue goes through getIntValue, which substitutes the
 * shared static fallbackValue when nothing is stored.
 */
package com.tencent.videolite.android.component.mvvm.defaults;

import com.tencent.qqlive.modules.mvvm_architecture.binding.SingleObserverLiveData;

// 支持数字做为默认值
public class DefaultValueProvider extends SingleObserverLiveData {

    public static int fallbackValue = 0;
    public static int initialValue = 1;

    @Override
    public Object getValue() {
        return getIntValue();
    }

    public Integer getIntValue() {
        // A stored value that is not an Integer makes this cast throw ClassCastException.
        return super.getValue() == null ? fallbackValue : (Integer)super.getValue();
    }
}
