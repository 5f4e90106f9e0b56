package talvarix.internal;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The SIM state of the default slot (TelephonyManager.SIM_STATE_*), or 0 (unknown) when it
 * cannot be read.
 */
public final class SimStateHelper {

    public static int getSimState() {
        try {
            TelephonyManager telephonyManager =
                    (TelephonyManager) AppHolder.appContext.getSystemService(Context.TELEPHONY_SERVICE);
            return telephonyManager.getSimState();
        } catch (Throwable t) {
            return 0;
        }
    }
}
