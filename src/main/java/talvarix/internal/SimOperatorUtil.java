/*
 * Maps the SIM operator code to a carrier type, and returns a few device strings with fallback
 * values in place of null.
 */
package talvarix.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;

public final class SimOperatorUtil {
    public static int getSimCarrierType(Context context) {
        return carrierTypeOf(DeviceInfoMonitor.getSimOperator((TelephonyManager) context.getSystemService("phone")));
    }

    /**
     * Classifies by a five-character prefix. The three prefix groups give 0, 1 and 2, and an empty
     * or null string or any other code gives -2; for example "4600123" starts with "46001" and
     * gives 1.
     */
    public static int carrierTypeOf(String str) {
        if (TextUtils.isEmpty(str)) {
            return -2;
        }
        if (str.startsWith("46000") || str.startsWith("46002") || str.startsWith("46004") || str.startsWith("46007") || str.startsWith("46008")) {
            return 0;
        }
        if (str.startsWith("46001") || str.startsWith("46006") || str.startsWith("46009") || str.startsWith("46010")) {
            return 1;
        }
        if (str.startsWith("46003") || str.startsWith("46005") || str.startsWith("46011") || str.startsWith("46012")) {
            return 2;
        }
        return -2;
    }

    @SuppressLint({"MissingPermission"})
    public static String getSimSerialNumber() {
        return "";
    }

    /**
     * Falls back to "_UNKNOWN" when Build.MANUFACTURER is null.
     */
    public static String getManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        return manufacturer == null ? "_UNKNOWN" : manufacturer;
    }

    /**
     * Returns the named system property, or an empty string when the lookup gives null.
     */
    public static String getSafeString(String str) {
        String sanitize = DeviceUtil2.getSystemProperty(str, null);
        return sanitize == null ? "" : sanitize;
    }
}
