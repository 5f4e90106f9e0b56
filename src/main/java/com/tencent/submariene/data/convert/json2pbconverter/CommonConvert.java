/*
 * Builds the converter chain that reads typed values out of JSON. CommonConvert itself accepts no
 * class and only forwards to basic values, Wire enums, messages, maps and lists, in that order.
 * Each link creates a helper that reads the field by key, and nested messages, map values and list
 * elements go back through JSONToPBFormat. An Any is rebuilt by converting its JSON into the named
 * message class and encoding it with that class's ADAPTER. Missing objects or arrays and
 * reflection failures give null, while basic types fall back to JSON defaults.
 */
package com.tencent.submariene.data.convert.json2pbconverter;

import static com.tencent.submariene.data.convert.PBToJSONFormat.CLS;

import android.text.TextUtils;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.tencent.qqlive.protocol.pb.Action;
import com.tencent.qqlive.protocol.pb.Any;
import com.tencent.qqlive.protocol.pb.Attent;
import com.tencent.qqlive.protocol.pb.FollowInfo;
import com.tencent.qqlive.protocol.pb.OperationType;
import com.tencent.qqlive.protocol.pb.PraiseInfo;
import com.tencent.qqlive.protocol.pb.ShareItem;
import com.tencent.submariene.data.convert.JSONToPBFormat;
import com.tencent.submariene.data.convert.interfaces.IBasicJSONToPB;
import com.tencent.submariene.data.convert.interfaces.IComplexJSONToPB;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.ByteString;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 本类只是 JSON 转 PB 的大致生成框架
 */
public class CommonConvert extends BaseJSONToPBConverter {

    /**
     * Each instance links its own fresh set of converters.
     */
    public CommonConvert() {
        linkConverts();
    }
    // 只是链头，不转换任何类型
    @Override
    public boolean canConvert(Class invoilderClass) {
        return false;
    }

    // 只是链头，不会被调用
    @Override
    public Object handleGetValue(Class valueCls, String key, JSONObject json, Field field) {
        return null;
    }

    /**
     * Order matters because the first accepting link wins: Any is in BasicConverter's table, so it
     * is handled there before MessageConvert is asked, and MapConverter is asked before
     * ListConverter.
     */
    private void linkConverts() {
        BaseJSONToPBConverter basicConverter = new BasicConverter();
        setNextConverter(basicConverter);
        BaseJSONToPBConverter wireEnumConvert = new WireEnumConvert();
        basicConverter.setNextConverter(wireEnumConvert);
        BaseJSONToPBConverter messageConvert = new MessageConvert();
        wireEnumConvert.setNextConverter(messageConvert);
        BaseJSONToPBConverter mapConverter = new MapConverter();
        messageConvert.setNextConverter(mapConverter);
        BaseJSONToPBConverter listConverter = new ListConverter();
        mapConverter.setNextConverter(listConverter);
    }

    public static class StringJSONToPB implements IBasicJSONToPB {
        @Override
        public Object convertFieldClass(String name, JSONObject jsonData) {
            // A missing key gives an empty string rather than null, and non-string values come
            // back in string form.
            return jsonData.optString(name);
        }
    }

    public static class LongJSONToPB implements IBasicJSONToPB {
        @Override
        public Object convertFieldClass(String name, JSONObject jsonData) {
            // A missing or non-numeric value gives 0.
            return jsonData.optLong(name);
        }
    }

    public static class FloatJSONToPB implements IBasicJSONToPB {
        @Override
        public Object convertFieldClass(String name, JSONObject jsonData) {
            // Reads a double with default 0 and narrows it to float, so digits beyond float
            // precision are lost.
            return (float) jsonData.optDouble(name, 0);
        }
    }

    public static class IntJSONToPB implements IBasicJSONToPB {
        @Override
        public Object convertFieldClass(String name, JSONObject jsonData) {
            // A missing or non-numeric value gives 0.
            return jsonData.optInt(name);
        }
    }

    public static class BooleanJSONToPB implements IBasicJSONToPB {
        @Override
        public Object convertFieldClass(String name, JSONObject jsonData) {
            // A missing value gives false.
            return jsonData.optBoolean(name);
        }
    }

    /**
     * Rebuilds a Wire Any from a JSON object; the payload class comes from the object's own class
     * entry or, failing that, from the parent's operation_type.
     */
    public static class AnyJSONToPB implements IBasicJSONToPB {
        private static final String TAG = "AnyJSONToPB";

