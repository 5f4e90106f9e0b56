/*
 * Applies a device-specific workaround chosen once, when the class is initialised. Only Huawei
 * ROMs get one. applyFix runs it between TraceLog begin and end markers and does nothing on other
 * devices.
 */
package com.tencent.videolite.android.basicapi.helper.crash;

import com.tencent.videolite.android.basicapi.helper.ReflectUtils;
import com.tencent.videolite.android.basicapi.utils.RomUtils;
import com.tencent.videolite.android.log2.TraceLog;

import java.util.HashMap;

/**
 * 修复一些由系统或者Android手机ROM导致的问题
 */
public final class CrashFixHelper {

    private static final String TAG = "CrashFixHelper";

    interface CrashFix {

        void apply();
    }

    private static CrashFix fixer;

    static {
        if (RomUtils.isHuawei()) {
            // 华为
            fixer = new HwNsdFix();
        }
    }

    private CrashFixHelper() {
    }

    public static void applyFix() {
        TraceLog.begin(TAG);
        if (fixer != null) {
            fixer.apply();
        }
        TraceLog.end(TAG);
    }

    /**
     * 将 HwNsdImpl 的 mMapCheckResult 替换为取不到值时返回 0 的 Map
     */
    static class HwNsdFix implements CrashFix {
        @Override
        public void apply() {
            // Gets the instance through the static getDefault method by reflection; if that yields
            // null, nothing is replaced.
            Object ins = ReflectUtils.invokeStaticMethod("android.view.HwNsdImpl", "getDefault", new Class[]{}, new Object[]{});
            if (ins != null) {
                // Puts in a new, empty HWSafeHashMap, so any entries already in the field are
                // dropped.
                ReflectUtils.setField(ins, "mMapCheckResult", new HWSafeHashMap());
            }
        }
    }

    /**
     * A lookup of an absent key returns 0 instead of null, so code that unboxes the result to int
     * does not throw NullPointerException.
     */
    static class HWSafeHashMap extends HashMap<String, Integer> {
        @Override
        public Integer get(Object key) {
            Integer integer = super.get(key);
            return integer == null ? 0 : integer;
        }
    }
}
