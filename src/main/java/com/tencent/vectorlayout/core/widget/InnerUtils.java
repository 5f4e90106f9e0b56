/*
 * Copies org.json data into script-engine values. A JSONObject becomes a new script object and a
 * JSONArray a new script array, filled recursively; any other value is passed as it is to set or
 * push. addPropertyToScriptObject and pushPropertyToScriptArray call each other, so objects and
 * arrays can nest to any depth. convertDataKey turns a hyphenated key into camelCase without its
 * first segment.
 */
package com.tencent.vectorlayout.core.widget;

import com.tencent.vectorlayout.scripting.ScriptContext;
import com.tencent.vectorlayout.scripting.ScriptValue;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class InnerUtils {

    public static void addPropertyToScriptObject(ScriptValue targetScriptObject, String key, Object value) {
        // A null or released target is skipped silently, at every nesting level.
        if (targetScriptObject == null || targetScriptObject.isReleased()) {
            return;
        }
        ScriptContext finalCtx = targetScriptObject.getContext();
        if (value instanceof JSONObject) {
            ScriptValue objectValue = finalCtx.createObject();
            JSONObject jvalue = (JSONObject) value;
            Iterator<String> keys = jvalue.keys();
            while (keys.hasNext()) {
                String objKey = keys.next();
                addPropertyToScriptObject(objectValue, objKey, jvalue.opt(objKey));
            }
            targetScriptObject.set(key, objectValue);
            // The nested object is released as soon as it is attached, so each handle created here
            // is released before the method returns.
            objectValue.release();
        } else if (value instanceof JSONArray) {
            ScriptValue arrayValue = finalCtx.createArray();
            JSONArray jvalue = (JSONArray) value;
            for (int i = 0, length = jvalue.length(); i < length; i++) {
                pushPropertyToScriptArray(arrayValue, jvalue.opt(i));
            }
            targetScriptObject.set(key, arrayValue);
            arrayValue.release();
        } else {
            // Scalars, and anything else including the JSONObject.NULL markers returned by opt, go
            // to set unchanged.
            targetScriptObject.set(key, value);
        }

    }

    public static String convertDataKey(String key) {
        // Example: "data-User-name" is lowercased and split into data, user and name. The first
        // segment is dropped, "user" is kept as it is and "name" becomes "Name", giving
        // "userName". Empty segments are skipped, so "data--x" gives "X". A key with no hyphen
        // gives "".
        String[] split = key.toLowerCase().split("-");
        StringBuilder nameBuilder = new StringBuilder();
        for (int j = 1; j < split.length; j++) {
            String tempName = split[j];
            if (tempName.isEmpty()) continue;
            if (j == 1) {
                nameBuilder.append(tempName);
            } else {
                nameBuilder.append(Character.toUpperCase(tempName.charAt(0)))
                        .append(tempName.substring(1));
            }
        }
        return nameBuilder.toString();
    }

    /**
     * Same conversion as addPropertyToScriptObject, but each value is pushed as an array element
     * instead of being set under a key.
     */
    private static void pushPropertyToScriptArray(ScriptValue targetScriptArray, Object value) {
        if (targetScriptArray == null || targetScriptArray.isReleased()) {
            return;
        }
        ScriptContext finalCtx = targetScriptArray.getContext();
        if (value instanceof JSONObject) {
            ScriptValue objectValue = finalCtx.createObject();
            JSONObject jvalue = (JSONObject) value;
            Iterator<String> keys = jvalue.keys();
            while (keys.hasNext()) {
                String objKey = keys.next();
                addPropertyToScriptObject(objectValue, objKey, jvalue.opt(objKey));
            }
            targetScriptArray.push(objectValue);
            objectValue.release();
        } else if (value instanceof JSONArray) {
            ScriptValue arrayValue = finalCtx.createArray();
            JSONArray jvalue = (JSONArray) value;
            for (int i = 0, length = jvalue.length(); i < length; i++) {
                pushPropertyToScriptArray(arrayValue, jvalue.opt(i));
            }
            targetScriptArray.push(arrayValue);
            arrayValue.release();
        } else {
            targetScriptArray.push(value);
        }

    }

}
