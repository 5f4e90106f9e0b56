/*
 * Supplies a default QADServiceHandler in which most host services are inert: they return null, 0,
 * false or an empty string, or do nothing. The parts with behavior are networking and app state.
 * The three-argument HTTP GET and POST forms go to QAdHttpRequestManager when
 * QAdAppConfig.sEnableUseQAdNetwork is set and to HttpRequestManager otherwise. Jce requests go
 * through ProtocolManager with ids it creates, and in each case the caller's listener is wrapped
 * so that a null listener is skipped. Construction registers the instance with QAdCommonLifeCycle,
 * whose front and background callbacks are relayed to listeners kept in a ListenerMgr, and a
 * most-recent-first activity list backs the top-activity lookup.
 */
package com.tencent.qqlive.qadconfig.init;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.qq.taf.jce.JceStruct;
import com.squareup.wire.Message;
import com.tencent.mtt.hippy.adapter.image.HippyImageLoader;
import com.tencent.qqlive.network.HttpRequestManager;
import com.tencent.qqlive.network.IHttpRequestTaskListener;
import com.tencent.qqlive.ona.protocol.jce.AdInsideInteractVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.playerinterface.IQAdMediaPlayer;
import com.tencent.qqlive.playerinterface.IQAdPlayerView;
import com.tencent.qqlive.qadcommon.event.IQAdEventObserver;
import com.tencent.qqlive.qadcommon.interactad.IQAdInteractInterface;
import com.tencent.qqlive.qadcommon.splitpage.h5.IAdSplitPageWebView;
import com.tencent.qqlive.qadcommon.splitpage.h5.IQadUnionWebView;
import com.tencent.qqlive.qadcommon.splitpage.player.ISplitPagePlayer;
import com.tencent.qqlive.qadcommon.splitpage.vn.IAdSplitPageVideoNativeFragment;
import com.tencent.qqlive.qadconfig.adbase.IQADHttpRequestTaskListener;
import com.tencent.qqlive.qadconfig.adbase.IQAdProtocolListener;
import com.tencent.qqlive.qadconfig.adbase.pbmodel.IQAdPbProtocolListener;
import com.tencent.qqlive.qadconfig.adinfo.QAdAppConfig;
import com.tencent.qqlive.qadconfig.lifecycle.QAdCommonLifeCycle;
import com.tencent.qqlive.qadcore.data.AdDialogData;
import com.tencent.qqlive.qadcore.data.AdLoadRewardParams;
import com.tencent.qqlive.qadcore.data.AdRewardCarouselParams;
import com.tencent.qqlive.qadcore.data.PbRequestInfo;
import com.tencent.qqlive.qadcore.event.IEventHandler;
import com.tencent.qqlive.qadcore.h5.info.QAdLandPageJumpInfo;
import com.tencent.qqlive.qadcore.network.QAdDefaultOldJceRequestImpl;
import com.tencent.qqlive.qadcore.network.manager.IQAdRequestProxy;
import com.tencent.qqlive.qadcore.service.AdLandingPageRewardListener;
import com.tencent.qqlive.qadcore.service.AdSwitchInterface;
import com.tencent.qqlive.qadcore.service.AdTabChanelChangeListener;
import com.tencent.qqlive.qadcore.service.IApkDownloadListener;
import com.tencent.qqlive.qadcore.view.QADExtraService;
import com.tencent.qqlive.ad.request.ProtocolRequestListener;
import com.tencent.qqlive.qadcore.service.QADLoginService;
import com.tencent.qqlive.qadcore.service.IQAdApkDownloadListener;
import com.tencent.qqlive.qadcore.service.IPicModeChangedListener;
import com.tencent.qqlive.qadcore.service.IQAdMTAServiceHandler;
import com.tencent.qqlive.qadcore.service.IQAdVRServiceHandler;
import com.tencent.qqlive.qadcore.service.IQueryApkDownloadInfo;
import com.tencent.qqlive.qadcore.service.QADActivityService;
import com.tencent.qqlive.qadcore.service.QADShareService;
import com.tencent.qqlive.qadcore.service.IQAdQueryApkDownloadInfo;
import com.tencent.qqlive.qadcore.data.AdShareInfo;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadcore.service.QAdPureAdInfo;
import com.tencent.qqlive.qadcore.service.QAdPureAdListener;
import com.tencent.qqlive.qadcore.view.AdServiceListener;
import com.tencent.qqlive.qadcore.view.QADCommonLPTitleBar;
import com.tencent.qqlive.qadcore.view.QADLandingPageWrapper;
import com.tencent.qqlive.qadcore.view.QAdServiceHandlerStrings;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QAdAppInfo;
import com.tencent.qqlive.qadreport.adaction.downloadaction.DownloadActionParams;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadskin.IQAdSkinChangedListener;
import com.tencent.qqlive.qadskin.QAdSkinType;
import com.tencent.qqlive.qadutils.QAdAppSwitchObserver;
import com.tencent.qqlive.qadutils.qadnetwork.IQAdHttpRequestTaskListener;
import com.tencent.qqlive.qadutils.qadnetwork.QAdHttpRequestManager;
import com.tencent.qqlive.route.IProtocolListener;
import com.tencent.qqlive.route.ProtocolManager;
import com.tencent.qqlive.utils.ListenerMgr;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * Implements both the service handler and the lifecycle front/background listener, so one object
 * receives app switch events and relays them to its own listeners.
 */
