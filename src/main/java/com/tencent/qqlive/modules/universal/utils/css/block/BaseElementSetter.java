/*
 * Sets style properties on any View through baseSetter, a shared map from property name to setter.
 * Single sets go through BaseSetter's checks and lookup; the bulk set walks a name-to-value map
 * and applies each entry.
 */
package com.tencent.qqlive.modules.universal.utils.css.block;

import android.view.View;

import com.tencent.qqlive.modules.universal.utils.css.property.IViewPropertySetter;

import java.util.HashMap;
import java.util.Map;

/**
 * 通用View设置css接口
 */
public class BaseElementSetter<T extends View> extends BaseSetter {
    /**
     * Public and static, so entries that any code puts here apply to every caller.
     */
    public static HashMap<String, IViewPropertySetter> baseSetter = new HashMap<>();

    public static boolean set(View target, String property, Object value) {
        return set(target, property, value, baseSetter);
    }

    /**
     * 批量设置属性
     *
     * @param target   view
     * @param propertySet 需要设置的属性集
     */
    public static void set(View target, Map<String, String> propertySet) {
        if (target == null) {
            return;
        }
        if (propertySet == null || propertySet.isEmpty()) {
            return;
        }

        // Each entry is set on its own and the results are ignored, so an unknown name or a null
        // value is skipped silently.
        for (String attr : propertySet.keySet()) {
            set(target, attr, propertySet.get(attr));
        }
    }
}
