/*
 * Supplies the ad SDK with app-side services by overriding the default provider: login state and
 * login events, network checks, executors, downloads, dialogs, permissions, reward ads and HTTP,
 * JCE and protobuf requests. The constructor wires the shared pieces at creation time: the SPA
 * download service, the login callback, the APK report listener and the app foreground and
 * background observer. Login events from LoginServer reach mLoginCallback, which turns each one
 * into a JSONObject and sends it to every AdServiceListener in loginListenerMgr. Protobuf sends
 * keep each caller's listener paired with its wrapper in mListenerMap until that request succeeds
 * or fails.
 */
package provide;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import ad.log.LandingPageNavigator;

import com.qq.taf.jce.JceStruct;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.tencent.ams.pcad.landingpage.DynamicAdConfig;
import com.tencent.business.ad.splitpage.AdSplitPagePlayerImpl;
import com.tencent.mtt.hippy.adapter.image.HippyImageLoader;
import com.tencent.qqlive.bridge.QADServiceManager;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.modules.vb.pb.export.VBPBRequestConfig;
import com.tencent.qqlive.modules.vb.pb.service.IVBPBService;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.WindowTokenInfoHandle;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.player.QAdPlayerUtils;
import com.tencent.qqlive.playerinterface.IQAdMediaPlayer;
import com.tencent.qqlive.playerinterface.IQAdPlayerView;
import com.tencent.qqlive.protocol.pb.RewardAdSceneType;
import com.tencent.qqlive.qadcommon.splitpage.h5.IAdSplitPageWebView;
import com.tencent.qqlive.qadcommon.splitpage.player.ISplitPagePlayer;
import com.tencent.qqlive.qadconfig.adbase.IQADHttpRequestTaskListener;
import com.tencent.qqlive.qadconfig.adbase.IQAdProtocolListener;
import com.tencent.qqlive.qadconfig.adbase.pbmodel.IQAdPbProtocolListener;
import com.tencent.qqlive.qadconfig.adbase.pbmodel.QAdPbParamsHelper;
import com.tencent.qqlive.qadconfig.init.QAdDefaultServiceProvider;
import com.tencent.qqlive.qadconfig.util.QADAppSwitchFrontBackgroundObserver;
import com.tencent.qqlive.qadconfig.util.QADReportUtil;
import com.tencent.qqlive.qadcore.data.AdDialogData;
import com.tencent.qqlive.qadcore.data.AdLoadRewardParams;
import com.tencent.qqlive.qadcore.data.AdRewardCarouselParams;
import com.tencent.qqlive.qadcore.data.PbRequestInfo;
import com.tencent.qqlive.qadcore.h5.info.QAdLandPageJumpInfo;
import com.tencent.qqlive.qadcore.network.manager.IQAdRequestProxy;
import com.tencent.qqlive.qadcore.service.IApkDownloadListener;
import com.tencent.qqlive.qadcore.service.IQAdMTAServiceHandler;
import com.tencent.qqlive.qadcore.service.IQAdRewardListener;
import com.tencent.qqlive.qadcore.service.IQAdVRServiceHandler;
import com.tencent.qqlive.qadcore.service.IQueryApkDownloadInfo;
import com.tencent.qqlive.qadcore.utility.privacyfield.QAdPrivacySwitchUtil;
import com.tencent.qqlive.qadcore.view.AdServiceListener;
import com.tencent.qqlive.qadcore.view.QADLandingPageWrapper;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QAdAppInfo;
import com.tencent.qqlive.qadreport.effectreport.QAdApkReportListener;
import com.tencent.qqlive.qadsplash.landingpage.QSplashAdLandingPageWrapper;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.rewardad.controller.QAdRewardManager;
import com.tencent.qqlive.rewardad.data.RewardVrReportData;
import com.tencent.qqlive.rewardad.data.video.RewardAdLoadInfo;
import com.tencent.qqlive.rewardad.data.video.RewardAdVideoLoadInfo;
import com.tencent.qqlive.rewardad.download.RewardDownloader;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.qqlive.utils.AppNetworkUtils;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.ListenerMgr;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submariene.data.Action;
import com.tencent.submarine.android.component.playerwithui.layer.controlui.leftbottomtips.PlayerBottomTipsHelper;
import com.tencent.submarine.android.component.playerwithui.layer.controlui.leftbottomtips.PlayerTipsType;
import com.tencent.submarine.android.component.playerwithui.layer.controlui.leftbottomtips.TipsData;
import com.tencent.submarine.basic.basicapi.BasicApplication;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.basicapi.utils.DeviceUtil;
import com.tencent.submarine.basic.basicapi.utils.tips.ToastHelper;
import com.tencent.submarine.basic.lifecycle.AppLifeCycleObserver;
import com.tencent.submarine.basic.lifecycle.LifeCycleModule;
import com.tencent.submarine.basic.network.pb.VBPBServiceWrapper;
import com.tencent.submarine.business.account.AccountManager;
import com.tencent.submarine.business.account.wrapper.QQAccount;
import com.tencent.submarine.business.framework.dialog.CommonChoiceDialog;
import com.tencent.submarine.business.framework.permission.PermissionManager;
import com.tencent.submarine.business.framework.ui.PendantPanelViewModel;
import com.tencent.submarine.business.loginimpl.LoginServer;
import com.tencent.submarine.business.loginimpl.adapter.userinfo.UserAccount;
import com.tencent.submarine.business.loginimpl.constants.LoginPageType;
import com.tencent.submarine.business.loginimpl.constants.LoginType;
import com.tencent.submarine.business.loginimpl.interfaces.LoginCallback;
import com.tencent.submarine.business.privacy.PrivacyVersionHelper;
import com.tencent.submarine.business.route.ActionUtils;
import com.tencent.submarine.business.turingd.TuringDIDManager;
import com.tencent.submarine.business.webview.ad.AdLandPageH5Activity;
import com.tencent.submarine.business.webview.ad.AdSplitPageWebView;
import com.tencent.submarine.business.webview.ad.QAdHippyWebView;
import com.tencent.submarine.business.webview.ad.QAdSpaDownloadService;
import com.tencent.submarine.carrier.carrierimpl.FreeFlowController;
import com.tencent.submarine.configurator.ConfigHelper;

