/*
 * Keeps a map from package name to QAdAppInfo in one persisted KVObject entry. Each write reads
 * the whole AppInfoData, changes its map, and stores the whole object again.
 */
package provide;

import com.tencent.qqlive.qadreport.adaction.downloadaction.QAdAppInfo;
import com.tencent.submarine.basic.kvimpl.config.KVObject;

import java.util.HashMap;
import java.util.Map;

public class AppInfoStore {
    /**
     * The AppInfoData passed here acts as the default, and its constructor starts it with an empty
     * map.
     */
    public KVObject<AppInfoData> store = new KVObject<>("KV_KEY_QAdAppInfoDB", new AppInfoData());

    public QAdAppInfo getAppInfo(String pkg) {
        AppInfoData data = this.store.get();
        if (data == null) {
            return null;
        } else {
            Map<String, QAdAppInfo> appInfos = data.appInfos;
            // Returns null when the data, its map or the key is missing.
            return appInfos == null ? null : (appInfos.containsKey(pkg) ? data.appInfos.get(pkg) : null);
        }
    }

    /**
     * If the map has been nulled, a new one is attached so the put and the write-back persist
     * together.
     */
    public void putAppInfo(String pkg, QAdAppInfo appInfo) {
        AppInfoData data = this.store.get();
        Map<String, QAdAppInfo> appInfos = data.appInfos;
        if (appInfos == null) {
            appInfos = new HashMap<>();
            data.appInfos = appInfos;
        }

        appInfos.put(pkg, appInfo);
        this.store.putSafely(data);
    }

    public void removeAppInfo(String pkg) {
        AppInfoData data = this.store.get();
        Map<String, QAdAppInfo> appInfos = data.appInfos;
        if (appInfos != null) {
            if (appInfos.containsKey(pkg)) {
                appInfos.remove(pkg);
                // Writes back only when the key was present, so removing an absent package
                // triggers no store write.
                this.store.putSafely(data);
            }
        }
    }

    public static class AppInfoData {
        public Map<String, QAdAppInfo> appInfos;

        public AppInfoData() {
            appInfos = new HashMap<>();
        }
    }
}
