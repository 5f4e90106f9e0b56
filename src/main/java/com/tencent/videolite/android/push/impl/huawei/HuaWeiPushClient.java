/*
 * Huawei implementation of PushClient: initContext stores the context and config, and register
 * asks the Huawei push agent for a token using that context, so initContext must run first.
 */
package com.tencent.videolite.android.push.impl.huawei;

import android.content.Context;

import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.push.api.PushClient;
import com.tencent.videolite.android.push.api.config.PushConfig;

public class HuaWeiPushClient implements PushClient {

	private static final String TAG = "HuaWeiPushClient";

	private Context mContext;

	private PushConfig mConfig;

	public HuaWeiPushClient() {
	}

	@Override
	public void initContext(Context context, PushConfig config) {
		mContext = context;
		mConfig = config;
	}

	@Override
	public void register() {
		try {
			// No token is returned here; HuaWeiPushMessageReceiver.onToken handles it, and
			// exceptions are only logged.
			com.huawei.android.pushagent.api.PushManager.requestToken(mContext);
		} catch (Exception e) {
			TraceLog.illegalTraceWithCause(TAG, "", "", e);
		}
	}

	public void bindAlias(String s) {

	}

	public void unBindAlias(String s) {

	}

	public void unRegister() {

	}
}
