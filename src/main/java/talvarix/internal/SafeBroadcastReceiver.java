/*
 * Base broadcast receiver that forwards each onReceive call to the abstract onAction, so
 * subclasses put their handling in onAction and any Throwable it raises ends there.
 */
package talvarix.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class SafeBroadcastReceiver extends BroadcastReceiver {
    public abstract void onAction(Context context, Intent intent);

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        try {
            onAction(context, intent);
        } catch (Throwable unused) {
            // Errors from subclasses are deliberately swallowed
        }
    }
}
