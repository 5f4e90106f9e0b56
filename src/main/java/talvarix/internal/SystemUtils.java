package talvarix.internal;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * System facts for the shark device description (CustomSharkOutlet).
 */
public final class SystemUtils {
    /** Build id, display and id of the system build; CustomSharkOutlet reads index 2. */
    public static String[] getBuildIds(Context context) {
        return new String[] {Build.DISPLAY, Build.FINGERPRINT, Build.ID};
    }

    public static String getMacAddress(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
        } catch (Throwable t) {
            return "";
        }
    }

    /** The first line of /proc/cpuinfo that names the processor, else the ABI. */
    public static String getCpuInfo() {
        String line = firstLine("/proc/cpuinfo", "Hardware");
        return line != null ? line : Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    /** The MemTotal line of /proc/meminfo, or "". */
    public static String getMemInfo() {
        String line = firstLine("/proc/meminfo", "MemTotal");
        return line != null ? line : "";
    }

    /** Free bytes of the data partition. */
    public static long getFreeStorage() {
        try {
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            return stat.getAvailableBytes();
        } catch (Throwable t) {
            return 0L;
        }
    }

    private static String firstLine(String path, String prefix) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith(prefix)) {
                    int colon = line.indexOf(':');
                    return colon < 0 ? line.trim() : line.substring(colon + 1).trim();
                }
            }
        } catch (Throwable ignored) {
        }
        return null;
    }
}
