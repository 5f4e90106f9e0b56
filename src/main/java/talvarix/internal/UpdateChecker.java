/*
 * Reports the installed plugin list, with the app and SDK versions, when it has changed or the
 * report interval has run out. scheduleCheck posts checkTask to a handler on the TaskDispatcher
 * looper 3000 ms later, replacing any pending post. The task builds the plugin JSON, asks
 * isUpdateNeeded, and sends the report with command 4060 through IpcChannel. On success,
 * UpdateCallback saves the JSON and the time in the default config, which is where isUpdateNeeded
 * reads them on the next run. All of this can be switched off through the keyUrlExpiry config
 * flag.
 */
package talvarix.internal;

import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import pelmelix.common.gourd.GourdEnv;

public class UpdateChecker {
    /**
     * Created lazily by scheduleCheck and reused afterwards.
     */
    public Handler handler = null;
    public Runnable checkTask = new Runnable() {
        @Override
        public final void run() {
            try {
                String pluginJson = UpdateChecker.buildPluginListJson();
                // An empty or null list, meaning no supported plugins, never produces a report.
                if (!TextUtils.isEmpty(pluginJson) && UpdateChecker.shouldCheckUpdate(pluginJson)) {
                    UpdateChecker.reportVersion(UpdateChecker.this, pluginJson);
                }
            } catch (Throwable th) {
            }
        }
    };
    public static volatile UpdateChecker instance;

    public static void reportVersion(UpdateChecker updateChecker, String pluginJson) {
        // The report is one ItemListData with code 270 holding a single StringMapData. Keys 6 to
        // 11 carry the app version name, version code, an empty value, the SDK version, the fixed
        // "223", and the plugin JSON.
        ItemListData itemListData = new ItemListData();
        itemListData.code = 270;
        itemListData.items = new ArrayList<>();
        StringMapData stringMapData = new StringMapData();
        Map hashMap = new HashMap();
        hashMap.put(Integer.valueOf(6), new StringBuilder().append(ContextUtils.getAppVersionName(SdkEnv.getAppContext(), SdkEnv.getAppContext().getPackageName())).toString());
        hashMap.put(Integer.valueOf(7), new StringBuilder().append(ContextUtils.getAppVersionCode(SdkEnv.getAppContext(), SdkEnv.getAppContext().getPackageName())).toString());
        hashMap.put(Integer.valueOf(8), "");
        hashMap.put(Integer.valueOf(9), SdkEnv.getSdkVersion());
        hashMap.put(Integer.valueOf(10), "223");
        hashMap.put(Integer.valueOf(11), String.valueOf(pluginJson));
        stringMapData.values = hashMap;
        itemListData.items.add(stringMapData);
        // No response struct is expected. The callback receives the JSON so it can store it only
        // on success.
        ServiceLocator.get(IpcChannel.class).sendMessage(4060, itemListData, null, 0, new UpdateCallback(updateChecker, pluginJson));
    }

    public static boolean shouldCheckUpdate(String pluginJson) {
        return isUpdateNeeded(pluginJson);
    }

    /**
     * Refreshes the plugin registry and serializes each plugin whose sVersion GourdEnv supports as
     * {id, ver, state, run}. It returns null when there are no plugins or none is supported. If an
     * exception occurs mid-loop, the entries added so far are still returned, which may be "[]".
     */
    public static String buildPluginListJson() {
        PluginManager.refreshPlugins();
        List<GourdItem> plugins = PluginManager.getPlugins(null);
        if (plugins != null) {
            if (plugins.size() != 0) {
                JSONArray pluginArray = new JSONArray();
                try {
                    Map runningPlugins = PluginRunState.getRunningPlugins();
                    for (GourdItem gourdItem : plugins) {
                        if (GourdEnv.isSupport(gourdItem.sVersion)) {
                            JSONObject pluginObject = new JSONObject();
                            pluginObject.put("id", gourdItem.gourdId);
                            pluginObject.put("ver", gourdItem.gVersion);
                            pluginObject.put("state", gourdItem.mStatus);
                            // A plugin counts as running when the map has the key id_version, for
                            // example "a_3" for id "a" and version 3.
                            pluginObject.put("run", runningPlugins.get(gourdItem.gourdId + "_" + gourdItem.gVersion) != null);
                            pluginArray.put(pluginObject);
                        }
                    }
                    if (pluginArray.length() == 0) {
                        return null;
                    }
                } catch (Throwable th) {
                    Logger.noop();
                }
                return pluginArray.toString();
            }
        }
        return null;
    }

    // A report is due when the last one is older than the configured interval or the plugin list has changed.
    public static boolean isUpdateNeeded(String pluginJson) {
        try {
            if (!isEnabled()) {
                return false;
            }
            boolean expired;
            KeyValueStore defaultConfig = ServiceLocator.get(ConfigService.class).getDefaultConfig();
            // With no stored time this is 0, so the first check is always expired.
            long lastReportTime = defaultConfig.getLongValue(ConfigKeys2.keyCacheInterval);
            // The default interval is 86400000 ms, one day. For example, a report 25 hours old is
            // expired, while one 23 hours old falls through to the list comparison.
            long interval = defaultConfig.getLong(ConfigKeys2.keyChannel, 86400000);
            if (System.currentTimeMillis() - lastReportTime <= interval) {
                expired = false;
            } else {
                expired = true;
            }
            if (expired) {
                return expired;
            }
            return CryptoUtils.isDifferent(pluginJson, defaultConfig.getString(ConfigKeys2.keyPrimaryUrlExpiry));
        } catch (Throwable th) {
            Logger.noop();
            return false;
        }
    }

    /**
     * Double-checked locking. The volatile field makes the published instance visible to other
     * threads.
     */
    public static UpdateChecker getInstance() {
        if (instance == null) {
            synchronized (UpdateChecker.class) {
                if (instance == null) {
                    instance = new UpdateChecker();
                }
            }
        }
        return instance;
    }

    public static boolean isEnabled() {
        boolean enabled = true;
        try {
            // Defaults to enabled when the key is missing or the config lookup throws.
            enabled = ServiceLocator.get(ConfigService.class).getDefaultConfig().getBoolean(ConfigKeys2.keyUrlExpiry, true);
        } catch (Throwable th) {
            Logger.noop();
        }
        return enabled;
    }

    public final void scheduleCheck() {
        try {
            if (!isEnabled()) {
                return;
            }
            if (this.handler == null) {
                this.handler = ServiceLocator.get(TaskDispatcher.class).createHandler(ServiceLocator.get(TaskDispatcher.class).getLooper());
            }
            // Removing the pending task first coalesces repeated calls, so the check runs once,
            // 3000 ms after the latest call.
            this.handler.removeCallbacks(this.checkTask);
            this.handler.postDelayed(this.checkTask, 3000);
        } catch (Throwable th) {
            Logger.noop();
        }
    }
}
