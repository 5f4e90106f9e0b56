/*
 * Handles a tap on a Xiaomi notification. It reads the intent's data URI and checks that its
 * scheme is "xiaomisimplepush". It then takes the JSON in the "param" query value, parses it as a
 * TYPE_XIAOMI message and reports the click to PushConnectionManager. The activity has no UI and
 * finishes on every path.
 */
package com.tencent.videolite.android.push.impl.xiaomi;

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

public class XiaoMiPushActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    TraceLog.trace("XiaoMiPushActivity", "", "open XiaoMiPushActivity");
    Intent intent = getIntent();
    String dataString = intent.getDataString();
    try {
      Uri uri = Uri.parse(dataString);
      // A URI with any other scheme is logged and dropped before its query is read.
      if (!"xiaomisimplepush".equals(uri.getScheme())) {
        TraceLog.trace("XiaoMiPushActivity", "", uri + ": not match scheme xiaomisimplepush");
        finish();
        return;
      }
      Map<String, String> params = UriParamParser.parseQueryParams(uri);
      String param = params.get("param");
      // An empty or absent "param" skips the click report, but the activity still finishes.
      if (!TextUtils.isEmpty(param)) {
        TextSimplePushMsg simplePushMsg = TextSimplePushMsg.parse(param, PushConnectType.TYPE_XIAOMI);
        PushConnectionManager.getInstance().notifyMessageClicked(simplePushMsg);
      }
    } catch (Exception e) {
      TraceLog.illegalTraceWithCause("XiaoMiPushActivity", "parseUri", dataString, e);
    }
    finish();
  }
}
