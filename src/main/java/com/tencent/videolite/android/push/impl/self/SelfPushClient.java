/*
 * Connects the app to the qqlive push module and relays its events to PushConnectionManager.
 * initContext must run before register: it stores the context and builds the header with a host
 * and port chosen by the debug flag. It also installs a message listener and a state provider, and
 * adds the registration callback. Each incoming message is parsed, reported as received and turned
 * into a PushMessage whose scheme URL carries the raw JSON back to SelfPushActivity. Registration
 * uses the GUID from SimplePushContext's config, and its outcome reaches the manager as a connect
 * success or failure.
 */
package com.tencent.videolite.android.push.impl.self;

import android.content.Context;

import com.tencent.qqlive.module.push.PushHeader;
import com.tencent.qqlive.module.push.PushManager;
import com.tencent.qqlive.module.push.PushMessage;
import com.tencent.qqlive.module.push.PushRegisterCallback;
import com.tencent.qqlive.module.push.PushStateProvider;
import com.tencent.qqlive.module.push.ThirdPushHandler;
import com.tencent.qqlive.module.push.bean.jce.ThirdPushResponse;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.push.api.PushClient;
import com.tencent.videolite.android.push.api.SimplePushContext;
import com.tencent.videolite.android.push.api.msg.TextSimplePushMsg;
import com.tencent.videolite.android.push.api.config.PushConfig;
import com.tencent.videolite.android.push.api.constants.PushConnectType;
import com.tencent.videolite.android.push.api.connection.PushConnectionManager;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * PushClient backed by the qqlive push module; every event it forwards is tagged TYPE_OMG.
 */
public class SelfPushClient implements PushClient {

  private static final String TAG = "SelfPushClient";

  /**
   * Both fields are set only in initContext, and register reads mContext, so initContext has to be
   * called first.
   */
  private Context mContext;
  private PushConfig mConfig;

  @Override
  public void initContext(Context context, PushConfig config) {
    mContext = context;
    mConfig = config;

    PushHeader.PushHeaderBuilder headerBuilder = new PushHeader.PushHeaderBuilder();
    headerBuilder.withKeyAlias("YOUR_PUSH_APP_ID", "YOUR_PUSH_APP_KEY");
    // Host and port come from SimplePushContext's config rather than the config passed in. A debug
    // config gets the test host with port 9977, and any other config gets port 7512.
    headerBuilder.withHostPort(getPushHost(), getPushPort());
    headerBuilder.withExtra("push-wap.example", 80);
    com.tencent.qqlive.module.push.PushConfig.init(mContext, headerBuilder.build());

    com.tencent.qqlive.module.push.PushConfig.setAllowPush(mConfig.isOverseas());

    com.tencent.qqlive.module.push.PushConfig.setMessageListener(new ThirdPushHandler() {
      @Override
      public int handleResponse(ThirdPushResponse msg) {
        return 0;
      }

      @Override
      public PushMessage getInfo(long id, String msg) {
        TraceLog.trace(TAG, "", "onReceive()   msg : " + msg);
        TextSimplePushMsg pushMsg = TextSimplePushMsg.parse(msg, PushConnectType.TYPE_OMG);
        PushConnectionManager.getInstance().notifyMessageReceived(pushMsg);
        PushMessage pushMessage = new PushMessage();
        pushMessage.cmd = 1;
        pushMessage.title = pushMsg.title;
        pushMessage.description = pushMsg.content;
        pushMessage.packageName = AppGlobals.getAppContext().getPackageName();
        try {
          // The raw JSON is URL-encoded into the "param" query value, so characters such as & or =
          // in it cannot split the query. SelfPushActivity later looks the message up under that
          // same key.
          pushMessage.schemeUrl = "selfsimplepush://?param=" + URLEncoder.encode(pushMsg.rawJson, "UTF-8");
        } catch (UnsupportedEncodingException e) {
          e.printStackTrace();
        }
        return pushMessage;
      }
    });

    // Each method reads SimplePushContext's config at the moment it is queried, so changes to the
    // channel id or to the allow-push flag apply without calling initContext again.
    com.tencent.qqlive.module.push.PushConfig.setPolicy(new PushStateProvider() {
      @Override
      public String getAddress() {
        return SimplePushContext.getInstance().getConfig().getChannelId();
      }

      @Override
      public boolean isEnabled() {
        return SimplePushContext.getInstance().getConfig().isAllowPush();
      }

      @Override
      public boolean isConnected() {
        return true;
      }

      @Override
      public int getState() {
        return R.drawable.i9;
      }
    });
    // The callback is added at the end of initContext, so it is already attached to PushManager
    // when register is called afterwards.
    PushManager.getInstance().addRegisterListener(mPushStateReceiver);
  }

  private String getPushHost() {
    boolean isDebug = SimplePushContext.getInstance().getConfig().isDebug();
    String host = isDebug ? "push-test.example" : "push.example";
    return host;
  }

  private int getPushPort() {
    int port = SimplePushContext.getInstance().getConfig().isDebug() ? 9977 : 7512;
    return port;
  }

  public void bindAlias(String alias) {

  }

  @Override
  public void register() {
    // The outcome comes back through mPushStateReceiver, which initContext attached to the same
    // PushManager and which maps it to connect events.
    PushManager.getInstance().register(mContext, SimplePushContext.getInstance().getConfig().getGuid());
  }

  public void unBindAlias(String alias) {

  }

  public void unRegister() {
  }

  /**
   * Created by a field initializer at construction, so the object exists before initContext passes
   * it to addRegisterListener.
   */
  private PushRegisterCallback mPushStateReceiver = new PushRegisterCallback() {

    @Override
    public void onServiceStart() {

    }

    @Override
    public void onRegisterStart() {
      TraceLog.trace(TAG, "", "PushStateReceiver onRegisterStart()  ");
    }

    @Override
    public void onRegisterSuccess() {
      TraceLog.trace(TAG, "", "PushStateReceiver onRegisterSuc()  ");
      // A success carries an empty detail string.
      PushConnectionManager.getInstance().notifyConnectSuccess(PushConnectType.TYPE_OMG, "");
    }

    @Override
    public void onRegisterFail(int errcode) {
      TraceLog.trace(TAG, "", "PushStateReceiver onRegisterError()   errCode : " + errcode);
      // The module's code is embedded in the failure text; for example, code 5 becomes "error code
      // = 5".
      PushConnectionManager.getInstance().notifyConnectFailed(PushConnectType.TYPE_OMG, "error code = " + errcode);
    }
  };
}
