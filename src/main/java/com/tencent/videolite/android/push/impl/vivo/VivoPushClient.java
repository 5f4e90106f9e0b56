/*
 * Adapts the vivo push SDK to the app's PushClient interface. initContext stores its arguments and
 * initializes the SDK. register then checks device support and reports a TYPE_VIVO connect failure
 * when it is absent. Otherwise it turns push on and, once the SDK signals state 0 with a non-empty
 * registration id, reports that id to PushAccountReporter.
 */
package com.tencent.videolite.android.push.impl.vivo;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.videolite.android.push.api.PushAccountReporter;
import com.tencent.videolite.android.push.api.config.PushConfig;
import com.tencent.videolite.android.push.api.constants.PushConnectType;
import com.tencent.videolite.android.push.api.connection.PushConnectionManager;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

public class VivoPushClient implements com.tencent.videolite.android.push.api.PushClient {

  private Context mContext;
  private PushConfig mConfig;

  @Override
  public void initContext(Context context, PushConfig config) {
    mContext = context;
    mConfig = config;
    PushClient.getInstance(mContext).initialize();
  }

  public void bindAlias(String alias) {

  }

  @Override
  public void register() {
    // An unsupported device fails fast with "push not support", and turnOnPush is never called.
    if (!PushClient.getInstance(mContext).isSupport()) {
      PushConnectionManager.getInstance().notifyConnectFailed(PushConnectType.TYPE_VIVO, "push not support");
      return;
    }
    PushClient.getInstance(mContext).turnOnPush(new IPushActionListener() {
      @Override
      public void onStateChanged(int state) {
        // The id is read when the callback fires. A non-zero state or an empty id reports nothing,
        // and no failure event is raised from here.
        String regId = PushClient.getInstance(mContext).getRegId();
        if (state == 0 && !TextUtils.isEmpty(regId)) {
          // 上报regid
          PushAccountReporter.reportAccount(regId, PushConnectType.TYPE_VIVO, "");
        }
      }
    });
  }

  public void unBindAlias(String alias) {

  }

  public void unRegister() {

  }
}
