/*
 * Declares one callback that takes an Android Bundle and returns an IntValuePair carrying a
 * Boolean.
 */
package talvarix.internal;

import android.os.Bundle;

public interface BundleRequestHandler {
    IntValuePair<Boolean> handleBundle(Bundle bundle);
}