import imageloader.FrescoImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告服务提供者。QAD需要的一些功能和服务在这里实现
 */
public class QAdServiceProvider extends QAdDefaultServiceProvider {

    private static final String TAG = "QAdServiceProvider";
    /**
     * Size of the fallback pool that newTaskExecutor creates when SubmarineThreadManager has no
     * task executor.
     */
    private static final int THREAD_CORE = 4;
    /**
     * Holds the listeners added through registerLoginStatusListener; mLoginCallback notifies each
     * of them through startNotify.
     */
    private ListenerMgr<AdServiceListener> loginListenerMgr = new ListenerMgr<>();
    /**
     * Handles every app and SPA download call below, plus the APK listener registration; it is
     * built with the application context, not an activity.
     */
    private QAdDownloadHelper mDownloadHelper = new QAdDownloadHelper(BasicApplication.getAppContext());
    private QAdApkReportListener mQAdApkReportListener = new QAdApkReportListener();
    /**
     * Maps the action string given to showLoginPanel to the source number passed to doLogin. The
     * anonymous subclass's initializer fills in the only entry, "pause_ad" mapped to 13.
     */
    private HashMap<String, Integer> mLoginTypeAndSource = new HashMap<String, Integer>() {{
        put("pause_ad", 13);
    }};

    /**
     * Reward callback for ads started in loadRewardAd. The toast appears only for statuses 0 and
     * 3. Every status, including those two, is still forwarded with its params unchanged when a
     * listener is given.
     */
    public void onRewardEvent(@NonNull Activity activity, int adPlayStatus, IQAdRewardListener adRewardListener,
                               Object... params) {
        QAdLog.i(TAG, "onRewardEvent() adPlayStatus: " + adPlayStatus);
        if (adPlayStatus == 0 || adPlayStatus == 3) {
            ToastHelper.showToast(activity, com.tencent.business.ad.R.string.qad_toast_no_ad);
        }
        if (adRewardListener != null) {
            adRewardListener.onEvent(adPlayStatus, params);
        }
    }

