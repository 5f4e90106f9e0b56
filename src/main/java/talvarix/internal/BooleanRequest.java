package talvarix.internal;

import android.os.Bundle;

/**
 * Picks the adapter's boolean model case by the bundle's model_case_id, as DeviceQueryProvider
 * does for its string cases. The tree holds no boolean model case, so each case answers -3 (no
 * handler), as DeviceQueryProvider answers a case it does not know.
 */
public final class BooleanRequest extends TypeHolder<BundleRequestHandler> implements BundleRequestHandler {

    @Override
    public final IntValuePair<Boolean> handleBundle(Bundle bundle) {
        return new IntValuePair<Boolean>(-3, null);
    }
}
