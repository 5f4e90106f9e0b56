/*
 * String property for HTML text whose getValue returns an empty string instead of null, so binders
 * can test it with TextUtils.isEmpty.
 */
package com.tencent.qqlive.modules.mvvm_architecture.binding.property;

import com.tencent.qqlive.modules.mvvm_architecture.binding.SingleObserverLiveData;

/**
 * <p/>
 * 设置Html 效果的属性
 */

public class HtmlTextProperty extends SingleObserverLiveData<String> {

    @Override
    public String getValue() {
        return getHtmlValue();
    }

    /**
     * 使用默认为空字符，防止出现异常
     *
     * @return
     */
    public String getHtmlValue() {
        return super.getValue() == null ? "" : super.getValue();
    }
}
