/*
 * Routing trampoline: reads an action URL from the "action_key" extra and requires the videolite
 * scheme, the v.qq.com host and a non-empty path. It asks RouteManager for the class registered
 * under that path, then builds and starts an Intent carrying the URL's query parameters. Each path
 * through onCreate that returns normally calls finish(). The static helpers also serve target
 * screens: createIntent splits query parameters into plain extras and a dataKeyMap, and
 * getExtrasAs and bundleToObject copy those extras back into a typed object's fields by name.
 */
package com.tencent.videolite.android.component.literoute;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.videolite.android.log2.TraceLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class VideoLiteOpenActivity extends Activity {

    /**
     * Parsed parts of the action URL, filled by parseAction and then parseUri, and checked by
     * isValidUri.
     */
    private String mActionUrl;
    private String mScheme;
    private String mHost;
    private String mPath;

    private Uri mUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TraceLog.beginWithCategory("action_trace", "VideoLiteOpenActivity", "");

        if (!parseAction()) {
            finish();
            return;
        }
        if (!parseUri()) {
            finish();
            return;
        }
        if (!isValidUri()) {
            finish();
            return;
        }
        // The finally ends the trace with the action URL even if creating or starting the Intent
        // throws; an unregistered path just finishes without starting anything.
        try {
            Class<?> targetClazz = RouteManager.getRouteClass(mPath);
            if (targetClazz != null) {
                Intent intent = createIntent(this, targetClazz, mUri);
                RouteManager.fillIntent(intent, this, targetClazz, mUri, parseQueryParams(mUri));
                startActivity(intent);
                finish();
            } else {
                finish();
            }
        } finally {
            TraceLog.endWithCategory("action_trace", "VideoLiteOpenActivity", mActionUrl);
        }
    }

    public static Intent createIntent(Context context, Class<?> clazz, Uri uri) {
        final Intent intent = new Intent();
        intent.setClass(context, clazz);
        Map<String, String> params = parseQueryParams(uri);
        if (params == null || params.size() == 0) {
            return intent;
        }
        Map<String, String> dataKeyMap = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            final String key = entry.getKey();
            final String value = entry.getValue();
            //以exp_开头的需要加入到数据表中
            if (key.startsWith("exp_")) {
                dataKeyMap.put(key.substring("exp_".length()), value);
                continue;
            }
            intent.putExtra(key, value);
        }
        if (dataKeyMap.size() > 0) {
            // The cast selects Intent.putExtra(String, Serializable), since Map itself is not
            // Serializable; dataKeyMap is added only when at least one exp_ key was present.
            intent.putExtra("dataKeyMap", (HashMap<String, String>) dataKeyMap);
        }
        return intent;
    }

    public static <T> T getExtrasAs(Intent intent, Class<T> clazz) {
        if (intent == null) {
            return null;
        }
        Bundle bundle = intent.getExtras();
        T result = bundleToObject(bundle, clazz);
        return result;
    }

    /**
     * Needs a no-arg constructor, of any visibility. Only fields declared on clazz itself are
     * filled, not inherited ones, and each is looked up in the bundle by its field name. A
     * reflection failure is printed and the current result is returned: null if construction
     * failed, otherwise a partly filled object.
     */
    public static <T> T bundleToObject(Bundle bundle, Class<T> clazz) {
        if (bundle == null) {
            return null;
        }
        if (clazz == null) {
            return null;
        }
        T result = null;
        try {
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            result = constructor.newInstance();
            Field[] fields = clazz.getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                // Only String and HashMap values are used; any other extra type, such as an int
                // put straight into the bundle, leaves the field at its default.
                Object object = bundle.get(field.getName());
                if (object instanceof String) {
                    // An empty string is skipped so the field keeps its default. A value
                    // convertValue maps to null leaves the field unset, and a
                    // NumberFormatException skips only that field.
                    if (TextUtils.isEmpty((String) object)) {
                        continue;
                    }
                    try {
                        object = convertValue((String) object, field.getType());
                        if (object != null) {
                            field.set(result, object);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else if (object instanceof HashMap) {
                    field.set(result, object);
                }
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return result;
    }

    private boolean parseAction() {
        try {
            // Any throw while reading the extra leaves mActionUrl null, which the empty check
            // below then rejects.
            mActionUrl = getIntent().getStringExtra("action_key");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(mActionUrl)) {
            return false;
        }
        return true;

    }

    /**
     * Returns null, not an empty map, when the URI has no query. Pairs split on & and then on the
     * first =, so a=b=c gives key a with value b=c. Both parts are URL-decoded, which turns + into
     * a space, and a later duplicate key overwrites an earlier one.
     */
    public static Map<String, String> parseQueryParams(Uri uri) {
        String queryString = uri.getEncodedQuery();
        if (TextUtils.isEmpty(queryString)) {
            return null;
        }
        final Map<String, String> result = new HashMap<>();
        String[] pairs = queryString.split("&");
        for (String pair : pairs) {
            int index = pair.indexOf("=");
            // 没有"="的参数无法拆分为键值对,跳过
            if (index == -1) {
                continue;
            }
            try {
                result.put(URLDecoder.decode(pair.substring(0, index)), URLDecoder.decode(pair.substring(index + 1)));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    private boolean parseUri() {
        if (TextUtils.isEmpty(mActionUrl)) {
            return false;
        }
        try {
            mUri = Uri.parse(mActionUrl);
            mScheme = mUri.getScheme();
            mHost = mUri.getHost();
            // The path comes from the raw string through extractPath, not from Uri.getPath, so it
            // can span several segments, e.g. a/b.
            mPath = extractPath(mActionUrl);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String extractPath(String actionUrl) {
        if (TextUtils.isEmpty(actionUrl)) {
            return null;
        }
        int begin = actionUrl.indexOf("videolite://v.qq.com/");
        if (begin == -1) {
            return null;
        }
        int end = actionUrl.indexOf("?");
        if (end == -1) {
            return actionUrl.substring(begin + "videolite://v.qq.com/".length());
        } else if (end < begin) {
            return null;
        } else {
            return actionUrl.substring(begin + "videolite://v.qq.com/".length(), end);
        }
    }

    private boolean isValidUri() {
        if (!"videolite".equals(mScheme)) {
            return false;
        }
        if (!"v.qq.com".equals(mHost)) {
            return false;
        }
        if (TextUtils.isEmpty(mPath)) {
            return false;
        }
        return true;
    }

    /**
     * Only String, int, boolean, float and long are matched, so boxed types such as Integer fall
     * through to null. Booleans accept true/false or 1/0, ignoring case, and anything else gives
     * null. Numeric parse failures throw NumberFormatException to the caller.
     */
    private static Object convertValue(String value, Class<?> type) {
        if (type == String.class) {
            return value;
        } else if (type == int.class) {
            return Integer.parseInt(value);
        } else if (type == boolean.class) {
            if (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("1")) {
                return true;
            }
            if (value.equalsIgnoreCase("false") || value.equalsIgnoreCase("0")) {
                return false;
            }
            return null;
        } else if (type == float.class) {
            return Float.parseFloat(value);
        } else if (type == long.class) {
            return Long.parseLong(value);
        }
        return null;
    }
}
