/*
 * Decodes the bytes in an Any's value into a Wire message of the given class through that class's
 * static ADAPTER field. Any failure is logged and gives null.
 */
package com.tencent.videolite.android.mvvm.cell.parse;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.log.Log;
import com.tencent.qqlive.protocol.pb.Any;

public class ProtoParseUtils {
   public static <T extends Message> T parseAnyData(Class<T> cls, Any jceAnyData) {
        try {
            ProtoAdapter<T> adapter = (ProtoAdapter<T>) cls.getField("ADAPTER").get(cls);
            T bean = adapter.decode(jceAnyData.value);
            return bean;
        } catch (Throwable e) {
            Log.e("PBParseUtils", "parseAnyData exception cls:" + cls.getName() + "\n" + e);
        }
        return null;
    }
}
