/*
 * Converts Wire protobuf values into JSON-ready objects through a table of per-type converters.
 * convertSingleObject scans the table in insertion order and hands the value to the first
 * converter whose class is the same as, or a supertype of, the given class. Scalars get zero or
 * false defaults and enums their integer value; lists and maps become JSONArray and JSONObject, an
 * Any is unpacked by its type_url, and CardList and Operation have their own shapes. The
 * isDeleteBlankValue flag turns null strings and empty lists and maps into null and drops the
 * class key from Any output. Nested values go to PBToJSONFormat, which is not given the flag.
 */
package com.tencent.submariene.data.convert;

import androidx.annotation.NonNull;

import com.squareup.wire.Message;
import com.squareup.wire.WireEnum;
import com.tencent.qqlive.protocol.pb.Any;
import com.tencent.submariene.data.PBParseUtils;
import com.tencent.submariene.data.convert.interfaces.IPBToJSON;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okio.ByteString;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import trpc.vector_layout.page_view.Card;
import trpc.vector_layout.page_view.CardList;
import trpc.vector_layout.page_view.Operation;

public class PBToJSONFactory {
    /**
     * LinkedHashMap keeps insertion order, which convertSingleObject relies on to try specific
     * classes before broader ones.
     */
    private static final Map<Class, IPBToJSON> CLASS_PB_TO_JSON_MAP = new LinkedHashMap<>();

    static {
        // CardList and Operation are registered first, so their converters are chosen before any
        // broader entry that those classes could also match.
        CLASS_PB_TO_JSON_MAP.put(Operation.class, new OperationPBTOJSON());
        CLASS_PB_TO_JSON_MAP.put(CardList.class, new CardListPBTOJSON());
        CLASS_PB_TO_JSON_MAP.put(Any.class, new AnyPBToJSON());
        CLASS_PB_TO_JSON_MAP.put(Boolean.class, new BooleanPBToJSON());
        CLASS_PB_TO_JSON_MAP.put(boolean.class, new BooleanPBToJSON());
        CLASS_PB_TO_JSON_MAP.put(Float.class, new FloatPBToJSON());
        CLASS_PB_TO_JSON_MAP.put(float.class, new FloatPBToJSON());
        CLASS_PB_TO_JSON_MAP.put(Integer.class, new IntegerPBToJSON());
        CLASS_PB_TO_JSON_MAP.put(int.class, new IntegerPBToJSON());
        CLASS_PB_TO_JSON_MAP.put(List.class, new ListToJSON());
        CLASS_PB_TO_JSON_MAP.put(Long.class, new LongPBToJSON());
        CLASS_PB_TO_JSON_MAP.put(long.class, new LongPBToJSON());
        CLASS_PB_TO_JSON_MAP.put(Message.class, new MessagePBToJSON());
        CLASS_PB_TO_JSON_MAP.put(Map.class, new MapPBToJSON());
        CLASS_PB_TO_JSON_MAP.put(String.class, new StringPBToJSON());
        CLASS_PB_TO_JSON_MAP.put(WireEnum.class, new WireEnumPBToJSON());
    }

    public static Object convertSingleObject(Class<?> cls, Object o, boolean isDeleteBlankValue) {
        // Keys are tested as supertypes of cls, so List matches ArrayList. A class matching no key
        // gets the empty string: for Double, none of the entries is assignable from it, so the
        // result is "".
        for (Class clazz : CLASS_PB_TO_JSON_MAP.keySet()) {
            if (clazz.isAssignableFrom(cls)) {
                return CLASS_PB_TO_JSON_MAP.get(clazz).convertSingleObject(o, isDeleteBlankValue);
            }
        }
        return "";
    }


    public static class WireEnumPBToJSON implements IPBToJSON {
        @Override
        public Object convertSingleObject(Object o, boolean isDeleteBlankValue) {
            // A null enum becomes 0. The flag has no effect on enums, nor on the number and
            // boolean converters below.
            return o != null ? ((WireEnum) o).getValue() : Integer.valueOf(0);
        }
    }

    public static class StringPBToJSON implements IPBToJSON {
        @Override
        public Object convertSingleObject(Object o, boolean isDeleteBlankValue) {
            // Only a null string depends on the flag: it gives null when blanks are deleted and an
            // empty string otherwise. An existing empty string is kept as it is.
            return o != null ? o : (isDeleteBlankValue ? null : "");
        }
    }

    public static class MessagePBToJSON implements IPBToJSON {
        private static final String TAG = "MessagePBToJSON";

