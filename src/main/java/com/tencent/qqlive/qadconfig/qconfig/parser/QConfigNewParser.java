package com.tencent.qqlive.qadconfig.qconfig.parser;

import android.text.TextUtils;

import com.tencent.qqlive.qadconfig.qconfig.lang.QConfigBase;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

/**
 * Hands each config class's section of the config JSON to the class's static QConfig fields marked
 * with QConfigAnno, which save or clear their cached value from it.
 */
public class QConfigNewParser {

    /**
     * @param parserFields the config classes and the names of their sections in the JSON
     * @return the exception that stopped parsing, or null
     */
    public Exception parserConfig(String configStr, Map<Class<?>, String> parserFields) {
        if (TextUtils.isEmpty(configStr) || parserFields == null) {
            return null;
        }
        try {
            JSONObject root = new JSONObject(configStr);
            for (Map.Entry<Class<?>, String> entry : parserFields.entrySet()) {
                JSONObject section = root.optJSONObject(entry.getValue());
                if (section != null) {
                    parserClass(entry.getKey(), entry.getValue(), section);
                }
            }
            return null;
        } catch (Exception e) {
            return e;
        }
    }

    private void parserClass(Class<?> configClass, String sectionName, JSONObject section) throws IllegalAccessException {
        for (Field field : configClass.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) || field.getAnnotation(QConfigAnno.class) == null
                    || !QConfigBase.class.isAssignableFrom(field.getType())) {
                continue;
            }
            field.setAccessible(true);
            QConfigBase<?> config = (QConfigBase<?>) field.get(null);
            if (config != null) {
                config.parser(sectionName, section);
            }
        }
    }
}
