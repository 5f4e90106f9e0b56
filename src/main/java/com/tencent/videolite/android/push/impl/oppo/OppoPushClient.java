/*
 * OPPO implementation of PushClient. register first checks whether the device supports OPPO push,
 * reporting a connection failure if not, and otherwise registers with the platform and token from
 * the config stored by initContext, so initContext must run first. Results arrive in
 * mPushCallback: a valid registration ID is reported to PushAccountReporter, failures trigger
 * re-requests counted in mRetryCount, and unregistration is forwarded to PushConnectionManager.
 */
package com.tencent.videolite.android.push.impl.oppo;

import android.content.Context;

import com.coloros.mcssdk.PushManager;
import com.coloros.mcssdk.callback.PushCallback;
import com.coloros.mcssdk.mode.SubscribeResult;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.push.api.PushAccountReporter;
import com.tencent.videolite.android.push.api.PushClient;
import com.tencent.videolite.android.push.api.connection.PushConnectionManager;
import com.tencent.videolite.android.push.api.config.PushConfig;
import com.tencent.videolite.android.push.api.constants.PushConnectType;

import java.util.List;

public class OppoPushClient implements PushClient {
	/**
	 * Response code that onRegister treats as success.
	 */
	private static final int OK = 0;
	private static final String TAG = "OppoPushClient";
	/**
	 * Intent action that OppoPushActivity requires before it reads a message.
	 */
	public static final String OPPO_PUSH_ACTION = "com.tencent.videolite.action.push.oppo";

	private Context mContext;
	private PushConfig mConfig;
	/**
	 * Consecutive failed registration results; only this client's callback reads or changes it.
	 */
	private int mRetryCount = 0;

	public OppoPushClient() {
	}

	@Override
	public void initContext(Context context, PushConfig config) {
		mContext = context;
		mConfig = config;
	}

	@Override
	public void register() {
		//返回false表示该机型不支持oppo push
		if (!PushManager.isSupportPush(mContext)) {
			PushConnectionManager.getInstance().notifyConnectFailed(PushConnectType.TYPE_OPPO, "oppo push no support");
		} else {
			try {
				// Exceptions here are only logged; no error reaches PushConnectionManager.
				PushManager.getInstance().register(mContext,
						mConfig.getPlatform(),
						mConfig.getPushToken(),
						mPushCallback);
			} catch (Exception e) {
				TraceLog.illegalTraceWithCause(TAG, "", "register()  exception", e);
			}
		}
	}

	public void bindAlias(String s) {

	}

	public void unBindAlias(String s) {

	}

	public void unRegister() {
		try {
			PushManager.getInstance().unRegister();
		} catch (Exception e) {

		}
	}

	/**
	 * Field initializers run before the constructor body, so this callback is already set when
	 * register passes it to the SDK.
	 */
	private PushCallback mPushCallback = new PushCallback() {
		@Override
		public void onRegister(int responseCode, String s) {
			TraceLog.trace(TAG, "", "onRegister()" + "   code : " + responseCode + " registerID : " + s);
			//注册失败时最多重试3次
			if (responseCode != OK || AndroidUtils.isEmpty(s)) {
				// Trace: failures one to three call getRegister again; the fourth makes the count
				// 4 and reports a connection failure instead. The count is not reset there, so
				// later failures keep reporting without retrying until a success sets it back to
				// 0.
				mRetryCount++;
				if (mRetryCount > 3) {
					PushConnectionManager.getInstance().notifyConnectFailed(PushConnectType.TYPE_OPPO, "error code = " + responseCode);
				} else {
					PushManager.getInstance().getRegister();
				}
			} else {
				mRetryCount = 0;
				TraceLog.trace(TAG, "", "onRegister() success");
				//上报token
				PushAccountReporter.reportAccount(s, PushConnectType.TYPE_OPPO,"");
			}
		}

		@Override
		public void onGetAliases(int i, List<SubscribeResult> list) {

		}

		@Override
		public void onUnRegister(int responseCode) {
			TraceLog.trace(TAG, "", "onUnRegister()   i : " + responseCode);
			// The response code is only logged; every unregister result is forwarded the same way.
			PushConnectionManager.getInstance().onUnregistered();
		}

		@Override
		public void onGetPushStatus(int i, int i1) {

		}

		@Override
		public void onGetNotificationStatus(int i, int i1) {

		}

		@Override
		public void onSetAliases(int i, List<SubscribeResult> list) {

		}

		@Override
		public void onSetPushTime(int i, String s) {

		}

		@Override
		public void onUnsetAliases(int i, List<SubscribeResult> list) {

		}

		@Override
		public void onGetTags(int i, List<SubscribeResult> list) {

		}

		@Override
		public void onSetTags(int i, List<SubscribeResult> list) {

		}

		@Override
		public void onUnsetTags(int i, List<SubscribeResult> list) {

		}

		@Override
		public void onGetUserAccounts(int i, List<SubscribeResult> list) {

		}

		@Override
		public void onSetUserAccounts(int i, List<SubscribeResult> list) {

		}

		@Override
		public void onUnsetUserAccounts(int i, List<SubscribeResult> list) {

		}
	};
}
