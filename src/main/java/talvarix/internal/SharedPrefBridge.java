/*
 * Reads and writes shared preferences through a synchronous IPC call. Each request Bundle carries
 * an action type (1 put, 2 get), the preference file name, the key and a value type code, and is
 * sent with callSync on the IpcClient2 obtained from ServiceLocator. For a get, the call fills the
 * reply Bundle and getValue extracts the entry for the key, falling back to the given default.
 */
package talvarix.internal;

import android.os.Bundle;

import java.util.HashMap;

public final class SharedPrefBridge {
    public static <T> T getSharedPref(String spName, String key, int type, Class<T> valueClass, T defaultValue) {
        Bundle request = new Bundle();
        request.putInt("act_type", 2);
        request.putString("sp_name", spName);
        request.putInt("sp_type", type);
        String spKey = key;
        // A null key is sent as "key", and the same name is used to read the reply.
        if (key == null)
            spKey = "key";
        request.putString("sp_key", spKey);
        Bundle response = new Bundle();
        ServiceLocator.get(IpcClient2.class).callSync(2, 268435457, request, response);
        return getValue(response, spKey, type, valueClass, defaultValue);
    }

    public static <T> void putSharedPref(String spName, String key, int type, T data) {
        Bundle request = new Bundle();
        request.putInt("act_type", 1);
        request.putString("sp_name", spName);
        request.putString("sp_key", key);
        request.putInt("sp_type", type);
        // Type codes 1 to 5 carry a String, Integer, Long, Float or Boolean. Any other code sends
        // no sp_data, and data of the wrong class throws ClassCastException.
        if (type != 1) {
            if (type != 2) {
                if (type != 3) {
                    if (type != 4) {
                        if (type == 5)
                            request.putBoolean("sp_data", (Boolean) data);
                    } else {
                        request.putFloat("sp_data", (Float) data);
                    }
                } else {
                    request.putLong("sp_data", (Long) data);
                }
            } else {
                request.putInt("sp_data", (Integer) data);
            }
        } else {
            request.putString("sp_data", (String) data);
        }
        Bundle response = new Bundle();
        ServiceLocator.get(IpcClient2.class).callSync(2, 268435457, request, response);
    }

    public static <T> T getValue(Bundle bundle, String key, int type, Class<T> valueClass, T defaultValue) {
        if (!bundle.containsKey(key))
            return defaultValue;
        Object value = null;
        try {
            // Type 11 reads a nested Bundle stored under the literal "key", not under the
            // requested key, and copies it into a HashMap. If that nested bundle is absent, the
            // default is returned.
            if (type == 11) {
                Bundle mapBundle = bundle.getBundle("key");
                if (mapBundle != null) {
                    HashMap<Object, Object> hashMap = new HashMap<Object, Object>();
                    for (String name : mapBundle.keySet())
                        hashMap.put(name, mapBundle.get(name));
                    return (T) hashMap;
                }
            } else {
                // A stored value of another class makes cast throw; that is caught and the default
                // comes back, as it also does for a stored null.
                value = valueClass.cast(bundle.get(key));
            }
        } catch (Throwable throwable) {
            Logger.noop();
        }
        if (value != null)
            return (T) value;
        return defaultValue;
    }
}
