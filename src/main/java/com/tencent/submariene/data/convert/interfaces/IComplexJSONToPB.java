/*
 * Contract for reading a named JSON value using target class and reflected field.
 */
package com.tencent.submariene.data.convert.interfaces;

import java.lang.reflect.Field;

import org.json.JSONObject;

public interface IComplexJSONToPB {
    Object convertFieldClass(Class cls, String name, JSONObject jsonData, Field field);
}
