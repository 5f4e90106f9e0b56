/*
 * Routes click-action events for a splash ad. Each event id can pick a report handler and a UI
 * leave type, and the leave type picks one callback on the UI listener. onEvent runs its steps in
 * a fixed order: it marks entry by splash for a few ids, looks up the leave type, runs the
 * matching handler with the report handler from QADSplashHelper, and then notifies the listener.
 * Handlers send effect reports or numbered reports against the order held by mOrderLoader. Two
 * flags carry state between events: some events set them, and event 14 reports and clears them.
 */
package com.tencent.qqlive.qadsplash.splash;

import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.qadcommon.splitpage.SpaEffectReportActionUtils;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadreport.adaction.baseaction.ActionHandlerEvent;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.openappaction.QADClickAdReportResponseInfo;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickEffectReportInfo;
import com.tencent.qqlive.qadsplash.cache.OrderUtils;
import com.tencent.qqlive.qadsplash.data.QADSplashAdLoader;
import com.tencent.qqlive.qadutils.QAdClickEffectReporterHelper;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Registered as the listener for action events, so onEvent is the single entry point for every
 * click outcome.
 */
public class QAdSplashClickActionHandler implements QAdActionHandler.IActionHandlerEventListener {

    /**
     * handlerLeaveSplashViewType calls at most one of these per event, chosen by the leave type
     * that buildLeaveSplashViewTypeMap gives the event id.
     */
    public interface QAdSplashUIListener {
        void onLeaveSplashViewImmediately();/***收到事件后应该立刻离开当前界面*/

        void onLeaveSplashView();/***收到事件后不应该立刻消失*/

        void onDialogWillShow();/***当前有Dialog要弹出*/

        void onBeforeJump();/***准备跳往其他业务*/

        void onLandingPageOpen();/***落地页打开*/

        void noPlaceToJump();/***无地方跳往*/

        void closeLandingPage();/***落地页被关闭*/
    }

    /**
     * One handler per event id, built in buildEventHandlerMap; each call receives the report
     * handler that onEvent fetched for that event.
     */
    public interface EventHandler {
        void handler(ActionHandlerEvent event, IQADSplashViewReportHandler reportHandler);
    }

    private static final String TAG = "[Splash]QAdSplashClickActionHandler";
    /**
     * Source of the current order; every report reads or passes it, so it must hold an order
     * before reporting events arrive.
     */
    private QADSplashAdLoader mOrderLoader;
    /**
     * May be null; onEvent then logs and skips the UI callback instead of calling into it.
     */
    private QAdSplashUIListener mUIListener;
    /**
     * Set by events 4 and 1 and cleared by event 14, which sends a report only while it is set.
     * The flag outlives each call because the handlers write to this instance and not to the
     * rebuilt map.
     */
    private boolean isTryToOpenWechatMiniProgram = false;
    /**
     * Set by events 9 and 5; event 14 reports and clears it in the same way as the flag above.
     */
    private boolean isTryToOpenApp = false;


    public QAdSplashClickActionHandler(QADSplashAdLoader orderLoader, QAdSplashUIListener listener) {
        this.mOrderLoader = orderLoader;
        this.mUIListener = listener;
    }

    /***构造事件id到UI退出类型的映射*/
    private Map<Integer, Integer> buildLeaveSplashViewTypeMap() {
        // A new map is built on every event. Ids that are absent give no leave type, so onEvent
        // keeps -1 and the listener gets no callback. For example, id 16 maps to 6, which calls
        // noPlaceToJump, and id 10001 maps to 4, which calls onBeforeJump.
        Map<Integer, Integer> eventHandlerMap = new HashMap<>();
        eventHandlerMap.put(16, 6);
        eventHandlerMap.put(12, 1);
        eventHandlerMap.put(14, 5);
        eventHandlerMap.put(8, 1);
        eventHandlerMap.put(28, 1);
        eventHandlerMap.put(19, 1);
        eventHandlerMap.put(3, 1);
        eventHandlerMap.put(24, 1);
        eventHandlerMap.put(32, 1);
        eventHandlerMap.put(10, 1);
        eventHandlerMap.put(4, 3);
        eventHandlerMap.put(9, 3);
        eventHandlerMap.put(15, 2);
        eventHandlerMap.put(13, 2);
        eventHandlerMap.put(11, 2);
        eventHandlerMap.put(2, 2);
        eventHandlerMap.put(6, 2);
        eventHandlerMap.put(10001, 4);
        eventHandlerMap.put(17, 7);
        eventHandlerMap.put(39, 3);
        return eventHandlerMap;
    }

