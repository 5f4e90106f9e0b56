package com.tencent.videolite.android.push.impl.oppo;

import android.content.Context;

import com.coloros.mcssdk.a_2;
import com.coloros.mcssdk.d.b_2;
import com.coloros.mcssdk.e.e;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.push.api.PushAccountReporter;
import com.tencent.videolite.android.push.api.PushClient2;
import com.tencent.videolite.android.push.api.center.PushCenter;
import com.tencent.videolite.android.push.api.config.PushConfig;
import com.tencent.videolite.android.push.api.constants.PushConnectType;

import java.util.List;

public class OppoPushClient implements PushClient2 {
	/**
	 * The callback treats this result code as success.
	 */
	private static final int OK = 0;
	private static final String TAG = "OppoPushClient";
	public static final String OPPO_PUSH_ACTION = "com.tencent.videolite.action.push.oppo";

	private Context mContext;
	private PushConfig mConfig;
	/**
	 * Counts consecutive failed results in the callback and is reset to 0 on success.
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
		if (!a_2.a(mContext)) {
			PushCenter.getInstance().reportError(PushConnectType.TYPE_OPPO, "oppo push no support");
		} else {
			try {
				// Exceptions here are only logged; no error reaches PushCenter.
				a_2.c().a(mContext,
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
		// Any exception is swallowed without a log.
		try {
			a_2.c().e();
		} catch (Exception e) {

		}
	}

	private b_2 mPushCallback = new b_2() {
		@Override
		public void a(int responseCode, String s) {
			TraceLog.trace(TAG, "", "onRegister()" + "   code : " + responseCode + " registerID : " + s);
			//注册失败时最多重试3次
			if (responseCode != OK || AndroidUtils.isEmpty(s)) {
				mRetryCount++;
				if (mRetryCount > 3) {
					PushCenter.getInstance().reportError(PushConnectType.TYPE_OPPO, "error code = " + responseCode);
				} else {
					a_2.c().f();
				}
			} else {
				mRetryCount = 0;
				TraceLog.trace(TAG, "", "onRegister() success");
				//上报token
				PushAccountReporter.reportAccount(s, PushConnectType.TYPE_OPPO,"");
			}
		}

		@Override
		public void a(int i, List<e> list) {

		}

		@Override
		public void a(int responseCode) {
			TraceLog.trace(TAG, "", "onUnRegister()   i : " + responseCode);
			PushCenter.getInstance().onUnRegistered();
		}

		@Override
		public void a(int i, int i1) {

		}

		@Override
		public void b(int i, int i1) {

		}

		@Override
		public void b(int i, List<e> list) {

		}

		@Override
		public void b(int i, String s) {

		}

		@Override
		public void c(int i, List<e> list) {

		}

		@Override
		public void d(int i, List<e> list) {

		}

		@Override
		public void e(int i, List<e> list) {

		}

		@Override
		public void f(int i, List<e> list) {

		}

		@Override
		public void g(int i, List<e> list) {

		}

		@Override
		public void h(int i, List<e> list) {

		}

		@Override
		public void i(int i, List<e> list) {

		}
	};
}