        @Override
        public Object convertSingleObject(Object o, boolean isDeleteBlankValue) {
            if (o != null) {
                // A message whose class has no public instance fields gives null, so it is left
                // out of its parent.
                return getNotStaticFiledNum(o) != 0 ? convertMessage((Message) o) : null;
            }
            return null;
        }

        /**
         * Counts public non-static fields, inherited ones included, through getFields, while
         * convertMessage reads this class's declared fields of every visibility.
         */
        private int getNotStaticFiledNum(@NonNull Object message) {
            Field[] fields = message.getClass().getFields();
            int num = 0;
            for (int i = 0; i < fields.length; i++) {
                if (!Modifier.isStatic(fields[i].getModifiers())) {
                    num++;
                }
            }
            return num;
        }

        public JSONObject convertMessage(@NonNull Message message) {
            JSONObject jsonObject = new JSONObject();
            // getDeclaredFields covers this class's own fields, private ones included but not
            // inherited ones; setAccessible lets the private ones be read.
            for (Field field : message.getClass().getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    Object value = null;
                    try {
                        field.setAccessible(true);
                        value = field.get(message);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    // Each field is converted by PBToJSONFormat using its declared type, without
                    // the delete-blank flag; a null result leaves the key out.
                    value = new PBToJSONFormat().convertSingleObject(field.getType(), value);
                    putItem(jsonObject, field.getName(), value);
                }
            }
            return jsonObject;
        }

        private void putItem(JSONObject jsonObject, String key, Object value) {
            if (value == null) {
                return;
            }
            try {
                jsonObject.put(key, value);
            } catch (JSONException e) {
                QQLiveLog.e(MessagePBToJSON.TAG, e);
            }
        }
    }

    public static class MapPBToJSON implements IPBToJSON {
        private static final String TAG = "MapPBToJSON";

        @Override
        public Object convertSingleObject(Object o, boolean isDeleteBlankValue) {
            if (o == null) {
                return null;
            }
            Map<Object, Object> map = (Map<Object, Object>) o;
            // With the flag set, an empty map gives null instead of an empty JSONObject; a null
            // map gives null either way.
            return isDeleteBlankValue && map.size() == 0 ? null : convertMap(map);
        }

        private JSONObject convertMap(Map<Object, Object> mapSrc) {
            Collection<Object> cV = mapSrc.values();
            Iterator itV = cV.iterator();
            Set<Object> cK = mapSrc.keySet();
            Iterator iterKey = cK.iterator();

            JSONObject jsonObject = new JSONObject();
            while (iterKey.hasNext() && itV.hasNext()) {
                Object key = iterKey.next();
                Object value = itV.next();
                // Enum keys become their integer value before being stringified, so an enum key
                // with value 3 gives the key "3". Values are converted by runtime class through
                // PBToJSONFormat.
                if (WireEnum.class.isAssignableFrom(key.getClass())) {
                    key = ((WireEnum) key).getValue();
                }
                putItem(jsonObject, String.valueOf(key), new PBToJSONFormat().convertSingleObject(value.getClass(), value));
            }
            return jsonObject;
        }

        private void putItem(JSONObject jsonObject, String key, Object value) {
            if (value == null) {
                return;
            }
            try {
                jsonObject.put(key, value);
            } catch (JSONException e) {
                QQLiveLog.e(MapPBToJSON.TAG, e);
            }
        }
    }

    public static class LongPBToJSON implements IPBToJSON {
        @Override
        public Object convertSingleObject(Object o, boolean isDeleteBlankValue) {
            // Null longs become 0, matching the other numeric converters.
            return o != null ? o : Long.valueOf(0);
        }
    }

    public static class ListToJSON implements IPBToJSON {
        private static final String TAG = "ListToJSON";

        @Override
        public Object convertSingleObject(Object o, boolean isDeleteBlankValue) {
            if (o == null) {
                return null;
            }
            List<Object> listSrc = (List<Object>) o;
            // Same rule as maps: with the flag set, an empty list becomes null. Items are
            // converted by runtime class and placed at consecutive indexes, and the index advances
            // only when a put succeeds.
            return isDeleteBlankValue && listSrc.size() == 0 ? null : convertList(listSrc);
        }

        private Object convertList(List listSrc) {
            Iterator it = listSrc.iterator();
            JSONArray jsonArray = new JSONArray();
            int index = 0;
            while (it.hasNext()) {
                Object item = it.next();
                Object value = new PBToJSONFormat().convertSingleObject(item.getClass(), item);
                try {
                    jsonArray.put(index, value);
                    index++;
                } catch (JSONException e) {
                    QQLiveLog.e(ListToJSON.TAG, e);
                }
            }
            return jsonArray;
        }
    }