    private QAdStandardClickEffectReportInfo createStandardClickEffectReportInfo(String reportKey, String clickKey) {
        // The order, its adBaseInfo, reportInfo and extraParam are all dereferenced without
        // checks, so all must be non-null when a click effect report is built.
        SplashAdOrderInfo orderInfo = mOrderLoader.getOrder().splashAdOrderInfo;
        // The uoid, effect report, ad position taken from the "adPos" extra, the caller's report
        // and click keys, and the order's report key and params are packed into one report info.
        return QAdStandardClickEffectReportInfo.createClickReportInfo(OrderUtils.getUoid(orderInfo), orderInfo.adBaseInfo.reportInfo.effectReport,
                orderInfo.adBaseInfo.extraParam.get("adPos"), reportKey, clickKey,
                orderInfo.adBaseInfo.reportInfo.adReportKey, orderInfo.adBaseInfo.reportInfo.adReportParams);
    }

    private String getActionId(String actionKey) {
        // Converts the symbolic action key into the id string that is passed on as the report
        // type.
        return SpaEffectReportActionUtils.actionKeyToId(actionKey);
    }

    private void doEffectReport(String type, ActionHandlerEvent event, IQADSplashViewReportHandler reportHandler) {
        Object obj = event.getMessage();
        // A null or foreign message fails this instanceof test, so the else branch handles both.
        if (obj instanceof QADClickAdReportResponseInfo) {
            QADClickAdReportResponseInfo responseInfo = (QADClickAdReportResponseInfo) obj;
            String clickId = responseInfo.clickId;
            QAdLog.d(TAG, "doEffectReport -->  clickId = " + clickId + " , type = " + type);
            reportHandler.doEffectReport(clickId, type, mOrderLoader);
        } else {
            QAdLog.d(TAG, "doEffectReport --> clickId is null , do not has msg obj! effectType = " + type);
            // The report is still sent, with an empty click id in place of the missing one.
            reportHandler.doEffectReport("", type, mOrderLoader);
        }
    }

    private void doClickEffectReport(String type, ActionHandlerEvent event, IQADSplashViewReportHandler reportHandler) {
        Object obj = event.getMessage();
        // Unlike doEffectReport, there is no fallback here: without a response info, nothing is
        // reported.
        if (obj instanceof QADClickAdReportResponseInfo) {
            QADClickAdReportResponseInfo responseInfo = (QADClickAdReportResponseInfo) obj;
            // The info is built before the local id check, so the order must be readable even when
            // the report is then skipped.
            QAdStandardClickEffectReportInfo info = createStandardClickEffectReportInfo(type, responseInfo.clickId);
            // -1 means no local click id
            if (responseInfo.localClickId != -1) {
                QAdClickEffectReporterHelper.getInstance().reportEffect(info, responseInfo.localClickId);
            }
        }
    }

