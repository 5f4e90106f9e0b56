/*
 * Decodes protobuf bytes into a Wire message class by reading that class's public static ADAPTER
 * field through reflection.
 */
package com.tencent.submarine.business.mvvm.utils;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.protocol.pb.Any;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.io.IOException;
import java.lang.reflect.Field;

import okio.ByteString;

public class PBUtil {

    private static final String TAG = "PBUtil";

    /**
     * A null Any yields null; otherwise its value bytes are decoded.
     */
    public static <T extends Message> T unPackageAny(Class<T> cls, Any any) {
        if (any == null) {
            return null;
        }
        return unPackagePB(cls, any.value);
    }

    public static <T extends Message> T unPackagePB(Class<T> cls, byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        return unPackagePB(cls, ByteString.of(bytes));
    }

    public static <T extends Message> T unPackagePB(Class<T> cls, ByteString data) {
        if (data == null) {
            return null;
        }
        try {
            // field.get ignores its argument for a static field; a class without ADAPTER ends in
            // the RuntimeException below.
            Field field = cls.getField("ADAPTER");
            ProtoAdapter<T> adapter = (ProtoAdapter<T>) field.get(cls);
            return adapter.decode(data);
        } catch (NoSuchFieldException e) {
            QQLiveLog.e(TAG, e);
        } catch (IllegalAccessException e) {
            QQLiveLog.e(TAG, e);
        } catch (IOException e) {
            QQLiveLog.e(TAG, e);
        }
        // Reached only after one of the caught errors has been logged, so null input returns null
        // but bad data or a wrong class throws.
        throw new RuntimeException("parseAnyData exception cls:" + cls.getName());
    }
}
