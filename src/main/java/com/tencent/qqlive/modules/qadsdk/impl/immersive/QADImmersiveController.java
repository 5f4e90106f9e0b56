/*
 * Controls an immersive feed ad card. The first feed info update builds the card view, its view
 * controller, the SDK provider and the helper objects. Every update then pushes the data into the
 * view controller, the view service, the player service and the event listener. The choice of V1
 * or V2 classes comes from a config flag, and the choice of optimized or plain style comes from
 * the parsed poster. Later updates reuse these objects, because building is skipped once mQADView
 * exists. Card events go out to the SDK event service, and node events come back into the view
 * controller.
 */
package com.tencent.qqlive.modules.qadsdk.impl.immersive;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.immersivead.QAdImmersiveUtils;
import com.tencent.qqlive.immersivead.QAdImmersiveViewDataHelper;
import com.tencent.qqlive.immersivead.QAdInteractiveImmersiveViewController;
import com.tencent.qqlive.immersivead.QAdInteractiveImmersiveViewControllerV2;
import com.tencent.qqlive.immersivead.report.QAdImmersivePlayerEventReporter;
import com.tencent.qqlive.modules.qadsdk.export.IQADPlayerHostService;
import com.tencent.qqlive.modules.qadsdk.impl.QADBaseFeedCardController;
import com.tencent.qqlive.modules.qadsdk.impl.QADEventSDKService;
import com.tencent.qqlive.modules.qadsdk.impl.QADImmersiveHostProvider;
import com.tencent.qqlive.modules.qadsdk.impl.QADImmersiveSDKProvider;
import com.tencent.qqlive.modules.qadsdk.impl.immersive.report.ImmersiveExposureHelp;
import com.tencent.qqlive.protocol.pb.AdFeedDataType;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdImmersivePoster;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.qadconfig.adinfo.QAdFeedAdConfig;
import com.tencent.qqlive.qadcore.event.IQAdEventObject;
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
import com.tencent.qqlive.qadutils.QAdLog;

public class QADImmersiveController extends QADBaseFeedCardController<QADImmersiveHostProvider, QADImmersiveSDKProvider> {

    private static final String TAG = "QADImmersiveController";
    public View mDisplayView;
    public ImmersiveExposureHelp mImmersiveExposureHelp;
    public QAdInteractiveImmersiveViewController mAdViewController;
    public AdImmersivePoster mAdImmersivePoster;
    public QADImmersivePlayerEventHandler mPlayerEventHandler;

    public QADImmersiveController(@NonNull Context context) {
        super(context);
    }

    /**
     * Builds only once: mQADView is set by the first initView, so the style chosen at the first
     * update stays even if later posters would pick the other one.
     */
    private void initDataIfNeed(boolean isOptimize) {
        if (mQADView != null) {
            return;
        }
        // The order matters. The provider needs mAdViewController and mDisplayView from initView,
        // and the exposure helper needs mDisplayView.
        initView(isOptimize);
        initProvider();
        initOthers();
    }

    private void initOthers() {
        mPlayerEventHandler = new QADImmersivePlayerEventHandler();
        mImmersiveExposureHelp = new ImmersiveExposureHelp(mContext, mDisplayView);
    }

    private void initProvider() {
        mSDKProvider = new QADImmersiveSDKProvider(this);
        // Hands the view controller and the video layout to the provider so that its player
        // service can use them.
        mSDKProvider.setPlayerSDKServiceData(mAdViewController, mDisplayView);
    }

    @NonNull
    @Override
    public View buildQADView() {
        return mQADView;
    }

    public QAdInteractiveImmersiveViewController getAdViewController() {
        return mAdViewController;
    }

    public ImmersiveExposureHelp getImmersiveExposureHelp() {
        return mImmersiveExposureHelp;
    }

    /**
     * The flag selects the V2 view and controller classes, and isOptimize picks the optimized
     * subclass within either set. For example, flag off and isOptimize true gives
     * QAdInteractiveImmersiveOptimizeView with the V1 controller.
     */
    public void initView(boolean isOptimize) {
        QAdInteractiveImmersiveView view;
        if (QAdFeedAdConfig.enableImmersiveThreeCardUseNewCode.get()) {
            QAdLog.i(TAG, "initView with V2");
            QAdInteractiveImmersiveViewV2 viewV2;
            if (isOptimize) {
                viewV2 = new QAdInteractiveImmersiveOptimizeViewV2(mContext);

            } else {
                viewV2 = new QAdInteractiveImmersiveViewV2(mContext);
            }
            view = viewV2;
            mAdViewController = new QAdInteractiveImmersiveViewControllerV2(viewV2, mContext);
        } else {
            QAdLog.i(TAG, "initView with V1");
            if (isOptimize) {
                view = new QAdInteractiveImmersiveOptimizeView(mContext);
            } else {
                view = new QAdInteractiveImmersiveView(mContext);
            }
            mAdViewController = new QAdInteractiveImmersiveViewController(view, mContext);
        }
        mQADView = view;
        // The chosen view's video layout becomes the display view used by both the provider and
        // the exposure helper.
        mDisplayView = view.getVideoLayout();
    }