public class QAdDefaultServiceProvider implements QADServiceHandler, QAdCommonLifeCycle.IFrontBackgroundSwitchListener {
    private static final String TAG = "QAdDefaultServiceProvider";

    public QAdDefaultServiceProvider() {
        // Registers this instance with the shared QAdCommonLifeCycle so that onSwitchFront and
        // onSwitchBackground fire on it. frontBackgroundSwitchListenerMgr is declared further
        // down, but as a field initializer it is assigned before this constructor body runs, so a
        // callback arriving during registration still finds the manager.
        QAdCommonLifeCycle.getInstance().register(this);
    }

    @Override
    public boolean checkPermission(Context context, String permission) {
        // Always false, whatever permission is asked.
        return false;
    }

    /**
     * Does nothing; no image is fetched or cached.
     */
    @Override
    public void prefetchToBitmapCache(String url) {

    }

    @Override
    public int sendGetRequest(String url, HashMap<String, String> header, HashMap<String, String> params, IQADHttpRequestTaskListener callback) {
        // The header-and-params GET form sends nothing and returns 0 as its id; only the
        // three-argument form below reaches the network.
        return 0;
    }

    @Override
    public int sendGetRequest(String url, HashMap<String, String> headers, final IQADHttpRequestTaskListener qadHttpRequestTaskListener) {
        // Chooses the transport on each call by reading the sEnableUseQAdNetwork flag through
        // get(), so changing the flag affects later requests only. When the flag is set, the
        // method returns QAdHttpRequestManager's task id straight away, and HttpRequestManager is
        // not also called.
        if (QAdAppConfig.sEnableUseQAdNetwork.get()) {
            return QAdHttpRequestManager.getInstance().sendGetRequest(url, headers, new IQAdHttpRequestTaskListener() {
                @Override
                public void onFinish(int taskId, int errCode, HashMap<String, String> hashMap, byte[] bytes) {
                    if (qadHttpRequestTaskListener != null) {
                        // The task id is dropped here, so the listener gets only the error code,
                        // response headers and body bytes; errCode reaches it as received.
                        qadHttpRequestTaskListener.onFinish(errCode == 0 ? 0 : errCode, hashMap, bytes);
                    }
                }
            });
        }
        // Fallback path. It passes null for the params argument, so only url and headers shape the
        // request, and it returns HttpRequestManager's request id.
        return HttpRequestManager.getInstance().sendGetRequest(url, headers, null, new IHttpRequestTaskListener() {
            @Override
            public void onFinish(int requestId, int errCode, HashMap<String, String> hashMap, byte[] bytes) {
                if (qadHttpRequestTaskListener != null) {
                    qadHttpRequestTaskListener.onFinish(errCode == 0 ? 0 : errCode, hashMap, bytes);
                }
            }
        });
    }

