/*
 * Decodes Wire messages by finding the static ADAPTER field of the message class through
 * reflection. Byte arrays and Any values both funnel into the ByteString overload.
 */
package com.tencent.qqlive.universal.utils;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.protocol.pb.Any;
import com.tencent.qqlive.qqlivelog.QQLiveLog;

import java.io.IOException;

import okio.ByteString;

public class PBUtil {
    private static final String TAG = "PBUtil";

    public static <T extends Message> T unPackagePB(Class<T> cls, byte[] buffer) {
        if(buffer == null) {
            return null;
        }
        return unPackagePB(cls, ByteString.of(buffer));
    }

    public static <T extends Message> T unPackagePB(Class<T> cls, ByteString byteString) {
        if(byteString == null) {
            return null;
        }
        try {
            // Reflection lets one method serve any generated message class; a class without a
            // public ADAPTER field raises NoSuchFieldException.
            Object adapter = cls.getField("ADAPTER").get(cls);
            ProtoAdapter<?> protoAdapter = (ProtoAdapter<?>) adapter;
            return (T) protoAdapter.decode(byteString);
        } catch (NoSuchFieldException e) {
            QQLiveLog.e(TAG, e);
        } catch (IllegalAccessException e) {
            QQLiveLog.e(TAG, e);
        } catch (IOException e) {
            QQLiveLog.e(TAG, e);
        }

        // Null input returns null, but any reflection or decode failure is logged and then thrown
        // as a RuntimeException, never returned as null.
        throw new RuntimeException("parseAnyData exception cls:" + cls.getName());
    }
    public static <T extends Message> T unPackageAny(Class<T> cls, Any data) {
        if(data == null) {
            return null;
        }
        return unPackagePB(cls, data.value) ;
    }

}