    public boolean isFloatMode() {
        // Float mode is true exactly when the current feed info is not an interactive immersive
        // ad.
        return !QAdImmersiveUtils.isInteractiveImmersiveAd(mAdFeedInfo);
    }

    @Override
    public void onEvent(int eventType, @Nullable IQAdEventObject eventObject) {
        // The base handling runs first, then the same event goes to the SDK event service.
        super.onEvent(eventType, eventObject);
        ((QADEventSDKService) mSDKProvider.getEventService()).fireEvent(this, eventType, eventObject);
    }

    @Override
    public void onNotifyEvent(int eventId, Object... args) {
        // Node events are dropped until the first data update has created the view controller.
        if (mAdViewController != null) {
            mAdViewController.onNodeNotifyEvent(eventId, args);
        }
    }

    @Override
    public void updateQADFeedInfo(AdFeedInfo adFeedInfo) {
        super.updateQADFeedInfo(adFeedInfo);
        // The poster is parsed only for the immersive poster data type; for other types the field
        // keeps its previous value, and that value decides the style.
        if (mAdFeedInfo != null && mAdFeedInfo.data_type == AdFeedDataType.AD_FEED_DATA_TYPE_IMMERSIVE_POSTER) {
            mAdImmersivePoster = PBParseUtils.parseAnyData(AdImmersivePoster.class, mAdFeedInfo.data);
        }
        // Building happens before the null checks below, so even a call with null feed info
        // creates the view and provider.
        initDataIfNeed(QAdImmersiveViewDataHelper.shouldUseOptimizationThemeStyle(mAdImmersivePoster));
        if (mContext == null || mAdFeedInfo == null) {
            return;
        }
        // Clears the exposure state for each new feed info, then updates the view controller, the
        // player data and the event listener, in that order.
        mImmersiveExposureHelp.resetStatus();
        updateAdViewController();
        updatePlayerData();
        updateEvent();

    }

    private void updateAdViewController() {
        // Gives the view controller the feed info together with a data helper built from it.
        mAdViewController.onNodeDataUpdate(mAdFeedInfo, new QAdImmersiveViewDataHelper(mAdFeedInfo));
        // Reads the "vrReportParam" extra from the card extra data, using null when it is absent,
        // and passes it to the view controller.
        QAdVrReportParams isDynamicPanel = (QAdVrReportParams)
                mQAdCardExtraData.getExtra("vrReportParam", null);
        mAdViewController.setVrReportParams(isDynamicPanel);
        mAdViewController.qAdExposureBind();
        mAdViewController.registerListener(this);
        // Registers the shared player event handler under this feed info, so player events for it
        // create reporters from their order item.
        UVPlayerEventListenerMgr.get().register(mAdFeedInfo, mPlayerEventHandler);
        FeedAdReport.onEventReport(mAdFeedInfo, 7, 0L, 0, 0, mAdFeedInfo.order_item);
        ((QADImmersiveViewSDKService) mSDKProvider.getViewService()).updateData(mAdFeedInfo);

    }

    private void updateEvent() {
        // Registers the host's node listener again on every update.
        mQADSDKEventService.registerListener(mHostProvider.getQADEventHostService().getQADNodeListener());
    }

    private void updatePlayerData() {
        // Without a host player only an error is logged and the player service is left as it was.
        // Otherwise the player is set before updateData, so the data update binds to that player.
        IQADPlayerHostService playerHostService = mHostProvider.getQADPlayerHostService();
        if (playerHostService == null || playerHostService.getPlayer() == null) {
            QAdLog.e(TAG, "initPlayerSDKProvider err.");
            return;
        }
        ((QADImmersivePlayerSDKService) mSDKProvider.getPlayerService()).setIQADPlayer(playerHostService.getPlayer());
        ((QADImmersivePlayerSDKService) mSDKProvider.getPlayerService()).updateData(mAdFeedInfo, mAdImmersivePoster);
    }

    /**
     * Creates a reporter only for events whose extra data is an AdOrderItem; for other events the
     * reporter field keeps its previous value.
     */
    public static class QADImmersivePlayerEventHandler extends BaseUVPlayerEventHandler {

        /**
         * The constructor is private, so only code in this file can create a handler.
         */
        private QADImmersivePlayerEventHandler() {
            super();
        }

        @Override
        public void createReporter(UVPlayerEvent event) {
            if (event == null) {
                return;
            }
            Object extraData = event.extraData;
            if (extraData instanceof AdOrderItem) {
                reporter = new QAdImmersivePlayerEventReporter((AdOrderItem) extraData);
            }
        }
    }
}
