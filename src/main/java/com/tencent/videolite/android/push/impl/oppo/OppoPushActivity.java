/*
 * Handles a launch carrying OppoPushClient.OPPO_PUSH_ACTION: it reads the "oppo_intent_key" extra,
 * parses it into a TextSimplePushMsg tagged as OPPO and reports it to PushConnectionManager as
 * clicked.
 */
package com.tencent.videolite.android.push.impl.oppo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.push.api.connection.PushConnectionManager;
import com.tencent.videolite.android.push.api.constants.PushConnectType;
import com.tencent.videolite.android.push.api.msg.TextSimplePushMsg;

public class OppoPushActivity extends Activity {
	private static final String TAG = "OppoPushActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TraceLog.trace(TAG, "", "open OppoPushActivity");
		Intent intent = getIntent();
		try {
			String action = intent.getAction();

			// Any other action is only logged; in both branches the activity finishes without
			// showing content.
			if (OppoPushClient.OPPO_PUSH_ACTION.equals(action)) {
				TraceLog.trace(TAG, "", "onCreate()   receiver action");

				Bundle b = intent.getExtras();
				// An absent extra defaults to "", which the emptiness check then skips;
				// exceptions, including those from parsing, are logged and the activity still
				// finishes.
				String pushMetaData = b.getString("oppo_intent_key", "");

				if (!TextUtils.isEmpty(pushMetaData)) {
					TextSimplePushMsg msg = TextSimplePushMsg.parse(pushMetaData, PushConnectType.TYPE_OPPO);
					PushConnectionManager.getInstance().notifyMessageClicked(msg);
				}
			} else {
				TraceLog.trace(TAG, "", "onCreate()  action is wrong ");
			}
		} catch (Exception e) {
			TraceLog.illegalTraceWithCause(TAG, "parseUri", "", e);
		}
		finish();
	}
}
