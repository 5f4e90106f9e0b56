/*
 * Returns an IntValuePair wrapping an ArrayList of integer ids, built from a Context and a Bundle
 * of parameters.
 */
package talvarix.internal;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

public interface IdListProvider {
    IntValuePair<ArrayList<Integer>> queryIds(Context context, Bundle params);
}