    public static class IntegerPBToJSON implements IPBToJSON {
        @Override
        public Object convertSingleObject(Object o, boolean isDeleteBlankValue) {
            return o != null ? o : Integer.valueOf(0);
        }
    }

    public static class FloatPBToJSON implements IPBToJSON {
        @Override
        public Object convertSingleObject(Object o, boolean isDeleteBlankValue) {
            return o != null ? o : Float.valueOf(0);
        }
    }

    public static class BooleanPBToJSON implements IPBToJSON {
        @Override
        public Object convertSingleObject(Object o, boolean isDeleteBlankValue) {
            return o != null ? o : Boolean.valueOf(false);
        }
    }

    public static class AnyPBToJSON implements IPBToJSON {
        private static final String TAG = "AnyPBToJSON";
        public static final String CLS = "class"; //公共属性

        @Override
        public Object convertSingleObject(Object o, boolean isDeleteBlankValue) {
            // Unlike the version in ObjectToJSONFormat, there is no branch for JSON text carried
            // in an Any; each resolvable type_url is decoded as a protobuf message.
            return o == null ? null : convertAny((Any) o, isDeleteBlankValue);
        }

        private Object convertAny(Any any, boolean isDeleteBlankValue) {
            String url = any.type_url;
            ByteString value = any.value;
            if (url == null || value == null) {
                return new JSONObject();
            }
            // The class name is the text after the last slash, so type.googleapis.com/a.b.C gives
            // a.b.C. A null url or null bytes, an unknown class or a failed decode each give an
            // empty JSONObject.
            int index = url.lastIndexOf("/");
            String cn = url;
            if (index > 0) {
                cn = url.substring(index + 1);
            }
            Class clz = null;
            try {
                clz = Class.forName(cn);
            } catch (ClassNotFoundException e) {
                QQLiveLog.e(TAG, e);
            }
            if (clz == null) {
                return new JSONObject();
            }
            Message message = PBParseUtils.parseAnyData(clz, any);
            if (message == null) {
                return new JSONObject();
            }
            JSONObject jsonObject = convertMessage(message);
            // The class key records the decoded type only when blank values are kept; with the
            // flag set, the output holds just the message's own fields.
            if (!isDeleteBlankValue) {
                putItem(jsonObject, CLS, cn);
            }
            return jsonObject;
        }

        private void putItem(JSONObject jsonObject, String key, Object value) {
            if (value == null) {
                return;
            }
            try {
                jsonObject.put(key, value);
            } catch (JSONException e) {
                QQLiveLog.e(PBToJSONFactory.AnyPBToJSON.TAG, e);
            }
        }

        /**
         * Uses the same field walk as MessagePBToJSON.convertMessage: declared non-static fields,
         * each converted through PBToJSONFormat and left out when the result is null.
         */
        public JSONObject convertMessage(@NonNull Message message) {
            JSONObject jsonObject = new JSONObject();
            for (Field field : message.getClass().getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    Object value = null;
                    try {
                        field.setAccessible(true);
                        value = field.get(message);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    value = new PBToJSONFormat().convertSingleObject(field.getType(), value);
                    putItem(jsonObject, field.getName(), value);
                }
            }
            return jsonObject;
        }

    }

    public static class CardListPBTOJSON implements IPBToJSON {
        @Override
        public Object convertSingleObject(Object o, boolean isDeleteBlankValue) {
            // Anything other than a CardList, or a CardList whose cards list is null or empty,
            // gives null.
            if (!(o instanceof CardList)) {
                return null;
            }
            CardList cardList = (CardList) o;
            if (cardList.cards == null || cardList.cards.size() == 0) {
                return null;
            }
            JSONArray jsonArray = new JSONArray();
            for (Card card : cardList.cards) {
                // Each card goes back through the factory with blanks deleted, so it takes
                // whichever table entry first matches Card. The result is a bare array of cards
                // rather than an object.
                jsonArray.put(PBToJSONFactory.convertSingleObject(Card.class, card, true));
            }
            return jsonArray;
        }
    }

    public static class OperationPBTOJSON implements IPBToJSON {
        @Override
        public Object convertSingleObject(Object o, boolean isDeleteBlankValue) {
            if (!(o instanceof Operation)) {
                return null;
            }
            Operation operation = (Operation) o;
            // Operation output is only its params map. A null or empty map gives null; otherwise
            // JSONObject copies the map's entries.
            if (operation.params == null || operation.params.size() == 0) {
                return null;
            }
            return new JSONObject(operation.params);
        }
    }
}
