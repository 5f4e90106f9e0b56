package jalmerex.sdk.internal;

import android.content.pm.Signature;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import talvarix.internal.ContextUtils;
import talvarix.internal.SdkEnv;
import talvarix.internal.SignatureUtil;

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

    static Object isInstalled(String pkgName) {
        return ContextUtils.getVersionInfo(SdkEnv.getAppContext(), pkgName, 0) != null;
    }

    /**
     * -1 when the package is not installed.
     */
    static Object getVersionCode(String pkgName) {
        return ContextUtils.getAppVersionCode(SdkEnv.getAppContext(), pkgName);
    }

    /**
     * "" when the package is not installed.
     */
    static Object getVersionName(String pkgName) {
        String name = ContextUtils.getAppVersionName(SdkEnv.getAppContext(), pkgName);
        return name != null ? name : "";
    }

    /**
     * Whether the installed package is signed with the certificate whose MD5 (hex, any case) is
     * given.
     */
    static Object isOfficial(String pkgName, String certMd5) {
        Signature[] signatures = SignatureUtil.getSignatures(SdkEnv.getAppContext(), pkgName);
        if (signatures == null) {
            return false;
        }
        for (Signature s : signatures) {
            if (certMd5.equalsIgnoreCase(SignatureUtil.getSignatureDigest(s, "MD5"))) {
                return true;
            }
        }
        return false;
    }
}
