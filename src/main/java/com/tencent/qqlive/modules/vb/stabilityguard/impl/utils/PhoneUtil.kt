/*
 * Identifies the device's ROM family once and reuses the answer. Every is* query goes through
 * check. On first use, check probes vendor version properties in a fixed order, then the build
 * display string, then the manufacturer, and caches the chosen name and version in companion
 * fields. Later calls only compare the cached name with the requested constant.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.utils

import android.annotation.SuppressLint
import android.os.Build
import android.text.TextUtils
import java.util.Locale

class PhoneUtil {
    companion object {
        private const val TAG = "PhoneUtil"

        private const val ROM_QIKU = "QIKU" // 奇酷360
        private const val ROM_MIUI = "MIUI" // 小米
        private const val ROM_EMUI = "EMUI" // 华为
        private const val ROM_FLYME = "FLYME" // 魅族
        private const val ROM_OPPO = "OPPO" // OPPO
        private const val ROM_SMARTISAN = "SMARTISAN" // 锤子
        private const val ROM_VIVO = "VIVO" // VIVO

        private const val KEY_VERSION_MIUI = "ro.miui.ui.version.name"
        private const val KEY_VERSION_EMUI = "ro.build.version.emui"
        private const val KEY_VERSION_OPPO = "ro.build.version.opporom"
        private const val KEY_VERSION_VIVO = "ro.vivo.os.version"
        private const val KEY_VERSION_SMARTISAN = "ro.smartisan.version"

        /**
         * Cached ROM family, filled in by the first check that finds one. If Build.DISPLAY is
         * null, nothing is cached and every call probes again.
         */
        private var romName: String? = null
        private var romVersion: String? = null

        /**
         * check是否为360手机
         */
        @JvmStatic
        fun is360(): Boolean {
            // The second test matches only through the manufacturer fallback in check, when the
            // uppercased manufacturer is exactly "360".
            return check(ROM_QIKU) || check("360")
        }

        /**
         * check是否为华为手机
         */
        @JvmStatic
        fun isEmui(): Boolean {
            // Also matches on brand, so a brand such as "HONOR" (lowercased to honor) counts even
            // when no EMUI property is set.
            return check(ROM_EMUI) || Build.BRAND.lowercase(Locale.ROOT) == "huawei"
                   || Build.BRAND.lowercase(Locale.ROOT) == "honor"
        }

        /**
         * check是否为小米手机
         */
        @JvmStatic
        fun isMiui(): Boolean {
            return check(ROM_MIUI)
        }

        /**
         * check是否为vivo手机
         */
        @JvmStatic
        fun isVivo(): Boolean {
            return check(ROM_VIVO)
        }

        /**
         * check是否为oppo手机
         */
        @JvmStatic
        fun isOppo(): Boolean {
            return check(ROM_OPPO)
        }

        /**
         * check是否为魅族手机
         */
        @JvmStatic
        fun isFlyme(): Boolean {
            return check(ROM_FLYME)
        }

        /**
         * check是否为锤子手机
         */
        @JvmStatic
        fun isSmartisan(): Boolean {
            return check(ROM_SMARTISAN)
        }

        @SuppressLint("DefaultLocale")
        private fun check(rom: String): Boolean {
            // Returns the cached answer once a name exists; the probe below runs only while
            // romName is null or empty.
            if (!TextUtils.isEmpty(romName)) {
                return romName == rom
            }
            // Properties are tried in order MIUI, EMUI, OPPO, vivo, Smartisan. The first non-empty
            // value wins, so a device exposing two keys is reported as the earlier one.
            romVersion = getProp(KEY_VERSION_MIUI)
            if (!TextUtils.isEmpty(romVersion)) {
                romName = ROM_MIUI
            } else {
                romVersion = getProp(KEY_VERSION_EMUI)
                if (!TextUtils.isEmpty(romVersion)) {
                    romName = ROM_EMUI
                } else {
                    romVersion = getProp(KEY_VERSION_OPPO)
                    if (!TextUtils.isEmpty(romVersion)) {
                        romName = ROM_OPPO
                    } else {
                        romVersion = getProp(KEY_VERSION_VIVO)
                        if (!TextUtils.isEmpty(romVersion)) {
                            romName = ROM_VIVO
                        } else {
                            romVersion = getProp(KEY_VERSION_SMARTISAN)
                            if (!TextUtils.isEmpty(romVersion)) {
                                romName = ROM_SMARTISAN
                            } else {
                                // No vendor property matched, so the display string is checked for
                                // FLYME ignoring case: "Flyme 8.1.0" uppercases to contain FLYME.
                                romVersion = Build.DISPLAY
                                val display = romVersion
                                if (display != null) {
                                    if (display.uppercase(Locale.getDefault()).contains(ROM_FLYME)) {
                                        romName = ROM_FLYME
                                    } else {
                                        // Otherwise the uppercased manufacturer becomes the name.
                                        // A manufacturer string such as OPPO can still match
                                        // ROM_OPPO here, even without the OPPO property.
                                        romVersion = Build.UNKNOWN
                                        romName = Build.MANUFACTURER.uppercase(Locale.getDefault())
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return romName == rom
        }

        /**
         * check treats a null or empty result as absent.
         */
        private fun getProp(name: String): String? {
            return SystemProperties.get(name)
        }
    }
}
