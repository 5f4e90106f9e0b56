/*
 * Works out a ROM version string once per process by running getprop for a MIUI key, then an EMUI
 * key, then the build display id. It returns the first non-empty result with its ROM prefix. The
 * answer is cached in a volatile field behind double-checked locking.
 */
package com.tencent.qqlive.module.videoreport.util;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class RomVersionHelper {

    private static volatile String cachedRomVersion;

    public static String getRomVersion() {
        if (null == cachedRomVersion) {
            synchronized (RomVersionHelper.class) {
                if (null == cachedRomVersion) {
                    // detectRomVersion never returns null, so even an empty result is cached and
                    // the getprop lookups are not repeated.
                    cachedRomVersion = detectRomVersion();
                }
            }
        }
        return cachedRomVersion;
    }

    private static String detectRomVersion() {
        List<RomVersionProvider> romInfos = new ArrayList<>();
        romInfos.add(new MiuiRomInfo());
        romInfos.add(new EmuiRomInfo());

        // List order sets priority: the vendor keys are checked before the build display id, which
        // comes last.
        romInfos.add(new AospRomInfo());

        for (RomVersionProvider romInfo : romInfos) {
            String version = romInfo.getVersion();
            if (!TextUtils.isEmpty(version)) {
                return version;
            }
        }
        return "";
    }

    private static String readSystemProperty(String key) {
        String value = null;
        BufferedReader reader = null;
        Process process = null;
        try {
            // Runs the getprop shell command and keeps only the first line of its output; an
            // IOException leaves the value null.
            process = Runtime.getRuntime().exec("getprop " + key);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            value = reader.readLine();
        } catch (IOException e) {
        } finally {
            // The reader is closed and the process destroyed on every path, including failures.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
        return value;
    }

    private interface RomVersionProvider {
        String getVersion();
    }

    private static abstract class RomInfoBase implements RomVersionProvider {

        /**
         * rom名称前缀，如MIUI
         */
        String prefix;

        RomInfoBase(String prefix) {
            this.prefix = prefix;
        }
    }

    private static class PropertyRomInfo extends RomInfoBase {
        /**
         * 获取rom信息的key，如 {@code ro.miui.ui.version.name}
         */
        private String propertyKey;

        PropertyRomInfo(String prefix, String propertyKey) {
            super(prefix);
            this.propertyKey = propertyKey;
        }

        @Override
        public String getVersion() {
            String version = readSystemProperty(propertyKey);
            if (TextUtils.isEmpty(version)) {
                return null;
            }
            // A non-empty prefix is joined with a space, so a property value of 12 under MIUI
            // gives "MIUI 12"; AospRomInfo has a null prefix and returns the raw value.
            return TextUtils.isEmpty(prefix) ? version : (prefix + " " + version);
        }
    }

    private static class MiuiRomInfo extends PropertyRomInfo {
        MiuiRomInfo() {
            super("MIUI", "ro.miui.ui.version.name");
        }
    }

    private static class EmuiRomInfo extends PropertyRomInfo {
        EmuiRomInfo() {
            super("EMUI", "ro.build.version.emui");
        }
    }

    private static class AospRomInfo extends PropertyRomInfo {
        AospRomInfo() {
            super(null, "ro.build.display.id");
        }
    }

}
