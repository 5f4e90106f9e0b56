/*
 * Holds a string-keyed parameter map that can be built, copied and turned into JSON text and back.
 * Values are either strings or nested maps, which are written as objects that wrap their own
 * "params" key, so reading the JSON back rebuilds nested maps recursively. The Builder works on
 * its own copy of the entries and hands a fresh instance to build.
 */
package com.tencent.qqlive.qadreport.advrreport;

import android.text.TextUtils;

import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QAdBaseParams {

    private static final String TAG = "QAdBaseParams";
    private static final String JSON_KEY_PARAMS = "params";

    public Map<String, Object> mParams = new HashMap<>();

    /**
     * Null or empty keys are ignored; a null value is still stored.
     */
    public void addParam(String key, Object value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        mParams.put(key, value);
    }

    public void addParams(Map<String, ?> params) {
        if (params == null || params.isEmpty()) {
            return;
        }
        mParams.putAll(params);
    }

    public void clear() {
        mParams.clear();
    }

    public boolean containsKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        return mParams.containsKey(key);
    }

    /**
     * Clears the current entries only after a non-null object arrives. A nested object must itself
     * hold a "params" key, and other values are read back as strings. For example,
     * {"params":{"a":1,"b":{"params":{"c":"x"}}}} gives a -> "1" and b -> {c -> "x"}, while a
     * nested object without "params" becomes an empty map.
     */
    public void fromJSONObject(JSONObject itemObject) {
        if (itemObject == null) {
            return;
        }
        clear();
        JSONObject params = itemObject.optJSONObject(JSON_KEY_PARAMS);
        if (params != null) {
            Iterator<String> keyIterator = params.keys();
            while (keyIterator.hasNext()) {
                String key = keyIterator.next();
                JSONObject temp = params.optJSONObject(key);
                if (temp != null) {
                    QAdBaseParams baseParams = new QAdBaseParams();
                    baseParams.fromJSONObject(temp);
                    mParams.put(key, baseParams.getParams());
                } else {
                    String value = params.optString(key);
                    mParams.put(key, value);
                }
            }
        }
    }

    /**
     * Returns a new HashMap, so adding or removing keys on it leaves mParams untouched; nested
     * maps inside are the same instances.
     */
    public Map<String, Object> getParams() {
        Map<String, Object> result = new HashMap<>();
        result.putAll(mParams);
        return result;
    }

    /**
     * Seeds the builder with the current entries, so later builder changes do not affect this
     * object.
     */
    public Builder newBuilder() {
        Builder newBuilder = new Builder();
        newBuilder.mParams.putAll(this.mParams);
        return newBuilder;
    }

    /**
     * Returns null only when toJSONObject caught a JSONException.
     */
    public String parcel() {
        JSONObject jsonObject = toJSONObject();
        if (jsonObject != null) {
            return jsonObject.toString();
        }
        return null;
    }

    public void removeParam(String key) {
        mParams.remove(key);
    }

    /**
     * Writes only String and Map values; others, such as numbers or nulls, are dropped without
     * notice. For example, {a -> "1", n -> 5} becomes {"params":{"a":"1"}}. Each nested map is
     * written through a new instance, giving the wrapped form that fromJSONObject reads back.
     */
    public JSONObject toJSONObject() {
        try {
            JSONObject itemObj = new JSONObject();
            JSONObject paramsObj = new JSONObject();
            for (Map.Entry<String, Object> entry : mParams.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                if (value instanceof String) {
                    paramsObj.put(key, value);
                } else if (value instanceof Map<?, ?>) {
                    QAdBaseParams params = new QAdBaseParams();
                    params.addParams((Map<String, ?>) value);
                    paramsObj.put(key, params.toJSONObject());
                }
            }
            itemObj.put(JSON_KEY_PARAMS, paramsObj);
            return itemObj;
        } catch (JSONException e) {
            QAdLog.e(TAG, "toJson exception:" + e);
        }
        return null;
    }

    /**
     * Null or empty text is ignored. Malformed text fails while it is being parsed, before
     * fromJSONObject clears anything, so the existing entries are kept and only a log line is
     * written.
     */
    public void unParcel(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            fromJSONObject(new JSONObject(json));
        } catch (JSONException e) {
            QAdLog.e(TAG, "fromJson exception:" + e);
        }
    }

    /**
     * Unlike the outer class, the Builder accepts empty maps in addParams and ignores empty keys
     * in removeParam.
     */
    public static class Builder {

        public Map<String, Object> mParams = new HashMap<>();

        public Builder addParam(String key, Object value) {
            if (!TextUtils.isEmpty(key)) {
                mParams.put(key, value);
            }
            return this;
        }

        public Builder addParams(Map<String, ?> params) {
            if (params != null) {
                mParams.putAll(params);
            }
            return this;
        }

        public QAdBaseParams build() {
            QAdBaseParams qAdBaseParams = new QAdBaseParams();
            qAdBaseParams.addParams(this.mParams);
            return qAdBaseParams;
        }

        public Builder removeParam(String key) {
            if (!TextUtils.isEmpty(key)) {
                mParams.remove(key);
            }
            return this;
        }

        public Builder addParams(QAdBaseParams params) {
            if (params != null) {
                mParams.putAll(params.getParams());
            }
            return this;
        }
    }

}
