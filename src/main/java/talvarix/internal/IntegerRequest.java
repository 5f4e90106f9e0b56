package talvarix.internal;

import android.content.Context;
import android.os.Bundle;

/**
 * Picks the adapter's integer model case by the bundle's model_case_id, as DeviceQueryProvider
 * does for its string cases. The tree holds no integer model case, so each case answers -3 (no
 * handler), as DeviceQueryProvider answers a case it does not know.
 */
public final class IntegerRequest {

    public final IntValuePair<Integer> execute(Context context, Bundle params) {
        return new IntValuePair<Integer>(-3, null);
    }
}
