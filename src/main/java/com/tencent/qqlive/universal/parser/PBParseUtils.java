/*
 * Converts between Wire protobuf messages and the Any envelope used by operations and extra data,
 * and unwraps nullable boxed fields to default values. The reflective helpers read each message
 * class's public static ADAPTER field to encode or decode. parseOperationData,
 * checkOperationAction and the extra-data readers all go through parseAnyData. Failures are logged
 * and never propagate; they come back as null, or as an empty string from parseExtraStringValue.
 */
package com.tencent.qqlive.universal.parser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.protocol.pb.Action;
import com.tencent.qqlive.protocol.pb.Any;
import com.tencent.qqlive.protocol.pb.ExtraData;
import com.tencent.qqlive.protocol.pb.Operation;
import com.tencent.qqlive.protocol.pb.OperationType;
import com.tencent.qqlive.protocol.pb.StringValue;
import com.tencent.qqlive.qqlivelog.QQLiveLog;
import com.tencent.qqlive.utils.Utils;

import java.lang.reflect.Field;

import okio.ByteString;

public class PBParseUtils {

    private static final String TAG = "PBParseUtils";
    /**
     * Prefix placed before the class name to form the type_url that makeRequestAny sets.
     */
    private static final String GOOGLEAPIS = "type.googleapis.com/";

    /**
     * Encodes with the class's ADAPTER and sets type_url to the bare class name, with no
     * GOOGLEAPIS prefix; any reflection or encoding failure is logged and yields null.
     */
    public static <T extends Message> Any makeAny(Class<T> cls, T data) {
        try {
            Field field = cls.getField("ADAPTER");
            // ADAPTER is static, so the argument to get is ignored; the unchecked cast assumes the
            // field holds an adapter for T.
            ProtoAdapter<T> adapter = (ProtoAdapter<T>) field.get(cls);
            return new Any.Builder().value(ByteString.of(adapter.encode(data))).type_url(cls.getName()).build();
        } catch (Throwable e) {
            QQLiveLog.e(TAG, "parseAnyData exception cls:" + cls.getName() + "\n" + e);
            return null;
        }
    }

    /**
     * Unlike makeAny, this uses the message's own encode and the runtime class of data, and the
     * type_url is GOOGLEAPIS followed by that class's fully qualified name.
     */
    public static <T extends Message> Any makeRequestAny(T data) {
        if (data == null) {
            return null;
        }
        String namespace = GOOGLEAPIS + data.getClass().getName();
        return new Any.Builder().value(ByteString.of(data.encode())).type_url(namespace).build();
    }

    /**
     * A null data makes data.value throw; the catch turns that into null, as it does every other
     * failure.
     */
    public static <T extends Message> T parseAnyData(Class<T> cls, Any data) {
        try {
            Field field = cls.getField("ADAPTER");
            ProtoAdapter<T> adapter = (ProtoAdapter<T>) field.get(cls);
            return adapter.decode(data.value);
        } catch (Throwable e) {
            QQLiveLog.e(TAG, "parseAnyData exception cls:" + cls.getName() + "\n" + e);
            return null;
        }
    }

    /**
     * Same decoding as parseAnyData, but T is unbounded, so any class exposing a static ADAPTER
     * field can be used.
     */
    public static <T> T parseData(Class<T> cls, Any data) {
        try {
            Field field = cls.getField("ADAPTER");
            ProtoAdapter<T> adapter = (ProtoAdapter<T>) field.get(cls);
            return adapter.decode(data.value);
        } catch (Throwable e) {
            QQLiveLog.e(TAG, "parseAnyData exception cls:" + cls.getName() + "\n" + e);
            return null;
        }
    }

    @Nullable
    public static <T extends Message> T parseOperationData(Class<T> cls, Operation operation) {
        return parseOperationData(cls, operation, null);
    }

    /**
     * Null for a null operation, or for an operation of another type when operationType is given;
     * a null operationType skips the type check.
     */
    @Nullable
    public static <T extends Message> T parseOperationData(Class<T> cls, Operation operation, OperationType operationType) {
        if (operation == null) {
            return null;
        }
        if (operationType != null && operation.operation_type != operationType) {
            return null;
        }
        return parseAnyData(cls, operation.operation);
    }

    /**
     * True only when a payload is present, its type is ACTION, and the decoded Action has a url
     * that Utils.isEmpty does not treat as empty.
     */
    public static boolean checkOperationAction(Operation operation) {
        if (operation == null || operation.operation == null) {
            return false;
        }
        // A missing operation_type is read as the message default before the comparison.
        final OperationType opt = operation.operation_type != null ? operation.operation_type : Operation.DEFAULT_OPERATION_TYPE;
        if (opt != OperationType.OPERATION_TYPE_ACTION) {
            return false;
        }
        Action action = parseAnyData(Action.class, operation.operation);
        return action != null && (!Utils.isEmpty(action.url));
    }

    /**
     * 解析ExtraData为特定的PB数据
     * @param extraData extraData类型
     * @param key 数据的key
     * @param type 想要解析为的数据类型
     * @return 具体的数据
     * @param <T>
     */
    @Nullable
    public static <T extends Message> T parseExtraAnyValue(ExtraData extraData, @NonNull Integer key, @NonNull Class<T> type) {
        // The map is checked with Utils.isEmpty here, while parseExtraStringValue only checks it
        // for null.
        if (extraData == null || Utils.isEmpty(extraData.data) || !extraData.data.containsKey(key)) {
            return null;
        }

        return parseAnyData(type, extraData.data.get(key));
    }

    public static String parseExtraStringValue(ExtraData extraData, Integer key) {
        if (extraData == null || extraData.data == null || !extraData.data.containsKey(key)) {
            return "";
        }

        // A value that does not decode as a StringValue makes parseAnyData return null, so the
        // caller gets "" instead.
        StringValue stringValue = parseAnyData(StringValue.class, extraData.data.get(key));
        return stringValue != null ? stringValue.value : "";
    }

    /* 处理PB基础数据类型
     ************************** */
    public static boolean read(Boolean value) {
        // Each read overload maps a null boxed PB field to false, zero or an empty string, so
        // callers need no null checks.
        return value == null ? false : value;
    }

    public static double read(Double value) {
        return value == null ? 0 : value;
    }

    public static float read(Float value) {
        return value == null ? 0 : value;
    }

    public static long read(Long value) {
        return value == null ? 0 : value;
    }

    public static int read(Integer value) {
        return value == null ? 0 : value;
    }

    public static String read(String value) {
        return value == null ? "" : value;
    }
}
