/*
 * Routes click, gesture and bonus-page events from a splash ad to ad action handlers and to click
 * and VR reporting. Each click entry point builds a QADCoreActionInfo from the loader, attaches VR
 * click parameters through addVRClickInfo, picks a report info with an act type, and passes them
 * to onViewClick. onViewClick builds a QAdActionHandler, wires a listener that forwards jump and
 * leave callbacks to the splash view and QAdFollowUManager, runs the click, and passes the handler
 * to the subclass. A successful gesture first tries to open a bonus page. If it opens, this object
 * registers as that page's listener, and the bonus-page callbacks later report and act using the
 * loader returned by getQAdSplashAdLoader.
 */
package com.tencent.qqlive.qadsplash.splash;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.ona.protocol.jce.AdHotAreaAction;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.ovbsplash.util.OVBQQSportsUtil;
import com.tencent.qqlive.ovbsplash.util.OVBSplashDevReport;
import com.tencent.qqlive.qadcommon.gesture.QAdDrawGestureBonusPageListener;
import com.tencent.qqlive.qadcommon.gesture.QAdDrawGestureManager;
import com.tencent.qqlive.qadcommon.gesture.bonus.QAdBonusPageParams;
import com.tencent.qqlive.qadcommon.interactive.LightInteractiveExtInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandlerFactory;
import com.tencent.qqlive.qadreport.adaction.baseaction.VideoReportInfo;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportHandler;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;
import com.tencent.qqlive.qadsplash.AbsQAdSplashView;
import com.tencent.qqlive.qadsplash.R;
import com.tencent.qqlive.qadsplash.cache.OrderUtils;
import com.tencent.qqlive.qadsplash.cache.video.QADVideoManager;
import com.tencent.qqlive.qadsplash.data.QADOrder;
import com.tencent.qqlive.qadsplash.data.QADSelectResult;
import com.tencent.qqlive.qadsplash.data.QADSplashAdLoader;
import com.tencent.qqlive.qadsplash.report.reportinfo.QAdSplashClickReportInfo;
import com.tencent.qqlive.qadsplash.report.vr.SplashVrReportHandler;
import com.tencent.qqlive.qadsplash.view.followu.QAdFollowUManager;
import com.tencent.qqlive.qadsplash.view.followu.QAdFollowUView;
import com.tencent.qqlive.qadsplash.view.splashbanner.SlideHotAreaBannerSurfaceProxy;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.devreport.dev.QAdDevReport;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.vigx.dynamicrender.element.BaseElement;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Subclasses supply the current select result, the ad loader and a hook that receives every action
 * handler built here, so they can hold or release it.
 */
public abstract class QADSplashEventHandler implements IQADSplashViewEventHandler, QAdDrawGestureBonusPageListener {

    private static final String TAG = "QADSplashEventHandler";
    /**
     * Delay in milliseconds before the VR start-play report runs once bonus-page playback has
     * started.
     */
    public static final int DELAY_MILLIS = 500;

    /**
     * Source of the splash view; getSplashView returns null when this or its view creator is null,
     * and most click paths then stop.
     */
    public abstract QADSelectResult getSelectResult();

    /**
     * Used by the bonus-page callbacks, which receive no loader of their own; may return null,
     * which onBonusPageActionClick checks.
     */
    public abstract QADSplashAdLoader getQAdSplashAdLoader();

    /**
     * Called after doClick on each newly built handler, on the follow-U, splash and bonus-page
     * paths.
     */
    public abstract void onActionHandlerCreated(QAdActionHandler actionHandler);

