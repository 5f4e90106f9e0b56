/*
 * Receives vivo SDK callbacks. A notification tap is re-sent as a "vivosimplepush" URI that
 * carries the message JSON, started as an activity in a new task; VivoPushActivity is the activity
 * that checks for that scheme. A non-empty registration id is reported to PushAccountReporter,
 * while an empty one becomes a TYPE_VIVO connect failure.
 */
package com.tencent.videolite.android.push.impl.vivo.receiver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.videolite.android.helper.AopHelper;
import com.tencent.videolite.android.push.api.PushAccountReporter;
import com.tencent.videolite.android.push.api.constants.PushConnectType;
import com.tencent.videolite.android.push.api.connection.PushConnectionManager;
import com.tencent.videolite.android.log2.TraceLog;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class VivoMessageReceiverImpl extends OpenClientPushMessageReceiver {

  @Override
  public void onNotificationMessageClicked(Context context, UPSNotificationMessage upsNotificationMessage) {
    TraceLog.trace("PushMessageReceiver", "", "onNotificationMessageClicked()   context : " + context + " upsNotificationMessage : " + upsNotificationMessage);
    if (upsNotificationMessage == null) {
      return;
    }

    Map<String, String> params = upsNotificationMessage.getParams();
    // The JSON payload is read from the "VIVOPUSH" entry of the message params, and a missing or
    // empty value drops the tap.
    String rawJson = params.get("VIVOPUSH");
    if (TextUtils.isEmpty(rawJson)) {
      return;
    }
    String action = null;
    try {
      // URL-encoding keeps the whole JSON string inside the single "param" query value, which is
      // the key the activity reads back.
      action = "vivosimplepush://?param=" + URLEncoder.encode(rawJson, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    Intent intent = new Intent();
    intent.setData(Uri.parse(action));
    // Starting an activity from a broadcast receiver's context requires FLAG_ACTIVITY_NEW_TASK.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    AopHelper.startActivityTracked(context, intent);
  }

  @Override
  public void onReceiveRegId(Context context, String regId) {
    // An empty id ends registration as a connect failure, so the account is never reported.
    if (TextUtils.isEmpty(regId)) {
      PushConnectionManager.getInstance().notifyConnectFailed(PushConnectType.TYPE_VIVO, "regId == null");
    } else {
      // 上报regid
      PushAccountReporter.reportAccount(regId, PushConnectType.TYPE_VIVO, "");
    }
  }
}