    @Override
    public int sendJceRequest(JceStruct jceStruct, final IQAdProtocolListener qAdProtocolListener) {
        // Each call takes a new id from ProtocolManager.createRequestId() rather than this class's
        // createRequestId(), which returns 0. cancelRequest forwards ids to this same
        // ProtocolManager.
        return ProtocolManager.getInstance().sendRequest(ProtocolManager.createRequestId(), jceStruct, new IProtocolListener() {
            @Override
            public void onProtocolRequestFinish(int requestId, int errCode, JceStruct jceStruct, JceStruct jceStruct1) {
                if (qAdProtocolListener != null) {
                    // Unlike the HTTP wrappers, this relay passes the request id and both request
                    // and response structs on to the listener.
                    qAdProtocolListener.onProtocolRequestFinish(requestId, errCode == 0 ? 0 : errCode, jceStruct, jceStruct1);
                }
            }
        });
    }

    @Override
    public int sendJceRequestNoContext(int requestId, JceStruct jceStruct, IQAdProtocolListener iqAdProtocolListener) {
        // Ignores the supplied request id, sends nothing and returns 0.
        return 0;
    }

    @Override
    public int sendJceRequestNoContextSync(int requestId, JceStruct jceStruct, IQAdProtocolListener iqAdProtocolListener) {
        // The synchronous variant is likewise inert and returns 0.
        return 0;
    }

    @Override
    public int sendJceRequestNoContext(JceStruct jceStruct, final IQAdProtocolListener qAdProtocolListener) {
        // Without a caller-supplied id, this behaves like sendJceRequest: it takes a new
        // ProtocolManager id and uses the same null-guarded relay.
        return ProtocolManager.getInstance().sendRequest(ProtocolManager.createRequestId(), jceStruct, new IProtocolListener() {
            @Override
            public void onProtocolRequestFinish(int requestId, int errCode, JceStruct jceStruct, JceStruct jceStruct1) {
                if (qAdProtocolListener != null) {
                    qAdProtocolListener.onProtocolRequestFinish(requestId, errCode == 0 ? 0 : errCode, jceStruct, jceStruct1);
                }
            }
        });
    }

    @Override
    public <R extends Message, T extends Message> int sendPbRequest(R r, IQAdPbProtocolListener<R, T> iqAdPbProtocolListener, PbRequestInfo pbRequestInfo) {
        // Protobuf requests are not sent: 0 is returned and the listener is never called.
        return 0;
    }

    @Override
    public void cancelPbRequest(int reqId) {

    }

    @Override
    public int sendPostRequest(String url, HashMap<String, String> header, HashMap<String, String> params, IQADHttpRequestTaskListener listener) {
        // As with GET, the params form is inert and returns 0.
        return 0;
    }

    @Override
    public int sendPostRequest(String url, HashMap<String, String> headers, final IQADHttpRequestTaskListener qadHttpRequestTaskListener) {
        // Makes the same flag-driven choice as the GET path, and also returns early when
        // QAdHttpRequestManager is used.
        if (QAdAppConfig.sEnableUseQAdNetwork.get()) {
            return QAdHttpRequestManager.getInstance().sendPostRequest(url, headers, new IQAdHttpRequestTaskListener() {
                @Override
                public void onFinish(int taskId, int errCode, HashMap<String, String> hashMap, byte[] bytes) {
                    if (qadHttpRequestTaskListener != null) {
                        qadHttpRequestTaskListener.onFinish(errCode == 0 ? 0 : errCode, hashMap, bytes);
                    }
                }
            });
        }
        // Unlike the GET fallback, HttpRequestManager's post call here takes no params argument.
        return HttpRequestManager.getInstance().sendPostRequest(url, headers, new IHttpRequestTaskListener() {
            @Override
            public void onFinish(int requestId, int errCode, HashMap<String, String> hashMap, byte[] bytes) {
                if (qadHttpRequestTaskListener != null) {
                    qadHttpRequestTaskListener.onFinish(errCode == 0 ? 0 : errCode, hashMap, bytes);
                }
            }
        });
    }

    @Override
    public int createRequestId() {
        // Returns 0 for every call, so it cannot tell requests apart; the Jce senders here use
        // ProtocolManager.createRequestId() instead.
        return 0;
    }

