/*
 * One link in a chain of JSON-to-PB converters. getValue lets the first link whose canConvert
 * accepts the class produce the value and otherwise hands the same arguments to nextConverter. A
 * class that no link accepts gives null at the end of the chain, so a link left unlinked ends the
 * search.
 */
package com.tencent.submariene.data.convert.json2pbconverter;

import java.lang.reflect.Field;

import org.json.JSONObject;

public abstract class BaseJSONToPBConverter {

    private BaseJSONToPBConverter nextConverter;

    public void setNextConverter(BaseJSONToPBConverter nextConverter) {
        this.nextConverter = nextConverter;
    }

    abstract public boolean canConvert(Class invoilderClass);

    abstract public Object handleGetValue(Class valueCls, String key, JSONObject json, Field field);

    public final Object getValue(Class valueCls, String key, JSONObject json, Field field) {
        if (canConvert(valueCls)) {
            return handleGetValue(valueCls, key, json, field);
        } else if (nextConverter == null) {
            return null;
        } else {
            return nextConverter.getValue(valueCls, key, json, field);
        }
    }
}
