/*
 * Generic property dispatcher: set looks up a child setter by key and forwards the instance, key
 * and value to it.
 */
package com.tencent.vigx.dynamicrender.element.property.setter;

import java.util.HashMap;

/**
 * 统一的setter父类，真正的Element Setter需要继承此类。
 */
public class BaseSetter<T> implements ISetter<T> {

    /**
     * Raw ISetter type, so child setters receive the instance without generic type checks.
     */
    public HashMap<String, ISetter> mChildSetter;

    public BaseSetter() {
        mChildSetter = new HashMap<>();
    }

    public boolean contains(String k) {
        return mChildSetter.containsKey(k);
    }

    @Override
    public boolean set(T instance, String k, Object v) {
        boolean rt = false;
        ISetter setter = mChildSetter.get(k);
        // An unknown key is ignored and reported as false, not as an error.
        if (setter != null) {
            rt = setter.set(instance, k, v);
        }
        return rt;
    }

}
