package com.tencent.vigx.dynamicrender.element.property.setter;

/**
 * Sets one property of an element from a loosely typed value.
 *
 * @return whether the value was applied
 */
public interface ISetter<T> {
    boolean set(T instance, String k, Object v);
}
