package talvarix.internal;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler bound to the given looper, as TaskDispatcher.createHandler hands out.
 */
public class LooperHandler extends Handler {
    public LooperHandler(Looper looper) {
        super(looper);
    }
}