    @Override
    public void cancelRequest(int requestId) {
        // Cancellation goes only to ProtocolManager, which issued the ids for the Jce sends above;
        // HTTP task ids are not routed to the HTTP managers here.
        ProtocolManager.getInstance().cancelRequest(requestId);
    }

    @Override
    public boolean isAppOnForeground() {
        // Reads the state from QAdCommonLifeCycle rather than keeping a flag in this class.
        return QAdCommonLifeCycle.getInstance().isAppOnFront();
    }

    @Override
    public void onSwitchFront() {
        // Relays the lifecycle event to the listeners registered through
        // register(IFrontBackgroundSwitchListener) by handing a callback to
        // ListenerMgr.startNotify.
        frontBackgroundSwitchListenerMgr.startNotify(new ListenerMgr.INotifyCallback<QAdAppSwitchObserver.IFrontBackgroundSwitchListener>() {
            @Override
            public void onNotify(QAdAppSwitchObserver.IFrontBackgroundSwitchListener listener) {
                listener.onSwitchFront();
            }
        });
    }

    @Override
    public void onSwitchBackground() {
        // Mirror of onSwitchFront for the background transition.
        frontBackgroundSwitchListenerMgr.startNotify(new ListenerMgr.INotifyCallback<QAdAppSwitchObserver.IFrontBackgroundSwitchListener>() {
            @Override
            public void onNotify(QAdAppSwitchObserver.IFrontBackgroundSwitchListener listener) {
                listener.onSwitchBackground();
            }
        });
    }

    /**
     * Holds activities most recent first, so index 0 is the top. putActivity keeps at most one
     * entry per activity, as judged by contains and equals.
     */
    private final LinkedList<Activity> mActivityStack = new LinkedList<>();

    @Override
    public void putActivity(FragmentActivity activity) {
        // Worked order: with [B, A], putActivity(A) finds that A is not first, removes it and
        // re-adds it in front, giving [A, B]. Calling putActivity(A) again leaves the list as it
        // is, and putActivity(C) then gives [C, A, B].
        if (mActivityStack.contains(activity)) {
            // getFirst cannot fail here because contains has just found an element.
            if (!mActivityStack.getFirst().equals(activity)) {
                mActivityStack.remove(activity);
                mActivityStack.addFirst(activity);
            }
        } else {
            mActivityStack.addFirst(activity);
        }
    }

    @Override
    public void removeActivity(FragmentActivity activity) {
        // Removes the activity wherever it sits; if it was first, the next most recent becomes the
        // top. Removing an activity that is absent changes nothing.
        mActivityStack.remove(activity);
    }

    @Override
    public FragmentActivity getTopActivity() {
        // Returns null when no activity is held; otherwise returns the front of the list.
        if (!Utils.isEmpty(mActivityStack)) {
            Activity activity = mActivityStack.getFirst();
            // Entries only arrive through putActivity, which takes a FragmentActivity, but the
            // list is typed Activity, so the cast is guarded.
            if (activity instanceof FragmentActivity) {
                return (FragmentActivity) activity;
            }
        }
        return null;
    }

    /**
     * Listeners for front/background switches. register and unregister fill it, and each lifecycle
     * callback notifies it.
     */
    private ListenerMgr<QAdAppSwitchObserver.IFrontBackgroundSwitchListener> frontBackgroundSwitchListenerMgr = new ListenerMgr<>();

    @Override
    public void register(QAdAppSwitchObserver.IFrontBackgroundSwitchListener listener) {
        // Among the overloads named register and unregister, this pair is the only one that stores
        // anything; the AdSwitchInterface, IPicModeChangedListener and IQAdEventListener overloads
        // are no-ops.
        frontBackgroundSwitchListenerMgr.register(listener);
    }

    @Override
    public void unregister(QAdAppSwitchObserver.IFrontBackgroundSwitchListener listener) {
        frontBackgroundSwitchListenerMgr.unregister(listener);
    }

    /**
     * Ignores the url; no action is dispatched.
     */
    @Override
    public void doActionManager(String url) {
    }

