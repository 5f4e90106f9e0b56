/*
 * Receives the alarm timer broadcast, schedules the next alarm and starts PushService. register
 * adds one runtime receiver per process, guarded by a static flag. onReceive stops early when the
 * push config can't be set up, and a failure while starting the service cancels the alarm.
 */
package com.tencent.qqlive.module.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class PushKeepAliveReceiver extends BroadcastReceiver {

    private static boolean registered;

    public static void register(Context context) {
        if (!registered) {
            PushKeepAliveReceiver receiver = new PushKeepAliveReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("alarm.push.timer.action");
            try {
                context.getApplicationContext().unregisterReceiver(receiver);
            } catch (Exception e) {
            }
            try {
                context.getApplicationContext().registerReceiver(receiver, intentFilter);
                registered = true;
            } catch (Exception e) {
                e.printStackTrace();
                registered = false;
            }
        }
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (!PushUtils.initPushConfig(context)) {
            PushLog.error("PushKeepAliveReceiver", "onReceive config invalid");
            return;
        }
        // The next alarm is scheduled before the service starts, so a start that throws undoes it
        // through AlarmScheduler.cancel.
        AlarmScheduler.schedule(context);
        try {
            Intent serviceIntent = new Intent(context, PushService.class);
            serviceIntent.putExtra("launch_from", "Alarm");
            PushUtils.startServiceSafely(context, serviceIntent);
        } catch (Exception e) {
            AlarmScheduler.cancel();
        }
    }

}