    /**
     * A field initializer, so it exists before the constructor body posts its registration with
     * LoginServer. Each event goes to every registered AdServiceListener as a Login-type JSON
     * payload.
     */
    private LoginCallback mLoginCallback = new LoginCallback() {

        @Override
        public void onCancel(LoginType loginType) {
            loginListenerMgr.startNotify((loginListener) -> notifyLoginCancel(loginType, loginListener));
        }

        @Override
        public void onLogin(LoginType loginType, int result, String message, int httpCode) {
            loginListenerMgr.startNotify((loginListener) -> notifyLoginFinish(loginType, result, message, loginListener));
        }

        @Override
        public void onLogout(LoginType loginType, int result) {
            loginListenerMgr.startNotify((loginListener) -> notifyLogoutFinish(loginType, loginListener));
        }

        // Builds the loginFinish payload and delivers nothing when either the listener or
        // loginType is null. Only the WX and QQ types add loginUserInfo, which is the user object
        // turned into a string, not a nested JSON object.
        private void notifyLoginFinish(LoginType loginType, int result, String msg, AdServiceListener loginListener) {
            if (loginListener != null && loginType != null) {
                JSONObject json = new JSONObject();
                try {
                    json.put("loginAction", AdServiceListener.LoginAction.loginFinish);
                    json.put("loginIsMainAccount", true);
                    // The type is sent as its enum ordinal, so reordering the LoginType constants
                    // changes the numbers that listeners receive.
                    json.put("loginType", loginType.ordinal());
                    json.put("loginErrCode", result);
                    json.put("loginErrMessage", msg);
                    json.put("loginCookie", AccountManager.getInstance().getCookie());
                    if (loginType == LoginType.WX) {
                        json.put("loginUserInfo", getWXUserInfo().toString());
                    } else if (loginType == LoginType.QQ) {
                        json.put("loginUserInfo", getQQUserInfo().toString());
                    }
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
                loginListener.callbackCommonResponse(AdServiceListener.CallbackType.Login, json);
            }
        }

        // The cancel payload carries only the action, the main-account flag and the type ordinal:
        // no error code, message or cookie.
        private void notifyLoginCancel(LoginType loginType, AdServiceListener loginListener) {
            if (loginListener != null && loginType != null) {
                JSONObject json = new JSONObject();
                try {
                    json.put("loginAction", AdServiceListener.LoginAction.loginCancel);
                    json.put("loginIsMainAccount", true);
                    json.put("loginType", loginType.ordinal());
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
                loginListener.callbackCommonResponse(AdServiceListener.CallbackType.Login, json);
            }
        }

        // The logout payload adds the current cookie, read after logout has happened, but no user
        // info.
        private void notifyLogoutFinish(LoginType loginType, AdServiceListener loginListener) {
            if (loginListener != null && loginType != null) {
                JSONObject json = new JSONObject();
                try {
                    json.put("loginAction", AdServiceListener.LoginAction.logoutFinish);
                    json.put("loginIsMainAccount", true);
                    json.put("loginType", loginType.ordinal());
                    json.put("loginCookie", AccountManager.getInstance().getCookie());
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
                loginListener.callbackCommonResponse(AdServiceListener.CallbackType.Login, json);
            }
        }
    };

    /**
     * Field initializers have already run at this point, so mDownloadHelper exists when
     * registerApkDownloadListener attaches mQAdApkReportListener to it.
     */
    public QAdServiceProvider() {
        QADServiceManager.shareInstance().registerService(new QAdSpaDownloadService(BasicApplication.getAppContext()));
        // Registration with LoginServer is posted through HandlerUtils rather than done inline, so
        // login events can be missed until that posted task has run.
        HandlerUtils.post(() -> LoginServer.get().register(mLoginCallback));
        registerApkDownloadListener(mQAdApkReportListener);
        // Forwards app background and foreground switches to the ad SDK's observer, after letting
        // the base lifecycle class handle them first.
        AppLifeCycleObserver.getInstance().registerObserver(new AppLifeCycleObserver.AppLifeCycle() {
            @Override
            public void onAppBackground() {
                super.onAppBackground();
                QADAppSwitchFrontBackgroundObserver.onSwitchBackground();
            }

            @Override
            public void onAppForeground() {
                super.onAppForeground();
                QADAppSwitchFrontBackgroundObserver.onSwitchFront();
            }
        });
        QADReportUtil.registerAppSwitchFrontBackground();

        // Gives the dynamic ad config the reward downloader once, for the whole process, when the
        // provider is built.
        DynamicAdConfig.getInstance().setDownloader(new RewardDownloader());
    }

    @Override
    public boolean isFreeNet() {
        // Because && binds tighter than ||, this is wifi, or carrier free flow, or (an active
        // network and the data-play setting on). For example, on mobile data with no free flow and
        // the setting off, it returns false.
        return AppNetworkUtils.isWifi() || FreeFlowController.KV_USER_CARRIER_INFO.get().isShouldFreeFlow()
                || AppNetworkUtils.isNetworkActive() && ConfigHelper.getInstance().getSettingsConfig().getDataPlayBool();
    }

    @Override
    public String getLoginStatus() {
        return LoginServer.get().isLogin() ? "login" : "un_login";
    }

    @Override
    public String getLoginToken() {
        return AccountManager.getInstance().getWXCookie();
    }

    @Override
    public FragmentActivity getTopActivity() {
        // Returns null both when there is no top activity and when the top one is not a
        // FragmentActivity, so callers must check for null.
        Activity activity = LifeCycleModule.getTopStackActivity();
        return activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
    }

    @Override
    public QADLandingPageWrapper createSplashLandingPageWrapper(Activity activity) {
        return new QSplashAdLandingPageWrapper(activity);
    }

    @Override
    public String getSdtfrom() {
        return TVKSDKMgr.getSdtfrom();
    }

    @Override
    public String getPlatform() {
        return TVKSDKMgr.getPlatform();
    }

    @Override
    public int getPu() {
        return super.getPu();
    }

    @Override
    public String getEncryptedOaid() {
        // The privacy switch is checked before TuringDIDManager is called, so with uploads
        // disabled the device-id manager is never queried.
        if (!QAdPrivacySwitchUtil.isEnablePrivacyFieldUpload()){
            // 隐私屏蔽
            return "";
        }
        //获取加密的oaid
        return TuringDIDManager.getInstance().getEncryptedOaid();
    }

    @Override
    public String getTaidTicket() {
        if (!QAdPrivacySwitchUtil.isEnablePrivacyFieldUpload()){
            // 隐私屏蔽
            return "";
        }
        //获取加密的taid ticket
        return TuringDIDManager.getInstance().getTaidTicket();
    }

    @Override
    public IQAdRequestProxy<JceStruct> getQAdVBJceRequestProxy() {
        return new QAdVBJceRequestImpl();
    }

    @Override
    public ExecutorService newTaskExecutor() {
        // Uses the app's shared task executor when one exists. Otherwise it builds a fixed pool of
        // THREAD_CORE threads through newFixedThreadPool below.
        ExecutorService executor = SubmarineThreadManager.getInstance().getTaskExecutor();
        if (executor == null) {
            executor = newFixedThreadPool(THREAD_CORE);
        }
        return executor;
    }

    /**
     * Builds the pool through ThreadHooker. The annotations name Executors.newFixedThreadPool as
     * the hooked call and list the packages to skip, and ThreadHooker is one of them.
     */
    @HookCaller("newFixedThreadPool")
    @HookClass("java.util.concurrent.Executors")
    @Skip(value = {
            "com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+",
            "com.tencent.qqlive.log.XLogger"})
    public static ExecutorService newFixedThreadPool(int nThreads) {
        return ThreadHooker.newFixedThreadPool(nThreads);
    }

    @Override
    public ExecutorService newIoExecutor() {
        // Works like newTaskExecutor. The single-thread fallback is created on each call and is
        // not kept in a field.
        ExecutorService executor = SubmarineThreadManager.getInstance().getIoExecutor();
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }

    @Override
    public ArrayList<String> getExpIdsWithToggleKey() {
        // A new empty list is returned on each call, so callers may change it freely.
        return new ArrayList<>();
    }

    @Override
    public String getVersionName() {
        return AppUtils.getRawVersionName();
    }

    @Override
    public boolean isUserAgreedPrivateProtocol() {
        return PrivacyVersionHelper.isAuthorized();
    }

    @Override
    public boolean handleIntentUri(Context context, String intentUri) {
        // Null and empty URIs are rejected here. Any other string is handed to the router as an
        // Action URL and reported as handled, whether or not a route matches.
        if (TextUtils.isEmpty(intentUri)) {
            return false;
        }
        Action action = new Action();
        action.url = intentUri;
        ActionUtils.doAction(context, action);
        return true;
    }

    /**
     * 下载或安装Apk（应用下载）
     *
     * @param appInfo            App信息
     * @param requestId          请求id
     * @param needGetDownloadUrl 是否需要获取下载的url
     * @param isForApk           是否是下载apk
     * @param coverImage         cover图片
     */
    @Override
    public void downloadOrInstallAd(final QAdAppInfo appInfo, final String requestId, final Bitmap coverImage,
                                    final boolean needGetDownloadUrl, final boolean isForApk) {
        // The download methods below each call the base implementation first and then pass the
        // same arguments to mDownloadHelper.
        super.downloadOrInstallAd(appInfo, requestId, coverImage, needGetDownloadUrl, isForApk);
        mDownloadHelper.startOrPause(appInfo, needGetDownloadUrl, isForApk);
    }

    /**
     * 暂停下载（应用下载）
     *
     * @param appInfo        App信息
     * @param requestId      请求id
     * @param from           来源
     * @param clickReportUrl 点击上报信息
     */
    @Override
    public void pauseAd(final QAdAppInfo appInfo, final String requestId,
                        final int from, final AdReport clickReportUrl) {
        super.pauseAd(appInfo, requestId, from, clickReportUrl);
        mDownloadHelper.pauseDownload(appInfo, requestId, from, clickReportUrl);
    }

    /**
     * 开始下载（SPA下载）
     *
     * @param appInfo        App信息
     * @param requestId      请求id
     * @param from           来源
     * @param clickReportUrl 点击上报信息
     */
    @Override
    public void downloadSpaAd(QAdAppInfo appInfo, String requestId, int from, AdReport clickReportUrl) {
        super.downloadSpaAd(appInfo, requestId, from, clickReportUrl);
        mDownloadHelper.startDownload(appInfo, requestId, from, clickReportUrl);
    }

    /**
     * 查询下载进度（应用下载）
     *
     * @param packageName 包名
     * @param md5         MD5值
     * @param from        来源
     * @param listener    监听器
     */
    @Override
    public void queryApkDownload(String packageName, String md5, int from,
                                 IQueryApkDownloadInfo listener) {
        super.queryApkDownload(packageName, md5, from, listener);
        mDownloadHelper.queryDownloadInfo(packageName, md5, from, listener);
    }

    /**
     * 注册app下载监听（应用下载）
     */
    @Override
    public void registerApkDownloadListener(IApkDownloadListener listener) {
        // Unlike the other download methods, this does not call super, and the constructor depends
        // on it to attach the APK report listener to the helper.
        mDownloadHelper.addListener(listener);
    }

    /**
     * 移除app下载监听（应用下载）
     */
    @Override
    public void unregisterApkDownloadListener(IApkDownloadListener listener) {
        mDownloadHelper.removeListener(listener);
    }

    @Override
    public void openAdLandPageH5Activity(Context context, QAdLandPageJumpInfo adLandPageJumpInfo,
                                         String uiType) {
        LandingPageNavigator.openLandingPage(context, adLandPageJumpInfo, uiType, 2);
    }

    @Override
    public IQAdMTAServiceHandler getMTAServiceHandler() {
        // This and the factory methods below return a new instance on each call; nothing is
        // cached.
        return new QAdMtaServiceHandler();
    }

    @Override
    public IQAdVRServiceHandler getVRServiceHandler() {
        return new QAdVrServiceProvider();
    }

    @Override
    public HippyImageLoader getHippyImageLoader() {
        return new FrescoImageLoader();
    }

    @Override
    public Class getDKHippyWebView() {
        return QAdHippyWebView.class;
    }

    @Override
    public IAdSplitPageWebView newAdSplitPageWebView() {
        return new AdSplitPageWebView();
    }

    @Override
    public ISplitPagePlayer newSpitPagePlayer() {
        return new AdSplitPagePlayerImpl();
    }

    @Override
    public String getAdLandPageH5ActivityName() {
        return AdLandPageH5Activity.class.getName();
    }

    @Override
    public void registerLoginStatusListener(AdServiceListener listener) {
        // Listeners stay in loginListenerMgr until they are unregistered, and from then on they
        // receive every login, logout and cancel event.
        loginListenerMgr.register(listener);
    }

    @Override
    public void unregisterLoginStatusListener(AdServiceListener listener) {
        loginListenerMgr.unregister(listener);
    }

    @NonNull
    private JSONObject getQQUserInfo() {
        // Returns an empty object when QQ is not logged in or has no account. If a put throws, the
        // object is replaced with an empty one, so no partial fields leak into the payload.
        JSONObject qqUserInfo = new JSONObject();
        if (AccountManager.getInstance().isQQLoggedIn()) {
            try {
                QQAccount qqAccount = AccountManager.getInstance().getQQAccount();
                if (qqAccount != null) {
                    qqUserInfo.put("uin", qqAccount.getUin());
                    qqUserInfo.put("nickname", qqAccount.getNickName());
                    qqUserInfo.put("headImgUrl", qqAccount.getHeadImgUrl());
                }
            } catch (JSONException exception) {
                qqUserInfo = new JSONObject();
            }
        }
        return qqUserInfo;
    }

    @NonNull
    private JSONObject getWXUserInfo() {
        // Mirrors getQQUserInfo for the WX account, with openId in place of uin.
        JSONObject wxUserInfo = new JSONObject();
        if (AccountManager.getInstance().isWXLoggedIn()) {
            try {
                UserAccount wxAccount = AccountManager.getInstance().getWXAccount();
                if (wxAccount != null) {
                    wxUserInfo.put("nickname", wxAccount.getNickName());
                    wxUserInfo.put("headImgUrl", wxAccount.getHeadImgUrl());
                    wxUserInfo.put("openId", wxAccount.getOpenId());
                }
            } catch (JSONException e) {
                wxUserInfo = new JSONObject();
            }
        }
        return wxUserInfo;
    }

    @Override
    public boolean checkPermission(Context context, String permission) {
        return PermissionManager.getInstance().checkPermission(context, permission);
    }

    @Override
    public void requestPermission(Activity activity, String permission, final AdServiceListener listener) {
        // The activity's current orientation is passed along with the permission request.
        int orientation = DeviceUtil.getCurrentOrientation(activity);
        PermissionManager.getInstance().requestPermission(activity,
                permission,
                orientation,
                new PermissionManager.OnRequestPermissionResultListener() {

                    @Override
                    public void onRequestPermissionResult(String permission, boolean bGranted, boolean onceNoAsk) {
                        // With a null listener the result is dropped. Otherwise the grant flag,
                        // the permission name and the don't-ask-again flag are sent as a
                        // Permission-type JSON callback.
                        if (listener != null) {
                            JSONObject json = new JSONObject();
                            try {
                                json.put("permissionGranted", bGranted);
                                json.put("permissionKey", permission);
                                json.put("permissionNoAsk", onceNoAsk);
                            } catch (JSONException exception) {
                                exception.printStackTrace();
                            }
                            listener.callbackCommonResponse(AdServiceListener.CallbackType.Permission, json);
                        }
                    }

                    @Override
                    public void onRequestPermissionEverDeny(String permission) {

                    }
                },
                false);
    }

    /**
     * Wraps show() so that a failure can be recorded before it propagates. The annotations name
     * Dialog.show as the hooked call for this class and its own subtypes.
     */
    @HookCaller("show")
    @HookClass(value = "android.app.Dialog", scope = Scope.ALL_SELF)
    @Skip(value = {
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
    public static void showDialog(CommonChoiceDialog customDialog) {
        try {
            customDialog.show();
        } catch (Throwable exception) {
            // Extra window-token details about the dialog are collected only when the stability
            // config enables the hook.
            if (StabilityGuardConfig.enableWindowTokenHook()) {
                WindowTokenInfoHandle.collectDialogExInfo("", customDialog, exception);
            }
            // The original throwable is rethrown after collection, so callers still see the
            // failure.
            throw exception;
        }
    }

    @Override
    public Dialog showCustomDialog(Activity activity, AdDialogData adDialogData) {
        // A null activity falls back to the top of the activity stack. If there is still no
        // activity, or no dialog data, nothing is shown and null is returned.
        if (activity == null) {
            activity = LifeCycleModule.getTopStackActivity();
        }
        if (activity == null || adDialogData == null) {
            return null;
        }

        // Only the negative and positive buttons are routed to the data's listeners. Any other
        // button value, and any missing listener, is ignored.
        DialogInterface.OnClickListener onClickListener = (dialog, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_NEGATIVE:
                    if (adDialogData.getNegativeListener() != null) {
                        adDialogData.getNegativeListener().onClick(dialog, which);
                    }
                    break;
                case DialogInterface.BUTTON_POSITIVE:
                    if (adDialogData.getPositiveListener() != null) {
                        adDialogData.getPositiveListener().onClick(dialog, which);
                    }
                    break;
                default:
                    break;
            }
        };
        // Cancel and dismiss listeners are copied from the data as they are, and a null listener
        // is passed through as null.
        CommonChoiceDialog commonChoiceDialog = new CommonChoiceDialog(activity, onClickListener);
        commonChoiceDialog.setTitle("");
        commonChoiceDialog.setIconDrawable(adDialogData.getIconDrawable());
        commonChoiceDialog.setContent(adDialogData.getMessage());
        commonChoiceDialog.setLeftText(adDialogData.getNegativeText());
        commonChoiceDialog.setRightText(adDialogData.getPositiveText());
        commonChoiceDialog.setOnCancelListener(adDialogData.getCancelListener());
        commonChoiceDialog.setOnDismissListener(adDialogData.getOnDismissListener());
        // Goes through showDialog rather than calling show() directly, so a failed show is
        // recorded before it propagates.
        showDialog(commonChoiceDialog);
        return commonChoiceDialog;
    }

    @Override
    public void showLoginPanel(Activity activity, String action, String title) {
        // The base implementation runs first. The login page is then opened in a posted task,
        // using the source that mLoginTypeAndSource holds for the action.
        super.showLoginPanel(activity, action, title);
        HandlerUtils.post(() -> LoginServer.get().doLogin(activity, mLoginTypeAndSource.get(action),
                LoginPageType.DIALOG));
    }

    @Override
    public boolean loadRewardAd(Activity activity, AdLoadRewardParams adLoadRewardParams) {
        // The checks run in this order: arguments, network, login and then scene. Each early exit
        // returns false, and only the no-network exit shows a toast.
        if (activity == null || adLoadRewardParams == null) {
            QAdLog.w(TAG, "loadRewardAd activity:" + activity + "adLoadRewardParams:" + adLoadRewardParams);
            return false;
        }

        QAdLog.i(TAG, "loadRewardAd adLoadRewardParams" + adLoadRewardParams.getAdSceneType());
        if (!AppNetworkUtils.isNetworkActive()) {
            ToastHelper.showToast(activity, com.tencent.business.ad.R.string.qad_toast_no_ad);
            QAdLog.i(TAG, "loadRewardAd no network");
            return false;
        }
        // A required login that is missing starts a dialog login with source 4 and returns false.
        // The caller has to call again after the login succeeds.
        if (adLoadRewardParams.isNeedLogin() && !LoginServer.get().isLogin()) {
            // 登陆去看视频
            LoginServer.get().doLogin(activity, 4, LoginPageType.DIALOG);
            QAdLog.i(TAG, "loadRewardAd not login");
            return false;
        }

        // The look-through scene opens a web page instead of loading a reward ad.
        if (adLoadRewardParams.getAdSceneType() == RewardAdSceneType.REWARD_AD_SCENE_TYPE_SUBMARINE_CORNER_LOOK_THROUGH) {
            // 点点看看
            QAdLog.i(TAG, "loadRewardAd doLookThroughAction actionUrl" + adLoadRewardParams.getActionUrl());
            return doLookThroughAction(activity, adLoadRewardParams);
        }

        // 激励视频广告
        QAdRewardManager qAdRewardManager = new QAdRewardManager(activity);
        // Each load gets its own manager. Statuses go through onRewardEvent, so the no-ad toast
        // and the caller's listener are both handled there.
        qAdRewardManager.setRewardAdListener((adPlayStatus, params)
                -> onRewardEvent(activity, adPlayStatus, adLoadRewardParams.getAdRewardListener(), params));
        qAdRewardManager.loadRewardAd(createAdLoadInfo(adLoadRewardParams));
        // True only means a load was started. Whether an ad is actually available is reported
        // later through onRewardEvent.
        return true;
    }

    public boolean doLookThroughAction(Activity activity, AdLoadRewardParams params) {
        // A missing or empty action URL shows the no-ad toast and returns false, so nothing is
        // navigated.
        if (Utils.isEmpty(params.getActionUrl())) {
            ToastHelper.showToast(activity, com.tencent.business.ad.R.string.qad_toast_no_ad);
            return false;
        }
        Action action = new Action();
        // Builds a route to /H5CommonActivity with the ad's URL as the url parameter and a
        // from-right display animation, and then routes to it.
        action.url = ActionUtils.createUrlBuilderByPath("/H5CommonActivity")
                .appendParams("url", params.getActionUrl())
                .appendParams("activity_display_anim", "from_right")
                .getUrl();
        ActionUtils.doAction(activity, action);
        return true;
    }

    @NonNull
    private RewardAdLoadInfo createAdLoadInfo(AdLoadRewardParams params) {
        RewardAdSceneType type = params.getAdSceneType();
        // Only the SUBMARINE_CONER scene gets the video subtype of the load info. Every other
        // scene, including the look-through one, gets the base type.
        RewardAdLoadInfo rewardAdLoadInfo = type == RewardAdSceneType.REWARD_AD_SCENE_TYPE_SUBMARINE_CONER
                ? new RewardAdVideoLoadInfo(type)
                : new RewardAdLoadInfo(type);
        // VR report data is attached only when the eid is non-empty, and then it carries that eid
        // as its single page parameter.
        if (StringUtils.isNotEmpty(params.getEid())) {
            HashMap<String, Object> pageVrParams = new HashMap<>();
            pageVrParams.put("eid", params.getEid());
            RewardVrReportData reportData = new RewardVrReportData();
            reportData.setMPageVrParams(pageVrParams);
            rewardAdLoadInfo.setMVrReportData(reportData);
        }
        return rewardAdLoadInfo;
    }

    @Override
    public String setRewardCarouselView(AdRewardCarouselParams params) {
        // Shows or hides the bottom player tip. Showing returns the id that showTips gives back,
        // and hiding returns an empty string.
        if (params.isShowTips()) {
            // The duration is divided by 1000 before it reaches TipsData, so a value of 3000
            // arrives as 3.
            TipsData tipsData = new TipsData(params.getCarouselView(),
                    PlayerTipsType.TIPS_TYPE_COUPON_TIPS.getValue(), params.getShowDuration() / 1000,
                    new ShowTipsCallbackAdapter(params.getShowTipsCallback()));
            return PlayerBottomTipsHelper.showTips(tipsData);
        } else {
            // Hides the tip whose id is given by params.getTipsId(), which is normally an id that
            // an earlier show returned.
            PlayerBottomTipsHelper.hideTips(params.getTipsId());
            return "";
        }
    }

    @Override
    public void setRewardCornerView(View view) {
        // Without a top FragmentActivity the view is dropped silently.
        FragmentActivity topActivity = getTopActivity();
        if (topActivity == null) {
            return;
        }
        // The ViewModel is scoped to the top activity, so the supplier is seen by every user of
        // that activity's PendantPanelViewModel and replaces any earlier one.
        PendantPanelViewModel pendantPanelViewModel
                = ViewModelProviders.of(topActivity).get(PendantPanelViewModel.class);
        pendantPanelViewModel.setThirdSpotViewSupplier(() -> view);
    }

    /**
     * 发送POST网络类请求
     *
     * @param reqUrl       请求地址
     * @param params       请求参数
     * @param httpListener 请求监听
     * @return 请求ID
     */
    @Override
    public int sendPostRequest(String reqUrl, HashMap<String, String> params, IQADHttpRequestTaskListener httpListener) {
        // Each HTTP sender casts QAdHttpRequest's returned id to int. cancelRequest later takes
        // that same id.
        return (int) QAdHttpRequest.postWithParams(reqUrl, params, httpListener);
    }

    /**
     * 发送POST网络类请求
     *
     * @param reqUrl       请求地址
     * @param headers      请求头
     * @param params       请求参数
     * @param httpListener 请求监听
     * @return 请求ID
     */
    @Override
    public int sendPostRequest(String reqUrl, HashMap<String, String> headers, HashMap<String, String> params,
                               IQADHttpRequestTaskListener httpListener) {
        return (int) QAdHttpRequest.postWithHeaders(reqUrl, headers, params, httpListener);
    }

    /**
     * 发送GET网络类请求
     *
     * @param reqUrl       请求地址
     * @param params       请求参数
     * @param httpListener 请求监听
     * @return 请求ID
     */
    @Override
    public int sendGetRequest(String reqUrl, HashMap<String, String> params, IQADHttpRequestTaskListener httpListener) {
        return (int) QAdHttpRequest.getWithParams(reqUrl, params, httpListener);
    }

    /**
     * 发送GET网络类请求
     *
     * @param reqUrl       请求地址
     * @param headers      请求头
     * @param params       请求参数
     * @param httpListener 请求监听
     * @return 请求ID
     */
    @Override
    public int sendGetRequest(String reqUrl, HashMap<String, String> headers, HashMap<String, String> params,
                              IQADHttpRequestTaskListener httpListener) {
        return (int) QAdHttpRequest.getWithHeaders(reqUrl, headers, params, httpListener);

    }

    /**
     * 通过JCE网络进行请求（需要了解JCE协议)
     *
     * @param jceStruct    数据实体
     * @param httpListener 请求监听
     * @return 请求ID
     */
    @Override
    public int sendJceRequest(JceStruct jceStruct, IQAdProtocolListener httpListener) {
        // The same call to JceRequest.sendDefault also serves sendJceRequestNoContext.
        return JceRequest.sendDefault(jceStruct, httpListener);
    }

    /**
     * 通过JCE网络进行请求（不带context，需要了解JCE协议)
     *
     * @param jceStruct    数据实体
     * @param httpListener 请求监听
     * @return 请求ID
     */
    @Override
    public int sendJceRequestNoContext(JceStruct jceStruct, IQAdProtocolListener httpListener) {
        return JceRequest.sendDefault(jceStruct, httpListener);
    }

    /**
     * 取消网络请求
     *
     * @param seq 请求ID
     */
    @Override
    public void cancelRequest(int seq) {
        // The id is passed to both the JCE and the HTTP cancel, because the caller's id does not
        // record which sender issued it.
        JceRequest.cancelRequest(seq);
        QAdHttpRequest.cancelRequest(seq);
    }

    /**
     * 通过pb网络进行请求（需要了解pb协议）,使用vb框架
     *
     * @param reqPb       请求pb
     * @param httpListner pb回调监听
     * @return 请求ID
     */
    @Override
    public <R extends Message, T extends Message> int sendPbRequest(final R reqPb,
                                                                    final IQAdPbProtocolListener<R, T> httpListner,
                                                                    PbRequestInfo requestInfo) {

        // The request class's simple name is the key from which QAdPbParamsHelper derives both the
        // callee and the function name, so renaming a request class changes where it is sent.
        final String originName = reqPb.getClass().getSimpleName();
        final String callee = QAdPbParamsHelper.getCallee(originName);
        final String func = QAdPbParamsHelper.getFunc(originName);
        final VBPBRequestConfig requestConfig = new VBPBRequestConfig();
        // Empty responses are accepted rather than treated as failures. The connect and DNS
        // timeouts are changed only by positive values, so zero or a negative value keeps the
        // config's default.
        requestConfig.setResponseEmptyAllowed(true);
        if (requestInfo != null) {
            if (requestInfo.getConnTimeOut() > 0) {
                requestConfig.setConnTimeOut(requestInfo.getConnTimeOut());
            }
            if (requestInfo.getDnsTimeOut() > 0) {
                requestConfig.setDNSTimeOut(requestInfo.getDnsTimeOut());
            }
        }
        //默认不重试
        requestConfig.setRetryEnable(false);
        // Every send goes through one shared service instance, and a parser is registered on it
        // only when a listener exists.
        final IVBPBService service = VBPBServiceWrapper.getInstance();
        if (httpListner != null) {
            // the reply is read with the parser that the request's model names
            Map<Class<? extends Message>, ProtoAdapter<? extends Message>> parsers = new HashMap<>();
            parsers.put(reqPb.getClass(), httpListner.getProtoAdapter());
            service.init(parsers);
        }
        // The wrapper turns VB callbacks into the ad listener's calls. The failure path reorders
        // the arguments so that the failure code comes last.
        final IVBPBListener<R, T> vbListener = new IVBPBListener<R, T>() {

            @Override
            public void onSuccess(int i, R r, T t) {
                if (httpListner != null) {
                    httpListner.onPbResponseSucc(i, r, t);
                }
                // Releasing after each callback ends this request's pairing. The check in
                // releasePbListener keeps a newer request's pairing in place.
                releasePbListener(httpListner, this);
            }

            @Override
            public void onFailure(int uiSucceedErrCode, int uiFailedErrCode, R r, T t, Throwable e) {
                if (httpListner != null) {
                    httpListner.onPbResponseFail(uiSucceedErrCode, r, t, uiFailedErrCode);
                }
                releasePbListener(httpListner, this);
            }
        };
        // The map holds the wrapper strongly while the caller's listener is still in use. It is
        // synchronized because callbacks can release entries while other threads are sending.
        synchronized (mListenerMap) {
            mListenerMap.put(httpListner, vbListener);
        }
        return service.send(reqPb, callee, func, requestConfig, vbListener);
    }

    /**
     * Weak keys only. Because each wrapper captures its key listener, an entry leaves the map
     * through releasePbListener rather than through garbage collection.
     */
    private final WeakHashMap<IQAdPbProtocolListener, IVBPBListener> mListenerMap = new WeakHashMap<>();

    private void releasePbListener(IQAdPbProtocolListener key, IVBPBListener value) {
        synchronized (mListenerMap) {
            // An entry is removed only if it still holds this wrapper. For example, listener L
            // sends A and then B, so L maps to wrapper B; when A finishes, the entry stays until B
            // completes.
            if (mListenerMap.get(key) == value) {
                mListenerMap.remove(key);
            }
        }
    }

    /**
     * 取消pb网络请求
     *
     * @param seq 请求ID
     */
    @Override
    public void cancelPbRequest(int seq) {
        // Protobuf sends are cancelled through the protocol manager singleton, not through
        // cancelRequest, so callers must use this method for ids returned by sendPbRequest.
        EnumSingleton.INSTANCE.PbProtocolManager().cancelRequest(seq);

    }
}
