/*
 * Builds a Wire protobuf message from a JSONObject by reflection. It instantiates the message's
 * nested Builder, fills every declared builder field with a value that CommonConvert derives from
 * the JSON, and then calls build. Reflection failures are logged and give null. A separate helper
 * copies a JSONObject's top-level entries into a HashMap.
 */
package com.tencent.submariene.data.convert;

import androidx.annotation.VisibleForTesting;

import com.squareup.wire.Message;
import com.tencent.submariene.data.convert.json2pbconverter.CommonConvert;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class JSONToPBFormat {
    private static final String TAG = "JSONToPBFormat";

    /**
     * Public, so a subclass such as a test double can replace how each field's value is produced
     * from the JSON.
     */
    @VisibleForTesting
    public Object getValue(Class type, String name, JSONObject jsonObject, Field field) {
        return new CommonConvert().getValue(type, name, jsonObject, field);
    }

    /**
     * 给单个字段赋值
     */
    private void fillFiledValue(Object builder, Field field,
            JSONObject jsonObject) {
        //强制获取访问权限
        field.setAccessible(true);
        // The field's declared type and name drive the lookup, and whatever value comes back, null
        // included, is written into the builder.
        Object value = getValue(field.getType(), field.getName(), jsonObject, field);
        try {
            field.set(builder, value);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    public <T extends Message> T convertPB(Class<T> cls, JSONObject jsonObject) {
        // Wire generates the builder as a nested class named Builder, so for a.b.Foo this loads
        // a.b.Foo$Builder; newInstance then needs its no-argument constructor.
        String clsBuilderStr = cls.getName() + "$Builder";
        try {
            Class<?> clsBuilder = Class.forName(clsBuilderStr);
            Object builder = clsBuilder.newInstance();
            Field[] fields = clsBuilder.getDeclaredFields();
            for (Field field : fields) {
                fillFiledValue(builder, field, jsonObject);
            }
            //获取Builder调用build
            Method buildMethod = clsBuilder.getMethod("build");
            buildMethod.setAccessible(true);
            // An exception thrown inside build arrives as InvocationTargetException and is caught
            // below, giving null.
            return (T) buildMethod.invoke(builder);
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException | NoSuchMethodException |
                InvocationTargetException e) {
            QQLiveLog.e(TAG, e);
        }
        return null;
    }

    public Map<String, Object> convertToMapObj(JSONObject jsonObject) {
        Map<String, Object> mapObj = new HashMap<>();
        Iterator<String> iter = jsonObject.keys();
        while(iter.hasNext()) {
            String key = iter.next();
            // opt returns the raw entry, so nested objects and arrays stay as JSONObject or
            // JSONArray rather than being converted.
            Object value = jsonObject.opt(key);
            mapObj.put(key, value);
        }
        return mapObj;
    }
}
