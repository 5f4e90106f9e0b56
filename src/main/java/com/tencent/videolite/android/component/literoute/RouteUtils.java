/*
 * Checks action URLs against the scheme and host held by RouteManager, splits their query into
 * decoded parameters, and carries those parameters through Intent extras into typed objects.
 * parseUri yields the RouteTarget that callers pass to RouteManager. getParams feeds buildIntent,
 * which puts plain keys as String extras and exp_-prefixed keys into one dataKeyMap. On the
 * receiving side, parseIntent and parseBundle fill a class's fields by name, converting each
 * String with parseValue. Most problems are logged through TraceLog and end in null or a skipped
 * entry.
 */
package com.tencent.videolite.android.component.literoute;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.videolite.android.log2.TraceLog;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class RouteUtils {
    /**
     * Returns null unless scheme and host are configured, the URL's scheme and host equal them
     * exactly (case-sensitive String.equals), and a non-empty path follows the base URL. Any
     * parsing exception also yields null.
     */
    public static RouteTarget parseUri(String url) {
        if (TextUtils.isEmpty(url)) {
            TraceLog.illegalTrace("event_action_exception", "parseUri",
                    "url is empty");
            return null;
        }
        if (TextUtils.isEmpty(RouteManager.getScheme())) {
            TraceLog.illegalTrace("event_action_exception", "parseUri",
                    "scheme is empty");
            return null;
        }
        if (TextUtils.isEmpty(RouteManager.getHost())) {
            TraceLog.illegalTrace("event_action_exception", "parseUri",
                    "host is empty");
            return null;
        }
        try {
            Uri uri = Uri.parse(url);
            String schemeComp = uri.getScheme();
            if (!RouteManager.getScheme().equals(schemeComp)) {
                TraceLog.trace("event_action_trace", "parseUri",
                        uri + ": not match scheme " + RouteManager.getScheme());
                return null;
            }
            String hostComp = uri.getHost();
            if (!RouteManager.getHost().equals(hostComp)) {
                TraceLog.trace("event_action_trace", "parseUri",
                        uri + ": not match host " + RouteManager.getHost());
                return null;
            }
            // The path is cut from the raw string, not from the parsed Uri, so it keeps any
            // percent-encoding as written.
            String path = getPath(url);
            if (TextUtils.isEmpty(path)) {
                TraceLog.illegalTrace("event_action_exception",
                        "parseUri",
                        uri + ": path is empty");
                return null;
            }
            return new RouteTarget(uri, schemeComp, hostComp, path);
        } catch (Exception e) {
            TraceLog.illegalTraceWithCause("event_action_exception",
                    "parseUri", url,
                    e);
        }
        return null;
    }

    /**
     * Returns a mutable map, never null, and unless uri is null the map always holds originalUrl
     * with the full URL.
     */
    public static Map<String, String> getParams(Uri uri) {
        Map<String, String> pmap = new HashMap<>();
        if (uri == null) {
            TraceLog.illegalTrace("event_action_exception", "getParams",
                    "uri is empty");
            return pmap;
        }
        pmap.put("originalUrl", uri.toString());

        // Splitting the still-encoded query on & keeps an encoded %26 inside a value from
        // splitting it, and each key and value is decoded afterwards. For a=1&b=&=x&c%20d=e%2Bf,
        // the map gains a=1 and "c d"=e+f. b is skipped silently because its value is empty, and
        // =x is logged and skipped because its key is empty. A later duplicate key overwrites an
        // earlier one, including originalUrl.
        String query = uri.getEncodedQuery();
        if (TextUtils.isEmpty(query)) {
            TraceLog.trace("event_action_trace", "getParams",
                    uri + ": query is empty");
            return pmap;
        }

        String[] splits = query.split("&");
        for (String p : splits) {
            int idx = p.indexOf("=");
            if (idx <= 0) {
                TraceLog.illegalTrace("event_action_exception",
                        "getParams",
                        uri
                                + ", p:"
                                + p + ", idx:" + idx + ", p.len:" + p.length());
                continue;
            }
            if (idx < p.length() - 1) {
                try {
                    String key = URLDecoder.decode(p.substring(0, idx), "UTF-8");
                    pmap.put(key,
                            URLDecoder.decode(p.substring(idx + 1), "UTF-8"));
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    // A malformed escape such as %zz throws IllegalArgumentException; only that
                    // pair is dropped and the loop goes on.
                    TraceLog.illegalTraceWithCause("event_action_exception",
                            "getParams",
                            "URLDecoder#decode error:"
                                    + uri
                                    .toString(),
                            e);
                }
            }
        }
        return pmap;
    }

    public static String getPath(String url) {
        if (TextUtils.isEmpty(url)) {
            TraceLog.illegalTrace("event_action_exception", "getPath",
                    "url is empty");
            return null;
        }
        if (TextUtils.isEmpty(RouteManager.getBaseUrl())) {
            TraceLog.illegalTrace("event_action_exception", "getPath",
                    "action prefix is empty");
            return null;
        }

        int start = url.indexOf(RouteManager.getBaseUrl());
        if (start == -1) {
            TraceLog.illegalTrace("event_action_exception", "getPath",
                    url + ": not contain " + RouteManager.getBaseUrl());
            return null;
        }
        start += RouteManager.getBaseUrl().length();
        int end = url.indexOf("?");
        if (end == -1) {
            return url.substring(start);
        }
        if (end <= start) {
            TraceLog.illegalTrace("event_action_exception", "getPath",
                    url + ", start: " + start + "/end: " + end);
            return null;
        }
        return url.substring(start, end);
    }

    /**
     * Always returns an Intent, never null; a null context or class gives an empty one. Keys
     * starting with exp_ lose the prefix and go together into a HashMap extra named dataKeyMap,
     * and the rest become String extras. For {id=5, exp_vid=x}, the intent gets id=5 and
     * dataKeyMap {vid=x}.
     */
    public static Intent buildIntent(Context context, Class clz, Map<String, String> params,
                                     Object refParams) {

        Intent intent = new Intent();
        if (context == null) {
            TraceLog.illegalTrace("event_action_exception",
                    "getIntent",
                    "context is empty");
            return intent;
        }
        if (clz == null) {
            TraceLog.illegalTrace("event_action_exception",
                    "getIntent",
                    "activityClass is empty");
            return intent;
        }
        intent.setClass(context, clz);
        // 目前只支持接收serializable的类型，不支持 Parcelable
        if (context instanceof Activity) {
            // do nothing
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // With no params this returns before refParams is attached, so such an intent carries no
        // refParams extra.
        if (params == null || params.size() == 0) {
            return intent;
        }
        int lenExp = "exp_".length();
        HashMap<String, String> dataKeyMap = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String k = entry.getKey();
            String v = entry.getValue();
            if (k.startsWith("exp_")) {
                dataKeyMap.put(k.substring(lenExp), v);
            } else {
                intent.putExtra(k, v);
            }
        }
        if (dataKeyMap.size() > 0) {
            intent.putExtra("dataKeyMap", dataKeyMap);
        }
        if (refParams instanceof Serializable) {
            intent.putExtra("refParams", (Serializable) refParams);
        }
        return intent;
    }

    /**
     * A null intent gives null; otherwise the extras go to parseBundle, which also returns null
     * for a missing bundle.
     */
    public static <T> T parseIntent(Intent intent, Class<T> intentClass) {
        if (intent == null) {
            return null;
        }
        return parseBundle(intent.getExtras(), intentClass);
    }

    /**
     * Needs a no-argument constructor of any visibility; without one, the error is logged and null
     * returned. Only fields declared on intentClass itself are read, not inherited ones, and
     * static fields are skipped. Each field takes the bundle value with the same name. A non-empty
     * String is converted by parseValue, a HashMap such as dataKeyMap is assigned as is, and
     * anything else leaves the field at its default.
     */
    public static <T> T parseBundle(Bundle b, Class<T> intentClass) {
        if (b == null || intentClass == null) {
            TraceLog.illegalTrace("event_action_exception",
                    "parseBundle",
                    "bundle: " + b + ", clz: " + intentClass);
            return null;
        }
        T intent = null;
        try {
            Constructor<T> constructor = intentClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            intent = constructor.newInstance();
            Field[] fieldsIntent = intentClass.getDeclaredFields();
            for (Field f : fieldsIntent) {
                f.setAccessible(true);
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod)) {
                    continue;
                }
                String fieldname = f.getName();
                Object param = b.get(fieldname);
                if (param instanceof String) {
                    String svalue = (String) param;
                    if (TextUtils.isEmpty(svalue)) {
                        continue;
                    }
                    try {
                        Object value = parseValue(svalue, f.getType());
                        if (value != null) {
                            f.set(intent, value);
                        }
                    } catch (NumberFormatException e) {
                        // A bad number, for example abc for an int or 200 for a byte, skips just
                        // this field.
                        TraceLog.illegalTraceWithCause("event_action_exception",
                                "parseBundle",
                                intentClass.getSimpleName(), e);
                    }
                } else if (param instanceof HashMap) {
                    f.set(intent, param);
                }
            }
        } catch (NoSuchMethodException e) {
            TraceLog.illegalTraceWithCause("event_action_exception",
                    "parseBundle",
                    intentClass.getSimpleName(), e);
        } catch (IllegalAccessException e) {
            // Also reached from f.set inside the loop; the partly filled instance is still
            // returned since intent was already assigned.
            TraceLog.illegalTraceWithCause("event_action_exception",
                    "parseBundle",
                    intentClass.getSimpleName(), e);
        } catch (InstantiationException e) {
            TraceLog.illegalTraceWithCause("event_action_exception",
                    "parseBundle",
                    intentClass.getSimpleName(), e);
        } catch (InvocationTargetException e) {
            TraceLog.illegalTraceWithCause("event_action_exception",
                    "parseBundle",
                    intentClass.getSimpleName(), e);
        }
        return intent;
    }

    /**
     * Only the primitive types listed here are parsed directly; boxed types such as Integer fall
     * to the last branch with every other type. Number parsers throw NumberFormatException to the
     * caller. A null return leaves the field alone, as for a boolean that is none of true, false,
     * 1 or 0 in any letter case.
     */
    private static Object parseValue(String svalue, Class<?> pType) {
        Object v = svalue;
        if (pType == String.class) {
            v = svalue;
        } else if (pType == int.class) {
            v = Integer.parseInt(svalue);
        } else if (pType == boolean.class) {
            if (svalue.equalsIgnoreCase("true") || svalue.equalsIgnoreCase("1")) {
                v = true;
            } else if (svalue.equalsIgnoreCase("false") || svalue.equalsIgnoreCase("0")) {
                v = false;
            } else {
                v = null;
            }
        } else if (pType == float.class) {
            v = Float.parseFloat(svalue);
        } else if (pType == long.class) {
            v = Long.parseLong(svalue);
        } else if (pType == short.class) {
            v = Short.parseShort(svalue);
        } else if (pType == double.class) {
            v = Double.parseDouble(svalue);
        } else if (pType == byte.class) {
            v = Byte.parseByte(svalue);
        } else {
            // Any other type is read as JSON
            try {
                // The lookup gets the raw string and the target type; any exception becomes null
                // so the field keeps its default.
                v = RouteManager.getReporter().getService(svalue, pType);
            } catch (Exception e) {
                TraceLog.illegalTraceWithCause("event_action_exception",
                        "parseValue", "JSONProxy#fromJson failed", e);
                v = null;
            }
        }
        return v;
    }
}
