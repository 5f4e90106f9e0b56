/*
 * Static getters, each reading one device fact from the build constants, system properties,
 * Settings, display metrics, the environment or the sticky battery broadcast. The only state is
 * TimeBase, which a caller creates and refreshes through fillTime. The Settings read and the
 * battery read catch any Throwable and return "".
 */
package talvarix.internal;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.util.TimeZone;

/**
 * Device facts for the shark device description (CustomSharkOutlet): build fields, system
 * properties, screen size, clocks, storage and battery state.
 */
public final class DeviceUtils {
    /** A clock reading; filled on construction and again by fillTime. */
    public static final class TimeBase {
        /**
         * The field is set when the object is built, and fillTime overwrites it with a newer
         * reading.
         */
        public long time = System.currentTimeMillis();
    }

    public static void fillTime(TimeBase base) {
        base.time = System.currentTimeMillis();
    }

    public static long uptime() {
        // Milliseconds since boot, deep sleep included. Unlike currentTimeMillis, this value does
        // not change when the wall clock is set.
        return SystemClock.elapsedRealtime();
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static String getManufacturer() {
        return DeviceInfoHelper.getManufacturer();
    }

    public static String getModel() {
        return DeviceInfoHelper.getDeviceModel();
    }

    public static String getAndroidId() {
        try {
            // Reads through AppHolder's application context, so that context must be set before
            // the call. If it is null the call throws, the catch turns that into "".
            return Settings.Secure.getString(AppHolder.appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable t) {
            return "";
        }
    }

    public static String getProperty(String name) {
        return DeviceUtil2.getSystemProperty(name, "");
    }

    public static String getBoard() {
        return Build.BOARD;
    }

    public static String getHardware() {
        return Build.HARDWARE;
    }

    public static String getBootloader() {
        return Build.BOOTLOADER;
    }

    public static String getTags() {
        return Build.TAGS;
    }

    public static String getKernelVersion() {
        return System.getProperty("os.version", "");
    }

    public static String getCodename() {
        return Build.VERSION.CODENAME;
    }

    public static String getTimezone() {
        return TimeZone.getDefault().getID();
    }

    public static String getSdCardState() {
        return Environment.getExternalStorageState();
    }

    /** "level/scale", or "" when no battery state is known. */
    public static String getBatteryInfo() {
        try {
            // Registering a null receiver returns the last sticky battery broadcast without
            // subscribing, so there is nothing to unregister afterwards.
            Intent battery = AppHolder.appContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (battery == null) {
                return "";
            }
            // Missing extras give -1 each, so the result can be "-1/-1". A full battery on a scale
            // of 100 gives "100/100".
            return battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) + "/" + battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        } catch (Throwable t) {
            return "";
        }
    }

    /** The SDK's version flag in its on or off form. */
    public static String getSdkFlag(boolean on) {
        return on ? "1" : "0";
    }
}
