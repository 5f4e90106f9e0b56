/*
 * Handles a tap on a notification that SelfPushClient built. It reads the intent's data URI and
 * checks that its scheme is "selfsimplepush". It then takes the JSON from the "param" query value,
 * parses it as a TYPE_OMG message and reports it as clicked to PushConnectionManager. The activity
 * shows nothing and finishes on every path.
 */
package com.tencent.videolite.android.push.impl.self;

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

public class SelfPushActivity extends Activity {

  private static final String TAG = "SelfPushActivity";

  private static final String SCHEME = "selfsimplepush";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    String action = intent.getDataString();
    try {
      Uri uri = Uri.parse(action);
      String scheme = uri.getScheme();
      // A URI with any other scheme is logged and dropped before its query is read.
      if (!SCHEME.equals(scheme)) {
        TraceLog.trace(TAG, "", uri + ": not match scheme " + SCHEME);
        finish();
        return;
      }
      Map<String, String> params = UriParamParser.parseQueryParams(uri);
      String rawJson = params.get("param");
      // A missing or empty "param" skips the click report, but the activity still finishes below.
      if (!TextUtils.isEmpty(rawJson)) {
        TextSimplePushMsg simplePushMsg = TextSimplePushMsg.parse(rawJson, PushConnectType.TYPE_OMG);
        PushConnectionManager.getInstance().notifyMessageClicked(simplePushMsg);
      }
    } catch (Exception e) {
      TraceLog.illegalTraceWithCause(TAG, "parseUri", action, e);
    }
    finish();
  }
}
