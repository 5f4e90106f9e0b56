/*
 * Base class for the id sources: subclasses supply isAvailable and readValue, and readInfo decodes
 * the raw value with decodeBase64Text and then parses it with MidInfo.fromJson. An unavailable
 * source, or a null value, yields null.
 */
package com.tencent.odk.client.mid;

import android.content.Context;
import android.os.Build;

public abstract class MidReader {
    public Context cx = null;

    public MidReader(Context cx) {
        this.cx = cx;
    }

    public String decode(String content) {
        return DeviceUtils.decodeBase64Text(content);
    }

    public abstract boolean isAvailable();

    public abstract String readValue(int i);

    private String readRaw(int type) {
        if (isAvailable()) {
            return decode(readValue(type));
        }
        return null;
    }

    public MidInfo readInfo(int type) {
        String raw = readRaw(type);
        return raw != null ? MidInfo.fromJson(raw) : null;
    }

    /**
     * Type 1 keys get "_" plus Build.ID appended, so a value stored under type 1 is found only on
     * the same build ID; all other types share one key.
     */
    public String getKey(int type) {
        if (type == 1) {
            return DeviceUtils.decodeBase64Text("4kU51lpn/yhGrnX5oOksmQnkX/4Q") + "_" + Build.ID;
        }
        return DeviceUtils.decodeBase64Text("4kU5z1V96TJUomD1vOU9lgj9Tw==");
    }
}
