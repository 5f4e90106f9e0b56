/*
 * String property whose getValue turns a missing or null value into an empty string; TextProperty
 * inherits this rule.
 */
package com.tencent.qqlive.modules.mvvm_architecture.binding.property;

import com.tencent.qqlive.modules.mvvm_architecture.binding.SingleObserverLiveData;

/**
 * <p/>
 * String 类型属性封装
 */

public class StringProperty extends SingleObserverLiveData<String> {

    @Override
    public String getValue() {
        return getStringValue();
    }

    public String getStringValue() {
        return super.getValue() == null ? "" : super.getValue();
    }
}
