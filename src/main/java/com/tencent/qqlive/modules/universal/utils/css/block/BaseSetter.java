/*
 * Holds the shared validation and dispatch for the css setters. set accepts a call only with a
 * non-null view, a non-empty property name, a String value and a non-empty setter map. It then
 * forwards the call to the setter registered under that exact name and returns that setter's
 * result.
 */
package com.tencent.qqlive.modules.universal.utils.css.block;

import android.text.TextUtils;
import android.view.View;

import com.tencent.qqlive.modules.universal.utils.css.property.IViewPropertySetter;

import java.util.HashMap;

public class BaseSetter<T extends View> {
    public static boolean isTargetValid(View target) {
        return target != null;
    }

    public static boolean isPropertyNameValid(String property) {
        return !TextUtils.isEmpty(property);
    }

    public static boolean isPropertyValueValid(Object value) {
        return value instanceof String;
    }

    public static boolean isPropertySetValid(HashMap<String, IViewPropertySetter> propertySetMap) {
        return propertySetMap != null && !propertySetMap.isEmpty();
    }
    /**
     * 注册了propertyName对应的setter时，设置属性
     *
     * @param target   view
     * @param property 属性名
     * @param value    属性值
     * @return true设置成功 false设置失败
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> boolean set(T target, String property, Object value,HashMap<String, IViewPropertySetter> setterMap) {
        if (!isTargetValid(target) || !isPropertyNameValid(property) || !isPropertyValueValid(value)|| !isPropertySetValid(setterMap)) {
            return false;
        }
        // HashMap lookup is case-sensitive, so the name must match the registered key exactly,
        // even though IViewPropertySetter compares names ignoring case.
        if (!setterMap.containsKey(property)) {
            return false;
        }
        // Passes the property name along so the setter can check it against its own property
        // before applying the value.
        return setterMap.get(property).set(target, property, value);
    }
}