    @Override
    public String getQAdID() {
        // This getter, like getPu and getPlatform, gives null or 0, so callers see no identity
        // value.
        return null;
    }

    @Override
    public int getPu() {
        return 0;
    }

    @Override
    public String getLoginToken() {
        // Unlike most getters, the token is not a fixed value: it comes from
        // QAdServiceHandlerStrings, which is given this provider.
        return QAdServiceHandlerStrings.getHandlerString(this);
    }

    /**
     * The sharing, login-panel and progress-bar methods from here to hideProgressBar do nothing,
     * and none of them invokes the AdServiceListener it is passed.
     */
    @Override
    public void shareToWXTimeLine(Activity activity, String title, String desc, String urlLink, String urlPic, AdServiceListener listener) {

    }

    @Override
    public void shareToWXFriend(Activity activity, String title, String desc, String urlLink, String urlPic, AdServiceListener listener) {

    }

    @Override
    public void unregisterShareListener(AdServiceListener listener) {

    }

    @Override
    public void showSharePanel(Activity activity, String title, String desc, String urlLink, String urlPic, boolean isQCircle, AdServiceListener listener) {

    }

    @Override
    public void showLoginPanel(Activity activity, String loginType, String pageId) {

    }

    @Override
    public void setEnterBySplash(boolean enterBySplash) {

    }

    @Override
    public void register(AdSwitchInterface listener) {

    }

    @Override
    public void unregister(AdSwitchInterface listener) {

    }

    @Override
    public void register(IPicModeChangedListener listener) {

    }

    @Override
    public void unregister(IPicModeChangedListener listener) {

    }

    @Override
    public String setRewardCarouselView(AdRewardCarouselParams rewardCarouselParams) {
        // Returns an empty string rather than null, as getLoginStatus does, while getPlatform and
        // getVersionName return null instead.
        return "";
    }

    @Override
    public String getLoginStatus() {
        return "";
    }

    @Override
    public void registerLoginStatusListener(AdServiceListener listener) {

    }

    @Override
    public void unregisterLoginStatusListener(AdServiceListener listener) {

    }

    @Override
    public void showProgressBar(Activity activity, AdServiceListener listener) {

    }

    @Override
    public void hideProgressBar(Activity activity) {

    }

    @Override
    public Dialog showCustomDialog(Activity activity, AdDialogData adDialogData) {
        // No dialog is built; callers receive null.
        return null;
    }

    @Override
    public String getPlatform() {
        return null;
    }

    /**
     * The permission listener is never called.
     */
    @Override
    public void requestPermission(Activity activity, String permission, AdServiceListener permissionListener) {

    }

    @Override
    public Object getExtendInfo(String key) {
        // Every key yields null, so no extended value is available.
        return null;
    }

    @Override
    public String getVersionName() {
        return null;
    }

    @Override
    public boolean isTeenModeOpen() {
        // Teen mode and guardian mode are reported off for every type.
        return false;
    }

    @Override
    public boolean isGuardianModeWithType(int type) {
        return false;
    }

    @Override
    public boolean isUserAgreedPrivateProtocol() {
        // Returns true, unlike the surrounding checks, so the agreement is reported as accepted.
        return true;
    }

    /**
     * Pure-ad start and stop are not tracked, and registered QAdPureAdListener instances are not
     * stored.
     */
    @Override
    public void onPureAdStart(QAdPureAdInfo adInfo) {

    }

    @Override
    public void registerPureAdListener(QAdPureAdListener listener) {

    }

    @Override
    public void unregisterPureAdListener(QAdPureAdListener listener) {

    }

    @Override
    public void onPureAdStop() {

    }

    @Override
    public void register(IQAdEventObserver.IQAdEventListener listener) {

    }

    @Override
    public void unregister(IQAdEventObserver.IQAdEventListener listener) {

    }

    /**
     * Leaves the bitmap untouched.
     */
    @Override
    public void transformQADImageViewBitmap(Bitmap bitmap) {

    }

    @Override
    public void registerSkinChangeListener(IQAdSkinChangedListener listener) {

    }

