/*
 * Drives an immersive feed ad card. On each updateQADFeedInfo call it parses the immersive poster
 * from the feed data and, once only, builds the view, view controller, player event handler and
 * exposure helper. It then pushes the current feed info into the view controller, the player, view
 * and event sub controllers, and the player event registry. The sub controllers come from the
 * provider made in createControllerProvider and are cast to the immersive types, so a subclass's
 * provider must hand back compatible ones. getVrReportParams, initView, registerEventHandler and
 * setReportData are the hooks the horizontal subclass overrides.
 */
package com.tencent.qqlive.modules.qadsdk.impl.v2.controller.immersive;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.immersivead.QAdImmersiveUtils;
import com.tencent.qqlive.immersivead.QAdImmersiveViewDataHelper;
import com.tencent.qqlive.immersivead.QAdInteractiveImmersiveViewController;
import com.tencent.qqlive.immersivead.QAdInteractiveImmersiveViewControllerV2;
import com.tencent.qqlive.immersivead.report.QAdImmersivePlayerEventReporter;
import com.tencent.qqlive.modules.qadsdk.impl.immersive.report.ImmersiveExposureHelp;
import com.tencent.qqlive.modules.qadsdk.impl.v2.controller.QADFeedBaseController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.provider.QADBaseSubControllerProvider;
import com.tencent.qqlive.modules.qadsdk.impl.v2.provider.QADImmersiveSubControllerProvider;
import com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.immersive.QADImmersiveEventSubController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.immersive.QADImmersivePlayerSubController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.immersive.QADImmersiveViewSubController;
import com.tencent.qqlive.protocol.pb.AdFeedDataType;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdImmersivePoster;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.qadconfig.adinfo.QAdFeedAdConfig;
import com.tencent.qqlive.qadfeed.report.FeedAdReport;
import com.tencent.qqlive.qadreport.adaction.jceconverter.PBParseUtils;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qadreport.universal.BaseUVPlayerEventHandler;
import com.tencent.qqlive.qadreport.universal.UVPlayerEvent;
import com.tencent.qqlive.qadreport.universal.UVPlayerEventListenerMgr;
import com.tencent.qqlive.qaduikit.immersive.QAdInteractiveImmersiveOptimizeView;
import com.tencent.qqlive.qaduikit.immersive.QAdInteractiveImmersiveOptimizeViewV2;
import com.tencent.qqlive.qaduikit.immersive.QAdInteractiveImmersiveView;
import com.tencent.qqlive.qaduikit.immersive.QAdInteractiveImmersiveViewV2;
import com.tencent.qqlive.qaduikit.immersive.model.QAdPraiseItem;
import com.tencent.qqlive.qadutils.QAdLog;

public class QADFeedImmersiveController extends QADFeedBaseController implements IQADFeedImmersiveController {

    public static final String TAG = "QADImmersiveController";
    public static final long DELAY_PLAY_NEXT_VIDEO = 3000L;
    public static final boolean ENABLE_DELAY_PLAY_NEXT_VIDEO = false;

    /**
     * Set only when the feed data type is the immersive poster; otherwise it keeps its previous
     * value, which may be null.
     */
    public AdImmersivePoster mAdImmersivePoster;
    /**
     * Built in initView and null until the first updateQADFeedInfo, which is why the forwarding
     * methods below check it.
     */
    public QAdInteractiveImmersiveViewController mAdViewController;

    /**
     * Video layout of the created view; it serves as the player anchor and as the view handed to
     * the exposure helper.
     */
    public View mDisplayView; // 视频显示
    /**
     * This and mImmersiveExposureHelp are created in initOthers, after the view, so both stay null
     * until the first updateQADFeedInfo.
     */
    public QADImmersivePlayerEventHandler mPlayerEventHandler;
    public ImmersiveExposureHelp mImmersiveExposureHelp;

    public QADFeedImmersiveController(Context context) {
        super(context);
    }

    /**
     * Runs only while no view exists, so the style chosen on the first call stays fixed for later
     * updates. Order matters: initView creates mAdViewController and mDisplayView, which
     * updatePlayerData passes on, and initOthers needs mDisplayView.
     */
    private void initDataIfNeed(boolean isOptimizationStyle) {
        if (mQADView == null) {
            initView(isOptimizationStyle);
            updatePlayerData();
            initOthers();
        }
    }

