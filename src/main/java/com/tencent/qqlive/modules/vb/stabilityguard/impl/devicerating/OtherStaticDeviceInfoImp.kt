/*
 * Collects kernel, build, battery, display and bitness facts for device rating. Each getter reads
 * the system afresh on every access and takes the app context from StabilityGuardGlobalConfig,
 * falling back to a fixed value when that context or its service is missing. kernelVersion feeds
 * both the score, through versionToInt, and the tag, through versionFormat. Parse and reflection
 * failures are logged through SGLogger and turned into neutral values instead of being thrown.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.devicerating

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardGlobalConfig

/**
 * @描述 ：其他static device info具体实现
 */
internal class OtherStaticDeviceInfoImp : OtherStaticDeviceInfo {
    /**
     * Compares "major.minor" strings numerically, so "5.10" against "5.4" gives 1. Inputs without
     * exactly two dot-separated parts, or with a non-numeric part, give 0.
     */
    override fun compareVersion(v1: String, v2: String): Int {
        try {
            val sub1 = v1.split('.');
            val sub2 = v2.split('.');
            if (sub1.size == 2 && sub2.size == 2) {
                val sub10 = sub1[0].toInt();
                val sub20 = sub2[0].toInt();
                if (sub10 > sub20) {
                    return 1;
                } else if (sub10 < sub20) {
                    return -1;
                }

                val sub11 = sub1[1].toInt();
                val sub21 = sub2[1].toInt();
                if (sub11 > sub21) {
                    return 1;
                } else if (sub11 < sub21) {
                    return -1;
                }
            }
            return 0;
        } catch (e: Exception) {
            SGLogger.e("DeviceInfoTypeOther", e)
            return 0;
        }
    }

    /**
     * Reads the battery design capacity by reflection on the hidden PowerProfile class. Any
     * failure is logged and gives -1.0.
     */
    @SuppressLint("PrivateApi")
    override fun getBatteryCapacity(): Double {
        try {
            val powerProfileClass = Class.forName("com.android.internal.os.PowerProfile")
            val constructor =
                powerProfileClass.getConstructor(Context::class.java);
            val powerProfile = constructor.newInstance(StabilityGuardGlobalConfig.getAppContext())
            val method = powerProfileClass.getMethod(
                "getAveragePower",
                String::class.java
            )
            return method.invoke(powerProfile, "battery.capacity") as Double
        } catch (e: Exception) {
            SGLogger.e("DeviceInfoTypeOther", e)
        }
        return -1.0;
    }

    override val batteryTemperature: Int
        get() {
            // Registering a null receiver only returns the latest sticky battery broadcast and
            // does not subscribe to later ones.
            val batteryIntent =
                StabilityGuardGlobalConfig.getAppContext()?.registerReceiver(
                    null,
                    IntentFilter(Intent.ACTION_BATTERY_CHANGED)
                )
            var temperature = 0
            batteryIntent?.let {
                temperature = it.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0)
            }
            // The extra is in tenths of a degree Celsius, so 365 becomes 36 after integer
            // division. A missing intent gives 0.
            return temperature / 10
        }
    override val buildVersionScore: DeviceScore
        get() = calculateScore(
            Build.VERSION.SDK_INT,
            DeviceRatingEngine.getBuildVersionRangeConfig(),
            DeviceType.BUILD_VERSION
        );
    /**
     * A missing property becomes "0.0", which versionToInt maps to 0.
     */
    override val kernelVersion: String
        get() = System.getProperty("os.version") ?: "0.0";
    override val refreshRate: Float
        get() {
            val windowManager =
                StabilityGuardGlobalConfig.getAppContext()?.getSystemService(Context.WINDOW_SERVICE) as WindowManager?;
            // 60 Hz is assumed when no window manager can be reached.
            return windowManager?.defaultDisplay?.refreshRate
                ?: 60.0f
        }
    override val score: DeviceScore
        get() = calculateScore(
            versionToInt(kernelVersion),
            DeviceRatingEngine.getKernelRangeConfig(),
            DeviceType.KERNEL
        );
    override val screenSize: Pair<Int, Int>
        get() {
            val wm =
                StabilityGuardGlobalConfig.getAppContext()?.getSystemService(Context.WINDOW_SERVICE) as WindowManager?;
            //得到宽度
            var width = 0;
            //得到高度
            var height = 0;

            if (wm != null) {
                val dm = DisplayMetrics();
                // Below API 17, or without a window manager, the size stays (0, 0).
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    wm.defaultDisplay.apply {
                        getRealMetrics(dm)
                        width = dm.widthPixels;
                        height = dm.heightPixels;
                    }
                }
            }
            return Pair(width, height)
        }
    override val tag: String?
        get() {
            return "kernel_" + versionFormat(kernelVersion)
        }

    /**
     * From API 23 the process is asked directly. Older releases check os.arch for "64", as in
     * "aarch64", and a missing property means false.
     */
    override fun is64Bit(): Boolean {
        var bit64 = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            bit64 = android.os.Process.is64Bit()
        } else {
            val arch = System.getProperty("os.arch")
            if (arch != null) {
                bit64 = arch.contains("64")
            }
        }
        return bit64
    }

    /**
     * Major is the text before the first dot, and minor is the text between the first and second
     * dots. The minor is read only when a second dot exists, so "4.14.186" gives "4.14" and "5.10"
     * gives "5.0". A missing leading number, no dot at all, or a non-numeric part gives "0.0".
     */
    override fun versionFormat(version: String): String {
        try {
            val first = version.indexOf(".");
            if (first > 0) {
                val major = version.substring(0, first).toInt();
                var second = 0;
                val firstLast = first + 1;
                val secondLast = version.indexOf(".", firstLast);
                if (secondLast > 0) {
                    second = version.substring(firstLast, secondLast).toInt();
                }
                return "$major.$second"
            }
        } catch (e: Exception) {
            SGLogger.e("DeviceInfoTypeOther", e)
        }
        return "0.0";
    }

    /**
     * Uses the same parse as versionFormat but packs the result as major*100+minor, so "4.14.186"
     * gives 414. The numeric order matches version order only while the minor part stays below
     * 100.
     */
    override fun versionToInt(version: String): Int {
        try {
            val first = version.indexOf(".");
            if (first > 0) {
                val major = version.substring(0, first).toInt();
                var second = 0;
                val firstLast = first + 1;
                val secondLast = version.indexOf(".", firstLast);
                if (secondLast > 0) {
                    second = version.substring(firstLast, secondLast).toInt();
                }
                return major * 100 + second;
            }
        } catch (e: Exception) {
            SGLogger.e("DeviceInfoTypeOther", e)
        }
        return 0;
    }
}
