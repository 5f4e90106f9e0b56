/*
 * Turns Wire messages and single values into JSON through PBToJSONFactory; the flag set by
 * useShortMode reaches only single-value conversion.
 */
package com.tencent.submariene.data.convert;

import androidx.annotation.NonNull;

import com.squareup.wire.Message;

import org.json.JSONObject;

public class PBToJSONFormat {
    private static final String TAG = "PBJSONFormat";

    /**
     * JSON key for a message class name, which CommonConvert reads when rebuilding Any payloads.
     */
    public static final String CLS = "class";

    private boolean mUseShortMode = false;

    public JSONObject convertMessage(@NonNull Message msg) {
        return new PBToJSONFactory.MessagePBToJSON().convertMessage(msg);
    }

    public Object convertSingleObject(Class<?> valueCls, Object val) {
        return PBToJSONFactory.convertSingleObject(valueCls, val, mUseShortMode);
    }

    public void useShortMode() {
        mUseShortMode = true;
    }

}
