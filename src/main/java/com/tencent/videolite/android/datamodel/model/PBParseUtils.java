/*
 * Helpers for Wire protobuf messages packed in Any. Each helper finds the message class's public
 * static ADAPTER field by reflection, then uses it either to decode Any.value or to encode a
 * message into a new Any. Any failure is logged and becomes a null result. The read overloads turn
 * null boxed fields into zero, false or "".
 */
package com.tencent.videolite.android.datamodel.model;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.log.Log;
import com.tencent.qqlive.protocol.pb.Any;
import com.tencent.videolite.android.datamodel.ExtraData;
import com.tencent.videolite.android.datamodel.StringValue;

import java.lang.reflect.Field;

import okio.ByteString;

public class PBParseUtils {

    private static final String TAG = "PBParseUtils";

    /**
     * A missing ADAPTER field, undecodable bytes or a null any all end in the catch and return
     * null. Field.get ignores its argument for a static field, so passing cls is harmless.
     */
    public static <T extends Message> T parseAnyData(Class<T> cls, Any any) {
        try {
            Field adapterField = cls.getField("ADAPTER");
            ProtoAdapter adapter = (ProtoAdapter) adapterField.get(cls);
            return (T) adapter.decode(any.value);
        } catch (Throwable e) {
            Log.e(TAG, "parseAnyData exception cls:" + cls.getName() + "\n" + e);
        }
        return null;
    }

    /**
     * Same decoding as parseAnyData, but without the Message bound on T.
     */
    public static <T> T parseData(Class<T> cls, Any any) {
        try {
            Field adapterField = cls.getField("ADAPTER");
            ProtoAdapter adapter = (ProtoAdapter) adapterField.get(cls);
            return (T) adapter.decode(any.value);
        } catch (Throwable e) {
            Log.e(TAG, "parseAnyData exception cls:" + cls.getName() + "\n" + e);
        }
        return null;
    }

    /**
     * Encodes msg to bytes with the adapter and wraps them in an Any through ByteString.of;
     * returns null if encoding fails.
     */
    public static <T extends Message> Any makeAny(Class<T> cls, T msg) {
        try {
            Field adapterField = cls.getField("ADAPTER");
            ProtoAdapter adapter = (ProtoAdapter) adapterField.get(cls);
            return new Any.AnyBuilder().setValue(ByteString.of(adapter.encode(msg))).buildAny();
        } catch (Throwable e) {
            Log.e(TAG, "parseAnyData exception cls:" + cls.getName() + "\n" + e);
        }
        return null;
    }

    /**
     * Returns "" unless data holds an entry under key that decodes to a StringValue, in which case
     * it returns that StringValue's value.
     */
    public static String parseExtraStringValue(ExtraData data, Integer key) {
        String extra = "";
        if (data != null && data.data != null && data.data.containsKey(key)) {
            StringValue value = PBParseUtils.parseAnyData(StringValue.class, data.data.get(key));
            if (value != null) {
                extra = value.value;
            }
        }
        return extra;
    }

    /**
     * Unboxing a null would throw NullPointerException, so each overload maps null to its type's
     * default instead.
     */
    public static int read(Integer value) {
        if (value == null) {
            return 0;
        }
        return value;
    }

    public static long read(Long value) {
        if (value == null) {
            return 0L;
        }
        return value;
    }

    public static float read(Float value) {
        if (value == null) {
            return 0.0f;
        }
        return value;
    }

    public static double read(Double value) {
        if (value == null) {
            return 0;
        }
        return value;
    }

    public static boolean read(Boolean value) {
        if (value == null) {
            return false;
        }
        return value;
    }

    public static String read(String value) {
        if (value == null) {
            return "";
        }
        return value;
    }

}
