/*
 * Gathers every host service the ad core calls into one interface on top of AdCoreServiceHandler,
 * declaring only signatures with no default bodies. Its members cover HTTP GET and POST, Jce and
 * protobuf requests, and foreground and Activity tracking. They also cover listener pairs for app
 * switches, picture mode, events, skin, rewards, tabs and downloads, plus factories for players,
 * web views, fragments and request proxies. QADServiceDefaultImpl supplies the permission methods,
 * and QQLiveUtils casts the environment's handler to QAdPageService to reach page services.
 */
package com.tencent.qqlive.qadcore.service;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.tencent.qqlive.qadcore.view.AdCoreServiceHandler;
import com.tencent.qqlive.qadcore.view.QADLandingPageWrapper;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.WindowManager;
import androidx.fragment.app.FragmentActivity;
import com.qq.taf.jce.JceStruct;
import com.squareup.wire.Message;
import com.tencent.mtt.hippy.adapter.image.HippyImageLoader;
import com.tencent.qqlive.ona.protocol.jce.AdInsideInteractVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.playerinterface.IQAdMediaPlayer;
import com.tencent.qqlive.playerinterface.IQAdPlayerView;
import com.tencent.qqlive.qadcommon.event.IQAdEventObserver;
import com.tencent.qqlive.qadcommon.interactad.IQAdInteractInterface;
import com.tencent.qqlive.qadcommon.splitpage.h5.IQadUnionWebView;
import com.tencent.qqlive.qadcommon.splitpage.vn.IAdSplitPageVideoNativeFragment;
import com.tencent.qqlive.qadconfig.adbase.IQADHttpRequestTaskListener;
import com.tencent.qqlive.qadconfig.adbase.IQAdProtocolListener;
import com.tencent.qqlive.qadconfig.adbase.pbmodel.IQAdPbProtocolListener;
import com.tencent.qqlive.qadcore.data.AdDialogData;
import com.tencent.qqlive.qadcore.data.AdLoadRewardParams;
import com.tencent.qqlive.qadcore.data.AdRewardCarouselParams;
import com.tencent.qqlive.qadcore.data.PbRequestInfo;
import com.tencent.qqlive.qadcore.event.IEventHandler;
import com.tencent.qqlive.qadcore.network.manager.IQAdRequestProxy;
import com.tencent.qqlive.qadcore.view.AdServiceListener;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QAdAppInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadskin.IQAdSkinChangedListener;
import com.tencent.qqlive.qadskin.QAdSkinType;
import com.tencent.qqlive.qadutils.QAdAppSwitchObserver;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 统一汇聚广告
 */
public interface QADServiceHandler extends AdCoreServiceHandler {

    /**
     * Host-built loading indicator returned by generateAdLoadingService: a view made for a given
     * Context, plus start and stop calls.
     */
    interface LoadingService {
        View getLoadingView(Context context);
        // 开始加载
        void startLoading();
        // 结束加载
        void stopLoading();
    }

    /**
     * 交给外部生成加载服务
     */
    LoadingService generateAdLoadingService();
    /**
     * 创建落地页容器
     */
    QADLandingPageWrapper createSplashLandingPageWrapper(final Activity activity);

