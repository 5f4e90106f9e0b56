/*
 * Helpers for Wire protobuf messages carried in Any. They decode an Any's bytes into a chosen
 * message class, encode a message back into an Any, and read typed values out of an ExtraData map
 * keyed by integer. Each codec path finds the class's static ADAPTER field by reflection, and on
 * any exception it logs and returns null, so callers must handle null. The read overloads turn
 * null boxed fields into zero, false or empty defaults.
 */
package com.tencent.submariene.data;

import android.util.Log;

import androidx.annotation.NonNull;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.protocol.pb.Any;
import com.tencent.qqlive.protocol.pb.BoolValue;
import com.tencent.qqlive.protocol.pb.ExtraData;
import com.tencent.qqlive.protocol.pb.StringValue;

import java.lang.reflect.Field;
import java.util.Map;

import okio.ByteString;

public class PBParseUtils {
    private static final String TAG = "PBParseUtils";
    private static final String urlPrefix = "type.googleapis.com/";

    /**
     * Returns false when the ExtraData, its map or the key is absent, and also when the stored Any
     * does not decode as a BoolValue; otherwise it returns the decoded value.
     */
    public static boolean parseExtraBoolValue(ExtraData extraData, Integer key) {
        boolean ret = false;
        if (extraData == null || extraData.data == null || !extraData.data.containsKey(key)) {
            return ret;
        }

        BoolValue extraBoolValue = parseAnyData(BoolValue.class, extraData.data.get(key));
        if(extraBoolValue == null) {
            return ret;
        }
        ret = extraBoolValue.value;
        return ret;
    }

    /**
     * Uses the same lookup as the boolean version, with an empty-string fallback; a decoded
     * StringValue's value is returned exactly as it is.
     */
    public static String parseExtraStringValue(ExtraData extraData, Integer key) {
        String ret = "";
        if (extraData == null || extraData.data == null || !extraData.data.containsKey(key)) {
            return ret;
        }

        StringValue stringValue = parseAnyData(StringValue.class, extraData.data.get(key));
        if(stringValue == null) {
            return ret;
        }
        ret = stringValue.value;
        return ret;
    }

    /**
     * Unlike parseAnyData, this accepts any class. Asking for Any itself returns the input
     * unchanged without decoding; any other class is decoded through its ADAPTER.
     */
    public static <T> T parseData(Class<T> cls, Any any) {
        try {
            if (cls == Any.class) {
                return (T) any;
            }
            // field.get ignores its argument for a static field, so passing the Class works. A
            // class with no public ADAPTER throws NoSuchFieldException, which the catch turns into
            // null.
            Field field = cls.getField("ADAPTER");
            ProtoAdapter<T> protoAdapter = (ProtoAdapter) field.get(cls);
            return protoAdapter.decode(any.value);
        } catch (Throwable e) {
            Log.e(TAG, "parseAnyData exception cls:" + cls.getName() + "\n" + e);
        }
        return null;
    }

    public static <T extends Message> T parseAnyData(Class<T> cls, Any any) {
        try {
            Field field = cls.getField("ADAPTER");
            ProtoAdapter<T> protoAdapter = (ProtoAdapter) field.get(cls);
            return protoAdapter.decode(any.value);
        } catch (Throwable e) {
            Log.e(TAG, "parseAnyData exception cls:" + cls.getName() + "\n" + e);
        }
        return null;
    }

    /**
     * Stamps the bare class name as type_url, e.g. a.b.C with no prefix, which is a form
     * typeEquals also accepts.
     */
    public static <T extends Message> Any makeAnyWithTypeUrl(Class<T> cls, T in) {
        return makeAny(cls, in, cls.getName());
    }

    public static <T extends Message> Any makeAny(Class<T> cls, T in) {
        return makeAny(cls, in, null);
    }

    public static <T extends Message> Any makeAny(Class<T> cls, T in, String typeUrl) {
        try {
            Field field = cls.getField("ADAPTER");
            ProtoAdapter<T> protoAdapter = (ProtoAdapter) field.get(cls);
            byte[] bytes = protoAdapter.encode(in);
            return new Any.Builder().value(ByteString.of(bytes)).type_url(typeUrl).build();
        } catch (Throwable e) {
            Log.e(TAG, "parseAnyData exception cls:" + cls.getName() + "\n" + e);
        }
        return null;
    }

    /**
     * The read overloads unbox nullable wrapper fields, substituting 0, false or an empty string;
     * the two-argument Boolean form lets the caller pick the default.
     */
    public static int read(Integer e) {
        return e != null ? e : 0;
    }

    public static long read(Long e) {
        return e != null ? e : 0;
    }

    public static float read(Float e) {
        return e != null ? e : 0;
    }

    public static double read(Double e) {
        return e != null ? e : 0;
    }

    public static boolean read(Boolean e) {
        return e != null ? e : false;
    }

    public static boolean read(Boolean e, boolean fallback) {
        return e != null ? e : fallback;
    }

    public static String read(String e) {
        return e != null ? e : "";
    }

    /**
     * Accepts either the prefixed or the bare name: for class a.b.C, both
     * type.googleapis.com/a.b.C and a.b.C return true, while any other prefix returns false.
     */
    public static boolean typeEquals(@NonNull Class cls, @NonNull Any any) {
        String prefix = urlPrefix + cls.getName();
        return prefix.equals(any.type_url) || cls.getName().equals(any.type_url);
    }
}
