/*
 * Handles a launch whose data string is a simplepush Uri: it takes the URL-decoded "param" query
 * value, parses it into a TextSimplePushMsg tagged as Huawei and passes it to
 * PushConnectionManager as a clicked message. The activity shows nothing and finishes on every
 * path, including a scheme mismatch.
 */
package com.tencent.videolite.android.push.impl.huawei;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.push.api.connection.PushConnectionManager;
import com.tencent.videolite.android.push.api.constants.PushConnectType;
import com.tencent.videolite.android.push.api.msg.TextSimplePushMsg;
import com.tencent.videolite.android.push.api.util.UriParamParser;

import java.util.Map;

/**
 * Description: 华为点击消息通知后的回调。需要在manifest中注册
 */
public class HuaWeiPushActivity extends Activity {
	private static final String TAG = "HuaWeiPushActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TraceLog.trace(TAG, "", "open HuaWeiPushActivity");
		Intent intent = getIntent();
		String uri = intent.getDataString();
		// Any exception from parsing the Uri or handling the message is logged with the raw data
		// string, and the activity still finishes.
		try {
			Uri parse = Uri.parse(uri);

			if (!"simplepush".equals(parse.getScheme())) {
				TraceLog.trace(TAG, "", parse + ": not match scheme simplepush");
				finish();
				return;
			}
			Map<String, String> params = UriParamParser.parseQueryParams(parse);
			String param = params.get("param");
			// A missing or empty param ends the activity without notifying the connection manager.
			if (!TextUtils.isEmpty(param)) {
				TextSimplePushMsg msg = TextSimplePushMsg.parse(param, PushConnectType.TYPE_HUAWEI);
				PushConnectionManager.getInstance().notifyMessageClicked(msg);
			}
		} catch (Exception e) {
			TraceLog.illegalTraceWithCause(TAG, "parseUri", uri, e);
		}
		finish();
	}
}
