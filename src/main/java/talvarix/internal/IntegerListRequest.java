package talvarix.internal;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Picks the adapter's id-list model case by the bundle's model_case_id, as DeviceQueryProvider
 * does for its string cases. The tree holds no id-list model case, so each case answers -3 (no
 * handler), as DeviceQueryProvider answers a case it does not know.
 */
public final class IntegerListRequest extends TypeHolder<IdListProvider> implements IdListProvider {

    @Override
    public final IntValuePair<ArrayList<Integer>> queryIds(Context context, Bundle params) {
        return new IntValuePair<ArrayList<Integer>>(-3, null);
    }
}
