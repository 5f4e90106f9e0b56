/*
 * Broadcast receiver that only logs: each delivery logs its action, and the delete-message action
 * also logs the msgType and notifyId extras. A null intent logs nothing beyond the start line.
 */
package com.tencent.videolite.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.videolite.android.log2.TraceLog;

public class SelfPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        TraceLog.trace("PushService_MessageReceiver", "", "start onReceive");

        if (intent != null) {
            String action = intent.getAction();
            TraceLog.trace("PushService_MessageReceiver", "", "onReceive action = " + action);
            // The action is matched case-insensitively; missing extras appear in the log as
            // msgType 0 and notifyId -1.
            if ("com.tencent.videolite.wseals.ACTION_DELETE_PUSH_MSG_RECEIVE".equalsIgnoreCase(action)) {
                TraceLog.trace("PushService_MessageReceiver", "","1. msgType : " + intent.getIntExtra("msgType", 0) + ",notifyId : " + intent.getIntExtra("notifyId", -1) + " is deleted");
            }
        }
    }
}
