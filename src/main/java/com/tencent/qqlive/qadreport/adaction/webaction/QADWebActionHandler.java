/*
 * Handles an ad click whose action opens a web landing page. The page can open as a full-screen
 * activity, as a half-page fragment or view inside the current FragmentActivity, or as a
 * split-screen web view. doClick starts the page-land funnel and validates the data. It then
 * reports the click, resolves and signs the target URL, and lets QAdJumpDirectHandler try a
 * parallel jump, falling back to openLandPage with that URL. openLandPage prefers the split-screen
 * half page when supported; otherwise it picks the SDK or app web view, and both first try a half
 * page for page types 2 and 3. A separate preload path builds a half-page fragment ahead of time,
 * which can later be shown, switched to full screen by animation, or closed.
 */
package com.tencent.qqlive.qadreport.adaction.webaction;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.qqlive.bridge.adapter.QADActivityServiceAdapter;
import com.tencent.qqlive.bridge.adapter.QADLandPageServiceAdapter;
import com.tencent.qqlive.bridge.adapter.QADSplitPageServiceAdapter;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.qqlive.ona.protocol.jce.AdH5UrlItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdShareItem;
import com.tencent.qqlive.qadcommon.splitpage.AdSplitPageParams;
import com.tencent.qqlive.qadcommon.splitpage.event.SplitPageEventObserver;
import com.tencent.qqlive.qadcommon.splitpage.h5.AdHalfPageHelper;
import com.tencent.qqlive.qadcommon.splitpage.h5.AdHalfPageWebView;
import com.tencent.qqlive.qadcommon.splitpage.h5.IAdSplitPageWebView;
import com.tencent.qqlive.qadcommon.splitpage.h5.ISplitScreenWebViewCallback;
import com.tencent.qqlive.qadcommon.splitpage.h5.LandPageJumpUtil;
import com.tencent.qqlive.qadcommon.splitpage.h5.SplitScreenAdHalfPageWebView;
import com.tencent.qqlive.qadconfig.adinfo.QAdLoadingViewConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadcore.data.AdLandingPageRewardInfo;
import com.tencent.qqlive.qadcore.data.AdShareInfo;
import com.tencent.qqlive.qadcore.dynamic.DynamicHippyLandingPageInfo;
import com.tencent.qqlive.qadcore.h5.info.QAdLandPageJumpInfo;
import com.tencent.qqlive.qadcore.profile.ProfileManager;
import com.tencent.qqlive.qadcore.profile.ProfileUtils;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.view.QADHalfLandingPageFragment;
import com.tencent.qqlive.qadcore.view.QADLandingPageActivity;
import com.tencent.qqlive.qadcore.webview.preload.QADViewPreloadManager;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdH5ReportInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.VideoReportInfo;
import com.tencent.qqlive.qadreport.adaction.jumpdirect.QAdJumpDirectHandler;
import com.tencent.qqlive.qadreport.advrreport.QAdVrExposedClickUtils;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.core.ReportUrlSignUtils;
import com.tencent.qqlive.qadreport.funnelreport.FunnelReportContext;
import com.tencent.qqlive.qadreport.funnelreport.FunnelReportManager;
import com.tencent.qqlive.qadreport.funnelreport.PageLandParcel;
import com.tencent.qqlive.qadreport.universal.QAdFeedFunnelMTAReport;
import com.tencent.qqlive.qadreport.util.QAdActionUtils;
import com.tencent.qqlive.qadreport.util.QAdUrlUtil;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Each instance keeps per-click state: the lazily created lifecycle callback, the preloaded
 * half-page fragment with its attached and switched flags, and the split-screen web view reused
 * across opens.
 */
public class QADWebActionHandler extends QAdActionHandler {

    private static final String TAG = "QADWebActionHandler";

    /**
     * These are the values that openNormalLandPage compares against. Any other value taken from
     * adH5UrlItem.webviewType matches neither branch there, so nothing is opened and false is
     * returned.
     */
    public static final int WEBVIEW_TYPE_SDK = 1;
    public static final int WEBVIEW_TYPE_APP = 2;

    private static int lastRequestId = 0;

    /**
     * This value is compared with adH5UrlItem.h5UrlValid in isActionUrlValid; only 1 makes the
     * server-sent H5 URL the one used.
     */
    private static final int H5_URL_VALID = 1;
    private static final int H5_URL_INVALID = 0;

    /**
     * A process-wide switch set by forceUseSdk, and volatile so a write on one thread is seen by
     * handlers on others. When it is true, getRealWebViewType returns the SDK type, but
     * getWebviewType still returns the app type while the union landing page config is on.
     */
    private static volatile boolean sForceUseSdk = false;

    // 监听落地页Activity的生命周期
    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks;
    // 预加载半屏落地页是否已切换为全屏
    private boolean isPreloadHalfLandPageSwitchToFullScreen;
    /**
     * Set by preloadHalfLandPage and set to null only by closePreloadedLandPage. While it is null,
     * the open, switch and check methods below do nothing or return false.
     */
    private QADHalfLandingPageFragment preloadHalfLandPageFragment;
    /**
     * Holds the result of attaching the preloaded fragment. When this is false and the fragment is
     * not added, openPreloadedHalfLandPage attaches it again before showing it.
     */
    private boolean isPreloadPageAttached;
    /**
     * Split-screen web view reused across openSplitScreenHalfLandPage calls;
     * clearPreLoadAdHalfPageView unregisters its events when it has no parent.
     */
    public SplitScreenAdHalfPageWebView mSplitScreenHalfLandPage;

    public QADWebActionHandler(Context context, QADCoreActionInfo coreActionInfo) {
        super(context, coreActionInfo);
    }

    public static void forceUseSdk(boolean value) {
        sForceUseSdk = value;
    }

    /**
     * The landing type of the page-land funnel: the web view the page opens in (1 SDK, 2 app).
     */
    protected int getPageLandType() {
        return getWebviewType();
    }

    /**
     * The union landing page switch in the loading view config is checked first and forces the app
     * web view; only when it is off or missing does the per-ad choice from getRealWebViewType
     * apply.
     */
    private int getWebviewType() {
        QAdLoadingViewConfig adLoadingViewConfig = QAdCommonConfigManager.shareInstance().getLoadingViewConfig();
        if (adLoadingViewConfig != null && adLoadingViewConfig.enableUnionLandingPage) {
            return WEBVIEW_TYPE_APP;
        }
        return getRealWebViewType();
    }

    /**
     * Order matters here. A null action item or the forced flag returns 1 before the H5 item is
     * looked at. An H5 item's webviewType is returned unchecked, so a value such as 0 would reach
     * openNormalLandPage and match neither branch.
     */
    private int getRealWebViewType() {
        if (qadCoreActionInfo.adActionItem == null || sForceUseSdk) {
            return WEBVIEW_TYPE_SDK;
        }
        // 没有服务器下传webviewType时，需要解析则使用全应用webview，否则使用SDK webview
        if (qadCoreActionInfo.adActionItem.adH5UrlItem != null) {
            return qadCoreActionInfo.adActionItem.adH5UrlItem.webviewType;
        } else if (qadCoreActionInfo.isNeedParse) {
            return WEBVIEW_TYPE_APP;
        }
        return WEBVIEW_TYPE_SDK;
    }

