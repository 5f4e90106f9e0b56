/*
 * Replaces ConnectivityManager's static network-callback map with the process-wide hookMap. It
 * reads the field by reflection, using a name chosen from the SDK level, and copies the existing
 * entries into hookMap under the source map's lock. It then clears the field's final bit through
 * its accessFlags and stores hookMap in the field. Any failure is logged and leaves the original
 * map in place. init is the only entry point.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.cm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Build;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

class CMNetworkCallbackHook {
    private static final String TAG = "CMNetworkCallbackHook";

    /**
     * One shared instance that the static field points to once replaced; calling init again copies
     * the entries into this same map.
     */
    private static NetworkCallbackHashMap hookMap = new NetworkCallbackHashMap();

    /**
     * 将ConnectivityManager中原始HashMap的内容拷贝到NetworkCallbackHashMap中，之后用它替换原始的HashMap
     */
    @SuppressLint("NewApi")
    private static void copyHashMapEntry(HashMap<NetworkRequest, ConnectivityManager.NetworkCallback> source,
                                         NetworkCallbackHashMap destination) {
        if (source == null) {
            SGLogger.i(TAG, "source map is null");
            return;
        }

        // Locking the source keeps the iteration consistent with writers that synchronize on the
        // same map.
        synchronized (source) {
            // A null or empty source only skips the copy; the caller still goes on to replace the
            // field.
            if (source.isEmpty()) {
                SGLogger.i(TAG, "source map is empty");
                return;
            }

            for (Map.Entry<NetworkRequest, ConnectivityManager.NetworkCallback> entry : source.entrySet()) {
                destination.put(entry.getKey(), entry.getValue());
            }
        }
    }

    private static String getMapVariableName() {
        int version = Build.VERSION.SDK_INT;

        // API 21 to 25 use one field name and API 26 and up another.
        if (version >= Build.VERSION_CODES.LOLLIPOP && version <= Build.VERSION_CODES.N_MR1) {
            return "sNetworkCallback"; // android 5.0-7.1
        } else if (version >= Build.VERSION_CODES.O) {
            return "sCallbacks"; // android 8+
        } else {
            // Below API 21 the empty name makes getDeclaredField throw NoSuchFieldException, which
            // is logged, so nothing is hooked.
            return ""; // android 5.0以下
        }
    }

    private static void hookCallbackMap(Context context) {
        if (context == null) {
            return;
        }

        try {
            Class<?> mClass = Class.forName("android.net.ConnectivityManager");
            String variableName = getMapVariableName();
            Field anrField = mClass.getDeclaredField(variableName);
            anrField.setAccessible(true);
            HashMap<NetworkRequest, ConnectivityManager.NetworkCallback> sNetworkCallback =
                    (HashMap<NetworkRequest, ConnectivityManager.NetworkCallback>) anrField.get(null);

            // 持有全局对象
            copyHashMapEntry(sNetworkCallback, hookMap);

            // 通过accessFlags去掉字段的final修饰
            Field methodsField = anrField.getClass().getDeclaredField("accessFlags");
            methodsField.setAccessible(true);
            // 0x10 is the FINAL modifier bit; clearing it lets the following set write the static
            // field.
            methodsField.setInt(anrField, anrField.getModifiers() & ~0x10);

            // replace with hook map
            anrField.set(null, hookMap);

        } catch (NoSuchFieldException e) {
            SGLogger.e(TAG, e.getMessage());
        } catch (IllegalAccessException e) {
            SGLogger.e(TAG, e.getMessage());
        } catch (ClassNotFoundException e) {
            SGLogger.e(TAG, e.getMessage());
        } catch (Throwable t) {
            // The catch-all keeps init from throwing when the field layout differs on a device.
            SGLogger.e(TAG, t.getMessage());
        }
    }

    public static void init(Context context) {
        hookCallbackMap(context);
    }
}
