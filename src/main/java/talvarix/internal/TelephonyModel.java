package talvarix.internal;

import android.content.Context;
import android.os.Bundle;

import com.android.internal.telephony.ITelephony;

/**
 * One way of reaching the ITelephony of a SIM slot, as the adapter's model case in the bundle
 * describes it; answers a result code (0 when reached) and the interface.
 */
public interface TelephonyModel {
    IntValuePair<ITelephony> invoke(Context context, int simSlot, Bundle bundle);
}
