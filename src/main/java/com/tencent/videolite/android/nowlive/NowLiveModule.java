/*
 * Wires the NowLive plugin SDK into the app. startNowLive stores the config, starts the SDK, and
 * hands it the app's thread pools, login observer, share, log and activity-lifecycle hooks. It
 * then keeps the plugin's login in step with the app's through loginListener: login and refresh
 * events push the current account's credentials in through loginNowLive and buildLoginData, while
 * logout, cancel and overdue log the plugin out and kill its process. In the other direction,
 * loginObserver turns the plugin's no-login and invalid-data reports into app login and logout.
 */
package com.tencent.videolite.android.nowlive;

import android.content.Context;

import com.tencent.commoninterface.NowThreadPool;
import com.tencent.commoninterface.PluginActivityLifecycleCallback;
import com.tencent.commoninterface.login.LoginData;
import com.tencent.commoninterface.login.LoginObserver;
import com.tencent.commoninterface.login.NowLoginInfo;
import com.tencent.intervideo.nowproxy.BaseCustomziedShare;
import com.tencent.intervideo.nowproxy.CustomizedLog;
import com.tencent.intervideo.nowproxy.CustomizedShare;
import com.tencent.intervideo.nowproxy.NowLive;
import com.tencent.videolite.android.account.AccountManager;
import com.tencent.videolite.android.login.snapshot.UserDataCopy;
import com.tencent.videolite.android.login.snapshot.UserExtraInfoCopy;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.business.service.VideoPageHost;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.component.lifecycle.LifecycleManager;
import com.tencent.videolite.android.component.login.LoginHolder;
import com.tencent.videolite.android.component.login.api.LoginListener;
import com.tencent.videolite.android.component.login.constants.LoginType;
import com.tencent.videolite.android.component.stats.StatsFacade;
import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.datamodel.litejce.ShareItem;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.share.api.ShareChannel;
import com.tencent.videolite.android.share.api.ShareParams;
import com.tencent.videolite.android.util.AppGlobals;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public class NowLiveModule {

    /**
     * Set by startNowLive or startNowLiveSubProcess, each call replacing the previous value; read
     * through getConfig.
     */
    private static NowLiveConfig config;

    private static LoginListener loginListener = new LoginListener() {
        @Override
        public void onLogin(LoginType loginType, int i, String s) {
            TraceLog.trace("NowLiveModule", "", "onLogin()");
            // A non-zero result means the app login did not succeed, so the plugin is logged out
            // instead of being given credentials.
            if (i != 0) {
                NowLive.logout();
                return;
            }
            loginNowLive(loginType);
        }

        @Override
        public void onLogout(LoginType loginType, int i) {
            // Logout, cancel and overdue all end the plugin session the same way: log out, then
            // kill the plugin process.
            TraceLog.trace("NowLiveModule", "", "onLogout()   killPluginProcess");
            NowLive.logout();
            NowLive.killPluginProcess();
        }

        @Override
        public void onCancel(LoginType loginType) {
            TraceLog.trace("NowLiveModule", "", "onCancel()   killPluginProcess");
            NowLive.logout();
            NowLive.killPluginProcess();
        }

        @Override
        public void onOverdue(LoginType loginType) {
            TraceLog.trace("NowLiveModule", "", "onOverdue()   killPluginProcess");
            NowLive.logout();
            NowLive.killPluginProcess();
        }

        @Override
        public void onRefresh(LoginType loginType, int i) {
            TraceLog.trace("NowLiveModule", "", "onRefresh()");
            // A refresh while logged out changes nothing; otherwise the plugin is given the
            // refreshed credentials.
            if (!LoginHolder.getController().isLoggedIn()) {
                return;
            }
            loginNowLive(loginType);
        }
    };

    /**
     * Maps the app's login type to the plugin's and picks the session key. QQ sends the config's
     * user account with the QQ account's openId and token; WX sends the config's session key with
     * the WX account's. Any other type leaves the plugin type null, so buildLoginData returns null
     * and no login is sent. A missing account keeps openId and token empty, and the login is still
     * sent with an empty key.
     */
    private static void loginNowLive(LoginType loginType) {
        com.tencent.commoninterface.login.LoginType nowLoginType = null;
        String openId = "";
        String accessToken = "";
        String sessionKey = "";
        switch (loginType) {
            case QQ:
                nowLoginType = com.tencent.commoninterface.login.LoginType.QQConnect;
                sessionKey = getConfig().getUserAccount();
                UserExtraInfoCopy qqAccount = AccountManager.getInstance().getQQAccount();
                if (qqAccount != null) {
                    openId = qqAccount.getOpenId();
                    accessToken = qqAccount.getAccessToken();
                }
                break;
            case WX:
                nowLoginType = com.tencent.commoninterface.login.LoginType.WXBind;
                sessionKey = getConfig().getUserSessionKey();
                UserDataCopy userDataCopy = AccountManager.getInstance().getWXAccount();
                if (userDataCopy != null) {
                    openId = userDataCopy.getOpenId();
                    accessToken = userDataCopy.getAccessToken();
                }
                break;
        }
        LoginData loginData = buildLoginData(nowLoginType, openId, accessToken, sessionKey);
        if (loginData != null) {
            NowLive.login(loginData, true);
        }
    }

    /**
     * Returns null when there is no plugin login type or no access token. Otherwise the token
     * becomes the key through getBytes in the platform default charset, and the same type is
     * recorded as both the current and the original login type.
     */
    private static LoginData buildLoginData(com.tencent.commoninterface.login.LoginType loginType, String openId, String accessToken, String sessionKey) {
        if (loginType == null || accessToken == null) {
            return null;
        }
        LoginData loginData = new LoginData();
        loginData.setLoginType(loginType);
        loginData.setUserId(openId);
        loginData.setKey(accessToken.getBytes());
        loginData.setOriginalLoginType(loginType);
        loginData.setAuthAppId(sessionKey);
        return loginData;
    }

    private static LoginObserver loginObserver = new LoginObserver() {
        @Override
        public void onNoLogin() {
            // The plugin needs a user, so the app's login is started from the current page and
            // tagged with the config's platform id.
            LoginHolder.getController().login(StatsFacade.getCurrentPageId(), getConfig().getPlatformId());
        }

        @Override
        public void onLoginDataInvalid(int i) {
            // The plugin rejected the credentials, so the app account is logged out.
            LoginHolder.getController().logout();
        }

        @Override
        public void onGetNowTicket(int i, int i1, NowLoginInfo nowLoginInfo) {

        }
    };

    public static void startNowLive(Context context, NowLiveConfig config) {
        // Stored first, because every hook registered below reaches it through getConfig.
        NowLiveModule.config = config;
        NowLive.start(context, NowLive.makeInitData(config.getOpenId(), config.getAppVersion()));
        // The requested pool size is ignored: the plugin shares the app's scheduled and secondary
        // executors.
        NowLive.setThreadPoolProvider(new NowThreadPool.ThreadPoolProvider() {
            @Override
            public ScheduledExecutorService getScheduledThreadPool(int count) {
                return ThreadManager2.getInstance().getScheduledExecutor();
            }

            @Override
            public ExecutorService getFixedThreadPool(int count) {
                return ThreadManager2.getInstance().getSecondaryExecutor();
            }
        });
        NowLive.setLoginObserver(loginObserver);

        LoginHolder.getController().addListener(loginListener);
        // Syncs the plugin with the login state as it stands now; later changes reach it through
        // loginListener, which is added just above.
        if (LoginHolder.getController().isLoggedIn()) {
            loginNowLive(LoginHolder.getController().getLoginType());
        } else {
            NowLive.logout();
        }

        NowLive.setCustomizedShare(new CustomizedShare() {
            @Override
            public void onShareToQQ(BaseCustomziedShare.ShareData shareData) {
                share(ShareChannel.QQ_FRIEND, shareData);
            }

            @Override
            public void onShareToQzone(BaseCustomziedShare.ShareData shareData) {
                share(ShareChannel.QZONE, shareData);
            }

            @Override
            public void onShareToWx(BaseCustomziedShare.ShareData shareData) {
                share(ShareChannel.WECHAT_FRIEND, shareData);
            }

            @Override
            public void onShareToPYQ(BaseCustomziedShare.ShareData shareData) {
                share(ShareChannel.WECHAT_TIMELINE, shareData);
            }

            private void share(ShareChannel channel, BaseCustomziedShare.ShareData shareData) {
                // Opens the app's share panel on the top activity for the chosen channel, tagged
                // with the now_live module id.
                ShareItem vSUIShareData = toShareItem(shareData);
                new ShareParams<>()
                        .setChannel(channel)
                        .setActivity(LifecycleManager.getTopActivity())
                        .setData(vSUIShareData)
                        .setShareType(-2)
                        .putExtra("mod_id", "now_live")
                        .show();
            }

            private ShareItem toShareItem(BaseCustomziedShare.ShareData data) {
                ShareItem item = new ShareItem();
                item.shareTitle = data.title;
                // The plugin's summary fills both the subtitle and the content.
                item.shareSubtitle = data.summary;
                item.shareContent = data.summary;
                item.shareImgUrl = data.imageUrl;
                item.shareUrl = data.targetUrl;
                return item;
            }
        });

        NowLive.setCustomizedLog(new CustomizedLog() {
            @Override
            public void onLog(int logLevel, String tag, String string) {
                // Levels of 4 and above go to TraceLog.trace; lower levels go only to debugTrace.
                if (logLevel >= 4) {
                    TraceLog.trace("NowLiveModule", tag, string);
                } else {
                    TraceLog.debugTrace("NowLiveModule", tag, string);
                }
            }

            @Override
            public void onUploadLogs() {
                VideoPageHost videoPageHost = ServiceRegistry.get(VideoPageHost.class);
                // Without a registered VideoPageHost the upload request is dropped.
                if (videoPageHost == null) {
                    return;
                }
                videoPageHost.setStatus(false, 4);
            }

            @Override
            public void onFlushLogs() {

            }
        });
        NowLive.registerActivityLifecycleCallback(new PluginActivityLifecycleCallback() {
            @Override
            public void onActivityCreated(String s) {
                TraceLog.debugTrace("NowLiveModule", "", "onActivityCreated()   s : " + s);
            }

            @Override
            public void onActivityStarted(String s) {
                TraceLog.debugTrace("NowLiveModule", "", "onActivityStarted()   s : " + s);
            }

            @Override
            public void onActivityResumed(String s) {
                TraceLog.debugTrace("NowLiveModule", "", "onActivityResumed()   s : " + s);
            }

            @Override
            public void onActivityPaused(String s) {
                TraceLog.debugTrace("NowLiveModule", "", "onActivityPaused()   s : " + s);
            }

            @Override
            public void onActivityStopped(String s) {
                TraceLog.debugTrace("NowLiveModule", "", "onActivityStopped()   s : " + s);
            }

            @Override
            public void onActivitySaveInstanceState(String s) {
                TraceLog.debugTrace("NowLiveModule", "", "onActivitySaveInstanceState()   s : " + s);
            }

            @Override
            public void onActivityDestroyed(String s) {
                TraceLog.debugTrace("NowLiveModule", "", "onActivityDestroyed()   s : " + s);

                // When LifecycleManager counts no activities left after a plugin activity is
                // destroyed, the home screen is opened on the nowlive tab through an in-app scheme
                // URL.
                if (LifecycleManager.getActivityCount() == 0) {
                    Action action = new Action();
                    action.url = "videolite://v.qq.com/HomeActivity?switch_tab=nowlive";
                    ActionUtils.open(AppGlobals.getAppContext(), action);
                }
            }
        });
    }

    /**
     * Only stores the config and starts the sub-process; no login sync, hooks or listeners are set
     * up on this path.
     */
    public static void startNowLiveSubProcess(Context context, NowLiveConfig config) {
        NowLiveModule.config = config;
        NowLive.startNowSubProcess(context);
    }

    public static NowLiveConfig getConfig() {
        // Under the program's start the older start's NowLiveHelper.init never ran: it runs on
        // first use. Throws if still no start method has stored the config.
        if (config == null) {
            NowLiveHelper.init(AppGlobals.getAppContext());
        }
        if (config == null) {
            throw new RuntimeException("you must call NowLiveModule.initInMainProc() first");
        }
        return config;
    }

    /**
     * Source of the account, version, platform and URL values the module reads; NowLiveHelper
     * passes its own implementation to both start methods.
     */
    public interface NowLiveConfig {

        String getOpenId();

        String getAppVersion();

        int getPlatformId();

        String getAccessToken();

        String getUserAccount();

        String getUserSessionKey();

        String getUrl();
    }
}