        /**
         * Maps OperationType values to the fully qualified message class names used as payload
         * types.
         */
        private static final Map<Integer, String> OPERATION_TYPE_MAP = new HashMap<>();
        static {
            OPERATION_TYPE_MAP.put(OperationType.OPERATION_TYPE_ACTION.getValue(), Action.class.getName());
            OPERATION_TYPE_MAP.put(OperationType.OPERATION_TYPE_ATTENT.getValue(), Attent.class.getName());
            OPERATION_TYPE_MAP.put(OperationType.OPERATION_TYPE_SHARE.getValue(), ShareItem.class.getName());
            OPERATION_TYPE_MAP.put(OperationType.OPERATION_TYPE_PRAISE.getValue(), PraiseInfo.class.getName());
            OPERATION_TYPE_MAP.put(OperationType.OPERATION_TYPE_FOLLOW.getValue(), FollowInfo.class.getName());
        }
        private String analyseClsName(JSONObject parent) {
            // -1 stands for an absent or non-numeric operation_type; a value missing from the
            // table also gives null.
            int operationType = parent.optInt("operation_type", -1);
            if (operationType == -1) {
                return null;
            }
            return OPERATION_TYPE_MAP.get(operationType);
        }

        @Override
        public Object convertFieldClass(String name, JSONObject jsonData) {
            JSONObject anyJSONObj = jsonData.optJSONObject(name);
            if (anyJSONObj == null) {
                return null;
            }
            // The explicit class entry wins; operation_type is read from jsonData, the object
            // holding the Any field, not from the Any object.
            String clsName = anyJSONObj.optString(CLS);
            if (TextUtils.isEmpty(clsName)) {
                clsName = analyseClsName(jsonData);
            }
            return makeAny(anyJSONObj, clsName);
        }

        /**
         * A null or empty clsName falls back to the object's own class entry; null is returned
         * when no name is found, the class cannot be loaded or the conversion gives null.
         */
        public Any makeAny(JSONObject json, String clsName) {
            if (TextUtils.isEmpty(clsName)) {
                clsName = json.optString(CLS);
            }
            if (TextUtils.isEmpty(clsName)) {
                return null;
            }

            try {
                Class anyCls = Class.forName(clsName);
                JSONToPBFormat inner = new JSONToPBFormat();
                // The same JSON object is converted as the payload, so its class entry sits next
                // to the message's own fields.
                Message anyMessage = inner.convertPB(anyCls, json);
                if (anyMessage == null) {
                    return null;
                }
                return makeAny(anyMessage.getClass(), anyMessage);
            } catch (ClassNotFoundException e) {
                QQLiveLog.e(TAG, e);
            }
            return null;
        }

        /**
         * Encodes the message with the static ADAPTER field of its class and stores the bytes with
         * the class's Java name as type_url; any reflection or encoding error is logged and gives
         * null.
         */
        private Any makeAny(Class<? extends Message> messageCls, Message message) {
            try {
                Field adapterField = messageCls.getField("ADAPTER");
                // ADAPTER is static, so the object passed to get is ignored.
                ProtoAdapter adapter = (ProtoAdapter) adapterField.get(messageCls);
                String clsName = messageCls.getName();
                return new Any.Builder()
                        .value(ByteString.of(adapter.encode(message)))
                        .type_url(clsName).build();
            } catch (Throwable throwable) {
                QQLiveLog.e(TAG, throwable);
            }
            return null;
        }
    }

    /**
     * Turns an integer JSON value into a Wire enum through the enum class's static fromValue(int).
     */
    public static class WireJSONToPB implements IComplexJSONToPB {
        private static final String TAG = "WireJSONToPB";
        @Override
        public Object convertFieldClass(Class cls, String name, JSONObject jsonData, Field field) {
            // A missing key reads as 0 and is passed to fromValue as 0.
            return makeWireEnum(cls, jsonData.optInt(name));
        }

        /**
         * Returns null when the class has no public fromValue(int) or the call fails; otherwise
         * returns whatever fromValue returns.
         */
        public WireEnum makeWireEnum(Class cls, int value) {
            try {
                Method method = cls.getMethod("fromValue", int.class);
                method.setAccessible(true);
                // fromValue is static, so the receiver is null.
                return (WireEnum) method.invoke(null, value);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException throwable) {
                QQLiveLog.e(TAG, throwable);
            }
            return null;
        }
    }

    /**
     * Converts a nested JSON object into a message of cls; a missing or non-object value gives
     * null.
     */
    public static class MessageJSONToPB implements IComplexJSONToPB {
        @Override
        public Object convertFieldClass(Class cls, String name, JSONObject jsonData, Field field) {
            JSONObject jsonValue = jsonData.optJSONObject(name);
            if (jsonValue == null) {
                return null;
            }

            JSONToPBFormat inner = new JSONToPBFormat();
            return inner.convertPB(cls, jsonValue);
        }
    }

    public static class MapJSONToPB implements IComplexJSONToPB {