    @Override
    public void unregisterSkinChangeListener(IQAdSkinChangedListener listener) {

    }

    @Override
    public boolean isBadTokenAppConfigEnable() {
        return false;
    }

    @Override
    public Object getConfig(String key, Object defaultValue) {
        // Returns null even when a defaultValue is given, so callers do not get their default
        // back.
        return null;
    }

    @Override
    public String getAdLandPageH5ActivityName() {
        return null;
    }

    /**
     * The landing-page and H5 openers do nothing, and no activity is started.
     */
    @Override
    public void openAdLandPageH5Activity(Context context, QAdLandPageJumpInfo jumpInfo, String extra) {
    }

    @Override
    public void openH5Activity(Context context, String url) {
    }

    @Override
    public QADCommonLPTitleBar customTitleBar(Context context) {
        // Returns null, so no custom title bar or splash wrapper is supplied.
        return null;
    }

    @Override
    public QADLandingPageWrapper createSplashLandingPageWrapper(Activity activity) {
        return null;
    }

    @Override
    public String getWxProgramPackageInfo(String packageName) {
        return null;
    }

    @Override
    public boolean isInPictureInPictureMode() {
        return false;
    }

    @Override
    public String transitionToNewActionUrl(String url) {
        // The default provider keeps the url; a host that rewrites action urls overrides this.
        return url;
    }

    @Override
    public boolean isOuterLaunchDetailActivity() {
        return false;
    }

    @Override
    public QAdSkinType getSkipType() {
        // Returns null, not a QAdSkinType constant.
        return null;
    }

    @Override
    public boolean handleIntentUri(Context context, String uri) {
        // Reports the uri as not handled.
        return false;
    }

    @Override
    public Integer getMappingColorValueInt(String colorKey) {
        // Null means there is no mapped color; the boxed Integer return type is what allows that.
        return null;
    }

    @Override
    public boolean isHomeActivity(Activity activity) {
        return false;
    }

    @Override
    public IQAdMediaPlayer createQAdPlayer(Context context, IQAdPlayerView playerView) {
        // No player is created; null is returned whatever view is given.
        return null;
    }

    @Override
    public String createUriFromVid(String vid) {
        return null;
    }

    /**
     * The pause and resume hooks are no-ops.
     */
    @Override
    public void pauseActivity(Activity activity) {
    }

    @Override
    public void resumeActivity(Activity activity) {
    }

    /**
     * Reward listeners are not stored, so notifyGainGoldResult has no one to tell and does
     * nothing.
     */
    @Override
    public void registerLandingPageRewardListener(AdLandingPageRewardListener listener) {
    }

    @Override
    public void unregisterLandingPageRewardListener(AdLandingPageRewardListener listener) {
    }

    @Override
    public void notifyGainGoldResult(boolean success) {
    }

    @Override
    public Map<String, ?> getAll(SharedPreferences preferences, Class clazz) {
        // The SharedPreferences helpers return null instead of empty maps, arrays or instances.
        return null;
    }

    @Override
    public String[] getAllKeys(SharedPreferences defValues) {
        return null;
    }

    @Override
    public SharedPreferences getSharedPreferences(String name) {
        return null;
    }

    @Override
    public String getSdtfrom() {
        return null;
    }

    @Override
    public int getStatusBarHeight() {
        // Both bar heights are 0, so a layout that adds them gets no offset.
        return 0;
    }

    @Override
    public int getActionBarHeight() {
        return 0;
    }

    /**
     * The scan listener is never called.
     */
    @Override
    public void scanQRCode(Activity activity, AdServiceListener listener) {
    }

    @Override
    public WindowManager generateWindowManagerProxy(WindowManager windowManager) {
        // Returns null rather than passing the given WindowManager back.
        return null;
    }

    @Override
    public QADServiceHandler.LoadingService generateAdLoadingService() {
        // The factories for the loading service, split-page views, players and union web view
        // return null, and none of them creates an object.
        return null;
    }

    @Override
    public IAdSplitPageWebView newAdSplitPageWebView() {
        return null;
    }

    @Override
    public IAdSplitPageVideoNativeFragment newAdSplitPageVideoNativeFragment() {
        return null;
    }

