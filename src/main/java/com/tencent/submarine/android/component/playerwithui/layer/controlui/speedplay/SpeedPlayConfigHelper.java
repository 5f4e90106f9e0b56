/*
 * Builds the speed-play config once, from the config string stored under
 * "config_speed_play_params", and keeps it in a static field. Later calls return the stored
 * object. The method is synchronized, so concurrent first calls do not build it twice.
 */
package com.tencent.submarine.android.component.playerwithui.layer.controlui.speedplay;

import androidx.annotation.NonNull;

import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeedPlayConfigHelper {

    private static SpeedPlayConfig sTabSpeedPlayConfig;

    @NonNull
    public static synchronized SpeedPlayConfig getSpeedPlayConfig() {
        // Once a config is stored, including the fallback default, the string is never read again
        // for the life of the process.
        if (sTabSpeedPlayConfig != null) {
            return sTabSpeedPlayConfig;
        }
        SpeedPlayConfig config;
        String json = TabManagerHelper.getConfigString("config_speed_play_params");
        // The default is disabled, with speed 1f and an empty URL. Its getSpeed() still reports
        // 3f.
        SpeedPlayConfig defaultConfig = new SpeedPlayConfig(false, 1f, "");
        if (Utils.isEmpty(json)) {
            config = defaultConfig;
        } else {
            try {
                JSONObject jsonObject = new JSONObject(json);
                boolean enabled = jsonObject.optBoolean("enabled", false);
                // A missing "speed" key gives 3, and a missing "enabled" key gives false.
                float speed = (float) jsonObject.optDouble("speed", 3f);
                String url = jsonObject.optString("animImageUrl");
                config = new SpeedPlayConfig(enabled, speed, url);
            } catch (JSONException e) {
                e.printStackTrace();
                // 解析失败时使用默认配置兜底
                config = defaultConfig;
            }
        }

        sTabSpeedPlayConfig = config;
        return sTabSpeedPlayConfig;
    }
}
