/*
 * Connects the ad SDK's service calls to the host app's login, permission, dialog, routing, toast,
 * download and networking facilities. Constructing an instance has global effects: it adds a login
 * listener and a network listener, installs an ad log callback and becomes the SDK's toast
 * handler. Login events reach SDK listeners through loginStatusListeners, while getLoginStatus
 * builds a JSON snapshot of the current account on demand. APK downloads either go straight to the
 * APK manager or pass through AdDownloadManager. JCE requests go through HttpEngine, and the
 * results are mapped back to ProtocolRequestListener.
 */
package com.tencent.videolite.android.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.QAdPageService;
import com.tencent.qqlive.ad.request.ProtocolRequestListener;
import com.tencent.qqlive.adcache.AdEffectReportCache;
import com.tencent.qqlive.apkdownload.listener.AdDownloadReportInfo;
import com.tencent.qqlive.apkdownload.listener.DownloadListenerMgr;
import com.tencent.qqlive.apkdownload.listener.DownloadManagerHolder;
import com.tencent.qqlive.apkdownload.listener.StateCallback;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadcommon.split_page.view.SplitPagePlayer;
import com.tencent.qqlive.qadcommon.split_page.page.PageCallback;
import com.tencent.qqlive.qadcore.data.AdShareInfo;
import com.tencent.qqlive.qadcore.qadtoast.IQAdToast;
import com.tencent.qqlive.qadcore.qadtoast.QAdToastConfig;
import com.tencent.qqlive.qadcore.service.IQAdApkDownloadListener;
import com.tencent.qqlive.qadcore.service.IQAdQueryApkDownloadInfo;
import com.tencent.qqlive.qadcore.service.QADActivityService;
import com.tencent.qqlive.qadcore.service.QADLoginService;
import com.tencent.qqlive.qadconfig.init.QAdDefaultServiceProvider;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadcore.service.QADShareService;
import com.tencent.qqlive.qadcore.view.AdServiceListener;
import com.tencent.qqlive.qadcore.view.QADExtraService;
import com.tencent.qqlive.qadcore.view.QADLandingPageWrapper;
import com.tencent.qqlive.qadcore.data.AdDialogData;
import com.tencent.qqlive.qadreport.adaction.downloadaction.DownloadActionInfo;
import com.tencent.qqlive.qadreport.adaction.downloadaction.DownloadActionParams;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.WeakListenerList;
import com.tencent.qqlive.multimedia.tvkcommon.version.VersionInfo2;
import com.tencent.videolite.android.account.AccountManager;
import com.tencent.videolite.android.apkmanager.api.ApkDownloadParams;
import com.tencent.videolite.android.apkmanager.api.ApkInstallPolicy;
import com.tencent.videolite.android.apkmanager.api.ApkMgrRegistry;
import com.tencent.videolite.android.basicapi.utils.FileHasher;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.qqlive.utils.APN;
import com.tencent.videolite.android.basicapi.net.ApnDispatcher;
import com.tencent.videolite.android.business.service.BusinessConfig;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.business.config.channel.ChannelConfig;
import com.tencent.videolite.android.business.framework.dialog.CommonDialog;
import com.tencent.videolite.android.business.framework.permission.PermissionManager;
import com.tencent.videolite.android.business.protocol.jce.JceHttpPostTask;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.business.videodetail.VideoDetailActivity;
import com.tencent.videolite.android.business.webview.ad.SpaAdLandPageH5Activity;
import com.tencent.videolite.android.component.stat.StatReporter;
import com.tencent.videolite.android.component.lifecycle.LifecycleManager;
import com.tencent.videolite.android.component.login.LoginHolder;
import com.tencent.videolite.android.component.login.api.LoginListener;
import com.tencent.videolite.android.component.login.constants.LoginType;
import com.tencent.videolite.android.component.literoute.RouteUtils;
import com.tencent.videolite.android.component.network.HttpEngine;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.RequestBuilder;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.component.player.util.HomeKeyMonitor;
import com.tencent.videolite.android.component.stats.StatsFacade;
import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.datamodel.strategy.AppConfig;
import com.tencent.videolite.android.helper.AopHelper;
import com.tencent.videolite.android.loginimpl.adapter.account.QQUserAccount;
import com.tencent.videolite.android.loginimpl.adapter.account.WXUserAccount;
import com.tencent.videolite.android.startup2.PersonalizeManager;
import com.tencent.videolite.android.util.AppGlobals;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdServiceImpl extends QAdDefaultServiceProvider implements QAdPageService, IQAdToast, HomeKeyMonitor.HomeKeyListener {

    /**
     * Static, so every AdServiceImpl instance registers this same object with ApnDispatcher; all
     * three of its callbacks have empty bodies.
     */
    private static final ApnDispatcher.ApnListener networkChangeListener = new ApnDispatcher.ApnListener() {
        @Override
        public void onApnDisconnected(APN apn) {

        }

        @Override
        public void onApnSwitched(APN oldA, APN newB) {

        }

        @Override
        public void onApnConnected(APN apn) {

        }
    };
    /**
     * Package-private list that loginListener walks to forward each login, logout and cancel
     * event. registerLoginStatusListener and unregisterLoginStatusListener add and remove its
     * entries.
     */
    WeakListenerList<QADLoginService.IQAdLoginStatusListener> loginStatusListeners = new WeakListenerList<>();
    /**
     * Forwards host login events to each registered SDK listener and turns LoginType into a
     * numeric code. The success flag passed on is always true, for login, logout and cancel alike.
     */
    private LoginListener loginListener = new LoginListener() {

        @Override
        public void onLogin(LoginType loginType, int i, String s) {
            loginStatusListeners.notifyListeners(new WeakListenerList.Notifier<QADLoginService.IQAdLoginStatusListener>() {
                @Override
                public void onNotify(QADLoginService.IQAdLoginStatusListener iQAdLoginStatusListener) {
                    if (iQAdLoginStatusListener == null) {
                        return;
                    }
                    // The null check sits inside the notifier, so with a null loginType no
                    // listener hears of the event at all, not even with code -1.
                    if (loginType == null) {
                        return;
                    }
                    int loginTypeCode = getLoginTypeCode(loginType);
                    iQAdLoginStatusListener.onLoginFinish(true, loginTypeCode, i, s);
                }
            });
        }

        @Override
        public void onLogout(LoginType loginType, int i) {
            loginStatusListeners.notifyListeners(new WeakListenerList.Notifier<QADLoginService.IQAdLoginStatusListener>() {
                @Override
                public void onNotify(QADLoginService.IQAdLoginStatusListener iQAdLoginStatusListener) {
                    if (iQAdLoginStatusListener == null) {
                        return;
                    }
                    if (loginType == null) {
                        return;
                    }
                    int loginTypeCode = getLoginTypeCode(loginType);
                    iQAdLoginStatusListener.onLogoutFinish(true, loginTypeCode, i);
                }
            });
        }

        @Override
        public void onCancel(LoginType loginType) {
            loginStatusListeners.notifyListeners(new WeakListenerList.Notifier<QADLoginService.IQAdLoginStatusListener>() {
                @Override
                public void onNotify(QADLoginService.IQAdLoginStatusListener iQAdLoginStatusListener) {
                    if (iQAdLoginStatusListener == null) {
                        return;
                    }
                    if (loginType == null) {
                        return;
                    }
                    int loginTypeCode = getLoginTypeCode(loginType);
                    iQAdLoginStatusListener.onLoginCancel(true, loginTypeCode);
                }
            });
        }

        // Maps WX to 1 and QQ to 2; any other non-null type gives -1.
        final int getLoginTypeCode(LoginType loginType) {
            int loginTypeCode = -1;
            if (loginType == LoginType.WX) {
                loginTypeCode = 1;
            } else if (loginType == LoginType.QQ) {
                loginTypeCode = 2;
            }
            return loginTypeCode;
        }
    };

    /**
     * Each new instance adds its own login listener and log callback, registers the shared network
     * listener, and sets itself as the toast handler, replacing any earlier one.
     */
    public AdServiceImpl() {
        super();
        LoginHolder.getController().addListener(loginListener);
        QAdLog.setLogCallback(new AdLogger());
        ApnDispatcher.getInstance().addListener(networkChangeListener);
        QAdToastConfig.setQAdToast(this);
    }

    @Override
    public void attachFragment(FragmentActivity activity) {

    }

    @Override
    public void gotoGooglePlay(Activity activity, String s) {

    }

    @Override
    public QADLandingPageWrapper createSplashLandingPageWrapper(Activity activity) {
        return null;
    }

    @Override
    public String getAdChid() {
        return "";
    }

    @Override
    public Dialog showCustomDialog(Activity activity, AdDialogData data) {
        // The dialog message is passed as the title, and data must not be null; the result is the
        // dialog, already shown, or null when no activity is available.
        return createCustomDialog(activity, data.getMessage(), data.getPositiveText(), data.getPositiveListener(),
                data.getNegativeText(), data.getNegativeListener(), data.getCancelListener());
    }

    @Override
    public void scanQRCode(Activity activity, QADExtraService.QAdScanListener qAdScanListener) {

    }

    /**
     * 创建一个自定义样式的DIALOG
     *
     * @param title            标题
     * @param positiveText     确定按钮文字
     * @param positiveListener 确定按钮事件
     * @param negativeText     取消
     * @param negativeListener 取消按钮事件
     */
    public AlertDialog createCustomDialog(Activity activity, String title,
                                          String positiveText,
                                          DialogInterface.OnClickListener positiveListener,
                                          String negativeText,
                                          DialogInterface.OnClickListener negativeListener, DialogInterface.OnCancelListener cancelListener) {
        // A null activity falls back to LifecycleManager's top activity; when that is also null,
        // nothing is shown and null is returned.
        if (activity == null) {
            activity = LifecycleManager.getTopActivity();
        }
        if (activity == null) {
            return null;
        }
        // The CommonDialog is returned as an AlertDialog, so it must be assignable to that type.
        // It is shown before it is returned, so callers get a dialog that is already visible.
        final CommonDialog common = new CommonDialog.Builder(activity)
                .setTitle(title)
                .setTitleColor(Gravity.CENTER)
                .setButton(Dialog.BUTTON_NEGATIVE, negativeText, negativeListener)
                .setButton(Dialog.BUTTON_POSITIVE, positiveText, positiveListener)
                .setFlag(true)
                .setOnCancelListener(cancelListener)
                .create();
        common.show();
        return common;
    }

    @Override
    public void unregisterShareListener(QADShareService.IQAdShareCallback iQAdShareCallback) {

    }

    @Override
    public boolean checkPermission(Context context, String s) {
        return PermissionManager.getInstance().hasPermission(context, s);
    }

    @Override
    public void requestPermission(Activity activity, String s, final QADActivityService.OnRequestPermissionListener onRequestPermissionListener) {
        // The final false argument is passed to PermissionManager unchanged. A null SDK listener
        // is allowed, and the permission result is then simply dropped.
        PermissionManager.getInstance().requestPermission(activity, s,
                new PermissionManager.PermissionCallback() {
                    @Override
                    public void onRequestPermissionResult(String permissionName, boolean granted, boolean doNotShowAgain) {
                        if (onRequestPermissionListener != null) {
                            onRequestPermissionListener.onRequestPermissionResult(permissionName, granted, doNotShowAgain);
                        }
                    }
                }, false);
    }

    @Override
    public void unregisterLoginStatusListener(QADLoginService.IQAdLoginStatusListener iQAdLoginStatusListener) {
        loginStatusListeners.remove(iQAdLoginStatusListener);
    }

    @Override
    public void registerLoginStatusListener(QADLoginService.IQAdLoginStatusListener iQAdLoginStatusListener) {
        // Entries added here get every later login, logout and cancel event from loginListener
        // until they are removed.
        loginStatusListeners.add(iQAdLoginStatusListener);
    }

    @Override
    public String getLoginStatus() {
        // QQ is checked before WX, so when both report logged in, the QQ branch wins. A logged-in
        // result carries isLogin, accountFrom, an info object and the cookie; a logged-out user
        // gets {"isLogin":false}. On a JSONException the stack trace is printed and the fields put
        // so far are still returned.
        JSONObject jo = new JSONObject();
        try {
            if (AccountManager.getInstance().isQQLogin()) {
                jo.put("isLogin", true);
                jo.put("accountFrom", AdServiceListener.LoginType.qq.name());
                jo.put("info", getLoginUserInfo());
                jo.put("cookie", AccountManager.getInstance().getCookie());
            } else if (AccountManager.getInstance().isWXLogin()) {
                jo.put("isLogin", true);
                jo.put("accountFrom", AdServiceListener.LoginType.wx.name());
                jo.put("info", getWxUserInfo());
                jo.put("cookie", AccountManager.getInstance().getCookie());
            } else {
                jo.put("isLogin", false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jo.toString();
    }

    @Override
    public void pausePlayback() {

    }

    /**
     * 获取当前QQ账户的信息
     *
     * @return {"uin":?,"nickname":?,"headImgUrl":?}
     */
    private JSONObject getLoginUserInfo() {
        // Returns an empty object when no one is logged in with QQ or the account is null. On a
        // JSONException any fields already written are dropped by replacing the object with a new
        // empty one.
        JSONObject jo = new JSONObject();
        if (AccountManager.getInstance().isQQLogin()) {
            try {
                QQUserAccount account = AccountManager.getInstance().getQQAccount();
                if (account != null) {
                    jo.put("uin", account.getUin());
                    jo.put("nickname", account.getNickName());
                    jo.put("headImgUrl", account.getHeadImgUrl());
                }
            } catch (JSONException e) {
                jo = new JSONObject();
            }
        }
        return jo;
    }

    private JSONObject getWxUserInfo() {
        // Same pattern as getLoginUserInfo for the WX account, but with openId in place of uin.
        JSONObject jo = new JSONObject();
        if (AccountManager.getInstance().isWXLogin()) {
            try {
                WXUserAccount account = AccountManager.getInstance().getWXAccount();
                if (account != null) {
                    jo.put("nickname", account.getNickName());
                    jo.put("headImgUrl", account.getHeadImgUrl());
                    jo.put("openId", account.getOpenId());
                }
            } catch (JSONException e) {
                jo = new JSONObject();
            }
        }
        return jo;
    }

    @Override
    public SharedPreferences getSharedPreferences(String s) {
        return null;
    }

    @Override
    public String[] getAllKeys(SharedPreferences sharedPreferences) {
        return new String[0];
    }

    @Override
    public Map<String, ?> getAll(SharedPreferences sharedPreferences, Class aClass) {
        return null;
    }

    @Override
    public void resumePlayback() {

    }

    @Override
    public void shareTo(int i, Activity activity, AdShareInfo adShareInfo) {

    }

    @Override
    public void registerShareListener(QADShareService.IQAdShareCallback iQAdShareCallback) {

    }

    @Override
    public boolean openAppUrl(Context context, String s) {
        // A null or empty URL returns false without navigating. Any other URL returns true once
        // ActionUtils.open has been called, since its outcome is not checked.
        if (TextUtils.isEmpty(s)) {
            return false;
        }
        // 打开详情页时先关闭当前的详情页
        if ("VideoDetailActivity".equals(RouteUtils.getPath(s)) && context instanceof VideoDetailActivity) {
            // The detail page is finished only when both the route path is VideoDetailActivity and
            // the calling context is itself that activity; a plain Context leaves any open detail
            // page in place.
            VideoDetailActivity videoDetailActivity = (VideoDetailActivity) context;
            videoDetailActivity.finish();
        }

        // Only url is set on the Action, and ActionUtils decides where it leads using the given
        // context.
        Action action = new Action();
        action.url = s;
        ActionUtils.open(context, action);
        return true;
    }

    @Override
    public void showLoginPanel(Activity activity, String s) {

    }

    @Override
    public String getOmgBizId() {
        // Each id getter here looks up BusinessConfig in ServiceRegistry and returns an empty
        // string when none is registered.
        BusinessConfig businessConfig = ServiceRegistry
            .get(BusinessConfig.class);
        if (businessConfig == null) {
            return "";
        }
        return businessConfig.getBusinessId();
    }

    @Override
    public String getgetGuid() {
        // Same lookup as getOmgBizId, returning the GUID from BusinessConfig.
        BusinessConfig businessConfig = ServiceRegistry
            .get(BusinessConfig.class);
        if (businessConfig == null) {
            return "";
        }
        return businessConfig.getGuid();
    }

    @Override
    public String getOmgId() {
        BusinessConfig businessConfig = ServiceRegistry
            .get(BusinessConfig.class);
        if (businessConfig == null) {
            return "";
        }
        return businessConfig.getOmgId();
    }

    @Override
    public String getBucketId() {
        return String.valueOf(PersonalizeManager.getInstance().getBucketId());
    }

    @Override
    public String getChannelId() {
        BusinessConfig businessConfig = ServiceRegistry
            .get(BusinessConfig.class);
        // Unlike the other getters, a missing BusinessConfig falls back to ChannelConfig's current
        // channel id, turned into a string, instead of an empty string.
        if (businessConfig == null) {
            return String.valueOf(ChannelConfig.getInstance().getCurrentChannelId());
        }
        return String.valueOf(businessConfig.getChannelIdValue());
    }

    @Override
    public String getWxAppId() {
        BusinessConfig businessConfig = ServiceRegistry
            .get(BusinessConfig.class);
        if (businessConfig == null) {
            return "";
        }
        return businessConfig.getWxAppId();
    }

    @Override
    public String getCallType() {
        return StatsFacade.getCallType();
    }

    @Override
    public void showAdWidget(Context context, String jumpUrl, int style, AdReport cpmAdReport,
                             String adId,
                             String adPos, String reportKey,
                             String reportParams, Map<String, String> extraParams) {
        // adUseWebApp is true only when extraParams holds key "92289" with exactly the value "1".
        // A null map, a missing key, a null value or something like "true" all leave it false.
        boolean adUseWebApp = false;
        if (extraParams != null && extraParams.containsKey("92289")) {
            String adUseWebApp2 = extraParams.get("92289");
            if (adUseWebApp2 != null && adUseWebApp2.equals("1")) {
                adUseWebApp = true;
            }
        }
        //外跳广告统一使用展现页方式
        Intent intent = new Intent(context, SpaAdLandPageH5Activity.class);
        // All ad fields travel to SpaAdLandPageH5Activity as Intent extras; from is fixed at 2 for
        // this entry point.
        intent.putExtra("from", 2);
        intent.putExtra("effect_report", cpmAdReport);
        intent.putExtra("url", jumpUrl);
        intent.putExtra("adId", adId);
        intent.putExtra("adPos", adPos);
        intent.putExtra("adReportKey", reportKey);
        intent.putExtra("adReportParams", reportParams);
        intent.putExtra("adUseWebApp", adUseWebApp);
        // Only style 101 adds is_from_splash; for other styles the extra is absent rather than set
        // to false.
        if (style == 101) {
            //如果是开屏广告跳转，则设置该字段
            intent.putExtra("is_from_splash", true);
        }
        // Starting an activity from a non-Activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK on Android.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        AopHelper.startActivityTracked(context, intent);
    }

    @Override
    public void registerApkDownloadListener(IQAdApkDownloadListener downloadListener) {
        DownloadListenerMgr.getInstance().registerDownloadListener(downloadListener);
    }

    @Override
    public void unregisterApkDownloadListener(IQAdApkDownloadListener downloadListener) {
        DownloadListenerMgr.getInstance().unregisterDownloadListener(downloadListener);
    }

    @Override
    public String getCurrentPlatform() {
        // The landing page activity's fully qualified class name is returned as the platform
        // string.
        return SpaAdLandPageH5Activity.class.getName();
    }

    @Override
    public void setCurrentVid(String s) {

    }

    @Override
    public void queryApkDownload(final DownloadActionParams downloadActionInfo,
                                 final IQAdQueryApkDownloadInfo queryApkDownloadInfo) {
        // A null params object returns without ever invoking the callback; the state lookup is
        // keyed by packageName only.
        if (downloadActionInfo == null) {
            return;
        }
        AdDownloadManager.getInstance().queryDownloadState(downloadActionInfo.packageName, new StateCallback() {
            @Override
            public void onResult(int state) {
                // Only package name and state are filled in: the first and last arguments are null
                // and progress is fixed at 0f. A null query callback drops the result silently.
                if (queryApkDownloadInfo != null) {
                    queryApkDownloadInfo
                        .onGetApkDownloadInfo(null, downloadActionInfo.packageName, state, 0f, null);
                }
            }
        });
    }

    @Override
    public QADServiceHandler.LoadingService generateAdLoadingService() {
        return new LoadingServiceImpl();
    }

    @Override
    public void initDownloadReport() {
        // The returned manager is not used; the call is made only for what
        // DownloadManagerHolder.getManager does on its own.
        DownloadManagerHolder.getManager();
    }

    /**
     * Routes a download by apkType, and a null argument does nothing. In both branches the file is
     * named by the MD5 of appName followed by downloadState.
     */
    public void downloadApk(DownloadActionInfo downloadActionInfo) {
        if (downloadActionInfo == null)
            return;

        // Any non-zero apkType, for example 1 or -1, goes straight to the APK manager with install
        // policy ALL and extras extraParam and oid. Report fields are not cached on this path.
        if (downloadActionInfo.apkType != 0){
            Map<String,Object> extra = new HashMap<>();
            extra.put("extraParam",downloadActionInfo.extraParam);
            extra.put("oid",downloadActionInfo.oid);

            // 对packageName和versionName的拼接文件路径做hash
            String targetPath = FileHasher.md5String(downloadActionInfo.appName + downloadActionInfo.downloadState);
            // An empty hash aborts before anything is queued.
            if (TextUtils.isEmpty(targetPath))
                return;

            // Fields are mapped as in AdDownloadManager.startApkDownload: appName as package name,
            // extraParams as icon URL, downloadState as version code.
            final ApkDownloadParams params = ApkDownloadParams.newBuilder(downloadActionInfo.adId)
                    .setFileName(targetPath)
                    .setPackageName(downloadActionInfo.appName)
                    .setIconUrl(downloadActionInfo.extraParams)
                    .setVersionCode(downloadActionInfo.downloadState)
                    .setApkName(downloadActionInfo.pkgName)
                    .putExtraMap(extra)
                    .setNeedIgnoreNetState(AppConfig.isAllowDownloadIgnoreNet())// 是否强制下载
                    .setInstallPolicy(ApkInstallPolicy.ALL)
                    .build();
            ApkMgrRegistry.getApkMgrApi().addDownload(params);
        }else {
            Map<String, Object> extraData = new HashMap<>();
            extraData.put("extraParam", downloadActionInfo.extraParam);
            extraData.put("channel", downloadActionInfo.channel);
            // apkType 0 goes through AdDownloadManager, which caches the report fields first.
            // withSilent(true) makes it choose install policy ALL, the same as the other branch.
            // exposureUrl, sign, sourceId and sourceTag are not set on this builder.
            final AdDownloadReportInfo downloadInfo = new AdDownloadReportInfo.Builder()
                    .withAdId(downloadActionInfo.adId)
                    //下载的时候extraParams用来存放图标扩展字段
                    .withExtraParams(downloadActionInfo.extraParams)
                    .withDownloadState(downloadActionInfo.downloadState)
                    .withPkgName(downloadActionInfo.pkgName)
                    .withAppName(downloadActionInfo.appName)
                    //设置安装策略
                    .withSilent(true)
                    .withReport(downloadActionInfo.report)
                    .withExtraData(extraData)
                    //打点日志地址
                    .withClickTrackUrl(String.valueOf(downloadActionInfo.clickTrackId))
                    //上传日志地址
                    .withReportUrl(downloadActionInfo.reportUrl)
                    .build();
            AdDownloadManager.getInstance().startApkDownload(downloadInfo);
        }

    }

    @Override
    public void onDownloadDBOperateChange(int operate, String appName) {
        // Codes 1, 2 and 3 persist, remove or release the cached report fields for appName; any
        // other code is ignored.
        switch (operate) {
            case 1:
                AdEffectReportCache.getInstance().persist(appName);
                break;
            case 2:
                AdEffectReportCache.getInstance().remove(appName);
                break;
            case 3:
                AdEffectReportCache.getInstance().release(appName);
                break;
        }
    }

    @Override
    public int getVipState() {
        // Gives 0 for non-VIP, 1 for VIP and 2 when isSuperVip also holds. isSuperVip is only
        // checked after isVip, so a super-VIP flag without isVip still yields 0.
        int vipState = 0;
        if (AccountManager.getInstance().isVip()) {
            //收费普通
            vipState = 1;
            if (AccountManager.getInstance().isSuperVip()) {
                //超级vip
                vipState = 2;
            }
        }
        return vipState;
    }

    @Override
    public boolean isAdTypeEnabled(int adType) {
        return false;
    }

    @Override
    public String getSdtfrom() {
        return VersionInfo2.getQua();
    }

    @Override
    public String getPlatform() {
        return VersionInfo2.getPlatform();
    }

    @Override
    public int sendJceRequest(JceStruct jceStruct, final ProtocolRequestListener protocolRequestListener) {
        // The JceStruct travels as the request tag so the callbacks can recover it. The int
        // returned by send is handed back to the SDK, which can later pass it to cancelRequest.
        return HttpEngine.create(JceHttpPostTask.class)
                .setTag(jceStruct)
                .usePost()
                .setCallback(new RequestBuilder.Callback() {
                    @Override
                    public void onSuccess(int requestId, Request request, Response response) {

                        // With no listener the outcome is dropped. Success and failure report in
                        // the same form, and the request id is passed both as the result code and
                        // as the request id.
                        if (protocolRequestListener == null) {
                            return;
                        }

                        JceStruct requestJceStruct = getRequestStruct(request);
                        JceStruct responseJceStruct = getResponseStruct(response);
                        int resultCode = getResultCode(request);
                        protocolRequestListener.onProtocolRequestFinish(resultCode, requestId == 0 ? 0 : requestId, requestJceStruct, responseJceStruct);

                    }

                    @Override
                    public void onFailure(int requestId, Request request, Response response, Throwable e) {

                        if (protocolRequestListener == null) {
                            return;
                        }

                        JceStruct requestJceStruct = getRequestStruct(request);
                        JceStruct responseJceStruct = getResponseStruct(response);
                        int resultCode = getResultCode(request);
                        protocolRequestListener.onProtocolRequestFinish(resultCode, requestId, requestJceStruct, responseJceStruct);

                    }
                })
                .send();
    }

    /**
     * Uses the request's id as the result code; request must not be null here.
     */
    private int getResultCode(Request request) {
        return request.getRequestId();
    }

    /**
     * Returns the tag only if it is a JceStruct; a null request or any other tag type gives null.
     */
    private JceStruct getRequestStruct(Request request) {
        if (request != null && request.getTag() instanceof JceStruct) {
            return (JceStruct) request.getTag();
        }
        return null;
    }

    private JceStruct getResponseStruct(Response response) {
        // The response struct is read from getExtra; a null response or an extra that is not a
        // JceStruct gives null.
        if (response != null && response.getExtra() instanceof JceStruct) {
            return (JceStruct) response.getExtra();
        }
        return null;
    }

    @Override
    public void cancelRequest(int requestResult) {
        // Expects the value returned by sendJceRequest and passes it to HttpEngine.cancel.
        HttpEngine.cancel(requestResult);
    }

    @Override
    public void reportUserEvent(String eventName, HashMap<String, String> params) {
        StatReporter.report(eventName, params);
    }

    @Override
    public String getTextByType(int type) {
        return "";
    }

    @Override
    public String getFreeNetInfo() {
        return null;
    }

    @Override
    public void setMute(boolean mute) {

    }

    @Override
    public void showToastShort(String text) {
        // All four toast methods use the application context from AppGlobals rather than an
        // activity, so they need no visible screen to be called.
        ToastUtils.showShortText(AppGlobals.getAppContext(), text);
    }

    @Override
    public void showToastLong(String text) {
        ToastUtils.showLongText(AppGlobals.getAppContext(), text);
    }

    @Override
    public void showToastShort(int resId) {
        ToastUtils.showShortRes(AppGlobals.getAppContext(), resId);
    }

    @Override
    public void showToastLong(int resId) {
        ToastUtils.showLongRes(AppGlobals.getAppContext(), resId);
    }

    @Override
    public boolean isAdPlaying() {
        return true;
    }

    @Override
    public boolean isForGoogle() {
        return false;
    }

    @Override
    public PageCallback newAdSplitPageWebView() {
        return null;
    }

    @Override
    public SplitPagePlayer newSpitPagePlayer() {
        return null;
    }

    @Override
    public void detachFragment(FragmentActivity activity) {

    }

    @Override
    public void showSharePanel(Activity activity, AdShareInfo adShareInfo) {

    }

    /**
     * Loading service whose getLoadingView returns null and whose start and stop do nothing.
     * generateAdLoadingService creates a new one on every call.
     */
    public static class LoadingServiceImpl implements QADServiceHandler.LoadingService {

        @Override
        public View getLoadingView(Context context) {
            return null;
        }

        @Override
        public void startLoading() {

        }

        @Override
        public void stopLoading() {

        }
    }
}
