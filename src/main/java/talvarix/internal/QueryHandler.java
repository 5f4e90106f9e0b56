package talvarix.internal;

import android.content.Context;
import android.os.Bundle;

/**
 * One way of reading a SIM slot's value, as the adapter's model case in the bundle describes it;
 * answers a result code (0 when read) and the value.
 */
public interface QueryHandler {
    IntValuePair<String> execute(int simSlot, Context ctx, Bundle config);
}