    /**
     * Turns off the third-party click report for parallel jumps. It must run before
     * getH5PageUrlAndReport, which reads reportThirdClick on its non-server-URL path.
     */
    private void handleParallelJump() {
        if (QAdJumpDirectHandler.checkJumpTypeIsParallel(qadCoreActionInfo)) {
            qadCoreActionInfo.reportThirdClick = false;
        }
    }

    /**
     * The funnel's page-land step is started before validation, so invalid data still closes it
     * with onPageRequestEnd(false). After validation, the click id is applied and parallel jump
     * handling runs. The URL is then resolved, which also fires the click reports, and signed.
     * QAdJumpDirectHandler decides the rest: a parallel open uses its own URL, while a failed
     * parallel open falls back to the signed H5 URL and also sends the extra click CGI report.
     */
    @Override
    public void doClick(final QAdReportBaseInfo reportBaseInfo, final ReportListener reportListener) {
        QAdLog.i(TAG, "doClick");
        // Click report params come from the video report info when it is present; otherwise an
        // empty map goes into the funnel parcel.
        Map<String, Object> reportParams = qadCoreActionInfo != null && qadCoreActionInfo.vrReportInfo != null
                ? qadCoreActionInfo.vrReportInfo.getClickReportInfo()
                : new HashMap<>();
        PageLandParcel pageLandParcel = FunnelReportContext.createPageLandParcel(getPageLandType(), reportParams);
        // The click type is 3 when the jump-direct action type is 1, and 1 for any other value.
        pageLandParcel.clickType = getClickJumpType(qadCoreActionInfo);
        FunnelReportManager.getInstance().onPageLandStart(pageLandParcel);
        QAdFeedFunnelMTAReport.doFeedAdMTAClickStepReport(4, reportBaseInfo);
        // 检查数据是否有效
        if (!isDataValid(reportBaseInfo)) {
            // 数据无效, 上报落地页请求结束
            FunnelReportManager.getInstance().onPageRequestEnd(false);
            sendEvent(15);
            return;
        }
        // Event 10001 is sent only after validation passes; the invalid path above sends 15
        // instead and returns.
        sendEvent(10001);
        QAdUrlUtil.handleClickId(qadCoreActionInfo, reportBaseInfo, false);
        handleParallelJump();
        // The URL is resolved here, before the jump handler runs. So the reports inside
        // getH5PageUrlAndReport fire even when the parallel path later opens a different URL. The
        // signed result is captured by the listener below for the fallback.
        String finalH5PageSignUrl = ReportUrlSignUtils.getSignedReportUrlWhenGetReq(getH5PageUrlAndReport(reportBaseInfo, reportListener));
        QAdJumpDirectHandler adJumpDirectHandler = new QAdJumpDirectHandler(mContext, qadCoreActionInfo);
        adJumpDirectHandler.doClick(reportBaseInfo, null, false, new QAdJumpDirectHandler.OpenLandingPageListener() {
            @Override
            public void onReportFinish(int reportResultRetCode, String adReportKey, int resultCode) {

            }

            @Override
            public void onParallelOpenPage(String openActionUrl) {
                openLandPageInner(reportBaseInfo, openActionUrl);
            }

            @Override
            public void onParallelOpenFail() {
                openLandPageInner(reportBaseInfo, finalH5PageSignUrl);
                callExtraClickCgiReport(reportBaseInfo);
            }
        });
    }

    /**
     * 获取点击跳转类型
     *
     * @param actionInfo
     * @return
     */
    private int getClickJumpType(QADCoreActionInfo actionInfo) {
        // Maps the jump-direct action type to a funnel click type: 1 becomes 3 and every other
        // value becomes 1.
        int actionType = QAdJumpDirectHandler.getActionJumpType(actionInfo);
        return actionType == 1 ? 3 : 1;
    }

    /**
     * Opens the page with this click's report key and params, then reports the outcome through
     * sendOpenLandPageState: event 14 on success, event 15 plus a failed funnel request otherwise.
     */
    private void openLandPageInner(QAdReportBaseInfo reportBaseInfo, String actionUrl) {
        sendOpenLandPageState(openLandPage(actionUrl, reportBaseInfo.adReportKey, reportBaseInfo.adReportParams, adExperiment));
    }

    /**
     * Shared by doClick and doClickWithoutReport. The split-screen branch always reports true,
     * because its view work is queued on the UI thread. If the container is missing there, it
     * falls back to openNormalLandPage, and that result is not returned here.
     */
    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public boolean openLandPage(String url, String adReportKey, String adReportParams, Map<String, String> adExperimentMap) {
        QAdLog.i(TAG, "openLandPage url = " + url);
        if (isSupportJumpSplitScreenHalfPage()) {
            openSplitScreenHalfLandPage(url, adReportKey, adReportParams, adExperimentMap, false);
            return true;
        }
        return openNormalLandPage(url, adReportKey, adReportParams, adExperimentMap);
    }

    private boolean openNormalLandPage(String url, String adReportKey, String adReportParams, Map<String, String> adExperimentMap) {
        boolean result = false;
        if (getWebviewType() == WEBVIEW_TYPE_SDK) {
            QAdLog.i(TAG, "adReportKey = " + adReportKey + " adReportParams = " + adReportParams);
            result = openLandPageBySdk(url, adReportKey, adReportParams, adExperimentMap);
        } else if (getWebviewType() == WEBVIEW_TYPE_APP) {
            result = openLandPageByApp(url, adReportKey, adReportParams, adExperimentMap);
        }
        // Any lifecycle callback registered during a failed attempt is removed here, so it does
        // not stay registered with the application.
        if (!result) {
            unregisterActivityLifecycleCallback();
        }
        return result;
    }

    /**
     * Prefers the handler's own context when it is a FragmentActivity; otherwise it falls back to
     * the top activity from QADActivityServiceAdapter. That activity may be null or not a
     * FragmentActivity, so callers check it with instanceof.
     */
    public Activity findActivity() {
        if (mContext instanceof FragmentActivity) {
            return (FragmentActivity) mContext;
        }
        return QADActivityServiceAdapter.getTopActivity();
    }

