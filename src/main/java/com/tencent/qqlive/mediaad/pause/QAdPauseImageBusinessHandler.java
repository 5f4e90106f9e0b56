/*
 * Turns an image pause-ad template into either a GP item (mPauseAdType 1) or an SPA item
 * (mPauseAdType 2), building the shared order item and UI info from it. When onDataReady arrives,
 * it fetches the poster image; on success it binds the data to the legacy pause view or an MVVM
 * cell and hands the pause listener a one-element list. On failure, or with no poster URL, it
 * posts an error and funnel expose-fail reports. Clicks from the view go through handleClick and
 * doAction, which build an action handler and attach wisdom or effect reporting by ad type. The
 * fields set while parsing (gpPauseItem, spaPauseItem, mPauseAdType, mAdOrderItem,
 * mQAdPauseUIInfo) are read later by fetching, clicks and close, so parsing must come first or the
 * failure path runs.
 */
package com.tencent.qqlive.mediaad.pause;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.mediaad.data.pausead.AdPauseVideoItemWrapper;
import com.tencent.qqlive.mediaad.data.pausead.QAdPauseDataHelper;
import com.tencent.qqlive.mediaad.data.pausead.QAdPauseInfoManager;
import com.tencent.qqlive.mediaad.pause.fullpause.MarginParams;
import com.tencent.qqlive.mediaad.view.pause.QAdPauseImgViewFactory;
import com.tencent.qqlive.mediaad.view.pause.QAdPauseVIew;
import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdActionReport;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCoolAdxPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCoolSpaPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdPauseOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.qadconfig.util.QADProtocolPackageHelper;
import com.tencent.qqlive.qadcore.productflavors.qqlive.ProductFlavorHandler;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadreport.adaction.baseaction.ActionHandlerEvent;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandlerFactory;
import com.tencent.qqlive.qadreport.adaction.openappaction.QADClickAdReportResponseInfo;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickEffectReportInfo;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.advrreport.QAdVrExposedClickUtils;
import com.tencent.qqlive.qadreport.adwisdomreport.QAdAdxWisdomReporter;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadutils.PauseAdUtils;
import com.tencent.qqlive.qadutils.QAdClickEffectReporterHelper;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.devreport.OVBInsideDevReport;
import com.tencent.qqlive.qadview.qadimageview.QAdFileFetcher;
import com.tencent.qqlive.report.QAdReportStepInfo;
import com.tencent.qqlive.report.adxoperationreport.QAdMaterialReportInfo;
import com.tencent.qqlive.report.pausead.QAdPauseMTAReport;
import com.tencent.qqlive.report.videofunnel.QAdVideoFunnelUtil;
import com.tencent.qqlive.util.QAdInsideConfigHelper;
import com.tencent.qqlive.utils.HandlerUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 暂停广告图片业务处理逻辑实现类
 *
 */
public class QAdPauseImageBusinessHandler extends QAdPauseBaseBusinessHandler {
    /**
     * Set only by the GP parse path. While non-null it gates the monitor step reports for material
     * load, close, cancel and click. A close click clears it.
     */
    private AdInsideCoolAdxPauseItem gpPauseItem;
    /**
     * Set by the SPA parse path. It is passed to createActionInfo on every click and supplies the
     * action-button action when mPauseAdType is 2.
     */
    private AdInsideCoolSpaPauseItem spaPauseItem;
    /**
     * Set when a rich media click has an empty URL and falls back to the poster click. Once true,
     * later poster clicks also skip the clickable-area check.
     */
    private boolean isRichMedia = false;
    private static final String TAG = "[QAd]QAdPauseImageBusinessHandler";
    /**
     * Posted by closeAd. It reports the cancel step only for GP ads and removes the listener that
     * fetchFodder put on the image fetcher.
     */
    private Runnable closeAdRunnable = new Runnable() {
        @Override
        public void run() {
            if (gpPauseItem != null) {
                handleMonitorReportCancelAd();
            }
            if (mQAdPauseImgFetcher != null) {
                mQAdPauseImgFetcher.setFileFetcherListenner(null);
            }
        }
    };
    /**
     * One fetcher per handler; fetchFodder installs a fresh listener on it before each fetch.
     */
    private QAdFileFetcher mQAdPauseImgFetcher = new QAdFileFetcher();
    /**
     * mvvm 暂停ui开关
     */
    private final boolean mIsMvvmImgPause = QAdInsideConfigHelper.useNewImgPauseAd();