    @Override
    public ISplitPagePlayer newSpitPagePlayer() {
        return null;
    }

    @Override
    public void onAdSwitchFront() {
    }

    @Override
    public void onAdSwitchBackground() {
    }

    @Override
    public IQadUnionWebView newQadUnionWebView() {
        return null;
    }

    @Override
    public ExecutorService newTaskExecutor() {
        // No executors are provided; each call returns null.
        return null;
    }

    @Override
    public ExecutorService newIoExecutor() {
        return null;
    }

    @Override
    public String getEncryptedOaid() {
        // Device and experiment identifiers are unavailable, and each of these getters returns
        // null.
        return null;
    }

    @Override
    public String getTaidTicket() {
        return null;
    }

    @Override
    public ArrayList<String> getExpIdsWithToggleKey() {
        return null;
    }

    @Override
    public Class getDKHippyWebView() {
        // The Hippy integration returns a null class and a null loader.
        return null;
    }

    @Override
    public HippyImageLoader getHippyImageLoader() {
        return null;
    }

    /**
     * The reward corner view is ignored.
     */
    @Override
    public void setRewardCornerView(View view) {}

    @Override
    public boolean loadRewardAd(Activity activity, AdLoadRewardParams params) {
        // Reports the reward ad as not loaded.
        return false;
    }
    @Override
    public IQAdInteractInterface newAdInteractInterface(Context context, AdInsideInteractVideoItem item, IEventHandler eventHandler) {
        // No interaction interface is made for the item.
        return null;
    }

    @Override
    public IQAdVRServiceHandler getVRServiceHandler() {
        return null;
    }

    @Override
    public boolean openVNPage(String vnPageUrl, QADCoreActionInfo actionInfo, QAdReportBaseInfo reportInfo) {
        // Returns false, so the VN page is reported as not opened.
        return false;
    }

    /**
     * The app download, install, pause and query calls do nothing, and query callbacks are never
     * answered.
     */
    @Override
    public void downloadSpaAd(QAdAppInfo qAdAppInfo, String url, int productType, AdReport report) {

    }

    @Override
    public ArrayList<QAdAppInfo> getInstalledApkList() {
        // The installed list is null, not empty.
        return null;
    }

    @Override
    public void registerOnTabChangeListener(AdTabChanelChangeListener listener) {

    }

    @Override
    public void unregisterOnTabChangeListener(AdTabChanelChangeListener listener) {
    }

    @Override
    public void queryApkDownload(String url, String packageName, int apkId, IQueryApkDownloadInfo callback) {
    }

    @Override
    public void gotoGooglePlay(Activity activity, String packageName) {
    }

    @Override
    public void registerApkDownloadListener(IApkDownloadListener listener) {
    }

    @Override
    public void unregisterApkDownloadListener(IApkDownloadListener listener) {

    }

    @Override
    public void downloadOrInstallAd(QAdAppInfo qAdAppInfo, String s, Bitmap bitmap, boolean b, boolean b1) {
    }

    @Override
    public void pauseAd(QAdAppInfo qAdAppInfo, String s, int i, AdReport adReport) {

    }

    @Override
    public IQAdRequestProxy<JceStruct> getQAdOldJceRequestProxy() {
        // Each call builds a new QAdDefaultOldJceRequestImpl; nothing is cached.
        return new QAdDefaultOldJceRequestImpl();
    }

    @Override
    public IQAdRequestProxy<JceStruct> getQAdVBJceRequestProxy() {
        // The VB proxy is the same default type as the old Jce proxy, and a new one is built on
        // each call.
        return new QAdDefaultOldJceRequestImpl();
    }

    @Override
    public boolean isFreeNet() {
        // Free-network state is reported as not free, with type 0 and a null map and null info.
        return false;
    }

    @Override
    public int getCarrierFreeType() {
        return 0;
    }

    @Override
    public Map<String, String> getFreeNetMap() {
        return null;
    }

    @Override
    public String getTMAssistantConstValue(int constId) {
        // Every constId maps to null.
        return null;
    }

    @Override
    public IQAdMTAServiceHandler getMTAServiceHandler() {
        return null;
    }