    private boolean openLandPageBySdk(String url, String adReportKey, String adReportParams, Map<String, String> adExperimentMap) {
        QAdLog.i(TAG, "openLandPageBySdk, url = " + url);
        // Half-page types 2 and 3 first try a fragment inside the current activity; only if that
        // fails is the full landing activity started below.
        if (isHalfLandPage()
                && openGpHalfLandPage(url, adReportKey, adReportParams, adExperimentMap)) {
            return true;
        }
        sendEvent(18);
        // The callback is registered before the launch, so destroying the landing activity later
        // sends event 17 and unregisters the callback.
        registerActivityLifecycleCallback();
        FunnelReportManager.getInstance().onActivityLaunchStart();
        Intent intent = createAdLandingPageIntent(url, adReportKey, adReportParams, qadCoreActionInfo, false);
        // The cast requires the map's runtime class to implement Serializable.
        if (qadCoreActionInfo != null && qadCoreActionInfo.mVrReportMap != null) {
            intent.putExtra("vrReportMap", (Serializable) qadCoreActionInfo.mVrReportMap);
        }
        try {
            // Without an activity this returns false with the callback still registered;
            // openNormalLandPage then unregisters it because the result is false.
            Activity activity = QADUtil.getActivityThoughContext(mContext);
            if (null == activity) {
                return false;
            }
            Log.d("CommonWeaver", "hookContext_startActivity  success");
            // An exception from startActivity is handed to SimpleTracer and not rethrown here, so
            // the method still returns true. The outer catch runs only for throwables from
            // resolving the activity or from the tracer.
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
                SimpleTracer.throwOrTrace("CommonWeaver", "startActivity", "", e);
            }
            return true;
        } catch (Throwable throwable) {
            unregisterActivityLifecycleCallback();
            QAdLog.e(TAG, "startActivity error");
            FunnelReportManager.getInstance().onActivityLaunchEnd(false);
        }
        return false;
    }

    /**
     * Builds the intent for QADLandingPageActivity. openGpHalfLandPage and preloadHalfLandPage
     * reuse its extras bundle as fragment arguments, with isHalfPage true. The passed action info
     * must not be null, since its fields are read without a check. The profile block reads
     * this.qadCoreActionInfo instead, but every caller passes that same field.
     */
    private Intent createAdLandingPageIntent(String url, String adReportKey, String adReportParams, QADCoreActionInfo qadCoreActionInfo, boolean isHalfPage) {
        Intent intent = new Intent(mContext, QADLandingPageActivity.class);
        intent.putExtra("landing_page_oid", qadCoreActionInfo.oid);
        intent.putExtra("landing_page_soid", qadCoreActionInfo.soid);
        intent.putExtra("use_safe_interface", true);
        intent.putExtra("AD_LANDING_PAGE_URL", url);
        intent.putExtra("landing_page_adReportKey", adReportKey);
        intent.putExtra("landing_page_adReportParams", adReportParams);
        VideoReportInfo videoReportInfo = qadCoreActionInfo.vrReportInfo;
        if (videoReportInfo != null) {
            intent.putExtra("vrReportInfo", videoReportInfo);
        }
        QAdLog.i(TAG, "adReportKey = " + adReportKey);
        QAdLog.i(TAG, "adReportParams = " + adReportParams);
        AdShareItem shareItem = qadCoreActionInfo.adShareItem;
        // Share info is added only when a share item exists and its shareFromH5 flag is false; it
        // is converted through Utils.convertShareInfo.
        if (shareItem != null && !shareItem.shareFromH5) {
            intent.putExtra("share_info", (Serializable) Utils.convertShareInfo(shareItem));
        }
        intent.putExtra("request_id", qadCoreActionInfo.requestId);
        // 来自开屏页
        if (qadCoreActionInfo.adType == 101) {
            intent.putExtra("is_from_splash", true);
        }
        if (qadCoreActionInfo.pageFrom == 1) {
            intent.putExtra("is_from_bonus", true);
        }
        intent.putExtra("animation_orientation", qadCoreActionInfo.landingPageAnimationOrientation);
        // 半屏落地页关键标志
        intent.putExtra("is_half_page", isHalfPage);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // 红包雨视频落地页标记
        intent.putExtra("is_red_envelope_page", isRedEnvelopeRainAdPage());
        // Profile extras are added only when the ad enables preload and the profile manager config
        // is on. The key combines the oid, the creative id and the destination URL list.
        if (this.qadCoreActionInfo != null
                && this.qadCoreActionInfo.profileExtraInfo != null
                && this.qadCoreActionInfo.profileExtraInfo.enablePreload
                && ProfileManager.getInstance().isConfigEnable()) {
            intent.putExtra("enable_profile", true);
            intent.putExtra("creative_id_key", this.qadCoreActionInfo.profileExtraInfo.creativeId);
            intent.putExtra("profile_key",
                    ProfileUtils.makeProfileKey(this.qadCoreActionInfo.oid, this.qadCoreActionInfo.profileExtraInfo.creativeId, this.qadCoreActionInfo.profileExtraInfo.destUrlList));
        }
        return intent;
    }

    /**
     * 激活半页落地页
     *
     * @param gpHalfLandingPage Fragment路由层
     * @return
     */
    private boolean attachGpHalfLandPage(Fragment gpHalfLandingPage) {
        Activity activity = findActivity();
        if (activity != null && activity instanceof FragmentActivity) {
            FragmentActivity activityTmp = (FragmentActivity) activity;
            // The container is prepared by AdHalfPageHelper with the same arguments
            // openSpaHalfLandPage uses. A null container makes this return false, and the caller
            // then falls back to the full page.
            ViewGroup landPageContainer = AdHalfPageHelper.adjustHalfLandingContainer(
                    activityTmp, 1, true);
            if (landPageContainer != null) {
                sendHalfLandPageOpenEvent();
                // ViewHooker is notified before removeAllViews, so only the new fragment's view
                // occupies the container.
                ViewHooker.onRemoveAllViews(landPageContainer);
                landPageContainer.removeAllViews();
                FragmentTransaction transaction = activityTmp.getSupportFragmentManager().beginTransaction();
                transaction.add(landPageContainer.getId(), gpHalfLandingPage);

                // commitAllowingStateLoss does not throw when the activity has already saved its
                // state, unlike commit. The transaction also runs later, so the fragment is not
                // yet added when this returns.
                transaction.commitAllowingStateLoss();
                QAdLog.i(TAG, "openGpHalfLandPage success");
                return true;
            }
        }
        return false;
    }

    /**
     * 仅支持FragmentActivity容器的半屏落地页打开
     *
     * @param url
     * @param adReportKey
     * @param adReportParams
     * @param adExperimentMap
     * @return
     */
    private boolean openGpHalfLandPage(String url, String adReportKey, String adReportParams, Map<String, String> adExperimentMap) {
        // Requires mContext itself to be a FragmentActivity. In that case findActivity, called
        // inside attachGpHalfLandPage, returns this same activity.
        if (!(mContext instanceof FragmentActivity)) {
            return false;
        }
        Intent landPageGpIntent = createAdLandingPageIntent(url, adReportKey, adReportParams, qadCoreActionInfo, true);
        Bundle bundle = landPageGpIntent.getExtras();
        FragmentActivity activity = (FragmentActivity) mContext;
        // Fragment.instantiate creates the fragment by class name and sets the intent extras as
        // its arguments.
        QADHalfLandingPageFragment gpHalfLandingPage = (QADHalfLandingPageFragment) Fragment.instantiate(activity, QADHalfLandingPageFragment.class.getName(), bundle);
        return attachGpHalfLandPage(gpHalfLandingPage);
    }

    /**
     * A null action info counts as not a half page.
     */
    private boolean isHalfLandPage() {
        // 仅templateID == 2 || 3的半屏落地页特殊处理
        return qadCoreActionInfo != null && (qadCoreActionInfo.pageType == 2
                || qadCoreActionInfo.pageType == 3);
    }

    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void registerActivityLifecycleCallback() {
        if (activityLifecycleCallbacks == null) {
            activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // Only the SDK landing activity or the app's H5 landing activity ends the
                    // watch. The callback removes itself and sends event 17, so a later destroy
                    // does not send it again.
                    if (isAdLandActivity(activity)) {
                        unregisterActivityLifecycleCallback();
                        sendEvent(17);
                    }
                }
            };
        }
        QADUtilsConfig.getAppContext().registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    /**
     * Matches the SDK activity with instanceof, but the app's H5 activity only by exact class
     * name, so a subclass of the H5 activity would not match.
     */
    private boolean isAdLandActivity(Activity activity) {
        if (activity instanceof QADLandingPageActivity) {
            return true;
        }
        return TextUtils.equals(activity.getClass().getName(), QADLandPageServiceAdapter.getAdLandPageH5ActivityName());
    }

    /**
     * Does nothing when the callback was never created. The field is kept, so a later register
     * call reuses the same object.
     */
    private void unregisterActivityLifecycleCallback() {
        if (activityLifecycleCallbacks != null) {
            QADUtilsConfig.getAppContext().unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
        }
    }

    /**
     * Mirrors the SDK path. Half-page types first try the split-page web view inside the activity;
     * otherwise the H5 activity is opened through QADLandPageServiceAdapter. Without a service
     * handler it returns false after registering the callback, and openNormalLandPage then
     * unregisters it.
     */
    private boolean openLandPageByApp(String url, String adReportKey, String extraParams, Map<String, String> adExperiment) {
        QAdLog.i(TAG, "openLandPageByApp, url = " + url);
        if (isHalfLandPage()
                && openSpaHalfLandPage(url, adReportKey, extraParams, adExperiment)) {
            return true;
        }
        sendEvent(18);
        registerActivityLifecycleCallback();
        // The URL is handed to the preload view before the funnel's activity launch step starts
        // and the page opens.
        if (QADUtilsConfig.getServiceHandler() != null) {
            Map<String, String> extraMap = getExtraMap();
            try {
                QADViewPreloadManager.updateData("AdLandPageH5PreloadView", url);
                FunnelReportManager.getInstance().onActivityLaunchStart();

                // The web view type recorded here comes from getRealWebViewType, not the
                // config-overridden value that chose this path. So when the union config forces
                // the app page, the report can still carry a per-ad value of 1.
                QAdH5ReportInfo adH5ReportInfo = new QAdH5ReportInfo.Builder()
                        .adType(qadCoreActionInfo.adType)
                        .adReport(qadCoreActionInfo.effectReport)
                        .adId(qadCoreActionInfo.adid)
                        .adPos("")
                        .adReportKey(adReportKey)
                        .adReportParam(extraParams)
                        .adExperimentMap(adExperiment)
                        .extraMap(extraMap)
                        .videoReportInfo(qadCoreActionInfo.vrReportInfo)
                        .adShareInfo(getAdShareInfoByUnionConfig())
                        .oid(qadCoreActionInfo.oid)
                        .requestId(qadCoreActionInfo.requestId)
                        .webViewType(getRealWebViewType())
                        .vrReportMap(qadCoreActionInfo.mVrReportMap)
                        .vrPageId(qadCoreActionInfo.vrPageId)
                        .build();
                QAdLandPageJumpInfo landPageJumpInfo = new QAdLandPageJumpInfo.Builder()
                        .addDownloadItem(QAdActionUtils.getDownloadInfoWhenMarketDownloadValid(qadCoreActionInfo))
                        .addXjWxNativeUrl(QAdActionUtils.getXjWxNativeUrl(qadCoreActionInfo))
                        .addJsApiName(qadCoreActionInfo.jsApiName)
                        .addRetainDialogInfo(qadCoreActionInfo.retainDialogInfo)
                        .addRewardTaskId(qadCoreActionInfo.rewardTaskId)
                        .addQAdH5ReportInfo(adH5ReportInfo)
                        .addIsMaxView(qadCoreActionInfo.isMaxView)
                        .build();
                // Returns true once the adapter call returns without throwing. A throwable
                // unregisters the callback and ends the funnel launch step with false, as in the
                // SDK path.
                QADLandPageServiceAdapter.openAdLandPageH5Activity(mContext, landPageJumpInfo, url);
                return true;
            } catch (Throwable throwable) {
                unregisterActivityLifecycleCallback();
                QAdLog.e(TAG, "startActivity error");
                FunnelReportManager.getInstance().onActivityLaunchEnd(false);
            }
        }
        return false;
    }

    /**
     * Collects string extras from three optional sources: profile preload, the dynamic Hippy
     * landing page and the landing page reward info. Each block is skipped when its source is
     * absent, so the map may be empty but is never null.
     */
    private Map<String, String> getExtraMap() {
        Map<String, String> extraMap = new HashMap<>();
        if (qadCoreActionInfo != null
                && qadCoreActionInfo.profileExtraInfo != null
                && qadCoreActionInfo.profileExtraInfo.enablePreload
                && ProfileManager.getInstance().isConfigEnable()) {
            extraMap.put("enable_profile", "true");
            extraMap.put("creative_id_key", qadCoreActionInfo.profileExtraInfo.creativeId);
            extraMap.put("profile_key",
                    ProfileUtils.makeProfileKey(qadCoreActionInfo.adid, qadCoreActionInfo.profileExtraInfo.creativeId, qadCoreActionInfo.profileExtraInfo.destUrlList));
        }
        if (qadCoreActionInfo != null && qadCoreActionInfo.adDynamicLandingPageInfo != null && qadCoreActionInfo.adDynamicLandingPageInfo.dynamicHippyLandingPageInfo != null) {
            DynamicHippyLandingPageInfo dhpInfo = qadCoreActionInfo.adDynamicLandingPageInfo.dynamicHippyLandingPageInfo;
            // Boolean fields are stored as the strings "true" or "false" through String.valueOf.
            extraMap.put("enable_hippy", String.valueOf(dhpInfo.enable));
            extraMap.put("enable_hippy_preload", String.valueOf(dhpInfo.enablePreload));
            extraMap.put("module_id", dhpInfo.moduleId);
            extraMap.put("dest_url_reflection_id", dhpInfo.pageId);
            extraMap.put("product_id", dhpInfo.productId);
            extraMap.put("subordinate_product_id", dhpInfo.channelId);
            extraMap.put("dest_url", dhpInfo.destLink);
        }
        if (qadCoreActionInfo != null && qadCoreActionInfo.adLandingPageRewardInfo != null) {
            putLandingPageRewardInfoToExtraMap(qadCoreActionInfo.adLandingPageRewardInfo, extraMap);
        }
        return extraMap;
    }

    /**
     * Reward fields are written only when isUseReward is true, and the auto-close fields only when
     * canAutoCloseLandingPage is true. Numbers become decimal strings, so a total time of 30 is
     * stored as "30".
     */
    private void putLandingPageRewardInfoToExtraMap(AdLandingPageRewardInfo rewardInfo, Map<String, String> targetMap) {
        if (rewardInfo.isUseReward()) {
            targetMap.put("useReward", Boolean.toString(true));
            targetMap.put("rewardTotalTime", Integer.toString(rewardInfo.getTotalTime()));
            targetMap.put("rewardTextTemplate", rewardInfo.getLongTextTemplate());
            targetMap.put("rewardTextShort", rewardInfo.getShortText());
            targetMap.put("rewardReceivedTips", rewardInfo.getReceivedTips());
            targetMap.put("rewardCloseDialogTipsWithLock", rewardInfo.getCloseDialogTipsWithLock());
            targetMap.put("rewardPenetrateInfo", rewardInfo.getPenetrateInfo());
        }
        if (rewardInfo.canAutoCloseLandingPage()) {
            targetMap.put("landingCanAutoClose", rewardInfo.canAutoCloseLandingPage() ? "1" : "0");
            targetMap.put("landingAutoCloseCountDown", Integer.toString(rewardInfo.getAutoCloseCountDownTime()));
            targetMap.put("landingAutoCloseTip", rewardInfo.getAutoCloseCountDownTip());
        }

    }

    /**
     * Opens the given URL without doClick's click reports, URL resolution or parallel jump. The
     * funnel click type is fixed at 1 and the report key is empty. It sends the same events as
     * sendOpenLandPageState, 14 on success or 15 with a failed funnel request otherwise, and also
     * returns the result.
     */
    public boolean doClickWithoutReport(String targetUrl, String adReportParams) {
        Map<String, Object> reportParams = qadCoreActionInfo != null && qadCoreActionInfo.vrReportInfo != null
                ? qadCoreActionInfo.vrReportInfo.getClickReportInfo()
                : new HashMap<>();
        PageLandParcel pageLandParcel = FunnelReportContext.createPageLandParcel(getPageLandType(), reportParams);
        pageLandParcel.clickType = 1;
        FunnelReportManager.getInstance().onPageLandStart(pageLandParcel);
        // A null action info or an empty URL fails before event 10001 is sent.
        if (qadCoreActionInfo == null || TextUtils.isEmpty(targetUrl)) {
            sendEvent(15);
            // 数据无效, 上报落地页请求结束
            FunnelReportManager.getInstance().onPageRequestEnd(false);
            return false;
        }
        sendEvent(10001);
        boolean result = openLandPage(targetUrl, "", adReportParams, adExperiment);
        if (result) {
            sendEvent(14);
        } else {
            sendEvent(15);
            // 数据无效, 上报落地页请求结束
            FunnelReportManager.getInstance().onPageRequestEnd(false);
        }
        return result;
    }

    /**
     * When the server sent a valid H5 URL item, that URL must be non-empty; otherwise the report
     * URL of the base info must be. For example, h5UrlValid 1 with an empty adxSplashH5Url is
     * invalid even if a report URL exists.
     */
    private boolean isDataValid(QAdReportBaseInfo reportBaseInfo) {
        if (qadCoreActionInfo == null || reportBaseInfo == null) {
            return false;
        }
        if (isActionUrlValid()) {
            return !TextUtils.isEmpty(qadCoreActionInfo.adActionItem.adH5UrlItem.adxSplashH5Url);
        } else {
            // 没有服务器下传跳转URL，使用sdk解析URL
            return !TextUtils.isEmpty(reportBaseInfo.getReportUrl());
        }
    }

    /**
     * qadCoreActionInfo must not be null here; isDataValid checks it first, and doClick only
     * resolves the URL after validation.
     */
    private boolean isActionUrlValid() {
        return qadCoreActionInfo.adActionItem != null && qadCoreActionInfo.adActionItem.adH5UrlItem != null
                && qadCoreActionInfo.adActionItem.adH5UrlItem.h5UrlValid == H5_URL_VALID;
    }

    /**
     * With a valid server URL, reporting goes through checkSendReport and that URL is returned.
     * Otherwise the MTA and third-party reports are sent only while reportThirdClick is still set.
     * The dest URL is returned when the base info asks for it and it is non-empty, else the report
     * URL.
     */
    private String getH5PageUrlAndReport(QAdReportBaseInfo reportBaseInfo, ReportListener reportListener) {
        if (isActionUrlValid()) {
            checkSendReport(reportBaseInfo, reportListener);
            return getActionH5Url();
        }
        if (qadCoreActionInfo != null && qadCoreActionInfo.reportThirdClick) {
            QAdReporter.reportMtaAndThirdParty(reportBaseInfo, reportListener);
        }
        if (reportBaseInfo.isUseDestUrl() && !TextUtils.isEmpty(reportBaseInfo.getDestUrl())) {
            return reportBaseInfo.getDestUrl();
        } else {
            return reportBaseInfo.getReportUrl();
        }
    }

    /**
     * adActionItem is dereferenced without a check, so this is only called after isActionUrlValid
     * returned true.
     */
    private String getActionH5Url() {
        AdH5UrlItem adH5UrlItem = qadCoreActionInfo.adActionItem.adH5UrlItem;
        return adH5UrlItem != null ? adH5UrlItem.adxSplashH5Url : "";
    }

    /**
     * 半屏落地页发送打开事件
     */
    private void sendHalfLandPageOpenEvent() {
        Activity activity = findActivity();
        if (activity != null && activity instanceof FragmentActivity) {
            FragmentActivity activityTmp = (FragmentActivity) activity;
            // Event 21 carries whether the page is half-screen, which is the negation of
            // AdHalfPageHelper.unExitLandScape for the activity. Nothing is sent when no
            // FragmentActivity is found.
            boolean isHalfScreen = !AdHalfPageHelper.unExitLandScape(activityTmp);
            sendEvent(21, isHalfScreen);
        }
    }


    /**
     * A failure also ends the funnel request with false, which closes the page-land step that
     * doClick started.
     */
    public void sendOpenLandPageState(boolean isSuccess) {
        if (isSuccess) {
            sendEvent(14);
        } else {
            sendEvent(15);
            // 数据无效, 上报落地页请求结束
            FunnelReportManager.getInstance().onPageRequestEnd(false);
        }
    }

    /**
     * Listener set on the preloaded half-page fragment. The callback passed in runs after the
     * open-app VR report and may be null.
     */
    public class HalfLandingPageFragmentListener implements QADHalfLandingPageFragment.HalfLandingPageListener {
        private Runnable mCallback;

        public HalfLandingPageFragmentListener(Runnable callback) {
            mCallback = callback;
        }

        @Override
        public void onClose() {
            sendEvent(17);
            Activity activity = findActivity();
            if (activity instanceof FragmentActivity) {
                QAdLog.w(TAG, "HalfLandPage onClose");
                AdHalfPageHelper.onMsgDeliver((FragmentActivity) activity, 2);
            }
        }

        @Override
        public void onOpenApp(String tips, boolean isClick) {
            // The open-app VR event is reported with is_clicked before the callback runs, so the
            // report is sent even when no callback was given.
            QAdVrReportParams params = new QAdVrReportParams().newBuilder().build();
            params.addParam("is_clicked", isClick);
            QAdVrReport.reportOpenAppVrEvent(qadCoreActionInfo.vrReportInfo, true, tips, 1, params);
            if (mCallback != null) {
                mCallback.run();
            }
        }

        @Override
        public void onMove() {
        }
    }

    /**
     * 将预加载的半屏落地页切换为全屏
     *
     * @param item
     * @return
     */
    public boolean switchPreloadedHalfLandPageToFull(AdOrderItem item) {
        QAdLog.d(TAG, "switchPreloadedHalfLandPageToFull");
        if (preloadHalfLandPageFragment == null) {
            QAdLog.w(TAG, "switchPreloadedHalfLandPageToFull fail: preloadHalfLandPageFragment is null");
            return false;
        }
        // Once the switch flag is set, later calls return false and do nothing.
        if (isPreloadHalfLandPageSwitchToFullScreen) {
            return false;
        }
        QAdLog.d(TAG, "switchPreloadedHalfLandPageToFull fail: preloadHalfLandPageFragment is not full screen now");
        isPreloadHalfLandPageSwitchToFullScreen = true;
        Activity activity = findActivity();
        if (!(activity instanceof FragmentActivity)) {
            QAdLog.w(TAG, "switchPreloadedHalfLandPageToFull fail: activity is null");
            return false;
        }
        FragmentActivity activityTmp = (FragmentActivity) activity;
        ViewGroup fullContainer = AdHalfPageHelper.getContainerView(activityTmp, true);
        AdHalfPageHelper.onMsgDeliver(activityTmp, 1);
        if (fullContainer == null) {
            QAdLog.w(TAG, "switchPreloadedHalfLandPageToFull fail: fullContainer is null");
            return false;
        }
        QAdVrReportParams params = new QAdVrReportParams().newBuilder().build();
        params.addReportParam("ad_landing_src", 1);
        // The full-screen exposure is reported with ad_landing_src 1 on the container before its
        // layout changes.
        QAdVrExposedClickUtils.doVrOriginExposureReport(item, fullContainer, "whole_ad_landing_fullscreen", params);
        View view = activity.findViewById(android.R.id.content);
        // Without the content view there is no target height to animate to. So the container jumps
        // straight to match-parent at y 0 and returns true without sending event 18.
        if (view == null) {
            ViewGroup.LayoutParams lp = fullContainer.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            fullContainer.setLayoutParams(lp);
            fullContainer.setY(0);
            fullContainer.requestLayout();
            return true;
        } else {
            // The container takes the content view's height, keeps its current position through
            // margins or constraints, and then animates up to 0. For example, with content height
            // 2000 and current y 800: the height becomes 2000, a RelativeLayout child loses its
            // BELOW rule and gets topMargin 800 and bottomMargin -800, and y animates from 800 to
            // 0 over 300 ms.
            int screenHeight = view.getHeight();
            int startY = (int) fullContainer.getY();
            ViewGroup.LayoutParams lp = fullContainer.getLayoutParams();
            lp.height = screenHeight;
            if (lp instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams l = ((RelativeLayout.LayoutParams) lp);
                l.removeRule(RelativeLayout.BELOW);
                l.topMargin = startY;
                l.bottomMargin = -startY;
            }
            // In a ConstraintLayout, the top is pinned to the parent instead of to the bottom of a
            // sibling.
            if (lp instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams l = ((ConstraintLayout.LayoutParams) lp);
                l.topToBottom = ConstraintSet.UNSET;
                l.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            }
            fullContainer.setLayoutParams(lp);
            // A hardware layer is used only while animating; both the end and cancel callbacks
            // reset it to none.
            fullContainer.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(fullContainer, "y", startY, 0);
            objectAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    fullContainer.setLayerType(View.LAYER_TYPE_NONE, null);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    fullContainer.setLayerType(View.LAYER_TYPE_NONE, null);
                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            objectAnimator.setDuration(300);
            objectAnimator.start();
        }
        sendEvent(18);
        return true;
    }

    /**
     * Builds the half-page fragment ahead of time and attaches it at once. The intent has an empty
     * report key and params, the maxview preload flag, the delay close time, and no close on full
     * screen. A null action info or URL returns without touching an earlier fragment. postAction
     * becomes the listener's callback, run when the page reports onOpenApp.
     */
    public void preloadHalfLandPage(String url, Runnable postAction) {
        if (qadCoreActionInfo == null || url == null) {
            return;
        }
        long startMills = System.currentTimeMillis();
        Intent intent = createAdLandingPageIntent(url, "", "", qadCoreActionInfo, true);
        intent.putExtra("is_maxview_preload", true);
        intent.putExtra("half_page_delay_close_time", getHalfLandPageDelayCloseTime());
        intent.putExtra("half_page_close_when_fullscreen", false);
        Bundle bundle = intent.getExtras();
        preloadHalfLandPageFragment = (QADHalfLandingPageFragment) Fragment.instantiate(mContext, QADHalfLandingPageFragment.class.getName(), bundle);
        preloadHalfLandPageFragment.setListener(new HalfLandingPageFragmentListener(postAction));
        // Attaching goes through findActivity and a prepared container. If either is missing, the
        // fragment is kept but not attached, and openPreloadedHalfLandPage tries to attach it
        // again.
        isPreloadPageAttached = attachGpHalfLandPage(preloadHalfLandPageFragment);
        long endMills = System.currentTimeMillis();
        long cosMills = endMills - startMills;
        QAdLog.d(TAG, "[MaxView] preloadHalfLandPage cost:" + cosMills + "ms");
    }

    public boolean isPreloadHalfLandPageSwitchToFullScreen() {
        return isPreloadHalfLandPageSwitchToFullScreen;
    }

    /**
     * 打开预加载的半屏落地页，未挂载时重新挂载后再展示
     *
     * @param item
     */
    public void openPreloadedHalfLandPage(AdOrderItem item) {
        QAdLog.d(TAG, "openPreloadedHalfLandPage");
        Fragment targetFragment = preloadHalfLandPageFragment;
        if (targetFragment == null) {
            QAdLog.w(TAG, "showPreloadedLandPage fail: preloadHalfLandPageFragment is null");
            return;
        }
        // Either the stored attach result or isAdded counts as attached.
        if (isPreloadPageAttached || targetFragment.isAdded()) {
            preloadHalfLandPageFragment.showWithAnim(item);
        } else {
            QAdLog.i(TAG, "is no attach, attach again");
            // Delay load is disabled before attaching again. showWithAnim is deferred with
            // HandlerUtils.post rather than called directly, because the transaction from
            // commitAllowingStateLoss does not run synchronously.
            preloadHalfLandPageFragment.setDisableDelayLoad(true);
            attachGpHalfLandPage(preloadHalfLandPageFragment);
            HandlerUtils.post(() -> preloadHalfLandPageFragment.showWithAnim(item));
        }
    }

    public boolean checkPreloadedLandPageInMove() {
        if (preloadHalfLandPageFragment != null) {
            return preloadHalfLandPageFragment.checkPreloadedLandPageInMove();
        }
        return false;
    }

    /**
     * 未挂载到界面的分屏落地页取消事件注册
     */
    public void clearPreLoadAdHalfPageView() {
        // A view that has a parent is on screen and keeps its event registration.
        if (mSplitScreenHalfLandPage != null && mSplitScreenHalfLandPage.getParent() == null) {
            SplitPageEventObserver.unregister(mSplitScreenHalfLandPage);
        }
    }

    /**
     * The fragment reference is dropped after asking it to close, so later open, switch and check
     * calls do nothing until preloadHalfLandPage runs again. The result is whatever
     * closeWithAnimReturnIfInTouching returns.
     */
    public boolean closePreloadedLandPage() {
        QAdLog.d(TAG, "closePreloadedLandPage");
        if (preloadHalfLandPageFragment != null) {
            boolean result = preloadHalfLandPageFragment.closeWithAnimReturnIfInTouching();
            preloadHalfLandPageFragment = null;
            return result;
        }
        return false;
    }

    public boolean checkPreloadedLandPageAutoClose(int autoCloseType) {
        if (preloadHalfLandPageFragment != null) {
            return preloadHalfLandPageFragment.checkPreloadedLandPageAutoClose(autoCloseType);
        }
        return false;
    }

    /**
     * 是否支持跳转分屏半页
     *
     * @return
     */
    private boolean isSupportJumpSplitScreenHalfPage() {
        if (!LandPageJumpUtil.isSplitScreenHalfPage(qadCoreActionInfo)) {
            return false;
        }
        Activity activity = findActivity();
        if (!(activity instanceof FragmentActivity)) {
            return false;
        }
        // In portrait, a split-screen ad with a FragmentActivity always qualifies. In landscape it
        // also needs mIsRealFullScreen or a split half page that is already showing.
        if (Utils.isLandscape(mContext)) {
            return mIsRealFullScreen || AdHalfPageHelper.isSplitHalfPageShowing((FragmentActivity) activity, false);
        }
        return true;
    }

    /**
     * 预加载落地页
     *
     * @param reportBaseInfo
     */
    public void preloadSplitHalfLandPage(QAdReportBaseInfo reportBaseInfo) {

    }

    /**
     * 打开分屏落地页
     *
     * @param url
     * @param adReportKey
     * @param adReportParams
     * @param adExperimentMap
     * @param enableInterceptH5ClickEvent 是否阻止分屏落地页 H5 的点击事件
     */
    public void openSplitScreenHalfLandPage(String url, String adReportKey, String adReportParams, Map<String, String> adExperimentMap, boolean enableInterceptH5ClickEvent) {
        // All view work runs through QAdThreadManager on the UI thread, so the success log below
        // can print before the page is shown or before the fallback to openNormalLandPage.
        QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
            @Override
            public void run() {
                sendHalfLandPageOpenEvent();
                ViewGroup landPageContainer = getLandPageContainer();
                if (landPageContainer == null) {
                    QAdLog.i(TAG, "openSplitScreenHalfLandPage fail, container is null");
                    openNormalLandPage(url, adReportKey, adReportParams, adExperimentMap);
                    return;
                }
                // 复用容器中已有的分屏webview，避免频繁销毁重建
                mSplitScreenHalfLandPage = landPageContainer.findViewById(R.id.qad_split_screen_webview);
                // A view found by id but detached from the window is replaced by a new one, which
                // starts loading at once.
                if (mSplitScreenHalfLandPage == null || mSplitScreenHalfLandPage.isDetachedFromWindow()) {
                    mSplitScreenHalfLandPage = createAndInitSplitHalfLandPage(url, adReportKey, adReportParams, adExperimentMap);
                    mSplitScreenHalfLandPage.loadUrl(url);
                }

                // If the view is already a child of this container, only its callback is reset and
                // the URL loaded again. The view is not re-added, and its intercept flag is left
                // as it was.
                ViewGroup parent = (ViewGroup) mSplitScreenHalfLandPage.getParent();
                if (parent == landPageContainer) {
                    mSplitScreenHalfLandPage.setSplitScreenWebViewCallback(mSplitScreenWebViewCallback);
                    mSplitScreenHalfLandPage.loadUrl(url);
                    return;
                } else {
                    // A view that sits in another parent is not moved: that parent is emptied and
                    // a fresh view is created and loaded instead. A view with no parent, such as
                    // one just created, is used as it is.
                    if (parent != null) {
                        ViewHooker.onRemoveAllViews(parent);
                        parent.removeAllViews();
                        mSplitScreenHalfLandPage = createAndInitSplitHalfLandPage(url, adReportKey, adReportParams, adExperimentMap);
                        mSplitScreenHalfLandPage.loadUrl(url);
                    }
                }
                mSplitScreenHalfLandPage.enableInterceptClickEvent(enableInterceptH5ClickEvent);
                // The id is set so the next call can find this view in the container.
                int newId = R.id.qad_split_screen_webview;
                mSplitScreenHalfLandPage.setId(newId);
                ViewHooker.onRemoveAllViews(landPageContainer);
                landPageContainer.removeAllViews();
                landPageContainer.addView(mSplitScreenHalfLandPage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // In portrait, the view starts at y equal to the container height, just below its
                // bottom edge, before show is called. In landscape, show is not called here.
                if (Utils.isPortrait(mContext)) {
                    mSplitScreenHalfLandPage.setY(landPageContainer.getHeight());
                    mSplitScreenHalfLandPage.show(null);
                }
            }
        });
        QAdLog.i(TAG, "openUnionHalfLandPage success, url = " + url);
    }

    /**
     * Passes web view events back to the handler. Intercept requests and touches go to the public
     * methods below, and a close sends event 31 with the animation type.
     */
    private ISplitScreenWebViewCallback mSplitScreenWebViewCallback = new ISplitScreenWebViewCallback() {
        @Override
        public void enableInterceptClickEvent(boolean intercept) {
            enableSplitScreenInterceptH5ClickEvent(intercept);
        }

        @Override
        public void onCloseSplitScreen(int animType) {
            sendEvent(31, animType);
        }

        @Override
        public void onH5Touch(View v, MotionEvent event) {
            onSplitScreenH5Touch(v, event);
        }
    };

    /**
     * 设置是否拦截分屏半页H5的点击事件
     *
     * @param enable
     */
    public void enableSplitScreenInterceptH5ClickEvent(boolean enable) {

    }

    public void onSplitScreenH5Touch(View v, MotionEvent event) {

    }

    /**
     * In landscape with the new split template, a fixed container is looked up by id, which is
     * null if the layout lacks it. Otherwise AdHalfPageHelper prepares the container, told whether
     * the device is in portrait.
     */
    private ViewGroup getLandPageContainer() {
        Activity activity = findActivity();
        if (!(activity instanceof FragmentActivity)) {
            QAdLog.w(TAG, "openUnionHalfLandPage fail: activity is null");
            return null;
        }
        //设备横屏,且分屏半页使用新模板
        if (qadCoreActionInfo.useNewSplitHalfPage && Utils.isLandscape(mContext)) {
            return activity.findViewById(R.id.qad_new_web_h5_container);
        } else {
            return AdHalfPageHelper.adjustHalfLandingContainer((FragmentActivity) activity, 1, Utils.isPortrait(mContext));
        }
    }

    /**
     * 创建半屏落地页
     *
     * @param url
     * @param adReportKey
     * @param adReportParams
     * @param adExperimentMap
     * @return
     */
    private SplitScreenAdHalfPageWebView createAndInitSplitHalfLandPage(String url, String adReportKey, String adReportParams, Map<String, String> adExperimentMap) {
        IAdSplitPageWebView adSplitPageWebView = QADSplitPageServiceAdapter.getAdSplitPageWebView();
        // Compared with the page built in openSpaHalfLandPage, openFrom is fixed at 1 and
        // setIsUseUnionPage is true. The view also never auto-closes, and its close button depends
        // on orientation and template.
        AdSplitPageParams adSplitPageParams = new AdSplitPageParams.Builder()
                .setAdReportParams(adReportParams)
                .setAdEffectReport(qadCoreActionInfo.effectReport)
                .setAdReportKey(adReportKey)
                .setAdPos(qadCoreActionInfo.adPos)
                .setAdId(qadCoreActionInfo.adid)
                .setUrl(url)
                .setAdLandType(qadCoreActionInfo.eAdActionType)
                .setOpenFrom(1)
                .setAdExperimentMap(adExperimentMap)
                .setActType(qadCoreActionInfo.reportActionType)
                .setAdShareInfo(getAdShareInfoByUnionConfig())
                .setOid(qadCoreActionInfo.oid)
                .setSoid(qadCoreActionInfo.soid)
                .setRequestId(qadCoreActionInfo.requestId)
                .setIsUseUnionPage(true)
                .setDownloadItem(QAdActionUtils.getDownloadInfoWhenMarketDownloadValid(qadCoreActionInfo))
                .build();
        SplitScreenAdHalfPageWebView webView = createSplitScreenAdHalfPageWebView();
        webView.setAdSplitPageWebView(adSplitPageWebView, adSplitPageParams);
        webView.setAutoClose(false);
        webView.setCloseBtnVisible(isNeedCloseBtn());
        webView.setSplitScreenWebViewCallback(mSplitScreenWebViewCallback);
        return webView;
    }

    /**
     * Uses findActivity, not mContext, as the view's context.
     */
    public SplitScreenAdHalfPageWebView createSplitScreenAdHalfPageWebView() {
        return new SplitScreenAdHalfPageWebView(findActivity());
    }

    /**
     * Returns null unless the union landing page config is on, so split and app pages get share
     * info only in that mode.
     */
    private AdShareInfo getAdShareInfoByUnionConfig() {
        AdShareInfo shareInfo = null;
        QAdLoadingViewConfig adLoadingViewConfig = QAdCommonConfigManager.shareInstance().getLoadingViewConfig();
        if (adLoadingViewConfig != null && adLoadingViewConfig.enableUnionLandingPage) {
            shareInfo = Utils.convertShareInfo(qadCoreActionInfo.adShareItem);
        }
        return shareInfo;
    }

    /**
     * 分屏落地页是否需要展示关闭按钮
     *
     * @return
     */
    private boolean isNeedCloseBtn() {
        // The button is hidden only for the new split template in landscape, which uses the fixed
        // container from getLandPageContainer.
        return !Utils.isLandscape(mContext) || !qadCoreActionInfo.useNewSplitHalfPage;
    }

    /**
     * The private overload used by openLandPageByApp auto-closes and passes openFrom 1.
     */
    private boolean openSpaHalfLandPage(String url, String adReportKey, String adReportParams, Map<String, String> adExperimentMap) {
        return openSpaHalfLandPage(url, adReportKey, adReportParams, adExperimentMap, true, 1);
    }

    /**
     * Returns true as soon as a container exists. The web view is built, loaded and shown later on
     * the UI thread, so load problems are not reflected in the result. The container is prepared
     * and the open event sent on the calling thread before the UI work is queued.
     */
    public boolean openSpaHalfLandPage(String url, String adReportKey, String adReportParams, Map<String, String> adExperimentMap, boolean isAutoShow, int openFrom) {
        Activity activity = findActivity();
        if (activity == null || !(activity instanceof FragmentActivity)) {
            QAdLog.w(TAG, "openSpaHalfLandPage fail: activity is null");
            return false;
        }
        ViewGroup landPageContainer = AdHalfPageHelper.adjustHalfLandingContainer((FragmentActivity) activity, 1, true);
        if (landPageContainer == null) {
            return false;
        }
        sendHalfLandPageOpenEvent();
        // The new view replaces all existing children of the container, then loads the URL and is
        // shown.
        QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
            @Override
            public void run() {
                IAdSplitPageWebView adSplitPageWebView = QADSplitPageServiceAdapter.getAdSplitPageWebView();
                AdSplitPageParams adSplitPageParams = new AdSplitPageParams.Builder()
                        .setAdReportParams(adReportParams)
                        .setAdEffectReport(qadCoreActionInfo.effectReport)
                        .setAdReportKey(adReportKey)
                        .setAdPos(qadCoreActionInfo.adPos)
                        .setAdId(qadCoreActionInfo.adid)
                        .setUrl(url)
                        .setAdLandType(qadCoreActionInfo.eAdActionType)
                        .setOpenFrom(openFrom)
                        .setAdExperimentMap(adExperimentMap)
                        .setActType(qadCoreActionInfo.reportActionType)
                        .setAdShareInfo(getAdShareInfoByUnionConfig())
                        .setOid(qadCoreActionInfo.oid)
                        .setSoid(qadCoreActionInfo.soid)
                        .setRequestId(qadCoreActionInfo.requestId)
                        .setDownloadItem(QAdActionUtils.getDownloadInfoWhenMarketDownloadValid(qadCoreActionInfo))
                        .build();
                AdHalfPageWebView adHalfPageWebView = new AdHalfPageWebView(mContext);
                adHalfPageWebView.setAdSplitPageWebView(adSplitPageWebView, adSplitPageParams);
                adHalfPageWebView.setDelayCloseTime(getHalfLandPageDelayCloseTime());
                adHalfPageWebView.setAutoClose(isAutoShow);
                ViewHooker.onRemoveAllViews(landPageContainer);
                landPageContainer.removeAllViews();
                landPageContainer.addView(adHalfPageWebView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                adHalfPageWebView.loadUrl(url);
                adHalfPageWebView.show(null);
            }
        });
        QAdLog.i(TAG, "openSpaHalfLandPage success, url = " + url);
        return true;
    }

    /**
     * Uses the ad's delayCloseTime when it is positive, else 15; for example, 0 or -1 both give
     * 15.
     */
    private int getHalfLandPageDelayCloseTime() {
        if (qadCoreActionInfo != null
                && qadCoreActionInfo.adHalfPageItem != null
                && qadCoreActionInfo.adHalfPageItem.delayCloseTime > 0) {
            return qadCoreActionInfo.adHalfPageItem.delayCloseTime;
        } else {
            return 15;
        }
    }

    /**
     * True only when the half-page item has displayType 1; the result goes into the
     * is_red_envelope_page intent extra.
     */
    private boolean isRedEnvelopeRainAdPage() {
        if (qadCoreActionInfo != null
                && qadCoreActionInfo.adHalfPageItem != null
                && qadCoreActionInfo.adHalfPageItem.displayType == 1) {
            return true;
        }
        return false;
    }
}
