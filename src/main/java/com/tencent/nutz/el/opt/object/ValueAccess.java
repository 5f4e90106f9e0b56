/*
 * Shared helpers for the object operators: keyPath walks VNAccessOpt, FetchArrayOpt and ArrayOpt
 * nodes down to an IdentifierObj to build a text key the context can look up whole, while member
 * and element read from JSON, Map, List or array values when no such key exists.
 */
package com.tencent.nutz.el.opt.object;

import com.tencent.nutz.el.obj.IdentifierObj;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Array;
import java.util.List;
import java.util.Map;

/**
 * Key paths of member and index access, and reading a member or element of a value.
 */
final class ValueAccess {
    private ValueAccess() {
    }

    /**
     * "a", "a.b", "a.b[0]" or "a['k']" when the operand is a plain path whose indexes evaluate to
     * numbers or text, else null.
     */
    static String keyPath(Object operand) {
        if (operand instanceof IdentifierObj) {
            return ((IdentifierObj) operand).getVal();
        }
        if (operand instanceof VNAccessOpt) {
            VNAccessOpt access = (VNAccessOpt) operand;
            String parent = keyPath(access.getLeftObject());
            Object member = access.getRightObject();
            // Only an identifier member keeps the path, so a.b.c gives 'a.b.c' while a.f() gives
            // null.
            if (parent != null && member instanceof IdentifierObj) {
                return parent + "." + ((IdentifierObj) member).getVal();
            }
            return null;
        }
        if (operand instanceof FetchArrayOpt) {
            Object array = ((FetchArrayOpt) operand).getLeftObject();
            // A ']' whose left object is not an ArrayOpt has no key path.
            if (!(array instanceof ArrayOpt)) {
                return null;
            }
            ArrayOpt arrayOpt = (ArrayOpt) array;
            String parent = keyPath(arrayOpt.getLeftObject());
            if (parent == null) {
                return null;
            }
            // The index is evaluated while building the key, so an index expression such as a[i+1]
            // runs here.
            Object index = arrayOpt.index();
            if (index instanceof Number) {
                // A number index is truncated to int, so a[1.7] gives the key a[1].
                return parent + "[" + ((Number) index).intValue() + "]";
            }
            if (index instanceof String) {
                // Text is wrapped in single quotes with no escaping, so a['k'] gives the key
                // a['k']; any other index, such as null or a Boolean, falls through to null.
                return parent + "['" + index + "']";
            }
        }
        return null;
    }

    static Object member(Object target, String name) {
        if (target instanceof JSONObject) {
            Object value = ((JSONObject) target).opt(name);
            // JSONObject.opt gives null for a missing key and JSONObject.NULL for a stored null;
            // both come back as null.
            return value == JSONObject.NULL ? null : value;
        }
        if (target instanceof Map) {
            return ((Map<?, ?>) target).get(name);
        }
        // Any other target, including null, gives null.
        return null;
    }

    static Object element(Object target, Object index) {
        if (index instanceof Number) {
            int i = ((Number) index).intValue();
            if (target instanceof JSONArray) {
                Object value = ((JSONArray) target).opt(i);
                // JSONArray.opt gives null for an index out of range, and a stored JSON null also
                // comes back as null.
                return value == JSONObject.NULL ? null : value;
            }
            if (target instanceof List) {
                List<?> list = (List<?>) target;
                // Out-of-range indexes give null instead of throwing, e.g. index 3 on a list of
                // size 3.
                return i >= 0 && i < list.size() ? list.get(i) : null;
            }
            if (target != null && target.getClass().isArray()) {
                // Array.get boxes primitive elements, so an int[] yields Integer values.
                return i >= 0 && i < Array.getLength(target) ? Array.get(target, i) : null;
            }
        }
        // Every other case falls back to a member lookup by the index's text, so map['k'] reads
        // key k and a number index on a Map uses its toString, e.g. 2 reads key '2'.
        return index == null ? null : member(target, index.toString());
    }
}
