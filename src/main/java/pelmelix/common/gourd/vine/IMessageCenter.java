package pelmelix.common.gourd.vine;

import android.content.Context;
import android.content.Intent;

/**
 * The SDK's broadcast hub: a receiver registered for an action is told of each broadcast of it.
 */
public interface IMessageCenter {
    abstract class AbsMessageReceiver {
        public abstract void onReceive(Context context, String action, Intent intent);
    }

    void regMsg(String action, AbsMessageReceiver receiver);
}
