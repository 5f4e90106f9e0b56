/*
 * Handles a tap on a vivo notification. VivoMessageReceiverImpl wraps the payload in a
 * "vivosimplepush" URI. This activity checks that scheme, takes the JSON from the "param" query
 * value, parses it as a TYPE_VIVO message and reports the click to PushConnectionManager. It has
 * no UI and finishes on every path.
 */
package com.tencent.videolite.android.push.impl.vivo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.videolite.android.push.api.msg.TextSimplePushMsg;
import com.tencent.videolite.android.push.api.constants.PushConnectType;
import com.tencent.videolite.android.push.api.connection.PushConnectionManager;
import com.tencent.videolite.android.push.api.util.UriParamParser;
import com.tencent.videolite.android.log2.TraceLog;

import java.util.Map;

public class VivoPushActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    TraceLog.trace("VivoPushActivity", "", "open VivoPushActivity");
    Intent intent = getIntent();
    String dataString = intent.getDataString();
    try {
      Uri uri = Uri.parse(dataString);
      // A URI with another scheme is logged and ignored without reading its query.
      if (!"vivosimplepush".equals(uri.getScheme())) {
        TraceLog.trace("VivoPushActivity", "", uri + ": not match scheme vivosimplepush");
        finish();
        return;
      }
      Map<String, String> params = UriParamParser.parseQueryParams(uri);
      String param = params.get("param");
      // An empty or absent "param" means no click report, but the activity still finishes.
      if (!TextUtils.isEmpty(param)) {
        TextSimplePushMsg simplePushMsg = TextSimplePushMsg.parse(param, PushConnectType.TYPE_VIVO);
        PushConnectionManager.getInstance().notifyMessageClicked(simplePushMsg);
      }
    } catch (Exception e) {
      TraceLog.illegalTraceWithCause("VivoPushActivity", "parseUri", dataString, e);
    }
    finish();
  }
}
