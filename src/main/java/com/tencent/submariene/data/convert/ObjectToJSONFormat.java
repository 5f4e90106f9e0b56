/*
 * Turns a Wire message, or any object with public fields, into a JSONObject by reflection. convert
 * walks the public non-static fields and passes each value, with its declared type, to
 * convertSingleObject, which chooses a rule by type. int, long, float and boolean values get zero
 * or false defaults, strings get an empty default and enums their integer value. Lists and maps
 * are rebuilt as JSONArray and JSONObject, an Any is unpacked through its type_url, and nested
 * messages recurse into convert. Null results are left out of the output.
 */
package com.tencent.submariene.data.convert;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.squareup.wire.Message;
import com.squareup.wire.WireEnum;
import com.tencent.qqlive.protocol.pb.Any;
import com.tencent.submariene.data.PBParseUtils;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okio.ByteString;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ObjectToJSONFormat {
    private static final String TAG = "ObjectToJSONFormat";

    /**
     * Key added to JSON unpacked from an Any; it holds the class name taken from the type_url, so
     * the decoded type stays visible.
     */
    public static final String CLS = "class"; //公共属性

    //需要过滤的顶级属性
    public ArrayList<String> mFieldFilters = new ArrayList<>();

    public ObjectToJSONFormat() {
        // A null filter list means no field is skipped.
        this(null);
    }

    public ObjectToJSONFormat(ArrayList<String> mFieldFilters) {
        this.mFieldFilters = mFieldFilters;
    }

    public JSONObject convert(@NonNull Object message) {
        JSONObject jsonObject = new JSONObject();
        // getFields returns only public fields, inherited ones included, so private fields are not
        // written by this method.
        Field[] fields = message.getClass().getFields();
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            // Filter names are checked on every convert call, including the recursive calls for
            // nested messages and Any contents, so a filtered name is dropped at any depth.
            if(mFieldFilters != null && mFieldFilters.contains(field.getName())) {
                continue;
            }
            if(!Modifier.isStatic(field.getModifiers())) {
                Object value = null;
                try {
                    field.setAccessible(true);
                    // If reading fails, the value stays null and still gets its type default
                    // below; for example, an unreadable Integer field is written as 0.
                    value = field.get(message);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                value = convertSingleObject(field.getType(), value);
                putItem(jsonObject, field.getName(), value);
            }
        }
        return jsonObject;
    }

    @VisibleForTesting
    public Object convertSingleObject(Class<?> cls, Object o) {
        // Primitive and boxed int, long, boolean and float are resolved first. For those types
        // getBaseValue turns null into 0 or false and so never returns null, which means a
        // non-null result ends the lookup; e.g. Integer with null gives 0.
        Object ret = getBaseValue(cls, o);
        if(ret != null) {
            return ret;
        }
        // Any is tested before the general Message branch, so an Any value always takes the
        // type_url route.
        if(WireEnum.class.isAssignableFrom(cls)) {
            return getWireEnumValue(o);
        } else if (String.class.isAssignableFrom(cls)) {
            return getStringValue(o);
        } else if (Map.class.isAssignableFrom(cls)) {
            return getMapValue(o);
        } else if (List.class.isAssignableFrom(cls)) {
            return getListValue(o);
        } else if (Any.class.isAssignableFrom(cls)) {
            return getAnyValue(o);
        } else if (Message.class.isAssignableFrom(cls)) {
            if (o == null) {
                return null;
            }
            // A message class with no public instance fields falls through and is returned as the
            // object itself, not as an empty JSONObject.
            if(getNotStaticFiledNum(o) > 0) {
                return convert(o);
            }
        }
        // Types with no rule here, such as double, pass through unchanged for JSONObject.put to
        // handle.
        return o;
    }

    private int getNotStaticFiledNum(@NonNull Object message) {
        Field[] fields = message.getClass().getFields();
        int num = 0;
        for(int i = 0; i < fields.length; i++) {
            if(!Modifier.isStatic(fields[i].getModifiers())) {
                num++;
            }
        }
        return num;
    }

    private Object getBaseValue(Class<?> cls, Object o) {
        Object ret = null;
        if (isInteger(cls)) {
            ret = getIntegerValue(o);
        } else if (isLong(cls)) {
            ret = getLongValue(o);
        } else if (isBoolean(cls)) {
            ret = getBooleanValue(o);
        } else if (isFloat(cls)) {
            ret = getFloatValue(o);
        }
        return ret;
    }

    private boolean isInteger(Class<?> cls) {
        return Integer.class.isAssignableFrom(cls) || int.class.isAssignableFrom(cls);
    }

    private boolean isLong(Class<?> cls) {
        return Long.class.isAssignableFrom(cls) || long.class.isAssignableFrom(cls);
    }

    private boolean isBoolean(Class<?> cls) {
        return Boolean.class.isAssignableFrom(cls) || boolean.class.isAssignableFrom(cls);
    }

    private boolean isFloat(Class<?> cls) {
        return Float.class.isAssignableFrom(cls) || float.class.isAssignableFrom(cls);
    }


    private Object getListValue(Object value) {
        if(value == null) {
            return null;
        }
        List<Object> list = (List<Object>) value;
        return convertList(list);
    }

    private Object getMapValue(Object value) {
        if(value == null) {
            return null;
        }
        Map<Object, Object> map = (Map<Object, Object>) value;
        return convertMap(map);
    }

    private Object getAnyValue(Object value) {
        if(value == null) {
            return null;
        }
        return convertAny((Any) value);
    }

    /**
     * A null string becomes empty rather than being dropped, so unfiltered string fields always
     * appear in the output.
     */
    private Object getStringValue(Object value) {
        return value != null ? value : "";
    }

    private Object getIntegerValue(Object value) {
        return value != null ? value : Integer.valueOf(0);
    }

    private Object getBooleanValue(Object value) {
        return value != null ? value : Boolean.valueOf(false);
    }

    private Object getFloatValue(Object value) {
        return value != null ? value : Float.valueOf(0);
    }

    private Object getLongValue(Object value) {
        return value != null ? value : Long.valueOf(0);
    }

    /**
     * A null enum becomes 0, the same as an unset int.
     */
    private Object getWireEnumValue(Object value) {
        return value != null ? ((WireEnum)value).getValue() : Integer.valueOf(0);
    }

    /**
     * Null values are skipped, so a null list, map, Any or message leaves its key out of the JSON
     * entirely.
     */
    private void putItem(JSONObject jsonObject, String key, Object value) {
        if(value == null) {
            return;
        }
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            QQLiveLog.e(TAG, e);
        }
    }


    private Object convertAny(Any any) {
        String url = any.type_url;
        ByteString value = any.value;
        if(url == null || value == null) {
            return new JSONObject();
        }
        // The class name is the text after the last slash, so type.googleapis.com/a.b.C gives
        // a.b.C. A url with no slash is used whole, and so is one whose only slash is at index 0.
        int index = url.lastIndexOf("/");
        String cn = url;
        if(index > 0) {
            cn = url.substring(index + 1);
        }
        Class clz = null;
        try {
            // A name that is not a class on this classpath, like a null url or null bytes above,
            // yields an empty JSONObject rather than null.
            clz = Class.forName(cn);
        } catch (ClassNotFoundException e) {
            QQLiveLog.e(TAG, e);
        }
        if(clz == null) {
            return new JSONObject();
        }
        // A type_url naming JSONObject or JSONArray marks bytes that hold JSON text, which is
        // decoded as UTF-8 and parsed. Only the object form gets the class key, since an array has
        // no keys.
        if(JSONObject.class.isAssignableFrom(clz)) {
            JSONObject ret = convertJSONObject(value.utf8());
            putItem(ret, CLS, cn);
            return ret;
        } else if(JSONArray.class.isAssignableFrom(clz)) {
            return convertJSONArray(value.utf8());
        }
        // parseAnyData returns null on any failure, and that case also gives an empty JSONObject.
        Message message = PBParseUtils.parseAnyData(clz, any);
        if(message == null) {
            return new JSONObject();
        }
        JSONObject jsonObject = convert(message);
        putItem(jsonObject, CLS, cn);
        return jsonObject;
    }

    private JSONObject convertJSONObject(String value) {
        try {
            return new JSONObject(value);
        } catch (JSONException e) {
            QQLiveLog.e(TAG, e);
        }
        return new JSONObject();
    }

    private JSONArray convertJSONArray(String value) {
        try {
            return new JSONArray(value);
        } catch (JSONException e) {
            QQLiveLog.e(TAG, e);
        }
        return new JSONArray();
    }

    private JSONObject convertMap(Map<Object, Object> mapSrc) {
        // Keys and values are walked with two separate iterators in step, so each pair depends on
        // keySet and values iterating the map in the same order.
        Collection<Object> cV = mapSrc.values();
        Iterator itV = cV.iterator();
        Set<Object> cK = mapSrc.keySet();
        Iterator iterKey = cK.iterator();

        JSONObject jsonObject = new JSONObject();
        while (iterKey.hasNext() && itV.hasNext()) {
            Object key = iterKey.next();
            Object value = itV.next();
            // Enum keys become their integer value and every key is then stringified; e.g. an enum
            // key whose value is 2 becomes "2".
            if (WireEnum.class.isAssignableFrom(key.getClass())) {
                key = ((WireEnum)key).getValue();
            }
            // Values are converted by their runtime class, because the map's declared value type
            // is not available here.
            putItem(jsonObject, String.valueOf(key), convertSingleObject(value.getClass(), value));
        }
        return jsonObject;
    }

    private JSONArray convertList(List listSrc) {
        Iterator it = listSrc.iterator();
        JSONArray jsonArray = new JSONArray();
        int index = 0;
        while (it.hasNext()) {
            Object item = it.next();
            Object value = convertSingleObject(item.getClass(), item);
            try {
                // The index advances only after a successful put, so an item that JSONArray
                // rejects leaves no gap before the next item.
                jsonArray.put(index, value);
                index++;
            } catch (JSONException e) {
                QQLiveLog.e(TAG, e);
            }
        }
        return jsonArray;
    }

}
