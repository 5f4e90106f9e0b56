/*
 * Receives Huawei push agent callbacks. A non-empty token is reported to PushAccountReporter as a
 * Huawei account with the extra "newhw=1"; a null or empty token is reported to
 * PushConnectionManager as a connection failure. Other events go to the base class unchanged.
 */
package com.tencent.videolite.android.push.impl.huawei;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.android.pushagent.PushReceiver;
import com.huawei.android.pushagent.api.PushEventReceiver;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.push.api.PushAccountReporter;
import com.tencent.videolite.android.push.api.connection.PushConnectionManager;
import com.tencent.videolite.android.push.api.constants.PushConnectType;

public class HuaWeiPushMessageReceiver extends PushEventReceiver {
	private static final String TAG = "HuaWeiPushMessageReceiver";

	@Override
	public boolean onPushMsg(Context context, byte[] bytes, Bundle bundle) {
		// Pass-through messages are ignored: the payload is not read and false is returned.
		return false;
	}

	@Override
	public void onToken(Context context, String token, Bundle extras) {
		TraceLog.trace(TAG, "", "get token  success，token = " + token);
		if (!TextUtils.isEmpty(token)) {
			//token 创建成功
			PushAccountReporter.reportAccount(token,PushConnectType.TYPE_HUAWEI,"newhw=1");
		} else {
			//token 创建失败
			PushConnectionManager.getInstance().notifyConnectFailed(PushConnectType.TYPE_HUAWEI, "token is null");
		}
	}

	@Override
	public void onEvent(Context context, PushReceiver.Event event, Bundle extras) {
		super.onEvent(context, event, extras);
	}
}
