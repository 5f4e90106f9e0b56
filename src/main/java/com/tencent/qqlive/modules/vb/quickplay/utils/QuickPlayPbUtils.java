/*
 * Wraps Wire messages in Any and decodes them back.
 */
package com.tencent.qqlive.modules.vb.quickplay.utils;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.protocol.pb.Any;

import java.lang.reflect.Field;

import okio.ByteString;

public class QuickPlayPbUtils {


    private static final String GOOGLEAPIS = "type.googleapis.com/";

    public static <T extends Message> Any makeRequestAny(T request) {
        Any any = null;
        if (request == null) {
            return any;
        }
        // The type URL is the fixed prefix plus the fully qualified Java class name of the
        // request.
        String typeUrl = GOOGLEAPIS + request.getClass().getName();
        Any.Builder anyBuilder = new Any.Builder();
        anyBuilder.value(ByteString.of(request.encode()));
        anyBuilder.type_url(typeUrl);
        return anyBuilder.build();
    }

    public static <T> T parseData(Class<T> clazz, Any any) {
        try {
            // Reads the public static ADAPTER field that Wire generates for each message class.
            // Any failure, including a missing field or a null any, prints the stack trace and
            // returns null.
            Field name = clazz.getField("ADAPTER");
            ProtoAdapter<T> adapter = (ProtoAdapter<T>) name.get(clazz);
            return adapter.decode(any.value);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }
}