    private void initOthers() {
        mPlayerEventHandler = new QADImmersivePlayerEventHandler();
        mImmersiveExposureHelp = new ImmersiveExposureHelp(mContext, mDisplayView);
    }

    /**
     * Refreshes everything bound to the current feed info: view controller data, VR params,
     * exposure binding, player event registration, the type 7 report, then the view and event sub
     * controllers. It needs mPlayerEventHandler and a non-null mAdFeedInfo, so it only runs from
     * updateQADFeedInfo after initialisation and the null check.
     */
    private void updateAdViewController() {
        mAdViewController.onNodeDataUpdate(mAdFeedInfo, new QAdImmersiveViewDataHelper(mAdFeedInfo));
        QAdVrReportParams qAdVrReportParams = getVrReportParams();
        mAdViewController.setVrReportParams(qAdVrReportParams);
        mAdViewController.qAdExposureBind();
        registerEventHandler();
        setReportData();

        ((QADImmersiveViewSubController) mControllerProvider.getViewSubController()).updateData(mAdFeedInfo);
        ((QADImmersiveEventSubController) mControllerProvider.getEventSubController()).setAdViewController(mAdViewController);
    }

    /**
     * Gives the player sub controller the view controller and data before setting the anchor view;
     * it runs once during initialisation and again after each refresh.
     */
    private void updatePlayerData() {
        ((QADImmersivePlayerSubController) mControllerProvider.getPlayerSubController()).setAdViewController(mAdViewController);
        ((QADImmersivePlayerSubController) mControllerProvider.getPlayerSubController()).updateData(mAdFeedInfo, mAdImmersivePoster);
        mControllerProvider.getPlayerSubController().setAnchorView(mDisplayView);
    }

    @NonNull
    @Override
    public QADBaseSubControllerProvider createControllerProvider() {
        return new QADImmersiveSubControllerProvider(this);
    }

    public QAdInteractiveImmersiveViewController getAdViewController() {
        return mAdViewController;
    }

    public ImmersiveExposureHelp getImmersiveExposureHelp() {
        return mImmersiveExposureHelp;
    }

    /**
     * Reads the shared params object from the card extra data under vrReportParam and tags it with
     * ad_screen_status 0, while the horizontal subclass uses 1. The stored object itself is
     * changed. Returns null when no params were supplied.
     */
    @Nullable
    public QAdVrReportParams getVrReportParams() {
        QAdVrReportParams vrReportParam = (QAdVrReportParams) mQAdCardExtraData.getExtra("vrReportParam", null);
        if (null != vrReportParam) {
            vrReportParam.addParam("ad_screen_status", 0);
        }
        return vrReportParam;
    }

    /**
     * The config flag picks the V2 or V1 view and controller family; within each, the optimization
     * flag picks the optimize view. Either way mQADView, mAdViewController and mDisplayView are
     * all set, and the UI9 flag is pushed into the view.
     */
    public void initView(boolean isOptimizationStyle) {
        if(QAdFeedAdConfig.enableImmersiveThreeCardUseNewCode.get()){
            QAdLog.i(TAG,"initView with V2");
            QAdInteractiveImmersiveViewV2 immersiveView;
            if (isOptimizationStyle) {
                immersiveView = new QAdInteractiveImmersiveOptimizeViewV2(mContext);
            } else {
                immersiveView = new QAdInteractiveImmersiveViewV2(mContext);
            }
            mAdViewController = new QAdInteractiveImmersiveViewControllerV2(immersiveView, mContext);
            immersiveView.setIsUI9(isUI9());
            mQADView = immersiveView;
            mDisplayView = immersiveView.getVideoLayout();
        }else{
            QAdLog.i(TAG,"initView with V1");
            QAdInteractiveImmersiveView immersiveView;
            if (isOptimizationStyle) {
                immersiveView = new QAdInteractiveImmersiveOptimizeView(mContext);
            } else {
                immersiveView = new QAdInteractiveImmersiveView(mContext);
            }
            mAdViewController = new QAdInteractiveImmersiveViewController<>(immersiveView, mContext);
            immersiveView.setIsUI9(isUI9());
            mQADView = immersiveView;
            mDisplayView = immersiveView.getVideoLayout();
        }

    }

    public boolean isInteractiveImmersiveAd() {
        return QAdImmersiveUtils.isInteractiveImmersiveAd(mAdFeedInfo);
    }

