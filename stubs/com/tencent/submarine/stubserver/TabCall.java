// Part of the local server stand-in (see LocalServer): the remote-config (TAB) service's two calls,
// /tab/GetTabRemoteConfig (configs) and /tab/GetTabToggle (toggles), which the TAB SDK's fetchers
// post as PB requests to the server that the setting `tab.server` names (LocalServer sets it to
// itself). Both are answered from one data file, tab-config.json:
//   {"toggles": {"<key>": true|false, ...}, "configs": {"<key>": <value>, ...}}
// A config value that is a JSON string is sent as it is; any other JSON value (object, array,
// number, boolean) is sent as its JSON text, which the readers parse. The answer's data version is
// the file's modification time, so that an edited file is taken as new data. Without the file (or
// for any other path) the server answers no PB, and the SDK keeps its defaults and cached data.
package com.tencent.submarine.stubserver;

import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.tab.sdk.pbdata.GetTabRemoteConfigResponse;
import com.tencent.tab.sdk.pbdata.GetTabToggleResponse;
import com.tencent.tab.sdk.pbdata.RconfigItem;
import com.tencent.tab.sdk.pbdata.ServerResponseStatus;
import com.tencent.tab.sdk.pbdata.ToggleInfo;
import com.tencent.tab.sdk.pbdata.ToggleStatus;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

final class TabCall {

    /** The setting that the TAB SDK's fetchers read: the server's "ip:port". */
    static final String SERVER_PROPERTY = "tab.server";
    static final String DATA_FILE = "tab-config.json";

    private static final String TAG = "LocalServer";
    private static final String CONFIG_PATH = "/tab/GetTabRemoteConfig";
    private static final String TOGGLE_PATH = "/tab/GetTabToggle";

    private final String mPath;

    static boolean isCall(String path) {
        return CONFIG_PATH.equals(path) || TOGGLE_PATH.equals(path);
    }

    TabCall(String path) {
        mPath = path;
    }

    /**
     * The encoded response, or null when the folder holds no tab-config.json.
     */
    byte[] answer(LocalServer server) throws IOException {
        QQLiveLog.i(TAG, "tab " + mPath);
        JSONObject json = server.readData(DATA_FILE);
        if (json == null) {
            return null;
        }
        long version = new File(server.getDataFolder(), DATA_FILE).lastModified();
        try {
            if (CONFIG_PATH.equals(mPath)) {
                Map<String, RconfigItem> data = new HashMap<>();
                JSONObject configs = json.optJSONObject("configs");
                for (Iterator<String> keys = configs != null ? configs.keys() : null; keys != null && keys.hasNext(); ) {
                    String key = keys.next();
                    Object value = configs.get(key);
                    data.put(key, new RconfigItem.Builder().key(key)
                            .value(value instanceof String ? (String) value : String.valueOf(value)).build());
                }
                return new GetTabRemoteConfigResponse.Builder().status(ServerResponseStatus.RES_STATUS_SUCCESS)
                        .version(version).data(data).build().encode();
            }
            Map<String, ToggleInfo> toggles = new HashMap<>();
            JSONObject items = json.optJSONObject("toggles");
            for (Iterator<String> keys = items != null ? items.keys() : null; keys != null && keys.hasNext(); ) {
                String key = keys.next();
                toggles.put(key, new ToggleInfo.Builder().key(key).status(items.getBoolean(key)
                        ? ToggleStatus.TOGGLE_STATUS_ON : ToggleStatus.TOGGLE_STATUS_OFF).build());
            }
            return new GetTabToggleResponse.Builder().status(ServerResponseStatus.RES_STATUS_SUCCESS)
                    .version(version).toggles(toggles).build().encode();
        } catch (JSONException e) {
            throw new IOException(DATA_FILE + ": " + e.getMessage(), e);
        }
    }
}
