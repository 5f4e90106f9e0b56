package com.tencent.rfix.loader.debug;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Debug switches (e.g. "key_config_test_env"), off unless turned on from a debug screen.
 */
public class RFixDebug {

    private static final Map<String, Boolean> SWITCHES = new ConcurrentHashMap<>();

    public static boolean isChecked(String key) {
        Boolean checked = key == null ? null : SWITCHES.get(key);
        return checked != null && checked;
    }

    public static void setChecked(String key, boolean checked) {
        SWITCHES.put(key, checked);
    }
}
