package com.tencent.qqlive.qadreport.adaction.jceconverter;

import com.squareup.wire.Message;
import com.tencent.qqlive.protocol.pb.Any;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;

/**
 * The ad action converters' name for {@link QAdPBParseUtils}: boxed PB fields read with 0/false
 * for absent ones, and messages packed into and out of Any.
 */
public class PBParseUtils {

    public static int toInt(Integer value) {
        return QAdPBParseUtils.toInt(value);
    }

    public static long toLong(Long value) {
        return QAdPBParseUtils.toLong(value);
    }

    public static boolean toBoolean(Boolean value) {
        return QAdPBParseUtils.toBoolean(value);
    }

    public static <T extends Message> T parseAnyData(Class<T> cls, Any any) {
        return QAdPBParseUtils.parseAnyData(cls, any);
    }

    public static <T extends Message> Any makeAny(Class<T> cls, T message) {
        return QAdPBParseUtils.makeAny(cls, message);
    }
}
