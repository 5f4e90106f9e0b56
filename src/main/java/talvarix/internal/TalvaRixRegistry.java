/*
 * Caches one KeyValueStore per name, creating a PrefsWrapper on first request and returning that
 * same instance afterwards. A null or empty name is stored under "talvarix".
 */
package talvarix.internal;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * 按名称缓存 KeyValueStore 实例，名称为空时使用 "talvarix"。
 */
public final class TalvaRixRegistry {
    public static final HashMap<String, KeyValueStore> clients = new HashMap<String, KeyValueStore>();

    public static KeyValueStore getInstance(Context context, String name) {
        KeyValueStore inst;
        // The map is locked for both lookup and insert, so two threads asking for a new name at
        // once still end up sharing one instance.
        synchronized (clients) {
            if (TextUtils.isEmpty(name)) {
                name = "talvarix";
            }
            inst = clients.get(name);
            if (inst == null) {
                // The Context from the first request for a name is used for its wrapper; Contexts
                // passed later for that name are ignored.
                inst = new PrefsWrapper(context, name);
                clients.put(name, inst);
            }
        }
        return inst;
    }
}
