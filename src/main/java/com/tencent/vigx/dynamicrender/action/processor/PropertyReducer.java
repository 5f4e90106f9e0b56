/*
 * Applies a property action by routing each target parameter through the setter that matches the
 * element's name. Setters live in a static registry shared by every instance, with Image and Text
 * preloaded; registerSetter can add or replace entries. Each parameter is set on its own, so one
 * failing key is reported in errorMsg without stopping the others.
 */
package com.tencent.vigx.dynamicrender.action.processor;

import com.tencent.vigx.dynamicrender.element.BaseElement;
import com.tencent.vigx.dynamicrender.element.Image;
import com.tencent.vigx.dynamicrender.element.Text;
import com.tencent.vigx.dynamicrender.element.property.setter.BaseElementSetter;
import com.tencent.vigx.dynamicrender.element.property.setter.BaseSetter;
import com.tencent.vigx.dynamicrender.element.property.setter.ImageSetter;
import com.tencent.vigx.dynamicrender.element.property.setter.TextSetter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Applies a property action: every target parameter goes through the setter registered for the
 * element's name (Image, Text, or the base setter for any other element).
 */
public class PropertyReducer extends Reducer<Object, BaseElement> {
    /**
     * Keyed by element name; registering a setter under an existing name replaces the earlier one.
     * It is a plain HashMap with no locking.
     */
    private static final HashMap<String, BaseSetter<BaseElement>> sSetters = new HashMap<>();
    /**
     * Fallback for any element name without a registered setter, made as an anonymous subclass of
     * BaseElementSetter.
     */
    private static final BaseSetter<BaseElement> sDefaultSetter = new BaseElementSetter() {
    };

    static {
        sSetters.put(Image.Tag, new ImageSetter());
        sSetters.put(Text.Tag, new TextSetter());
    }

    public static void registerSetter(String elementName, BaseSetter<BaseElement> setter) {
        sSetters.put(elementName, setter);
    }

    public static BaseSetter<BaseElement> getSetter(String elementName) {
        BaseSetter<BaseElement> setter = sSetters.get(elementName);
        return setter != null ? setter : sDefaultSetter;
    }

    @Override
    public void reduce(Object source, BaseElement element, String targetName, Map targetParams, Map currentParams,
                       List<String> errorMsg) {
        // With no element or no parameters there is nothing to apply, and onFinishUpdate is not
        // called either.
        if (element == null || targetParams == null) {
            return;
        }
        BaseSetter<BaseElement> setter = getSetter(element.getName());
        for (Object entryObj : targetParams.entrySet()) {
            Map.Entry entry = (Map.Entry) entryObj;
            String key = String.valueOf(entry.getKey());
            boolean ok;
            // A setter that throws counts the same as one returning false, so the loop still tries
            // the remaining keys.
            try {
                ok = setter.set(element, key, entry.getValue());
            } catch (RuntimeException e) {
                ok = false;
            }
            // When errorMsg is null, failures are dropped without a message.
            if (!ok && errorMsg != null) {
                errorMsg.add("cannot set " + key + " on element id=" + targetName);
            }
        }
        // Runs once per reduce, after every key has been tried, including failed ones.
        element.onFinishUpdate();
    }
}