    /**
     * Returns true only when the bonus page actually opened; false tells onGestureClick to fall
     * back to a normal click. It fails when the splash context is not an Activity, the gesture
     * order is invalid, the order has no bonus page, or the manager refuses to open it.
     */
    private boolean openBonusPage(AbsQAdSplashView splashView, Map<String, String> clickInfo, QADSplashAdLoader adLoader) {
        Activity activity;
        Context activityContext = splashView.getActivityContext();
        if (activityContext instanceof Activity) {
            activity = (Activity) activityContext;
        } else {
            QAdLog.w(TAG, "onGestureClick --> activity is null!!!");
            return false;
        }
        SplashAdOrderInfo splashAdOrderInfo = getValidGestureOrder(adLoader);
        if (splashAdOrderInfo == null) {
            QAdLog.w(TAG, "onGestureClick --> is not valid gesture order");
            return false;
        }
        if (OrderUtils.isValidGestureOrderWithBonusPage(splashAdOrderInfo)) {
            QAdBonusPageParams params = new QAdBonusPageParams();
            params.setEasterEggInfo(OrderUtils.getEasterEggInfo(splashAdOrderInfo));
            String vid = OrderUtils.getGestureOrderBonusVid(splashAdOrderInfo);
            // An empty vid gives an empty local URL instead of a cache lookup.
            String localUrl = TextUtils.isEmpty(vid) ? "" : QADVideoManager.get().getFileName(vid);
            params.setLocalVideoUrl(localUrl);
            params.setOrderItem(splashAdOrderInfo);
            // Only click action types 0, 3 and 101 make the bonus page run the ad action when its
            // video ends; any other type leaves that flag at its default.
            if (adLoader.getClickActionType() == 0 ||
                    adLoader.getClickActionType() == 3 ||
                    adLoader.getClickActionType() == 101) {
                params.setDoActionWhenVideoEnd(true);
            }
            boolean openResult = QAdDrawGestureManager.getInstance().openBonusPage(activity, params);
            if (openResult) {
                // Registering here is what routes the later onBonusPage callbacks to this handler,
                // and it happens only after a successful open.
                QAdDrawGestureManager.getInstance().addBonusPageListener(this);
                // Passing false takes the same leave path that onViewClick's onLeaveSplashView
                // uses, not the immediate one.
                splashView.onClickLeaveSplashView(false);
                // makeClickInfo adds WIDTH and HEIGHT to the caller's map in place before the act
                // type 1014 report is built and sent.
                QAdReportBaseInfo qAdReportBaseInfo = adLoader.makeClickReportInfo(makeClickInfo(clickInfo, adLoader), adLoader.getClickActionType(),
                        1014);
                qAdReportBaseInfo.sendReport(null);
                QAdLog.i(TAG, "onGestureClick --> openBonusPage");
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the click for the follow-U icon. The action context comes from the icon view, not the
     * splash view, and the splash UI listener is empty, so the splash view hears nothing about
     * jumps or leaving.
     */
    private void onFollowUIconViewClick(QAdFollowUView followUIconView, long startTime, QADSplashAdLoader qadSplashAdLoader,
                                        QADCoreActionInfo qadActionInfo, QAdReportBaseInfo adReportBaseInfo, int clickFrom) {
        QAdLog.i(TAG, "onFollowUIconViewClick --> click from start time = " + startTime);
        // Nothing happens when either the action info or the report info is missing.
        if (qadActionInfo == null || adReportBaseInfo == null) {
            return;
        }

        if (followUIconView == null) {
            QAdLog.w(TAG, "onFollowUIconViewClick --> icon view is null!!!");
            return;
        }
        QAdActionHandler followUIconViewClickAction = QAdActionHandlerFactory.buildActionHandleWithActionInfo(qadActionInfo,
                followUIconView.getActivityContext());
        // Each callback is a no-op on purpose: by this point the splash view has already been
        // left, so there is nothing to update.
        QAdSplashClickActionHandler clickAction = new QAdSplashClickActionHandler(qadSplashAdLoader, new QAdSplashClickActionHandler.QAdSplashUIListener() {
            @Override
            public void onDialogWillShow() {
            }

            @Override
            public void onBeforeJump() {
            }

            @Override
            public void onLeaveSplashView() {
            }

            @Override
            public void closeLandingPage() {
            }

            @Override
            public void onLandingPageOpen() {
            }

            @Override
            public void noPlaceToJump() {
            }

            @Override
            public void onLeaveSplashViewImmediately() {
            }
        });

        followUIconViewClickAction.setActionHandlerEventListener(clickAction);

        followUIconViewClickAction.doClick(adReportBaseInfo, new ReportListener() {
            @Override
            public void onReportFinish(int reportType, String data, int errCode) {
                QAdLog.i(TAG, "onFollowUIconViewClick --> report type = " + reportType + " , resultStr = " + data
                        + " errCode = " + errCode);
            }
        });
        // The subclass gets the handler even though nothing here keeps it.
        onActionHandlerCreated(followUIconViewClickAction);
    }

    /**
     * Shared click path for the splash, element, banner, interactive, hot-area and
     * gesture-fallback clicks. It silently returns when action info, report info or the splash
     * view is missing. clickFrom is captured so that onBeforeJump can tell the splash view which
     * entry point caused the jump.
     */
    private void onViewClick(final long startTime, QADSplashAdLoader orderLoader, QADCoreActionInfo qadCoreActionInfo,
                             QAdReportBaseInfo adReportBaseInfo, int clickFrom) {
        final int finalClickFrom = clickFrom;
        QAdLog.i(TAG, "onSplashViewClick --> click from start time = " + startTime);

        if (qadCoreActionInfo == null || adReportBaseInfo == null) {
            return;
        }

        AbsQAdSplashView qadSplashView = getSplashView();
        if (qadSplashView == null) {
            QAdLog.w(TAG, "onSplashViewClick --> Splash view is null!!!");
            return;
        }
        // The handler is built with the splash view's activity context, so jumps start from that
        // context.
        QAdActionHandler clickActionHandler = QAdActionHandlerFactory.buildActionHandleWithActionInfo(qadCoreActionInfo, qadSplashView.getActivityContext());
        // Development reporting runs before the listener is attached and before doClick.
        devReport(orderLoader, clickActionHandler);
        QAdSplashClickActionHandler clickAction = new QAdSplashClickActionHandler(orderLoader, new QAdSplashClickActionHandler.QAdSplashUIListener() {
            @Override
            public void onBeforeJump() {
                QAdLog.i(TAG, "clickActionHandler: onBeforeJump.");
                qadSplashView.onBeforeJump(finalClickFrom);
            }

            @Override
            public void onDialogWillShow() {
                QAdLog.i(TAG, "clickActionHandler: onDialogWillShow");
                qadSplashView.onClickDialogShow();
            }

            @Override
            public void onLandingPageOpen() {
                QAdLog.i(TAG, "clickActionHandler: onLandingPageOpen");
                qadSplashView.onClickLeaveSplashView(true);
                // While a landing page is open the follow-U view must stay; closeLandingPage
                // allows removal again.
                QAdFollowUManager.setAdFollowUViewCanBeRemoved(false);
            }

            @Override
            public void closeLandingPage() {
                QAdLog.i(TAG, "clickActionHandler: closeLandingPage");
                QAdFollowUManager.setAdFollowUViewCanBeRemoved(true);
            }

            @Override
            public void noPlaceToJump() {
                QAdLog.d(TAG, "clickActionHandler: noPlaceToJump");
            }

            @Override
            public void onLeaveSplashView() {
                QAdLog.i(TAG, "clickActionHandler: onLeaveSplashView");
                qadSplashView.onClickLeaveSplashView(false);
                // Both leave callbacks set follow-U animation type 1; only the leave style
                // differs.
                QAdFollowUManager.setAdFollowUAnimType(1);
            }

            @Override
            public void onLeaveSplashViewImmediately() {
                QAdLog.i(TAG, "clickActionHandler: onLeaveSplashViewImmediately");
                qadSplashView.onClickLeaveSplashViewImmediately();
                QAdFollowUManager.setAdFollowUAnimType(1);
            }
        });
        clickActionHandler.setActionHandlerEventListener(clickAction);
        // Only splash click report infos carry the launch way, and it is copied only when a loader
        // exists; other report types go out unchanged.
        if (adReportBaseInfo instanceof QAdSplashClickReportInfo) {
            if (null != orderLoader) {
                int launchWay = orderLoader.getLaunchWay();
                ((QAdSplashClickReportInfo) adReportBaseInfo).setLaunchWay(launchWay);
            }
        }
        clickActionHandler.doClick(adReportBaseInfo, new ReportListener() {
            @Override
            public void onReportFinish(int reportType, String data, int errCode) {
                QAdLog.i(TAG, "OnSplash View Click --> report type = " + reportType + " , resultStr = " + data
                        + " errCode = " + errCode);
            }
        });
        // Called after doClick, so the subclass receives a handler whose click has already
        // started.
        onActionHandlerCreated(clickActionHandler);
    }

    /**
     * Walks select result, view creator and view, returning null as soon as any link is missing.
     */
    private AbsQAdSplashView getSplashView() {
        QADSelectResult selectResult = getSelectResult();
        if (selectResult == null) {
            return null;
        }
        if (selectResult.getSplashViewCreater() == null) {
            return null;
        }
        return selectResult.getSplashViewCreater().getQADSplashView();
    }

    /**
     * Replaces the action info's vrReportInfo with a fresh one holding the view's report params,
     * merged with the order's common download params when those are non-empty. A null view leaves
     * vrReportInfo untouched, so callers that read it afterwards rely on a non-null view. A null
     * params map is still stored.
     */
    private void addVRClickInfo(View view, @NonNull QADSplashAdLoader adLoader, @NonNull QADCoreActionInfo actionInfo) {
        if (view == null) {
            return;
        }
        SplashAdOrderInfo orderInfo = OrderUtils.parseSplashOrderInfo(adLoader);
        Map<String, String> vrInfo = SplashVrReportHandler.getCommonDownloadParams(orderInfo);
        Map<String, Object> clickReportInfo = QAdVideoReportUtils.paramsForView(view);
        // Download params are merged only when both maps exist and there is something to add.
        if (clickReportInfo != null && vrInfo != null && vrInfo.size() > 0) {
            clickReportInfo.putAll(vrInfo);
        }
        actionInfo.vrReportInfo = new VideoReportInfo();
        actionInfo.vrReportInfo.setClickReportParams(clickReportInfo);
        QAdLog.i(TAG, "onSplashClick, params=" + clickReportInfo);
    }

    /**
     * Static helper; a null loader means nothing is reported. The button type is 2 for the end
     * button and 1 for the playing button.
     */
    private static void doActionClickVrReport(final QADSplashAdLoader adLoader, final int buttonType, final View scopeView) {
        if (null == adLoader) {
            return;
        }
        QAdVrReport.reportClick(scopeView, buttonType, adLoader.getClickActionType());
    }

    /**
     * Registers the click VR report for the banner view first, then fires it; the element id is
     * "ad_slide" for a slide and "ad_banner" for a tap.
     */
    private void doBannerClickVrReport(final View scopeView, final QADOrder order, final boolean isSlide) {
        QAdVrReportHandler.registerClickVrReport(scopeView, order, isSlide ? "ad_slide" : "ad_banner", 0);
        QAdVrReport.reportClick(scopeView);
    }

    /**
     * Reports status 1 when the flag is true and 0 otherwise, with action type "109", anchored on
     * the player mute view. A null anchor is passed as is when the context is not an Activity.
     */
    private static void doVrMuteClickReport(final Context context, final boolean isMute) {
        Map<String, Object> extInfo = new HashMap<>();
        extInfo.put("status", isMute ? 1 : 0);
        extInfo.put("ad_action_type", "109");
        QAdVrReport.reportClickWithParams(findAnchorViewById(context, R.id.player_mute_view), extInfo);
    }

    /**
     * Looks up the view only through an Activity; any other context, including null, gives null.
     */
    private static View findAnchorViewById(final Context context, @IdRes int id) {
        if (context instanceof Activity) {
            return ((Activity) context).findViewById(id);
        }
        return null;
    }

    @Override
    public boolean onSkipButtonClick(View targetView, BaseElement element, QADSplashAdLoader adLoader) {
        QAdLog.d(TAG, "On Skip button click!");
        // This guard ensures addVRClickInfo has set vrReportInfo before its map is read below.
        if (targetView != null && element != null) {
            QADCoreActionInfo qadCoreActionInfo = adLoader.makeQADActionInfo();
            addVRClickInfo(targetView, adLoader, qadCoreActionInfo);
            Map<String, Object> clickReportInfo = qadCoreActionInfo.vrReportInfo.getClickReportInfo();
            clickReportInfo.put("eid", element.getReportId());
            QAdVideoReportUtils.reportEvent("clck", clickReportInfo);
        }
        return true;
    }

    @Override
    public boolean onSplashViewClick(View targetView, Map<String, String> clickInfo, long startTime, QADSplashAdLoader loader) {
        QADCoreActionInfo qadCoreActionInfo = loader.makeQADActionInfo();
        addVRClickInfo(targetView, loader, qadCoreActionInfo);
        onViewClick(startTime, loader, qadCoreActionInfo, loader.makeClickReportInfo(clickInfo, loader.getClickActionType(), 1014), 2);
        return true;
    }

    @Override
    public boolean onElementClick(View targetView, BaseElement element, Map<String, String> clickInfo, long startTime, QADSplashAdLoader loader) {
        QADCoreActionInfo qadCoreActionInfo = loader.makeQADActionInfo();
        addVRClickInfo(targetView, loader, qadCoreActionInfo);
        Map<String, Object> clickReportInfo = qadCoreActionInfo.vrReportInfo.getClickReportInfo();
        clickReportInfo.put("eid", element.getReportId());
        QAdVideoReportUtils.reportEvent("clck", clickReportInfo);
        // When the action needs parsing it downloads directly without a confirmation dialog; the
        // banner and hot-area paths set the same pair.
        qadCoreActionInfo.isDownloadWhenNeedParse = true;
        qadCoreActionInfo.isNeedShowDialogWhenNeedParse = false;
        onViewClick(startTime, loader, qadCoreActionInfo, loader.makeBannerClickReportInfo(clickInfo, loader.getClickActionType(), 1021), 1);
        return true;
    }

    @Override
    public boolean onSplashBannerClick(View targetView, Map<String, String> clickInfo, long startTime, QADSplashAdLoader loader) {
        QAdReportBaseInfo reportBaseInfo = null;
        QADCoreActionInfo qadCoreActionInfo = loader.makeQADActionInfo();
        addVRClickInfo(targetView, loader, qadCoreActionInfo);
        qadCoreActionInfo.isDownloadWhenNeedParse = true;
        qadCoreActionInfo.isNeedShowDialogWhenNeedParse = false;
        Object slideTag = targetView.getTag(SlideHotAreaBannerSurfaceProxy.KEY_SLIDE);
        boolean isSlide = (slideTag != null && ((Boolean) slideTag));
        // The banner VR report is sent before the action runs, whichever way it was triggered.
        doBannerClickVrReport(targetView, loader.getOrder(), isSlide);
        if (isSlide) {
            QAdLog.i(TAG, "onSplashBannerClick --> banner slide!");
            reportBaseInfo = loader.makeBannerClickReportInfo(clickInfo, loader.getClickActionType(), 1024);
        } else {
            QAdLog.i(TAG, "onSplashBannerClick --> banner click!");
            reportBaseInfo = loader.makeBannerClickReportInfo(clickInfo, loader.getClickActionType(), 1021);
        }

        onViewClick(startTime, loader, qadCoreActionInfo, reportBaseInfo, 1);
        return true;
    }

    @Override
    public boolean onSplashFollowUIconClick(QAdFollowUView iconView, Map<String, String> clickInfo, long startTime, QADSplashAdLoader loader) {
        QADCoreActionInfo qadCoreActionInfo = loader.makeQADActionInfo();
        addVRClickInfo(iconView, loader, qadCoreActionInfo);
        onFollowUIconViewClick(iconView, startTime, loader, qadCoreActionInfo, loader.makeClickReportInfo(clickInfo, loader.getClickActionType(), 1014), 3);
        QAdFollowUManager.removeFollowUView();
        return true;
    }

    @Override
    public boolean onInteractViewClick(@Nullable View interactView, Map<String, String> clickInfo, long startTime, QADSplashAdLoader loader, LightInteractiveExtInfo interactiveExtInfo) {
        QADCoreActionInfo qadCoreActionInfo = loader.makeQADActionInfo();
        if (interactiveExtInfo != null) {
            // A disallow flag turns off both the click report and the third-party click report,
            // but the action still runs.
            if (interactiveExtInfo.isDisallowReportClick()) {
                qadCoreActionInfo.reportClick = false;
                qadCoreActionInfo.reportThirdClick = false;
            }
        }
        View targetView = interactView;
        if (interactiveExtInfo != null && null != interactiveExtInfo.getClickView()) {
            targetView = interactiveExtInfo.getClickView();
        }
        addVRClickInfo(targetView, loader, qadCoreActionInfo);
        int actType = (interactiveExtInfo != null) ? interactiveExtInfo.getActType() : 1014;
        onViewClick(startTime, loader, qadCoreActionInfo, loader.makeClickReportInfo(clickInfo, loader.getClickActionType(), actType), 2);
        return true;
    }

    @Override
    public boolean onSplashHotAreaClick(View targetView, Map<String, String> clickInfo, long startTime, QADSplashAdLoader loader) {
        AdHotAreaAction hotAreaAction = OrderUtils.parseSplashAdHotAreaAction(loader);
        if (hotAreaAction == null || hotAreaAction.actionItem == null) {
            return false;
        }

        QADCoreActionInfo qadCoreActionInfo = loader.makeQADActionInfo();
        qadCoreActionInfo.eAdActionType = hotAreaAction.actionType;
        qadCoreActionInfo.adActionItem = hotAreaAction.actionItem;
        addVRClickInfo(targetView, loader, qadCoreActionInfo);
        qadCoreActionInfo.isDownloadWhenNeedParse = true;
        qadCoreActionInfo.isNeedShowDialogWhenNeedParse = false;
        onViewClick(startTime, loader, qadCoreActionInfo, loader.makeClickReportInfo(clickInfo, hotAreaAction.actionType, 1014), 4);
        return true;
    }

    @Override
    public boolean onGestureClick(Map<String, String> clickInto, boolean isSuccess, long startTime, QADSplashAdLoader loader) {
        QAdLog.i(TAG, "onGestureClick");

        AbsQAdSplashView splashView = getSplashView();
        if (splashView == null) {
            QAdLog.w(TAG, "onGestureClick --> Splash view is null!!!");
            return false;
        }
        /* 开屏彩蛋页 */
        QAdLog.d(TAG, "onGestureClick --> openBonusPage draw gesture success：" + isSuccess);
        if (isSuccess && openBonusPage(splashView, clickInto, loader)) {
            QAdLog.i(TAG, "onGestureClick --> openBonusPage");
            return true;
        }

        QADCoreActionInfo qadCoreActionInfo = loader.makeQADActionInfo();
        // The gesture layout supplies the VR params when the splash layout exists; otherwise
        // vrReportInfo stays unset.
        if (splashView.getQadSplashLayout() != null) {
            addVRClickInfo(splashView.getQadSplashLayout().getGestureLayout(), loader, qadCoreActionInfo);
        }
        // The fallback report also carries WIDTH and HEIGHT, matching the report sent when the
        // bonus page opens.
        onViewClick(startTime, loader, qadCoreActionInfo, loader.makeClickReportInfo(makeClickInfo(clickInto, loader), loader.getClickActionType(), 1014), 2);
        QAdLog.i(TAG, "onGestureClick --> openBonusPage fail, do normal click");
        return true;
    }

    @Override
    public void onBonusPageEndActionButtonClick(Context context, boolean isEndDefault, Map<String, String> clickInfo) {
        View anchorView = findAnchorViewById(context, R.id.player_end_action_button);
        onBonusPageActionClick(context, anchorView, !isEndDefault, clickInfo);
        doActionClickVrReport(getQAdSplashAdLoader(), 2, anchorView);
    }

    @Override
    public void onBonusPagePlayingActionButtonClick(Context context, boolean isPlayingDefault, Map<String, String> clickInfo) {
        View anchorView = findAnchorViewById(context, isPlayingDefault ?
                R.id.player_playing_view : R.id.player_playing_action_button);
        onBonusPageActionClick(context, anchorView, true, clickInfo);
        doActionClickVrReport(getQAdSplashAdLoader(), 1, anchorView);
    }

    @Override
    public void onBonusPageSkipButtonClick() {

    }

    @Override
    public void onBonusPageReplayButtonClick() {

    }

    @Override
    public void onBonusPageMuteButtonClick(Context context, boolean isSound) {
        doVrMuteClickReport(context, isSound);
    }

    /**
     * Returns the order's splash info only when each link from loader to info is non-null and
     * OrderUtils accepts it as a gesture order; otherwise null, which openBonusPage treats as no
     * bonus page.
     */
    private SplashAdOrderInfo getValidGestureOrder(QADSplashAdLoader adLoader) {
        if (adLoader == null || adLoader.getOrder() == null || adLoader.getOrder().splashAdOrderInfo == null) {
            QAdLog.w(TAG, "onGestureClick --> splashAdOrderInfo is null!!!");
            return null;
        }
        SplashAdOrderInfo splashAdOrderInfo = adLoader.getOrder().splashAdOrderInfo;
        if (!OrderUtils.isValidGestureOrder(splashAdOrderInfo)) {
            QAdLog.w(TAG, "onGestureClick --> is not valid gesture order");
            return null;
        }
        return splashAdOrderInfo;
    }

    /**
     * Writes WIDTH and HEIGHT into the caller's map rather than into a copy, so the caller sees
     * them too; a null map is replaced by a new one. A 1080 by 1920 loader gives WIDTH "1080" and
     * HEIGHT "1920".
     */
    private Map<String, String> makeClickInfo(Map<String, String> clickInfo, @NonNull QADSplashAdLoader adLoader) {
        if (clickInfo == null) {
            clickInfo = new HashMap<>();
        }
        clickInfo.put("WIDTH", String.valueOf(adLoader.getWidth()));
        clickInfo.put("HEIGHT", String.valueOf(adLoader.getHeight()));
        return clickInfo;
    }

    /**
     * Runs the ad action for a bonus-page button using the loader from the subclass. It stops when
     * there is no loader or no report info, and closes the bonus-page Activity when the action
     * leaves the page or opens a landing page.
     */
    private void onBonusPageActionClick(Context context, View anchorView, boolean isReportClickPre, Map<String, String> clickInfo) {
        QAdLog.i(TAG, "onBonusPageActionClick, reportClick: " + isReportClickPre);
        QADSplashAdLoader orderLoader = getQAdSplashAdLoader();
        if (orderLoader == null) {
            return;
        }
        QADCoreActionInfo qadCoreActionInfo = orderLoader.makeQADActionInfo();
        addVRClickInfo(anchorView, orderLoader, qadCoreActionInfo);
        // The flag decides whether a click report is sent at all; the report info is still built
        // and used by doClick.
        qadCoreActionInfo.reportClick = isReportClickPre;
        qadCoreActionInfo.pageFrom = 1; // 响应来自开屏彩蛋页点击
        QAdReportBaseInfo qAdReportBaseInfo = orderLoader.makeClickReportInfo(makeClickInfo(clickInfo, orderLoader),
                orderLoader.getClickActionType(), 1014);
        if (qAdReportBaseInfo == null) {
            return;
        }
        // The handler uses the bonus page's context, not the splash view's.
        QAdActionHandler actionHandler = QAdActionHandlerFactory.buildActionHandleWithActionInfo(qadCoreActionInfo, context);
        QAdSplashClickActionHandler clickAction = new QAdSplashClickActionHandler(orderLoader, new QAdSplashClickActionHandler.QAdSplashUIListener() {
            @Override
            public void onBeforeJump() {
            }

            @Override
            public void onDialogWillShow() {
            }

            @Override
            public void onLeaveSplashView() {
                // Finishing applies only to an Activity context; any other context is left as it
                // is.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }

            @Override
            public void onLeaveSplashViewImmediately() {
            }

            @Override
            public void onLandingPageOpen() {
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }

            @Override
            public void closeLandingPage() {
            }

            @Override
            public void noPlaceToJump() {
            }
        });

        actionHandler.setActionHandlerEventListener(clickAction);
        actionHandler.doClick(qAdReportBaseInfo, new ReportListener() {
            @Override
            public void onReportFinish(int reportType, String resultStr, int errCode) {
                QAdLog.i(TAG, "onFollowUIconViewClick --> report type = " + reportType + " , resultStr = " + resultStr
                        + " errCode = " + errCode);
            }
        });

        onActionHandlerCreated(actionHandler);
    }

    @Override
    public void onBonusPageVideoPlayStart(Context context, boolean isMute) {
        QAdLog.i(TAG, "VideoPlayStart");
        QADSplashAdLoader orderLoader = getQAdSplashAdLoader();
        HandlerUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                SplashAdOrderInfo orderInfo = OrderUtils.parseSplashOrderInfo(orderLoader);
                SplashVrReportHandler.doVRStartPlayReport(orderInfo, findAnchorViewById(context, R.id.player_controller_view));
            }
        }, DELAY_MILLIS);
    }

    @Override
    public void onBonusPageVideoPlayFinish(Context context, boolean isAutoFinish) {
        QAdLog.i(TAG, "VideoPlayFinish");
        SplashAdOrderInfo orderInfo = OrderUtils.parseSplashOrderInfo(getQAdSplashAdLoader());
        long videoActureDuration = OrderUtils.getSplashVideoTime(orderInfo);
        SplashVrReportHandler.doVRFinishPlayReport(orderInfo, findAnchorViewById(context, R.id.player_controller_view),
                videoActureDuration, 4);
    }

    @Override
    public void onBonusPageVideoPlayNotFinish(Context context, int reason) {
        QAdLog.i(TAG, "VideoPlayNotFinish, cause = " + reason);
        SplashAdOrderInfo orderInfo = OrderUtils.parseSplashOrderInfo(getQAdSplashAdLoader());
        long videoActureDuration = OrderUtils.getSplashVideoTime(orderInfo);
        // reason 1 is reported as 5, any other as 4
        SplashVrReportHandler.doVRFinishPlayReport(orderInfo, findAnchorViewById(context, R.id.player_controller_view),
                videoActureDuration, 1 == reason ? 5 : 4);
    }

    /**
     * Development reporting that runs only when OVBQQSportsUtil.isHostAppQQSports() holds and both
     * arguments are non-null. It sends event "201" with the launch way, then sends the handler's
     * report map when one is returned.
     */
    private void devReport(QADSplashAdLoader orderLoader, QAdActionHandler actionHandler) {
        if (orderLoader == null || actionHandler == null) {
            return;
        }
        if (OVBQQSportsUtil.isHostAppQQSports()) {
            int launchWay = orderLoader.getLaunchWay();
            OVBSplashDevReport.report(launchWay, "201");
            ConcurrentHashMap<String, Object> actionHandlerReportMap = OVBSplashDevReport.getActionHandlerReportMap(String.valueOf(launchWay), actionHandler, "1");
            if (actionHandlerReportMap != null) {
                // The concurrent map is copied into a plain HashMap before it is passed to
                // QAdDevReport.
                HashMap<String, Object> clickReportMap = new HashMap<>(actionHandlerReportMap);
                QAdDevReport.report(clickReportMap);
            }
        }
    }
}