    /*
     * The forms below are the ones the handler implementations (QAdDefaultServiceProvider and its
     * subclasses) provide and the bridge adapters call.
     */
    int sendGetRequest(String url, HashMap<String, String> header, HashMap<String, String> params, IQADHttpRequestTaskListener callback);
    /**
     * Same as the overload above but without the separate params map; like every request method
     * here, it returns an int.
     */
    int sendGetRequest(String url, HashMap<String, String> headers, IQADHttpRequestTaskListener qadHttpRequestTaskListener);
    int sendJceRequest(JceStruct jceStruct, IQAdProtocolListener qAdProtocolListener);
    /**
     * Takes an extra leading int before the struct; the Sync variant below has the same parameters
     * and also returns an int.
     */
    int sendJceRequestNoContext(int i, JceStruct jceStruct, IQAdProtocolListener iqAdProtocolListener);
    int sendJceRequestNoContextSync(int i, JceStruct jceStruct, IQAdProtocolListener iqAdProtocolListener);
    /**
     * Overload of sendJceRequestNoContext without the leading int, matching the parameters of
     * sendJceRequest.
     */
    int sendJceRequestNoContext(JceStruct jceStruct, IQAdProtocolListener qAdProtocolListener);
    <R extends Message, T extends Message> int sendPbRequest(R r, IQAdPbProtocolListener<R, T> iqAdPbProtocolListener, PbRequestInfo pbRequestInfo);
    /**
     * POST counterparts of the two GET forms, with identical parameter lists.
     */
    int sendPostRequest(String url, HashMap<String, String> header, HashMap<String, String> params, IQADHttpRequestTaskListener listener);
    int sendPostRequest(String url, HashMap<String, String> headers, IQADHttpRequestTaskListener qadHttpRequestTaskListener);
    boolean isAppOnForeground();
    /**
     * putActivity and removeActivity take a FragmentActivity, not an Activity, so a plain Activity
     * cannot be passed.
     */
    void putActivity(FragmentActivity activity);
    void removeActivity(FragmentActivity activity);
    /**
     * register and unregister are each overloaded for four listener types: app switch,
     * AdSwitchInterface, picture mode and ad events. The argument's static type picks the
     * overload, so a bare null needs a cast.
     */
    void register(QAdAppSwitchObserver.IFrontBackgroundSwitchListener listener);
    void unregister(QAdAppSwitchObserver.IFrontBackgroundSwitchListener listener);
    String getQAdID();
    int getPu();
    void setEnterBySplash(boolean enterBySplash);
    void register(AdSwitchInterface listener);
    void unregister(AdSwitchInterface listener);
    void register(IPicModeChangedListener listener);
    void unregister(IPicModeChangedListener listener);
    String setRewardCarouselView(AdRewardCarouselParams rewardCarouselParams);
    void showProgressBar(Activity activity, AdServiceListener listener);
    void hideProgressBar(Activity activity);
    Dialog showCustomDialog(Activity activity, AdDialogData adDialogData);
    /**
     * Overloads the OnRequestPermissionListener form that QADServiceDefaultImpl implements. This
     * form reports through AdServiceListener and has no default body, and a bare null third
     * argument would be ambiguous.
     */
    void requestPermission(Activity activity, String permission, AdServiceListener permissionListener);
    /**
     * Untyped lookup by key; the caller casts the returned Object.
     */
    Object getExtendInfo(String key);
    boolean isGuardianModeWithType(int type);
    boolean isUserAgreedPrivateProtocol();
    /**
     * A pure-ad start carries a QAdPureAdInfo, while onPureAdStop takes no argument.
     */
    void onPureAdStart(QAdPureAdInfo adInfo);
    void registerPureAdListener(QAdPureAdListener listener);
    void unregisterPureAdListener(QAdPureAdListener listener);
    void onPureAdStop();
    void register(IQAdEventObserver.IQAdEventListener listener);
    void unregister(IQAdEventObserver.IQAdEventListener listener);
    void transformQADImageViewBitmap(Bitmap bitmap);
    void registerSkinChangeListener(IQAdSkinChangedListener listener);
    void unregisterSkinChangeListener(IQAdSkinChangedListener listener);
    boolean isBadTokenAppConfigEnable();
    boolean isInPictureInPictureMode();
    String transitionToNewActionUrl(String url);
    QAdSkinType getSkipType();
    /**
     * Returns a boxed Integer, so the signature lets implementations return null; unboxing a null
     * into an int throws NullPointerException.
     */
    Integer getMappingColorValueInt(String colorKey);
    boolean isHomeActivity(Activity activity);
    IQAdMediaPlayer createQAdPlayer(Context context, IQAdPlayerView playerView);
    String createUriFromVid(String vid);
    void registerLandingPageRewardListener(AdLandingPageRewardListener listener);
    void unregisterLandingPageRewardListener(AdLandingPageRewardListener listener);
    void notifyGainGoldResult(boolean success);
    int getStatusBarHeight();
    int getActionBarHeight();
    void scanQRCode(Activity activity, AdServiceListener listener);
    WindowManager generateWindowManagerProxy(WindowManager windowManager);
    IAdSplitPageVideoNativeFragment newAdSplitPageVideoNativeFragment();
    IQadUnionWebView newQadUnionWebView();
    String getEncryptedOaid();
    String getTaidTicket();
    ArrayList<String> getExpIdsWithToggleKey();
    /**
     * Returns a raw Class rather than an instance.
     */
    Class getDKHippyWebView();
    HippyImageLoader getHippyImageLoader();
    void setRewardCornerView(View view);
    boolean loadRewardAd(Activity activity, AdLoadRewardParams params);
    IQAdInteractInterface newAdInteractInterface(Context context, AdInsideInteractVideoItem item, IEventHandler eventHandler);
    /**
     * Nested service handlers are fetched rather than inherited: the VR handler here and the MTA
     * handler further down.
     */
    IQAdVRServiceHandler getVRServiceHandler();
    boolean openVNPage(String vnPageUrl, QADCoreActionInfo actionInfo, QAdReportBaseInfo reportInfo);
    void downloadSpaAd(QAdAppInfo qAdAppInfo, String url, int productType, AdReport report);
    ArrayList<QAdAppInfo> getInstalledApkList();
    void registerOnTabChangeListener(AdTabChanelChangeListener listener);
    void unregisterOnTabChangeListener(AdTabChanelChangeListener listener);
    /**
     * These download members use IQueryApkDownloadInfo and IApkDownloadListener. Those types are
     * distinct from the IQAdQueryApkDownloadInfo and IQAdApkDownloadListener of
     * QADDownloadService, so a listener of one kind cannot be registered through the other.
     */
    void queryApkDownload(String url, String packageName, int apkId, IQueryApkDownloadInfo callback);
    void registerApkDownloadListener(IApkDownloadListener listener);
    void unregisterApkDownloadListener(IApkDownloadListener listener);
    void downloadOrInstallAd(QAdAppInfo qAdAppInfo, String s, Bitmap bitmap, boolean b, boolean b1);
    void pauseAd(QAdAppInfo qAdAppInfo, String s, int i, AdReport adReport);
    /**
     * Both proxies are typed IQAdRequestProxy<JceStruct>; the caller picks the old or VB path by
     * which getter it calls.
     */
    IQAdRequestProxy<JceStruct> getQAdOldJceRequestProxy();
    IQAdRequestProxy<JceStruct> getQAdVBJceRequestProxy();
    /**
     * isFreeNet gives a yes or no answer, while getCarrierFreeType returns an int code.
     */
    boolean isFreeNet();
    int getCarrierFreeType();
    String getTMAssistantConstValue(int constId);
    IQAdMTAServiceHandler getMTAServiceHandler();
    /**
     * Looks up a request type string by Jce command id.
     */
    String getJceRequestType(int cmdId);
}
