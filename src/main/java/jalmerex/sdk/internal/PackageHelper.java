package jalmerex.sdk.internal;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;

import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import talvarix.internal.SdkEnv;

/**
 * The JS API's package queries (installed, version code and name, signed with a given certificate)
 * and its count of calls per API name.
 */
class PackageHelper {
    static final Map<String, Integer> callCounts = new ConcurrentHashMap<>();

    static void recordCall(String key) {
        synchronized (callCounts) {
            Integer n = callCounts.get(key);
            callCounts.put(key, n == null ? 1 : n + 1);
        }
    }

    private static PackageInfo info(String pkgName, int flags) {
        try {
            return InstalledAppListMonitor.getPackageInfo(SdkEnv.getAppContext().getPackageManager(), pkgName, flags);
        } catch (Throwable e) {
            return null;
        }
    }

    static Object isInstalled(String pkgName) {
        return info(pkgName, 0) != null;
    }

    /**
     * -1 when the package is not installed.
     */
    static Object getVersionCode(String pkgName) {
        PackageInfo info = info(pkgName, 0);
        return info != null ? info.versionCode : -1;
    }

    /**
     * "" when the package is not installed.
     */
    static Object getVersionName(String pkgName) {
        PackageInfo info = info(pkgName, 0);
        return info != null && info.versionName != null ? info.versionName : "";
    }

    /**
     * Whether the installed package is signed with the certificate whose MD5 (hex, any case) is
     * given.
     */
    static Object isOfficial(String pkgName, String certMd5) {
        PackageInfo info = info(pkgName, PackageManager.GET_SIGNATURES);
        if (info == null || info.signatures == null) {
            return false;
        }
        for (Signature s : info.signatures) {
            if (certMd5.equalsIgnoreCase(md5(s.toByteArray()))) {
                return true;
            }
        }
        return false;
    }

    static String md5(byte[] data) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Throwable e) {
            return "";
        }
    }
}
