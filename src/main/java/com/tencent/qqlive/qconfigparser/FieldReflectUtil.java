/*
 * Writes value into owner's field by reflection, lifting access checks so private fields work.
 */
package com.tencent.qqlive.qconfigparser;

import java.lang.reflect.Field;

public class FieldReflectUtil {

    public static void setValueByField(Field field, Object owner, Object value) throws IllegalAccessException {
        field.setAccessible(true);
        field.set(owner, value);
    }
}