    public QAdPauseImageBusinessHandler(Context context, String uiType, QAdRequestInfo requestInfo) {
        super(context, uiType, requestInfo);
    }

    /**
     * SPA path; sets mPauseAdType to 2. Any throwable is logged and swallowed, so fields assigned
     * before the throw keep their new values. The step report below runs anyway with whatever
     * mAdOrderItem then holds.
     */
    private void handleCoolSpaAdResponse(AdInsideCoolSpaPauseItem pauseItem) {
        if (pauseItem == null) {
            return;
        }
        try {
            this.spaPauseItem = pauseItem;
            mAdPauseOrderItem = spaPauseItem.pauseOrderItem;
            mAdOrderItem = QAdPauseDataHelper.getOrderItem(spaPauseItem);
            // Without request info the screen mode passed is 0.
            mQAdPauseUIInfo = QAdPauseInfoManager.createUIInfo(mContext, spaPauseItem,
                    mRequestInfo != null ? mRequestInfo.screenMode : 0);
            mPauseAdType = 2;
            if (mQAdPauseUIInfo != null) {
                // An absent pauseOrderItem gives clickable area 0, which lets poster clicks
                // through in onPosterClick.
                mQAdPauseUIInfo.clickableArea = fetchClickableArea(spaPauseItem.pauseOrderItem);
            }
            QAdLog.d(TAG, "[RESPONSE][SPA] ReceivePauseAd = SPA");
        } catch (Throwable e) {
            QAdLog.e(TAG, "[RESPONSE][SPA] AdInsideCoolSpaPauseItem byteToJCE error." + e);
        }
        QAdPauseMTAReport.doControllerStepReport(mAdOrderItem, "isPauseAdOrder");
    }

    /**
     * GP path; sets mPauseAdType to 1. Like the SPA path, it swallows throwables and still sends
     * the step report afterward.
     */
    private void handleCoolGpAdResponse(AdInsideCoolAdxPauseItem pauseItem) {
        if (pauseItem == null) {
            return;
        }
        try {
            this.gpPauseItem = pauseItem;
            // The definition stays empty when there is no request or video info.
            String defn = "";
            if (mRequestInfo != null && mRequestInfo.adVideoInfo != null) {
                defn = mRequestInfo.adVideoInfo.defn;
            }
            mAdOrderItem = QAdPauseDataHelper.getOrderItem(gpPauseItem);
            mQAdPauseUIInfo = QAdPauseInfoManager.createUIInfo(mContext, this.gpPauseItem, mRequestId, defn,
                    mRequestInfo != null ? mRequestInfo.screenMode : 0);
            // Full-pause mode, split type and clickable area are applied only when the adx order
            // item exists. Otherwise mAdPauseOrderItem is not updated here and the UI info keeps
            // what createUIInfo produced.
            if (mQAdPauseUIInfo != null && this.gpPauseItem != null && this.gpPauseItem.adxOrderItem != null) {
                mAdPauseOrderItem = this.gpPauseItem.adxOrderItem.pauseOrderItem;
                setIsFullPauseAd(mAdPauseOrderItem);
                //使用暂停信息内定义的全屏暂停模式
                mQAdPauseUIInfo.setFullPauseAdMode(mIsFullPauseAdMode, PauseAdUtils.getAdSplitType(mAdPauseOrderItem));
                mQAdPauseUIInfo.clickableArea = fetchClickableArea(mAdPauseOrderItem);
            }
            mPauseAdType = 1;
            QAdLog.d(TAG, "[RESPONSE][GP] ReceivePauseAd = GP");
        } catch (Throwable e) {
            QAdLog.e(TAG, "[RESPONSE][GP] AdInsideCoolAdxPauseItem byteToJCE error." + e);
        }
        QAdPauseMTAReport.doControllerStepReport(mAdOrderItem, "isPauseAdOrder");
    }

    /**
     * 解析收到的广告数据
     *
     * @param adPauseItem     暂停广告的pb数据结构
     */
    @Override
    public void parsePauseAdResponse(AdTempletItem adPauseItem) {
        // After parsing, the dev report gets the resulting mAdOrderItem. That is null if the view
        // type matched no branch and no earlier parse set it.
        parseData(adPauseItem);
        OVBInsideDevReport.reportPauseImgHandleResponse(mAdOrderItem);
    }