        /**
         * Key and value classes come from the field's generic type, e.g. Map<Integer, Foo> gives
         * Integer and Foo; each JSON entry is then converted with them.
         */
        private Map convertMap(Field field, JSONObject mapJSONObj) {
            Type type = field.getGenericType();
            Class keyCls = null;
            Class valueCls = null;
            if (type instanceof ParameterizedType) {
                ParameterizedType pType = (ParameterizedType) type;
                Type[] mapArgTypes = pType.getActualTypeArguments();
                try {
                    // Each type argument is cast to Class and looked up by name; a lookup failure
                    // is printed and leaves that class null.
                    keyCls = Class.forName(((Class) mapArgTypes[0]).getName());
                    valueCls = Class.forName(((Class) mapArgTypes[1]).getName());
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }

            // A HashMap, so the JSON key order is not kept.
            Map map = new HashMap<>();
            Iterator<String> it = mapJSONObj.keys();
            while (it.hasNext()) {
                String key = it.next();

                Object hashKey = getHashMapKey(keyCls, key);
                JSONToPBFormat inner = new JSONToPBFormat();
                // The value is read under the same key from mapJSONObj, so it runs through the
                // whole chain for valueCls; field is null because a map value has no reflected
                // field.
                Object value = inner.getValue(valueCls, key, mapJSONObj, null);
                // Entries whose value converts to null are dropped instead of stored.
                if (value != null) {
                    map.put(hashKey, value);
                }
            }
            return map;
        }

        /**
         * Checks run in this order and isAssignableFrom also matches supertypes, so a key class of
         * Object or Number is parsed as Integer before the Long branch is reached.
         */
        @SuppressWarnings("unchecked")
        private Object getHashMapKey(Class keyCls, String key) {
            Object hashMapKey = key;
            // JSON object keys are always strings, so Integer, Long and enum keys are parsed, e.g. "3"
            // becomes 3 or fromValue(3). Other key types stay as strings. A non-numeric key throws
            // NumberFormatException.
            if (keyCls.isAssignableFrom(Integer.class) || keyCls.isAssignableFrom(int.class)) {
                hashMapKey = Integer.parseInt(key);
            } else if (keyCls.isAssignableFrom(Long.class) || keyCls.isAssignableFrom(long.class)) {
                hashMapKey = Long.parseLong(key);
            } else if (WireEnum.class.isAssignableFrom(keyCls)) {
                WireJSONToPB wireJSONToPB = new WireJSONToPB();
                hashMapKey = wireJSONToPB.makeWireEnum(keyCls, Integer.parseInt(key));
            }
            return hashMapKey;
        }

        @Override
        public Object convertFieldClass(Class cls, String name, JSONObject jsonData, Field field) {
            // A missing or non-object value gives null, while an empty object gives an empty map.
            JSONObject jsonValue = jsonData.optJSONObject(name);
            if (jsonValue == null) {
                return null;
            }

            return convertMap(field, jsonValue);
        }
    }

    public static class ListJSONToPB implements IComplexJSONToPB {

        /**
         * The element class comes from the field's first generic argument, e.g. List<Long> gives
         * Long; the name parameter is not used.
         */
        private List convertList(Field field, JSONArray jsonArray, String name) {
            Type type = field.getGenericType();
            Class actualClass = null;
            if (type instanceof ParameterizedType) {
                ParameterizedType pt = (ParameterizedType) type;
                Type[] fieldArgClasses = pt.getActualTypeArguments();
                try {
                    actualClass = Class.forName(((Class) fieldArgClasses[0]).getName());
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }

            List list = new ArrayList<>();
            // A null array gives an empty list rather than null.
            if (jsonArray == null) {
                return list;
            }

            for (int i = 0; i < jsonArray.length(); i++) {
                Object value = jsonArray.opt(i);
                JSONToPBFormat inner = new JSONToPBFormat();
                // A JSON object is converted as a message of actualClass, a number is converted to
                // actualClass, other plain values are taken as they are. If the element class was
                // not resolved, nothing is added and the list stays empty.
                if (actualClass != null) {
                    list.add(value instanceof JSONObject ? inner.convertPB(actualClass, (JSONObject) value)
                            : convertNumber(actualClass, value));
                }
            }
            return list;
        }

        /**
         * Narrows JSON numbers to the element type: for List<Long> the value 5 becomes 5L, for
         * List<Float> 1.5 becomes 1.5f, and for an enum element 2 becomes fromValue(2). Other
         * classes keep the number unchanged, so a List<Integer> holding 1.5 keeps a Double.
         */
        private Object convertNumber(Class cls, Object value) {
            // Strings, booleans and other non-numbers are passed through as they are.
            if (!(value instanceof Number)) {
                return value;
            }
            Number number = (Number) value;
            if (cls == Long.class) {
                return number.longValue();
            }
            if (cls == Float.class) {
                return number.floatValue();
            }
            if (WireEnum.class.isAssignableFrom(cls)) {
                return new WireJSONToPB().makeWireEnum(cls, number.intValue());
            }
            return value;
        }

        @Override
        public Object convertFieldClass(Class cls, String name, JSONObject jsonData, Field field) {
            // A missing or non-array value gives null; an empty array gives an empty list.
            JSONArray jsonArray = jsonData.optJSONArray(name);
            if (jsonArray == null) {
                return null;
            }

            return convertList(field, jsonArray, name);
        }
    }

