/*
 * Schedules and removes one-shot wake-up alarms that broadcast an action to this app's own
 * package. Each action maps to a single PendingIntent, because the request code and intent are the
 * same for that action. That is why scheduling again replaces the earlier alarm and why cancel can
 * find it.
 */
package talvarix.internal;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * Alarms that broadcast an action: {@link #schedule} sets one to fire after a delay (replacing
 * an earlier one for the same action), {@link #cancel} removes it.
 */
public final class AlarmScheduler {
    private static PendingIntent pendingIntent(Context context, String action, int extraFlags) {
        // Setting the package limits the broadcast to receivers in this app.
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | extraFlags);
    }

    public void schedule(Context context, String action, long delayMs) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (manager == null) {
            return;
        }
        // Counts from boot time, including sleep. For example, a delayMs of 60000 fires about a
        // minute from now and wakes the device. From Android 4.4 on, set is inexact and the system
        // may defer the alarm.
        manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delayMs,
                pendingIntent(context, action, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    public static void cancel(Context context, String action) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_NO_CREATE gives null when nothing was scheduled for the action, and then nothing is
        // cancelled.
        PendingIntent intent = pendingIntent(context, action, PendingIntent.FLAG_NO_CREATE);
        if (manager != null && intent != null) {
            manager.cancel(intent);
            intent.cancel();
        }
    }
}
