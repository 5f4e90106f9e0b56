/*
 * Helpers for Wire protobuf messages packed in Any: they decode an Any's bytes into a given
 * message class, build an Any from a message, pull a string out of ExtraData, and unbox nullable
 * fields to defaults. Adapters are found by reflection on the class's static ADAPTER field. Any
 * failure in that lookup or in encoding or decoding is logged and returned as null.
 */
package com.tencent.qqlive.modules.vb.watchhistory.impl;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.log.Log;
import com.tencent.qqlive.protocol.pb.Any;
import com.tencent.qqlive.protocol.pb.ExtraData;
import com.tencent.qqlive.protocol.pb.StringValue;

import java.util.Map;

import okio.ByteString;

class PBParseUtils {

    private static final String TAG = "PBParseUtils";

    public static <T extends Message> T parseAnyData(Class<T> cls, Any any) {
        try {
            // getField reads the public static ADAPTER field, and the argument to get is ignored
            // for a static field. A class without that field throws, and the method returns null.
            ProtoAdapter<T> protoAdapter = (ProtoAdapter<T>)cls.getField("ADAPTER").get(cls);
            return protoAdapter.decode(any.value);
        } catch (Throwable tr) {
            Log.e(TAG, "parseAnyData exception " + "cls:" + cls.getName() + "\n" + tr);
        }
        return null;
    }

    public static <T> T parseData(Class<T> cls, Any any) {
        try {
            // When the target is Any itself, the input is returned as it is, without decoding.
            if (cls == Any.class) {
                return (T) any;
            }
            ProtoAdapter<T> protoAdapter = (ProtoAdapter<T>)cls.getField("ADAPTER").get(cls);
            return protoAdapter.decode(any.value);
        } catch (Throwable tr) {
            Log.e(TAG, "parseAnyData exception " + "cls:" + cls.getName() + "\n" + tr);
        }
        return null;
    }

    public static String parseExtraStringValue(ExtraData extraData, Integer requestField) {
        if (extraData == null) {
            return "";
        }
        Map<Integer, Any> dataMap = extraData.data;
        // A missing ExtraData, map or key, or a value that does not decode as StringValue, each
        // gives the empty string.
        if (dataMap == null || !dataMap.containsKey(requestField)) {
            return "";
        }
        Any any = extraData.data.get(requestField);
        StringValue stringValue = parseAnyData(StringValue.class, any);
        return stringValue != null ? stringValue.value : "";
    }

    public static int read(Integer value) {
        return value != null ? value : 0;
    }

    public static long read(Long value) {
        return value != null ? value : 0L;
    }

    public static float read(Float value) {
        return value != null ? value : 0;
    }

    public static double read(Double value) {
        return value != null ? value : 0D;
    }

    /**
     * Lets the caller choose the result for a missing Boolean; the one-argument form uses false.
     */
    public static boolean read(Boolean value, boolean invalidValue) {
        return value != null ? value : invalidValue;
    }

    public static boolean read(Boolean value) {
        return value != null ? value : false;
    }

    public static String read(String value) {
        return value != null ? value : "";
    }

    public static <T extends Message> Any makeAny(Class<T> cls, T pb) {
        return makeAny(cls, pb, null);
    }

    public static <T extends Message> Any makeAny(Class<T> cls, T pb, String typeUrl) {
        try {
            ProtoAdapter<T> protoAdapter = (ProtoAdapter<T>)cls.getField("ADAPTER").get(cls);
            // typeUrl may be null, which is what the two-argument form passes.
            return new Any.Builder().value(ByteString.of(protoAdapter.encode(pb))).type_url(typeUrl).build();
        } catch (Throwable tr) {
            Log.e(TAG, "parseAnyData exception " + "cls:" + cls.getName() + "\n" + tr);
        }
        return null;
    }
}