    /**
     * Handles primitives, their boxes, String and Any through a table keyed by class.
     */
    public static class BasicConverter extends BaseJSONToPBConverter {
        /**
         * Lookup is by exact class, so types such as Double or Short are not matched and go on
         * down the chain.
         */
        private static final Map<Class, IBasicJSONToPB> BASIC_CONVERTER_MAP = new LinkedHashMap<>();

        static {
            BASIC_CONVERTER_MAP.put(int.class, new IntJSONToPB());
            BASIC_CONVERTER_MAP.put(Integer.class, new IntJSONToPB());
            BASIC_CONVERTER_MAP.put(float.class, new FloatJSONToPB());
            BASIC_CONVERTER_MAP.put(Float.class, new FloatJSONToPB());
            BASIC_CONVERTER_MAP.put(long.class, new LongJSONToPB());
            BASIC_CONVERTER_MAP.put(Long.class, new LongJSONToPB());
            BASIC_CONVERTER_MAP.put(Boolean.class, new BooleanJSONToPB());
            BASIC_CONVERTER_MAP.put(boolean.class, new BooleanJSONToPB());
            BASIC_CONVERTER_MAP.put(String.class, new StringJSONToPB());
            BASIC_CONVERTER_MAP.put(Any.class, new AnyJSONToPB());
        }

        @Override
        public boolean canConvert(Class invoilderClass) {
            return BASIC_CONVERTER_MAP.containsKey(invoilderClass);
        }

        @Override
        public Object handleGetValue(Class valueCls, String key, JSONObject json, Field field) {
            // canConvert has already checked the key, so the null branch is reached only when
            // handleGetValue is called directly.
            IBasicJSONToPB basicJSONToPB = BASIC_CONVERTER_MAP.get(valueCls);
            if (basicJSONToPB != null) {
                return basicJSONToPB.convertFieldClass(key, json);
            }
            return null;
        }
    }

    public static class WireEnumConvert extends BaseJSONToPBConverter {
        @Override
        public boolean canConvert(Class invoilderClass) {
            // Accepts any class that implements WireEnum.
            return WireEnum.class.isAssignableFrom(invoilderClass);
        }

        @Override
        public Object handleGetValue(Class valueCls, String key, JSONObject json, Field field) {
            WireJSONToPB wireJSONToPB = new WireJSONToPB();
            return wireJSONToPB.convertFieldClass(valueCls, key, json, field);
        }
    }

    public static class MessageConvert extends BaseJSONToPBConverter {
        @Override
        public boolean canConvert(Class invoilderClass) {
            // Only direct subclasses of Message pass; a class that extends Message through another
            // class is not accepted.
            return invoilderClass.getSuperclass() == Message.class;
        }

        @Override
        public Object handleGetValue(Class valueCls, String key, JSONObject json, Field field) {
            MessageJSONToPB messageJSONToPB = new MessageJSONToPB();
            return messageJSONToPB.convertFieldClass(valueCls, key, json, field);
        }
    }

    public static class MapConverter extends BaseJSONToPBConverter {
        @Override
        public boolean canConvert(Class invoilderClass) {
            // The check runs in reverse: it passes for Map itself or a supertype such as Object,
            // so a field declared as HashMap is not accepted and an Object field is taken as a
            // map.
            return invoilderClass.isAssignableFrom(Map.class);
        }

        @Override
        public Object handleGetValue(Class valueCls, String key, JSONObject json, Field field) {
            // Key and value types are read from field, so this path needs a non-null field.
            MapJSONToPB mapJSONToPB = new MapJSONToPB();
            return mapJSONToPB.convertFieldClass(valueCls, key, json, field);
        }
    }

    public static class ListConverter extends BaseJSONToPBConverter {
        @Override
        public boolean canConvert(Class invoilderClass) {
            // Same reverse check as MapConverter: List, Collection, Iterable or Object match but
            // ArrayList does not, and Object never reaches here because MapConverter accepts it
            // first.
            return invoilderClass.isAssignableFrom(List.class);
        }

        @Override
        public Object handleGetValue(Class valueCls, String key, JSONObject json, Field field) {
            // The element type is read from field, so this path needs a non-null field.
            ListJSONToPB listJSONToPB = new ListJSONToPB();
            return listJSONToPB.convertFieldClass(valueCls, key, json, field);
        }
    }
}