    @Override
    public String getJceRequestType(int cmdId) {
        // Returns an empty string for every cmdId, not null.
        return "";
    }

    @Override
    public List<String> getAppJumpNativeAppConformWhiteList() {
        // Returns a null whitelist, not an empty list.
        return null;
    }

    /**
     * Overload of requestPermission that takes an OnRequestPermissionListener; it is also inert
     * and never calls the listener.
     */
    @Override
    public void requestPermission(Activity activity, String permission,
            QADActivityService.OnRequestPermissionListener listener) {
    }

    @Override
    public boolean openAppUrl(Context context, String openAppUrl) {
        // App urls are reported as not opened.
        return false;
    }

    @Override
    public String getOmgId() {
        // The OMG, WeChat, channel, bucket, chid, call-type and guid getters all return null.
        return null;
    }

    @Override
    public String getOmgBizId() {
        return null;
    }

    @Override
    public String getWxAppId() {
        return null;
    }

    @Override
    public String getChannelId() {
        return null;
    }

    @Override
    public String getBucketId() {
        return null;
    }

    @Override
    public String getAdChid() {
        return null;
    }

    @Override
    public String getCallType() {
        return null;
    }

    @Override
    public boolean isForGoogle() {
        return false;
    }

    @Override
    public String getgetGuid() {
        return null;
    }

    /**
     * Download reporting and download database-change events are ignored.
     */
    @Override
    public void initDownloadReport() {
    }

    @Override
    public void downloadApk(DownloadActionParams downloadActionParams) {
    }

    @Override
    public void queryApkDownload(DownloadActionParams downloadActionParams, IQAdQueryApkDownloadInfo queryInfo) {
    }

    @Override
    public void onDownloadDBOperateChange(int event, String log) {
    }

    /**
     * The two-argument login panel overload is a no-op, like the three-argument one.
     */
    @Override
    public void showLoginPanel(Activity activity, String title) {
    }

    @Override
    public String getFreeNetInfo() {
        return null;
    }

    @Override
    public void reportUserEvent(String pageName, HashMap<String, String> params) {
    }

    /**
     * The AdShareInfo sharing forms do nothing and keep no callback.
     */
    @Override
    public void shareTo(int shareType, Activity activity, AdShareInfo customerInfo) {
    }

    @Override
    public void registerShareListener(QADShareService.IQAdShareCallback shareListener) {
    }

    @Override
    public void showSharePanel(Activity activity, AdShareInfo customerInfo) {
    }

    @Override
    public int getVipState() {
        // VIP state is 0 for every user.
        return 0;
    }

    /**
     * The IQAdApkDownloadListener and IQAdLoginStatusListener overloads keep no listeners.
     */
    @Override
    public void unregisterApkDownloadListener(IQAdApkDownloadListener listener) {
    }

    @Override
    public void registerApkDownloadListener(IQAdApkDownloadListener listener) {
    }

    @Override
    public void unregisterLoginStatusListener(QADLoginService.IQAdLoginStatusListener listener) {
    }

    @Override
    public void registerLoginStatusListener(QADLoginService.IQAdLoginStatusListener listener) {
    }

    @Override
    public int sendJceRequest(JceStruct requestStruct, ProtocolRequestListener listener) {
        // Same route and id source as the IQAdProtocolListener form.
        return ProtocolManager.getInstance().sendRequest(ProtocolManager.createRequestId(), requestStruct, new IProtocolListener() {
            @Override
            public void onProtocolRequestFinish(int requestId, int errCode, JceStruct request, JceStruct response) {
                if (listener != null) {
                    // errCode reaches the listener as received, together with the request and
                    // response structs.
                    listener.onProtocolRequestFinish(requestId, errCode, request, response);
                }
            }
        });
    }

    /**
     * No-op, matching registerShareListener, which stores nothing.
     */
    @Override
    public void unregisterShareListener(QADShareService.IQAdShareCallback shareListener) {
    }

    /**
     * QAdScanListener overload of scanQRCode; the listener is never called.
     */
    @Override
    public void scanQRCode(Activity activity, QADExtraService.QAdScanListener scanListener) {
    }
}
