package com.tencent.qqlive.modules.universal.utils.css.property;

import android.view.View;

/**
 * Each subclass handles one property. The public set checks the inputs and the name, then calls
 * the typed set.
 */
public abstract class IViewPropertySetter<T extends View> {
    /**
     * 属性设置
     * @param target        view对象
     * @param property      属性名
     * @param propertyValue 属性值
     * @return 设置结果
     */
    public boolean set(T target, String property, Object propertyValue) {
        if (target == null) {
            return false;
        }
        if (property == null) {
            return false;
        }
        if (!(propertyValue instanceof String)) {
            return false;
        }
        // A setter with a null name rejects everything. Otherwise any name that differs from it,
        // ignoring case, returns false.
        if (getIProperty() == null) {
            return false;
        }
        if (!getIProperty().equalsIgnoreCase(property)) {
            return false;
        }
        boolean result = false;
        // Exceptions from subclasses become false, so one bad value does not stop a batch of
        // properties.
        try {
            result = set(target, (String) propertyValue);
        } catch (Exception e) {
            result = false;
        }
        return result;
    }
    /**
     * 属性设置
     * @param target view对象
     * @param propertyValue 属性值
     * @return 设置结果
     */
    public abstract boolean set(T target, String propertyValue) throws Exception;

    /**
     * 实现的IProperty
     * @return 标识的属性，不区分大小写
     */
    public abstract String getIProperty();
}