    /**
     * A missing or non-Boolean extra counts as false.
     */
    public boolean isUI9() {
        // 卡片是否使用UI9样式
        Object extra = mQAdCardExtraData.getExtra("isFeedUI9", null);
        if (!(extra instanceof Boolean)) {
            return false;
        }
        return (boolean) extra;
    }

    @Override
    public boolean isViewCreated() {
        return mQADView != null;
    }

    @NonNull
    @Override
    public View obtainAdView() {
        return mQADView;
    }


    /**
     * Ignored until the view controller exists.
     */
    @Override
    public void onContinuePlayNextVideo(long delay) {
        if (null != mAdViewController) {
            mAdViewController.onContinuePlayNextVideo(delay);
        }
    }

    /**
     * Event id 36 is handed to the base notifyEvent.
     */
    @Override
    public void onLeftSlideCard() {
        notifyEvent(36);
    }

    /**
     * Forwards every event to the view controller; events are dropped before initView has run.
     */
    @Override
    public void onNotifyEvent(int eventId, Object... objects) {
        if (null != mAdViewController) {
            mAdViewController.onNodeNotifyEvent(eventId, objects);
        }
    }

    @Override
    public void reBindAdExposureView() {
        if (mAdViewController == null) {
            return;
        }
        mAdViewController.qAdExposureBind();
    }

    /**
     * Keys the shared handler by the current feed info; the horizontal subclass registers with a
     * different manager.
     */
    public void registerEventHandler() {
        UVPlayerEventListenerMgr.get().register(mAdFeedInfo, mPlayerEventHandler);
    }

    /**
     * The same listener goes to both the event and view sub controllers.
     */
    @Override
    public void setFeedImmersiveBaseListener(IQADFeedImmersiveBaseListener baseListener) {
        ((QADImmersiveEventSubController) mControllerProvider.getEventSubController()).setBaseListener(baseListener);
        ((QADImmersiveViewSubController) mControllerProvider.getViewSubController()).setBaseListener(baseListener);
    }

    /**
     * Reports event 7 with zero numbers and the order item, so mAdFeedInfo must be non-null.
     */
    public void setReportData() {
        FeedAdReport.onEventReport(mAdFeedInfo, 7, 0L, 0, 0, mAdFeedInfo.order_item);
    }

    /**
     * Event id 24 carries the praise item.
     */
    @Override
    public void updatePraiseView(QAdPraiseItem praiseData) {
        notifyEvent(24, praiseData);
    }

    /**
     * On the first call the poster is parsed, the view is built in the style the poster asks for,
     * and then the full refresh runs; later calls reuse the view and repeat only the parse and
     * refresh. If the data type is not an immersive poster, the previous poster, or null, decides
     * the style. Without a context or feed info the refresh, including the exposure reset, is
     * skipped.
     */
    @Override
    public void updateQADFeedInfo(AdFeedInfo adFeedInfo) {
        super.updateQADFeedInfo(adFeedInfo);
        if (null != mAdFeedInfo && mAdFeedInfo.data_type == AdFeedDataType.AD_FEED_DATA_TYPE_IMMERSIVE_POSTER) {
            mAdImmersivePoster = PBParseUtils.parseAnyData(AdImmersivePoster.class, mAdFeedInfo.data);
        }

        initDataIfNeed(QAdImmersiveViewDataHelper.shouldUseOptimizationThemeStyle(mAdImmersivePoster));

        if (null != mContext && null != mAdFeedInfo) {
            mImmersiveExposureHelp.resetStatus();
            updateAdViewController();
            updatePlayerData();
        }
    }

    /**
     * Player event handler whose reporter is built from the event's order item; the private
     * constructor means only the enclosing controller creates it.
     */
    public static class QADImmersivePlayerEventHandler extends BaseUVPlayerEventHandler {
        private QADImmersivePlayerEventHandler() {
        }

        /**
         * Leaves reporter unchanged when the event is null or its extra data is not an
         * AdOrderItem.
         */
        @Override
        public void createReporter(UVPlayerEvent playerEvent) {
            if (playerEvent != null && playerEvent.extraData instanceof AdOrderItem) {
                reporter = new QAdImmersivePlayerEventReporter((AdOrderItem) playerEvent.extraData);
            }
        }
    }
}