    public Map<Integer, EventHandler> buildEventHandlerMap() {
        // A fresh map with new handler instances is built on every event. Ids 27, 29, 30, 5, 1, 7,
        // 34, 35 and 36 appear here but not in the leave-type map, so they report or set flags
        // without any UI callback.
        Map<Integer, EventHandler> eventHandlerMap = new HashMap<>();
        eventHandlerMap.put(14, new EventHandler() {
            @Override
            public void handler(ActionHandlerEvent event, IQADSplashViewReportHandler reportHandler) {
                // The two flags are checked independently, so if both are set, event 14 sends both
                // reports in this order and clears both.
                if (isTryToOpenApp) {
                    isTryToOpenApp = false;
                    // Clearing before reporting means a second event 14 will not repeat this
                    // report unless event 9 or 5 sets the flag again.
                    reportHandler.doWisdomReport(1000019, mOrderLoader);
                }
                if (isTryToOpenWechatMiniProgram) {
                    isTryToOpenWechatMiniProgram = false;
                    reportHandler.doWisdomReport(1000011, mOrderLoader);
                }
            }
        });
        eventHandlerMap.put(8, new EventHandler() {
            @Override
            public void handler(ActionHandlerEvent event, IQADSplashViewReportHandler reportHandler) {
                String type = getActionId("id_launch_from_confirm_succ");
                doEffectReport(type, event, reportHandler);
            }
        });
        eventHandlerMap.put(19, new EventHandler() {
            @Override
            public void handler(ActionHandlerEvent event, IQADSplashViewReportHandler reportHandler) {
                String type = getActionId("id_launch_from_app");
                doEffectReport(type, event, reportHandler);
            }
        });
        eventHandlerMap.put(27, new EventHandler() {
            @Override
            public void handler(ActionHandlerEvent event, IQADSplashViewReportHandler reportHandler) {
                String type = getActionId("id_launch_from_app_direct_try_xs");
                doClickEffectReport(type, event, reportHandler);
            }
        });
        eventHandlerMap.put(28, new EventHandler() {
            @Override
            public void handler(ActionHandlerEvent event, IQADSplashViewReportHandler reportHandler) {
                String type = getActionId("id_launch_from_app_direct_succ_xs");
                doClickEffectReport(type, event, reportHandler);
            }
        });
        eventHandlerMap.put(29, new EventHandler() {
            @Override
            public void handler(ActionHandlerEvent event, IQADSplashViewReportHandler reportHandler) {
                String type = getActionId("id_launch_from_app_direct_fail_xs");
                doClickEffectReport(type, event, reportHandler);
            }
        });
        eventHandlerMap.put(30, new EventHandler() {
            @Override
            public void handler(ActionHandlerEvent event, IQADSplashViewReportHandler reportHandler) {
                String type = getActionId("id_launch_from_app_landingpage_xs");
                doEffectReport(type, event, reportHandler);
            }
        });
        eventHandlerMap.put(3, new EventHandler() {
            @Override
            public void handler(ActionHandlerEvent event, IQADSplashViewReportHandler reportHandler) {
                reportHandler.doWisdomReport(1000013, mOrderLoader);
            }
        });
        eventHandlerMap.put(4, new EventHandler() {
            @Override
            public void handler(ActionHandlerEvent event, IQADSplashViewReportHandler reportHandler) {
                // Only records the attempt; the report waits for event 14. Event 4 also maps to
                // leave type 3, which calls onDialogWillShow.
                isTryToOpenWechatMiniProgram = true;
            }
        });
        eventHandlerMap.put(9, new EventHandler() {
            @Override
            public void handler(ActionHandlerEvent event, IQADSplashViewReportHandler reportHandler) {
                // Event 9 also maps to leave type 3, so it records the attempt and reports a
                // dialog about to show.
                isTryToOpenApp = true;
            }
        });
        eventHandlerMap.put(5, new EventHandler() {
            @Override
            public void handler(ActionHandlerEvent event, IQADSplashViewReportHandler reportHandler) {
                // Same flag as event 9, but event 5 has no leave type, so the UI is not notified.
                isTryToOpenApp = true;
            }
        });
        eventHandlerMap.put(1, new EventHandler() {
            @Override
            public void handler(ActionHandlerEvent event, IQADSplashViewReportHandler reportHandler) {
                isTryToOpenWechatMiniProgram = true;
            }
        });
        eventHandlerMap.put(2, new EventHandler() {
            @Override
            public void handler(ActionHandlerEvent event, IQADSplashViewReportHandler reportHandler) {
                reportHandler.doWisdomReport(1000012, mOrderLoader);
            }
        });
        eventHandlerMap.put(6, new EventHandler() {
            @Override
            public void handler(ActionHandlerEvent event, IQADSplashViewReportHandler reportHandler) {
                String type = getActionId("id_dismiss_from_confirm");
                // The effect report goes out first, followed by a numbered report for the same
                // event.
                doEffectReport(type, event, reportHandler);
                reportHandler.doWisdomReport(1000020, mOrderLoader);
            }
        });
        eventHandlerMap.put(7, new EventHandler() {
            @Override
            public void handler(ActionHandlerEvent event, IQADSplashViewReportHandler reportHandler) {
                String type = getActionId("id_launch_from_confirm");
                // Same two-report pattern as event 6, but event 7 has no leave type, so only
                // reports happen.
                doEffectReport(type, event, reportHandler);
                reportHandler.doWisdomReport(1000021, mOrderLoader);
            }
        });
        /***鸿蒙应用体验(跳转)*/
        eventHandlerMap.put(34, new EventHandler() {
            @Override
            public void handler(ActionHandlerEvent event, IQADSplashViewReportHandler reportHandler) {
                String type = getActionId("id_try_open_hap_app_XS");
                doClickEffectReport(type, event, reportHandler);
            }
        });
        /***鸿蒙应用体验(跳转成功)*/
        eventHandlerMap.put(35, new EventHandler() {
            @Override
            public void handler(ActionHandlerEvent event, IQADSplashViewReportHandler reportHandler) {
                String type = getActionId("id_open_hap_app_succ_xs");
                doClickEffectReport(type, event, reportHandler);
            }
        });
        /***鸿蒙应用体验(跳转失败)*/
        eventHandlerMap.put(36, new EventHandler() {
            @Override
            public void handler(ActionHandlerEvent event, IQADSplashViewReportHandler reportHandler) {
                String type = getActionId("id_open_hap_app_fail_xs");
                doClickEffectReport(type, event, reportHandler);
            }
        });
        return eventHandlerMap;
    }

