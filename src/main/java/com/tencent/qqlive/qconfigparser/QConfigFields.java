/*
 * Fills a config section object from JSON. It finds the annotated fields, picks each field's
 * loader, and has the loader turn the JSON member into cache text. The loader then turns that text
 * into a value typed like the field's current value.
 */
package com.tencent.qqlive.qconfigparser;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The config fields of a class (those marked with QParserLoaderAnno.Key) and their loaders.
 */
class QConfigFields {

    static List<Field> keyFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        // Only fields declared on the class itself count, not inherited ones.
        for (Field field : clazz.getDeclaredFields()) {
            if (field.getAnnotation(QParserLoaderAnno.Key.class) != null) {
                // Made accessible here so that fillSection can read and write private fields.
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    static BaseParserLoader loaderOf(QParserLoaderAnno.Key key) throws ReflectiveOperationException {
        Class<? extends BaseParserLoader> loaderClass = key.customParserLoader();
        // The default BaseParserLoader is built directly. A custom loader needs an accessible
        // no-argument constructor for newInstance.
        return loaderClass == BaseParserLoader.class ? new BaseParserLoader() : loaderClass.newInstance();
    }

    /**
     * Sets each variable field of the section object from the section's JSON.
     */
    static void fillSection(Object section, JSONObject json) throws ReflectiveOperationException {
        for (Field field : keyFields(section.getClass())) {
            QParserLoaderAnno.Key key = field.getAnnotation(QParserLoaderAnno.Key.class);
            if (key.keyType() == QParserLoaderAnno.KeyType.CLASS) {
                continue;
            }
            BaseParserLoader loader = loaderOf(key);
            // The field's current value acts as the default. It picks the type to parse into and
            // stays when the key is missing or unparsable.
            Object defaultValue = field.get(section);
            String cache = loader.parserJSONToCache(json, key.key(), defaultValue);
            if (cache != null) {
                field.set(section, loader.loadCacheToMemory(cache, defaultValue));
            }
        }
    }
}
