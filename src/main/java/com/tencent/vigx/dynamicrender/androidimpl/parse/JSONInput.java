/*
 * Adapts an org.json JSONObject to the engine's IInput reader. It can be built from text, where
 * unparsable text gives an empty object, or from an existing object, which is wrapped by reference
 * rather than copied. Nested objects, including objects inside arrays, come back as new JSONInput
 * wrappers, so callers walk the tree through IInput alone. Type codes are 1 number, 2 boolean, 3
 * string, 4 object and 5 array, with -1 for missing, null or other values.
 */
package com.tencent.vigx.dynamicrender.androidimpl.parse;

import com.tencent.vigx.dynamicrender.parser.IInput;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * IInput over an org.json object. Text that is not a JSON object gives an empty input.
 */
public class JSONInput implements IInput {
    private final JSONObject mJson;

    public JSONInput(String json) {
        JSONObject object;
        try {
            object = new JSONObject(json);
        } catch (JSONException | NullPointerException e) {
            object = new JSONObject();
        }
        mJson = object;
    }

    public JSONInput(JSONObject json) {
        mJson = json != null ? json : new JSONObject();
    }

    public JSONObject getJson() {
        return mJson;
    }

    @Override
    public int getType(String key) {
        // JSON null counts as absent and gets -1, like a missing key.
        if (key == null || !mJson.has(key) || mJson.isNull(key)) {
            return -1;
        }
        Object value = mJson.opt(key);
        if (value instanceof Number) {
            return 1;
        } else if (value instanceof Boolean) {
            return 2;
        } else if (value instanceof String) {
            return 3;
        } else if (value instanceof JSONObject) {
            return 4;
        } else if (value instanceof JSONArray) {
            return 5;
        }
        return -1;
    }

    /** Numbers and booleans are given as text; missing keys, objects and arrays give null. */
    @Override
    public String getString(String key) {
        int type = getType(key);
        if (type == 1 || type == 2 || type == 3) {
            // For example, 3 gives "3" and true gives "true".
            return String.valueOf(mJson.opt(key));
        }
        return null;
    }

    /** A number or numeric text; anything else gives 0. */
    @Override
    public float getNumber(String key) {
        // Numeric text also parses, e.g. the string "1.5" gives 1.5f; the double is narrowed to
        // float.
        return (float) mJson.optDouble(key, 0);
    }

    @Override
    public boolean getBoolean(String key) {
        return mJson.optBoolean(key, false);
    }

    @Override
    public IInput getObject(String key) {
        JSONObject object = mJson.optJSONObject(key);
        // A key holding something other than an object gives null, not an empty input.
        return object == null ? null : new JSONInput(object);
    }

    /**
     * An array whose entries are all objects gives IInput[]; any other array gives Object[] of its
     * plain values (nested objects as IInput).
     */
    @Override
    public Object[] getArray(String key) {
        JSONArray array = mJson.optJSONArray(key);
        if (array == null) {
            return null;
        }
        // Stays true for an empty array, so [] returns an empty IInput[].
        boolean allObjects = true;
        List<Object> values = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            Object value = array.opt(i);
            if (value instanceof JSONObject) {
                values.add(new JSONInput((JSONObject) value));
            } else {
                allObjects = false;
                // JSON null becomes Java null; for example, [{...}, 3] gives an Object[] holding a
                // JSONInput and 3.
                values.add(value == JSONObject.NULL ? null : value);
            }
        }
        if (allObjects) {
            return values.toArray(new IInput[0]);
        }
        return values.toArray(new Object[0]);
    }

    @Override
    public String[] keys() {
        // The keys are copied into a new array, so changing it does not touch the JSON object.
        List<String> keys = new ArrayList<>();
        Iterator<String> it = mJson.keys();
        while (it.hasNext()) {
            keys.add(it.next());
        }
        return keys.toArray(new String[0]);
    }

    @Override
    public String toString() {
        return mJson.toString();
    }
}