    private void notifySplashAdJumpOtherActivity(int id) {
        // Of these ids, 12 and 10 map to leave type 1 and 14 maps to 5. The flag is set before any
        // handler or UI callback runs.
        if (id == 12
                || id == 14
                || id == 10) {
            QADUtilsConfig.getServiceHandler().setEnterBySplash(true);
        }
    }

    @Override
    public void onEvent(final ActionHandlerEvent event) {
        // A null event stops here, so nothing is reported and the listener is not called.
        if (event == null) {
            QAdLog.e(TAG, "onEvent --> event is null!");
            return;
        }
        QAdLog.d(TAG, "On QAdSplashView Click ==> event = " + event.toString());
        int leaveSplashViewType = -1;
        // Fetched once per event and shared by whichever handler runs.
        IQADSplashViewReportHandler reportHandler = QADSplashHelper.getQAdSplashReportHandler();
        /***通知其他业务，开屏将要吊起其他业务，在该场景场景下维持住开屏业务逻辑*/
        notifySplashAdJumpOtherActivity(event.getId());

        Integer leaveType = buildLeaveSplashViewTypeMap().get(event.getId());
        if (leaveType != null) {
            leaveSplashViewType = leaveType;
            QAdLog.d(TAG, "leaveSplashViewType = " + leaveSplashViewType + ", eventId:" + event.getId());
        } else {
            QAdLog.w(TAG, "leaveSplashViewType not found, use default value -1, eventId:" + event.getId());
        }
        // The handler runs before the UI callback, so its reports are sent and its flags are
        // updated before the listener is told to leave.
        EventHandler eventHandler = buildEventHandlerMap().get(event.getId());
        if (eventHandler != null) {
            eventHandler.handler(event, reportHandler);
        } else {
            QAdLog.w(TAG, "eventHandler not found, eventId:" + event.getId());
        }

        if (mUIListener == null) {
            QAdLog.e(TAG, "Now we need notify ui, but listener is null! leaveUIType = " + leaveSplashViewType);
        } else {
            // This is only reached with a non-null listener, which handlerLeaveSplashViewType
            // relies on because it calls the listener without checking.
            handlerLeaveSplashViewType(leaveSplashViewType);
        }
    }

    private void handlerLeaveSplashViewType(int leaveSplashViewType) {
        switch (leaveSplashViewType) {
            case 1:
                mUIListener.onLeaveSplashView();
                break;
            case 2:
                mUIListener.onLeaveSplashViewImmediately();
                break;
            case 3:
                mUIListener.onDialogWillShow();
                break;
            case 4:
                mUIListener.onBeforeJump();
                break;
            case 5:
                mUIListener.onLandingPageOpen();
                break;
            case 6:
                mUIListener.noPlaceToJump();
                break;
            case 7:
                mUIListener.closeLandingPage();
                break;
            // Reached for -1 and any other value, so the event ends with only this log and no
            // listener call.
            default: {
                QAdLog.w(TAG, "on qad click --> wait for other click event!");
            }
        }
    }
}
