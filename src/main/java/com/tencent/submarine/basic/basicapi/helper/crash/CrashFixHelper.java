/*
 * Applies device-specific workarounds for known framework crashes. A static initializer picks at
 * most one CrashFixHandler at class load, based on the manufacturer check in OEMUtils. fixCrash
 * then runs that handler between SimpleTracer begin and end marks, and only traces when no handler
 * was chosen. The handler shown uses reflection to replace a map inside a framework singleton with
 * an HWSafeHashMap, whose get yields 0 instead of null for absent keys.
 */
package com.tencent.submarine.basic.basicapi.helper.crash;

import com.tencent.submarine.basic.basicapi.helper.ReflectHelper;
import com.tencent.submarine.basic.basicapi.utils.OEMUtils;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;

import java.util.HashMap;

/**
 * 主要用于修复各厂商，各系统版本的的一些crash
 */
public final class CrashFixHelper {
    private static final String TAG = "CrashFixHelper";

    private static CrashFixHandler sOEMCrashFixHandler;

    static {
        // The choice is made once per class load; fixCrash never checks the device again.
        if (OEMUtils.isHuaWeiManufacturer()) {
            sOEMCrashFixHandler = new HuaWeiCrashFixHandler();
        }
    }

    public static void fixCrash() {
        SimpleTracer.begin(TAG);

        if (sOEMCrashFixHandler != null) {
            sOEMCrashFixHandler.fixCrash();
        }

        SimpleTracer.end(TAG);
    }

    public interface CrashFixHandler {
        void fixCrash();
    }

    private CrashFixHelper() {

    }

    public static class HuaWeiCrashFixHandler implements CrashFixHandler {

        /**
         * 通过反射将华为HwNsdImpl单例中的mMapCheckResult替换为取不到值时返回0的HashMap
         */
        @Override
        public void fixCrash() {
            Object object = ReflectHelper.invokeStaticMethod("android.view.HwNsdImpl", "getDefault", new Class[]{}, new Object[]{});
            if (object != null) {
                ReflectHelper.setField(object, "mMapCheckResult", new HWSafeHashMap());
            }
        }

    }

    /**
     * get取不到值时返回0而不是null
     */
    public static class HWSafeHashMap extends HashMap<String, Integer> {
        @Override
        public Integer get(Object key) {
            Integer val = super.get(key);
            if (val == null) {
                return 0;
            }
            return val;
        }
    }

}
