/*
 * Maps the SIM operator code to a carrier index of 0, 1 or 2 by prefix and caches it in a static
 * field; -1 means unknown.
 */
package talvarix.internal;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;

public final class SimCarrierUtil {
    public static int cachedCarrier = -1;

    public static int getSimCarrier(Context context) {
        int i2 = cachedCarrier;
        // Only a known carrier is kept for good; a -1 result makes each later call query the
        // telephony service again.
        if (-1 != i2) {
            return i2;
        }
        String simOperator = DeviceInfoMonitor.getSimOperator((TelephonyManager) context.getSystemService("phone"));
        cachedCarrier = -1;
        // A null operator or one with none of the listed prefixes leaves the result at -1.
        if (simOperator != null) {
            if (simOperator.startsWith("46000") || simOperator.startsWith("46002") || simOperator.startsWith("46007")) {
                cachedCarrier = 0;
            } else if (simOperator.startsWith("46001")) {
                cachedCarrier = 1;
            } else if (simOperator.startsWith("46003")) {
                cachedCarrier = 2;
            }
        }
        return cachedCarrier;
    }
}
