/*
 * Broadcast receiver that forwards each received broadcast to the publisher's notifyCheck as a
 * non-immediate check.
 */
package talvarix.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ConnectivityReceiver extends BroadcastReceiver {
    public final OrderEventPublisher publisher;

    public ConnectivityReceiver(OrderEventPublisher someClass) {
        this.publisher = someClass;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            // A null intent is passed on as an empty action, and any throwable is printed so it
            // never leaves onReceive.
            publisher.notifyCheck(intent == null ? "" : intent.getAction(), false, intent);
        } catch (Throwable xx) {
            xx.printStackTrace();
        }
    }
}
