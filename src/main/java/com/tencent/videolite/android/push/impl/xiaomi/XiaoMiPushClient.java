/*
 * Registers with Xiaomi push through MiPushClient. initContext only stores the context and config,
 * and register reads both, so initContext has to be called first.
 */
package com.tencent.videolite.android.push.impl.xiaomi;

import android.content.Context;

import com.tencent.videolite.android.push.api.PushClient;
import com.tencent.videolite.android.push.api.config.PushConfig;
import com.xiaomi.mipush.sdk.MiPushClient;

public class XiaoMiPushClient implements PushClient {

  private Context mContext;
  private PushConfig mConfig;

  @Override
  public void initContext(Context context, PushConfig config) {
    mContext = context;
    mConfig = config;
  }

  public void bindAlias(String alias) {

  }

  @Override
  public void register() {
    // The config's user id is passed as registerPush's second argument and its access token as the
    // third.
    String regid = mConfig.getUserId();
    String alias = mConfig.getAccessToken();
    MiPushClient.registerPush(mContext, regid, alias);
  }

  public void unBindAlias(String alias) {

  }

  public void unRegister() {
    try {
      // Any Throwable from unregisterPush is caught, so unRegister never throws.
      MiPushClient.unregisterPush(mContext);
    } catch (Throwable e) {
    }
  }
}
