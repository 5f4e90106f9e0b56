/*
 * Holds the ROM fingerprint fragments read from remote config and answers whether a given
 * fingerprint contains any of them. SingleInstance creates the instance eagerly, so the private
 * constructor runs initConfigRom when the holder class is first loaded. isContainRom then checks
 * the resulting list.
 */
package com.tencent.submarine.crash;

import android.text.TextUtils;

import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.configurator.ConfigHelper;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;

public class AnrDeviceRomStrategy {
    private static final String TAG = "AnrDeviceRomStrategy";

    // 默认保底的配置
    private static final String[] DEFAULT_TIMES = {
            ""
    };

    /**
     * Filled only by initConfigRom; getRomList hands out this live list itself, not a copy.
     */
    private final ArrayList<String> romList = new ArrayList<>();

    public static AnrDeviceRomStrategy getInstance() {
        return SingleInstance.getInstance();
    }

    public static class SingleInstance {
        private static final AnrDeviceRomStrategy sInstance = new AnrDeviceRomStrategy();

        private SingleInstance() {
        }

        public static AnrDeviceRomStrategy getInstance() {
            return sInstance;
        }
    }

    public ArrayList<String> getRomList() {
        return romList;
    }

    private AnrDeviceRomStrategy() {
        initConfigRom();
    }

    /**
     * Appends to romList without clearing it first, so a second call after construction adds every
     * entry again; only the JSONException path clears the list.
     */
    public void initConfigRom() {
        // 配置格式为 JSON 字符串数组，每一项为 rom 指纹中需要匹配的片段
        String romConfig = ConfigHelper.getInstance().getDefaultConfig().getString("key_config_catch_anr_trace_rom", "");
        // A missing or empty config value falls back to DEFAULT_TIMES.
        if (StringUtils.isEmpty(romConfig)) {
            romList.addAll(Arrays.asList(DEFAULT_TIMES));
            QQLiveLog.i(TAG, "initConfigRom default");
            return;
        }

        try {
            JSONArray jsonArray = new JSONArray(romConfig);

            // An empty array or a single empty item also falls back, so both [] and [""] take this
            // branch.
            if (jsonArray.length() == 0 || (jsonArray.length() == 1
                    && TextUtils.isEmpty(jsonArray.getString(0)))) {
                romList.addAll(Arrays.asList(DEFAULT_TIMES));
                return;
            }

            for (int i = 0, size = jsonArray.length(); i < size; i++) {
                // Blank items are dropped, so ["a","","b"] yields [a, b].
                if (!TextUtils.isEmpty(jsonArray.getString(i))) {
                    romList.add(jsonArray.getString(i));
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Clearing discards any items added before the parse failed, so they are not kept
            // alongside the defaults.
            romList.clear();
            romList.addAll(Arrays.asList(DEFAULT_TIMES));
        }
    }

    public boolean isContainRom(String romName) {
        if (TextUtils.isEmpty(romName)) {
            return false;
        }
        for (String rom : romList) {
            // Substring match: a fingerprint qualifies if it contains any listed fragment. Empty
            // entries are skipped rather than compared.
            if (!TextUtils.isEmpty(rom) && romName.contains(rom)) {
                return true;
            }
        }
        return false;
    }
}
