/*
 * Hands the app's identity, channel, account and crash hooks to the ad SDK. initialize first fills
 * IdentityHolder, AdConfig, AdUserInfo and AdCoreStore from BusinessConfig and AccountManager. It
 * then calls AdConfigManager.refresh and finally registers a crash listener. All methods are
 * static and keep no state beyond the listeners they register.
 */
package com.tencent.videolite.android.ad;

import android.text.TextUtils;

import com.tencent.qqlive.ad.config.AdConfigManager;
import com.tencent.qqlive.mediaad.controller.AdController;
import com.tencent.qqlive.qadcommon.config.AdConfig;
import com.tencent.qqlive.qadcommon.config.AdUserInfo;
import com.tencent.qqlive.qadcommon.config.IdentityHolder;
import com.tencent.qqlive.qadcore.qadwrapper.adwebview.adapter.client.QAdWebviewHelper;
import com.tencent.qqlive.qadcore.service.AdCoreStore;
import com.tencent.qqlive.qadcore.service.QADCoreCookie;
import com.tencent.qqlive.qadreport.core.ReportManager;
import com.tencent.videolite.android.account.AccountManager;
import com.tencent.videolite.android.login.snapshot.UserExtraInfoCopy;
import com.tencent.videolite.android.business.service.BusinessConfig;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.component.crash.CrashListenerManager;
import com.tencent.videolite.android.kv.sync.KvSyncer;
import com.tencent.videolite.android.kv.typed.KvIntValue;

public class AdSdkInitializer {
    public static void initialize() {
        initLoginAndAccount();
        AdConfigManager.getInstance().refresh();
        initCrashReporting();
    }

    /**
     * Fills the SDK's user and device state in one pass; here uin and cookie are copied only once,
     * at this call.
     */
    private static void initLoginAndAccount() {
        // 初始化登陆账号身份信息
        IdentityHolder.getInstance()
                      .setSource(
                              new IdentityHolder.IdentitySource() {
                                  // Each getter looks up BusinessConfig on every call, so the SDK
                                  // reads current values. Each returns "" while no BusinessConfig
                                  // is registered.
                                  @Override
                                  public String getUserId() {
                                      BusinessConfig businessConfig = ServiceRegistry.get(BusinessConfig.class);
                                      if (businessConfig == null) {
                                          return "";
                                      }
                                      return businessConfig.getGuid();
                                  }

                                  @Override
                                  public String getDeviceId() {
                                      BusinessConfig businessConfig = ServiceRegistry.get(BusinessConfig.class);
                                      if (businessConfig == null) {
                                          return "";
                                      }
                                      return businessConfig.getOmgId();
                                  }

                                  @Override
                                  public String getSessionId() {
                                      BusinessConfig businessConfig = ServiceRegistry.get(BusinessConfig.class);
                                      if (businessConfig == null) {
                                          return "";
                                      }
                                      return businessConfig.getBusinessId();
                                  }
                              }
                      );
        // 初始化渠道信息
        final KvIntValue channelId = ServiceRegistry.get(BusinessConfig.class).getChannelIdItem();
        // The current channel id is set even when it is -1, so AdConfig holds "-1" until a real
        // value arrives.
        AdConfig.getInstance()
                .setChannel(String.valueOf(channelId.get()));
        // The code treats -1 as not yet known. The observer waits for the KvSyncer value, for
        // example 1001, sets AdConfig's channel to "1001" and then unregisters itself, so only
        // that first update is applied.
        if (channelId.get() == -1) {
            KvSyncer.getCache()
                    .register(channelId.getKey(), new KvSyncer.ValueObserver<Integer>(-1) {
                        @Override
                        public void onNewValue(Integer value) {
                            AdConfig.getInstance()
                                    .setChannel(String.valueOf(value));
                            KvSyncer.getCache()
                                    .unregister(channelId.getKey(), this);
                        }
                    });
        }
        // 初始化 AdUserInfo、AdCoreStore 内的 uin 信息
        UserExtraInfoCopy userInfo = AccountManager.getInstance()
                                                   .getQQAccount();
        // The uin is copied only when AccountManager returns an account with a non-empty uin;
        // otherwise both stores keep whatever they held.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUin())) {
            AdUserInfo.getInstance()
                      .setUin(userInfo.getUin());
            AdCoreStore.getInstance()
                       .setUin(userInfo.getUin());
        }
        // 初始化 AdUserInfo、AdCoreStore 内的登录态信息
        if (!TextUtils.isEmpty(AccountManager.getInstance()
                                             .getCookie())) {
            // The same non-empty rule holds for the login cookie; getCookie is read again for each
            // store.
            AdUserInfo.getInstance()
                      .setLoginCookie(AccountManager.getInstance()
                                                    .getCookie());
            AdCoreStore.getInstance()
                       .setLoginCookie(AccountManager.getInstance()
                                                     .getCookie());
        }
        // 微信信息: the WeChat app id reaches the ad SDK through MiniProgramConfig, set by the program's start.
        QADCoreCookie.getInstance()
                     .initCookie();
        // This is the qadreport ReportManager, a different class from the ad.report ReportManager
        // whose recoverReport AdSettings.init calls.
        ReportManager.INSTANCE.recoverReport();
    }

    /**
     * The listener is never removed here. Every crash report, whatever its type or appCrash value,
     * records the crash time on AdController.
     */
    private static void initCrashReporting() {
        CrashListenerManager.getInstance()
                            .addListener(
                                    new CrashListenerManager.CrashListener() {
                                        @Override
                                        public void onCrash(boolean appCrash, String crashBug, String crashType, String crashStack, int anrType, long crashTime, String appProcessName, String threadName, String mainProcessName, String launchInfo) {
                                            // 当程序崩溃的时候，会调用这里
                                            AdController.getInstance()
                                                        .recordCrashTime();
                                        }

                                        // String concatenation turns a null client or url into the
                                        // text "null", so this never returns null.
                                        @Override
                                        public String getInfo() {
                                            // 会传递当前正在使用的WebView以及url给程序
                                            return QAdWebviewHelper.getWebviewClient() + ", url = " + QAdWebviewHelper.getUrl();
                                        }
                                    }
                            );
    }
}