    @Override
    public void setPlayerCapture(Bitmap bitmap) {
        if (mQAdPauseView != null) {
            mQAdPauseView.setPlayerCapture(bitmap);
        }
    }

    @Override
    public void initView() {
        if (!mIsMvvmImgPause) { // ====> 原暂停ui开关
            mQAdPauseView = new QAdPauseVIew(mContext);
            mQAdPauseView.setEventListener(this);
        }
    }

    @Override
    public void resetMargin(MarginParams marginParams) {
        super.resetMargin(marginParams);
        if (mQAdPauseView != null) {
            mQAdPauseView.resetMargin(marginParams);
        }
    }

    /**
     * Nothing happens for a null item or null data. View types 2 and 10 take the GP path and 1, 9
     * and 18 take the SPA path. Type 3 is treated as empty, and any other type is ignored by the
     * switch. setSubmarineAdType still runs for every type.
     */
    private void parseData(AdTempletItem adPauseItem) {
        if (adPauseItem != null && adPauseItem.data != null) {
            switch (adPauseItem.viewType) {
                case 2:
                    handleCoolGpAdResponse(ProductFlavorHandler.getInsideCoolAdxPauseItem(adPauseItem));
                    break;
                case 1:
                    handleCoolSpaAdResponse(ProductFlavorHandler.getInsideCoolSpaPauseItem(adPauseItem));
                    break;
                case 10:
                    // Types 10 and 9 decode the raw bytes directly into a new JCE object instead
                    // of going through ProductFlavorHandler.
                    handleCoolGpAdResponse(PauseAdUtils.bytesToJce(adPauseItem.data, new AdInsideCoolAdxPauseItem()));
                    break;
                case 9:
                    handleCoolSpaAdResponse(PauseAdUtils.bytesToJce(adPauseItem.data, new AdInsideCoolSpaPauseItem()));
                    break;
                case 18:
                    handleCoolSpaAdResponse(ProductFlavorHandler.getInsideCoolSpaPauseItem(adPauseItem));
                    break;
                case 3:
                    handleEmptyAdResponse(adPauseItem);
                    break;
            }
            setSubmarineAdType(adPauseItem.viewType);
        }
    }

    /**
     * Example: viewType 18 first parses as SPA and then gets adType 3 here. Every other type
     * leaves adType as createUIInfo set it. Without UI info, nothing is changed.
     */
    private void setSubmarineAdType(int viewType) {
        if (mQAdPauseUIInfo == null) {
            return;
        }
        // 样式 18 的暂停广告标记为 adType 3
        if (viewType == 18) {
            mQAdPauseUIInfo.adType = 3;
        }
    }

