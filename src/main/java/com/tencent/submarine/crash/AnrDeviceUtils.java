/*
 * Builds a ROM fingerprint string from system properties and combines it with the SDK level and
 * the debug flag to decide whether ANR traces may be captured. getRomFingerPrint tries four vendor
 * properties in a fixed order and returns the first usable one behind its prefix. If none is
 * usable, it joins the build fingerprint and ROM id instead. isSupportCatchAnrTrace matches that
 * string against AnrDeviceRomStrategy's list and also requires a supported SDK level.
 */
package com.tencent.submarine.crash;

import android.os.Build;
import android.text.TextUtils;

import com.tencent.submarine.basic.basicapi.utils.DeviceUtil;
import com.tencent.submarine.basic.injector.Config;

public class AnrDeviceUtils {

    /**
     * Treated the same as an empty value in each vendor check below.
     */
    private static final String FAIL_VALUE = "fail";
    private static final String EMUI_PROP_NAME = "ro.build.version.emui";
    private static final String PREFIX_EMUI_ROM = "HuaWei/EMOTION/";

    private static final String MIUI_PROP_NAME = "ro.miui.ui.version.name";
    private static final String PREFIX_MIUI_ROM = "XiaoMi/MIUI/";

    private static final String OPPO_PROP_NAME = "ro.build.version.opporom";

    private static final String PREFIX_OPPO_ROM = "Oppo/COLOROS/";

    private static final String VIVO_PROP_NAME = "ro.vivo.os.build.display.id";

    private static final String PREFIX_VIVO_ROM = "vivo/FUNTOUCH/";

    private static final String OTHER_PROP_NAME = "ro.build.fingerprint";
    private static final String OTHER_ROM_NAME = "ro.build.rom.id";

    /**
     * Order matters: the first property that is non-empty and not FAIL_VALUE wins. A device
     * exposing several of them therefore gets the MIUI_PROP_NAME prefix first, then EMUI, OPPO and
     * VIVO. For example, a value V12 for MIUI_PROP_NAME returns PREFIX_MIUI_ROM followed by V12.
     */
    public static String getRomFingerPrint() {
        String miui = DeviceUtil.getSystemProperty(MIUI_PROP_NAME);
        if (!TextUtils.isEmpty(miui) && !TextUtils.equals(miui, FAIL_VALUE)) {
            return PREFIX_MIUI_ROM + miui;
        }

        String emui = DeviceUtil.getSystemProperty(EMUI_PROP_NAME);
        if (!TextUtils.isEmpty(emui) && !TextUtils.equals(emui, FAIL_VALUE)) {
            return PREFIX_EMUI_ROM + emui;
        }

        String opporom = DeviceUtil.getSystemProperty(OPPO_PROP_NAME);
        if (!TextUtils.isEmpty(opporom) && !TextUtils.equals(opporom, FAIL_VALUE)) {
            return PREFIX_OPPO_ROM + opporom;
        }

        String vivo = DeviceUtil.getSystemProperty(VIVO_PROP_NAME);
        if (!TextUtils.isEmpty(vivo) && !TextUtils.equals(vivo, FAIL_VALUE)) {
            return PREFIX_VIVO_ROM + vivo;
        }

        // Only null is replaced here, so this path always returns two parts joined by a slash. For
        // example, fp and id give fp/id, and two nulls give a lone slash.
        String other = DeviceUtil.getSystemProperty(OTHER_PROP_NAME);
        if (other == null) {
            other = "";
        }

        String otherRom = DeviceUtil.getSystemProperty(OTHER_ROM_NAME);
        if (otherRom == null) {
            otherRom = "";
        }
        return other + "/" + otherRom;
    }

    /**
     * 仅支持 {@link android.os.Build.VERSION_CODES.M} ~ {@link android.os.Build.VERSION_CODES.Q}
     */
    public static boolean isSupportBuildSdkVersion() {
        int sdkInt = Build.VERSION.SDK_INT;
        // Inclusive on both ends, which means API 23 through API 29.
        return sdkInt >= Build.VERSION_CODES.M && sdkInt <= Build.VERSION_CODES.Q;
    }

    /**
     * The debug flag only replaces the ROM match; the SDK range still applies. For example, on API
     * 30 this returns false even in a debug build.
     */
    public static boolean isSupportCatchAnrTrace() {
        // 在 debug 模式下不判断 rom
        return (AnrDeviceRomStrategy.getInstance().isContainRom(getRomFingerPrint()) || Config.isDebug())
                && isSupportBuildSdkVersion();
    }
}
