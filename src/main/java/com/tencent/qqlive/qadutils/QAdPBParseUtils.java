package com.tencent.qqlive.qadutils;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.protocol.pb.AdMarkLabel;
import com.tencent.qqlive.protocol.pb.Any;
import com.tencent.qqlive.qaduikit.common.mark.AdMarkLabelInfo;

import java.util.ArrayList;
import java.util.List;

import okio.ByteString;

/**
 * Reads boxed PB fields with 0/false for absent ones, and packs messages into and out of Any.
 */
public class QAdPBParseUtils {

    private static final String TAG = "QAdPBParseUtils";

    public static int toInt(Integer value) {
        return value != null ? value : 0;
    }

    /**
     * The value, or defaultValue for an absent field.
     */
    public static int toInt(Integer value, int defaultValue) {
        return value != null ? value : defaultValue;
    }

    public static long toLong(Long value) {
        return value != null ? value : 0L;
    }

    public static float toFloat(Float value) {
        return value != null ? value : 0f;
    }

    public static boolean toBoolean(Boolean value) {
        return value != null && value;
    }

    /**
     * Null when the Any is absent or does not decode as cls.
     */
    public static <T extends Message> T parseAnyData(Class<T> cls, Any any) {
        if (cls == null || any == null || any.value == null) {
            return null;
        }
        try {
            return adapterOf(cls).decode(any.value);
        } catch (Throwable e) {
            QAdLog.e(TAG, e, "parseAnyData failed, cls:" + cls.getName());
        }
        return null;
    }

    public static <T extends Message> Any makeAny(Class<T> cls, T message) {
        if (cls == null || message == null) {
            return null;
        }
        try {
            byte[] bytes = adapterOf(cls).encode(message);
            return new Any.Builder().value(ByteString.of(bytes)).build();
        } catch (Throwable e) {
            QAdLog.e(TAG, e, "makeAny failed, cls:" + cls.getName());
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Message> ProtoAdapter<T> adapterOf(Class<T> cls) throws Exception {
        return (ProtoAdapter<T>) cls.getField("ADAPTER").get(null);
    }

    /**
     * The marks of an ad poster as the views show them; null entries are left out.
     */
    public static ArrayList<AdMarkLabelInfo> toAdMarkLabelInfoList(List<AdMarkLabel> markLabels) {
        ArrayList<AdMarkLabelInfo> infoList = new ArrayList<>();
        if (markLabels == null) {
            return infoList;
        }
        for (AdMarkLabel markLabel : markLabels) {
            if (markLabel != null) {
                infoList.add(new AdMarkLabelInfo(markLabel));
            }
        }
        return infoList;
    }
}