    /**
     * Reports the GP material step, then loads the poster image. Success leads to setDataToView;
     * failure or a missing URL leads to the listener's onFailed with code 220.
     */
    private void fetchFodder() {
        if (gpPauseItem != null) {
            // 上报是否请求了素材
            handleMonitorReportLoadAdMaterial(gpPauseItem);
        }
        // The fetch needs both UI info and a non-empty poster URL. Otherwise the else branch
        // reports failure without fetching.
        if (mQAdPauseUIInfo != null && !TextUtils.isEmpty(mQAdPauseUIInfo.posterImgUrl)) {
            mQAdPauseImgFetcher.setFileFetcherListenner(new QAdFileFetcher.FileFetcherListener() {
                @Override
                public void onFetchImgSuccessed(Bitmap bitmap, String from, String md5, boolean bSynFetched) {
                    QAdPauseMTAReport.doControllerStepReport(mAdOrderItem, "fetchImgSuccess");
                    QAdLog.d(TAG, "[RESPONSE][FetchIMG]Fetch Successed.");
                    // The UI info may have changed after the request was made, so it is checked
                    // again before the bitmap is stored.
                    if (mQAdPauseUIInfo != null) {
                        mQAdPauseUIInfo.setPosterImg(bitmap);
                        QAdPauseMTAReport.doLoadingImgSuccessReport(mAdOrderItem, from, mQAdPauseUIInfo.posterImgUrl);
                    }
                    QAdLog.d("[DISPALAY_SHOW_LOSS]", "[状态] 图片拉取成功");
                    // 拉素材返回可能不在主线程
                    QAdThreadManager.INSTANCE.execOnUiThread(() -> setDataToView());
                }

                @Override
                public void onFetchFileSuccessed(File imgFile, String md5, boolean bSynFetched) {
                }

                @Override
                public void onFetchFailed(int errCode, String errMsg, int videoWid, String viodeoVid, String extraErrMsg) {
                    QAdPauseMTAReport.doControllerStepReport(mAdOrderItem, "fetchImgFailed");
                    QAdLog.d(TAG, "[RESPONSE][FetchIMG]FetchImgFailed. ErrorCode = " + errCode);
                    // Only GP ads record monitor steps here, and only for errCode 2 (check failed)
                    // or 1 (timeout). Other codes get just the MTA failure report.
                    if (gpPauseItem != null) {
                        if (errCode == 2) {
                            handleMonitorReportCheckAdMaterialFailed(errCode);
                        } else if (errCode == 1) {
                            handleMonitorReportLoadAdMaterialTimeout(errCode);
                        }
                    }
                    QAdPauseMTAReport.doLoadingImgFailedReport(mAdOrderItem, errCode, errMsg, videoWid, viodeoVid, mQAdPauseUIInfo.posterImgUrl, mQAdPauseUIInfo.md5);
                    // Posted through HandlerUtils rather than called on the fetch callback's
                    // thread. Nothing is reported if no pause listener is set by the time it runs.
                    HandlerUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mPauseAdListener != null) {
                                mPauseAdListener.onFailed(new ErrorCode(
                                        220,
                                        "Failed loading ad image or video failed."
                                ));
                                // Failure type 5 with code 220 feeds the funnel expose-fail
                                // reports in onRealOrderExposeFail.
                                onRealOrderExposeFail(5, 220);
                            }
                        }
                    });
                }
            });
            QAdPauseMTAReport.doControllerStepReport(mAdOrderItem, "fetchImgRequest");
            // The listener is installed before fetchImg, so a result delivered during the call
            // (which the bSynFetched flag allows for) still reaches it.
            mQAdPauseImgFetcher.fetchImg(mQAdPauseUIInfo.posterImgUrl, mQAdPauseUIInfo.md5);
        } else {
            HandlerUtils.post(new Runnable() {
                @Override
                public void run() {
                    if (mPauseAdListener != null) {
                        mPauseAdListener.onFailed(new ErrorCode(
                                220,
                                "Failed loading ad image or video failed."
                        ));
                        onRealOrderExposeFail(5, 220);
                    }
                }
            });
        }
    }

    /**
     * Runs on the UI thread after a successful fetch and does nothing without a pause listener.
     * The legacy view gets the UI info when it exists. In MVVM mode a cell is built and its view
     * model reports events back to this handler. A null cell is still reported to the dev report,
     * as false.
     */
    private void setDataToView() {
        if (mPauseAdListener != null) {
            if (mQAdPauseView != null) {
                mQAdPauseView.setData(mQAdPauseUIInfo);
                OVBInsideDevReport.reportPauseSetDataToView(mAdOrderItem, true);
            }
            if (mIsMvvmImgPause) {
                mQAdPauseImgCell = QAdPauseImgViewFactory.createPauseImgCell(mContext, mQAdPauseUIInfo);
                if (mQAdPauseImgCell != null) {
                    mQAdPauseImgCell.createVM(mQAdPauseUIInfo).setEventListener(this);
                }
                OVBInsideDevReport.reportPauseSetDataToView(mAdOrderItem, mQAdPauseImgCell != null);
            }
            QAdPauseMTAReport.doControllerStepReport(mAdOrderItem, "notifyPlayerReceiveAd");
            // Records that display reached the image-fetched stage before the listener is told.
            mDisplayPeriod = "fetchImgFinished";
            // 暂停广告图片流程，直接返回单个广告对象即可
            AdPauseVideoItemWrapper adPauseVideoItemWrapper = new AdPauseVideoItemWrapper(mAdOrderItem, null);
            ArrayList<AdPauseVideoItemWrapper> elems = new ArrayList<>();
            elems.add(adPauseVideoItemWrapper);
            mPauseAdListener.onReceiveAd(elems, false);
        }
    }

    @Override
    public void closeAd() {
        // The base close runs first. The GP cancel report and fetcher detach are posted to run
        // afterward on the handler thread.
        super.closeAd();
        HandlerUtils.post(closeAdRunnable);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mQAdPauseView != null) {
            return mQAdPauseView.onTouchEvent(event);
        }
        return false;
    }

    @Override
    public void onCloseClick() {
        super.onCloseClick();
        if (gpPauseItem != null) {
            handleMonitorReportClickClose();
            gpPauseItem = null;
        }
    }

    @Override
    public void onTitleClick(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo) {
        super.onTitleClick(clickExtraInfo);
        // Title clicks carry no button action and use report action id 1011.
        handleClick(null, 1011, clickExtraInfo);
    }

    @Override
    public void onPosterRLTClick(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo) {
        super.onPosterRLTClick(clickExtraInfo);
        // The poster RLT click uses report action id 1024 with no button action.
        handleClick(null, 1024, clickExtraInfo);
    }

    @Override
    public void onPosterClick(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo) {
        super.onPosterClick(clickExtraInfo);
        QAdLog.d(TAG, "[CLICK] 广告图点击");
        // The poster click only acts when the clickable area is 0 or the click came from the rich
        // media fallback. For example, clickableArea 1 with isRichMedia false does nothing beyond
        // the base call.
        if (mQAdPauseUIInfo.clickableArea == 0 || isRichMedia) {
            handleClick(null, 1014, clickExtraInfo);
        }
    }

    @Override
    public void onActionButtonClick(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo) {
        super.onActionButtonClick(clickExtraInfo);
        QAdLog.d(TAG, "[CLICK] 行动按钮点击");
        // For SPA ads the button action comes from spaPauseItem; for GP ads it is null, leaving
        // createActionInfo to choose.
        handleClick(getActionButtonAdAction(), 1021, clickExtraInfo);
    }

    @Override
    public void onShakeComplete(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo, boolean isShake) {
        super.onShakeComplete(clickExtraInfo, isShake);
        QAdLog.i(TAG, "[QAd]Shake image real doAction");
        // A real shake reports 1046. Otherwise 1021 is used, the same id as the action button,
        // which also makes handleClick allow jumping to the market.
        int actionType = isShake ? 1046 : 1021;
        handleClick(null, actionType, clickExtraInfo);
    }

    @Override
    public void onDataReady() {
        fetchFodder();
    }

    /**
     * First reports the time since exposure. For example, exposure at 10000 ms and a click at
     * 13500 ms reports 3500; with no exposure recorded (mExposureTime 0) it reports 0. It then
     * builds action info from both items and the ad type.
     */
    private void handleClick(AdAction btnAction, int reportActionId, QAdStandardClickReportInfo.ClickExtraInfo extraInfo) {
        QAdLog.d(TAG, "[CLICK] 处理点击");
        QAdPauseMTAReport.doClickTimeReport(mAdOrderItem, mExposureTime > 0 ? System.currentTimeMillis() - mExposureTime : 0);
        QADCoreActionInfo actionInfo = QAdPauseInfoManager.createActionInfo(spaPauseItem, gpPauseItem, mPauseAdType, mRequestId, btnAction, reportActionId);
        if (extraInfo != null) {
            QAdLog.d(TAG, "downX:" + extraInfo.downX + " downY:" + extraInfo.downY + "upX:" + extraInfo.upX + " upY:" + extraInfo.upY
                + " w:" + extraInfo.width + " h:" + extraInfo.height);
        }
        // Without an order item or action info the click stops here, after the timing report, with
        // no action taken.
        if (mAdOrderItem != null && actionInfo != null) {
            if (reportActionId == 1021) {
                actionInfo.canJumpMarket = true;
            }
            QAdReportBaseInfo reportBaseInfo = QAdPauseInfoManager.createAdClickReportInfo(mPauseAdType, mAdOrderItem, extraInfo, mRequestId, actionInfo.eAdActionType, reportActionId);
            doAction(mAdOrderItem, actionInfo, reportBaseInfo);
        }
    }


    /**
     * 获得暂停广告按钮点击的动作
     *
     * @return 暂停广告按钮点击的动作
     */
    private AdAction getActionButtonAdAction() {
        if (mPauseAdType == 2) {
            return QAdPauseDataHelper.getButtonAction(spaPauseItem);
        }
        return null;
    }

    /**
     * 执行点击事件
     *
     * @param aidOrderItem      广告数据
     * @param actionInfo 行为数据
     * @param reporeInfo 上报数据
     */
    private void doAction(AdOrderItem aidOrderItem, QADCoreActionInfo actionInfo, QAdReportBaseInfo reporeInfo) {
        if (actionInfo == null) {
            return;
        }
        actionInfo.vrReportInfo = QAdVrExposedClickUtils.getDownloadVRInfo(mQAdPauseView, mAdOrderItem);
        QAdActionHandler actionHandler = QAdActionHandlerFactory.buildActionHandleWithActionInfo(actionInfo, mContext);
        if (actionHandler == null) {
            return;
        }
        actionHandler.setActionHandlerEventListener(new QAdActionHandler.IActionHandlerEventListener() {
            @Override
            public void onEvent(ActionHandlerEvent actionHandlerEvent) { // 处理上报事件
                // The type is read when the event fires, not when the listener is attached.
                switch (mPauseAdType) {
                    case 1: // 广平暂停只需要处理智慧上报即可
                        // GP ads send a wisdom report only when the event maps to a non-empty
                        // status, keyed by the order id and request id.
                        String wisdomPauseStatus = QAdPauseInfoManager.createWisdomReportAction(actionHandlerEvent);
                        if (!TextUtils.isEmpty(wisdomPauseStatus)) {
                            QAdAdxWisdomReporter.reportWisdom(wisdomPauseStatus, aidOrderItem.orderId, mRequestId);
                            QAdLog.d(TAG, "[CLICK] 广平 智慧点上报");
                        }
                        break;
                    case 2: // spa类型暂停处理效果上报
                        QAdStandardClickEffectReportInfo info = QAdPauseInfoManager.createClickEffectReportInfo(aidOrderItem, actionHandlerEvent);
                        // -1 means no click id. An effect report is sent only when the event
                        // message is a QADClickAdReportResponseInfo carrying a local click id.
                        int localClickId = -1;
                        if (actionHandlerEvent != null && actionHandlerEvent.getMessage() instanceof QADClickAdReportResponseInfo) {
                            localClickId = ((QADClickAdReportResponseInfo) actionHandlerEvent.getMessage()).localClickId;
                        }
                        if (localClickId != -1) {
                            QAdClickEffectReporterHelper.getInstance().reportEffect(info, localClickId);
                        }
                        break;
                    default:
                        QAdLog.e(TAG, "[CLICK] Effect/Wisdom report failed due to pause ad type unkown.");
                }
            }
        });
        actionHandler.doClick(reporeInfo, null);
        QAdLog.d(TAG, "[CLICK] 执行点击事件");
        // 处理上报
        if (gpPauseItem != null) {
            handleMonitorReportClickAd();
        }
    }

    /**
     * 提取当前暂停广告的可点击区域定义
     *
     * @param adPauseOrderItem 广告数据
     * @return 可点击区域定义
     */
    private int fetchClickableArea(AdPauseOrderItem adPauseOrderItem) {
        if (adPauseOrderItem == null) {
            return 0;
        } else {
            return adPauseOrderItem.clickableArea;
        }
    }

    /**
     * Hands the collector material info built from the GP item; called from fetchFodder before any
     * fetch starts.
     */
    private void handleMonitorReportLoadAdMaterial(AdInsideCoolAdxPauseItem adxPauseItem) {
        QAdMaterialReportInfo qAdMaterialReportInfo = QAdMaterialReportInfo.createMaterialReportInfoWithAdxPauseItem(adxPauseItem);
        mCollector.updateMaterialInfo(qAdMaterialReportInfo);
    }

    /**
     * The timeout and check-failed steps differ only in the second constructor argument, 8 here
     * versus 7 below. Both carry false and the fetch error code.
     */
    private void handleMonitorReportLoadAdMaterialTimeout(int errorCode) {
        QAdReportStepInfo qAdReportStepInfo = new QAdReportStepInfo(2,
                8, false, errorCode);
        mCollector.updateReportStepInfo(qAdReportStepInfo);
    }

    private void handleMonitorReportCheckAdMaterialFailed(int errorCode) {
        QAdReportStepInfo qAdReportStepInfo = new QAdReportStepInfo(2,
                7, false, errorCode);
        mCollector.updateReportStepInfo(qAdReportStepInfo);
    }

    /**
     * Close click and cancel use step values 12 and 13 through the base doStepInfoReport, both
     * with false.
     */
    private void handleMonitorReportClickClose() {
        doStepInfoReport(12, false);
    }

    private void handleMonitorReportCancelAd() {
        doStepInfoReport(13, false);
    }

    /**
     * Needs a listener, a funnel reporter and an order item. Report 7 is sent unless the origin
     * exposure was already reported; report 8 is sent only for SPA ads whose effect exposure was
     * not reported. Both carry the given failure type and error code.
     */
    @Override
    public void onRealOrderExposeFail(int failType, int errCode) {
        if (mPauseAdListener != null && mPauseAdListener.getFunnelReporter() != null && mAdOrderItem != null) {
            // Without braces, this condition guards only the single report call that follows.
            if (!mHasReportedOriginExpose)
            mPauseAdListener.getFunnelReporter().reportRealOrderExposeFail(
                    7,
                    failType,
                    errCode,
                    QAdVideoFunnelUtil.getAdOrderFunnelVrParams(mAdOrderItem));
            if (!mHasReportedEffectExpose && mPauseAdType == 2) {
                mPauseAdListener.getFunnelReporter().reportRealOrderExposeFail(
                        8,
                        failType,
                        errCode,
                        QAdVideoFunnelUtil.getAdOrderFunnelVrParams(mAdOrderItem));
            }
        }
    }

    @Override
    public void onRichMediaClick(final String url) {
        super.onRichMediaClick(url);
        QAdLog.d(TAG, "[CLICK] 富媒体广告点击 onRichMediaClick, rich media click url = " + url);
        if (mAdOrderItem == null) {
            return;
        }
        // Works on a copy when cloning succeeds, so the order item derived below, whose click
        // report URL may be rewritten, comes from the copy rather than the stored gpPauseItem. If
        // cloning fails, the stored item is used.
        AdInsideCoolAdxPauseItem pauseItemPb = gpPauseItem;
        AdInsideCoolAdxPauseItem pauseItemClone = new AdInsideCoolAdxPauseItem();
        if (QADProtocolPackageHelper.clone(gpPauseItem, pauseItemClone)) {
            pauseItemPb = pauseItemClone;
        }
        AdOrderItem orderItem = QAdPauseDataHelper.getOrderItem(pauseItemPb);
        // Built before the URL check. The empty-URL branch discards it, and the other branch uses
        // it as the base for the URL action.
        QADCoreActionInfo actionInfo = QAdPauseInfoManager.createActionInfo(spaPauseItem, pauseItemPb, mPauseAdType, mRequestId, null, 1014);
        if (TextUtils.isEmpty(url)) {
            QAdLog.d(TAG, "[CLICK] 富媒体广告点击 onRichMediaClick,jump as pauseAd action");
            isRichMedia = true;
            onPosterClick(null);
        } else {
            QAdLog.d(TAG, "[CLICK] 富媒体广告点击 onRichMediaClick,jump as richmediaAd url action");
            actionInfo = QAdPauseInfoManager.createActionInfoByRichMediaUrl(actionInfo, url);
            if (actionInfo == null) {
                return;
            }
            // Only action type 0 has its click report URL rewritten to the clicked URL; other
            // types keep the item's own report data.
            if (actionInfo.eAdActionType == 0) {
                orderItem = modifyReportUrlWhenGotoWebPage(orderItem, url);
            }
            doAction(orderItem, actionInfo, QAdPauseInfoManager.createAdClickReportInfo(mPauseAdType, orderItem, null, mRequestId, actionInfo.eAdActionType, 1014));
        }
    }

    /**
     * 点击为跳转网页时，修改跳转链接数据上报项的上报链接，使得其与跳转链接一致
     *
     * @param orderItem item
     * @param url       url
     * @return 修改后的item
     */
    private AdOrderItem modifyReportUrlWhenGotoWebPage(AdOrderItem orderItem, String url) {
        if (orderItem == null) {
            orderItem = new AdOrderItem();
        }
        if (orderItem.adAction == null) {
            orderItem.adAction = new AdAction();
            orderItem.adAction.actionReport = new AdActionReport();
            orderItem.adAction.actionReport.clickReport = new AdReport();
        }
        if (orderItem.adAction.actionReport == null) {
            orderItem.adAction.actionReport = new AdActionReport();
            orderItem.adAction.actionReport.clickReport = new AdReport();
        }
        if (orderItem.adAction.actionReport.clickReport == null) {
            orderItem.adAction.actionReport.clickReport = new AdReport();
        }
        orderItem.adAction.actionReport.clickReport.url = url;

        return orderItem;
    }
}
