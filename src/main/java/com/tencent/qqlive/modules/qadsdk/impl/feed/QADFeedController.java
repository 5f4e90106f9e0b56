/*
 * Shows an ad feed card by handing the work to a QAdFeedBaseController that
 * QAdFeedControllerFactory builds from the ad's data type and feed style. Data comes in one of two
 * ways. updateQADFeedInfo takes a raw AdFeedInfo and reads its settings from host properties,
 * while updateQADVM takes a QAdFeedDataHolder. Both paths create the controller on first use,
 * register this class as its listener, push exposure params, load the ad, apply the theme and pass
 * the controller to the feed-flow SDK service. For video ads, attachPlayer and updateQADFeedInfo
 * also give the player SDK service the same controller and the player. buildQADView and
 * getAnimationController read the controller without a null check, so an update must come first.
 */
package com.tencent.qqlive.modules.qadsdk.impl.feed;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qadsdk.IQADPlayer;
import com.tencent.qqlive.modules.qadsdk.impl.QADBaseFeedCardController;
import com.tencent.qqlive.modules.qadsdk.impl.QADFeedFlowSDKService;
import com.tencent.qqlive.modules.qadsdk.impl.QADFeedHostProvider;
import com.tencent.qqlive.modules.qadsdk.impl.QADFeedSDKProvider;
import com.tencent.qqlive.modules.qadsdk.impl.feed.service.QADFeedPlayerSDKService;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.qadfeed.animation.IQAdFeedAnimationController;
import com.tencent.qqlive.qadfeed.controller.QAdFeedBaseController;
import com.tencent.qqlive.qadfeed.factory.QAdFeedControllerFactory;
import com.tencent.qqlive.qadfeed.model.AdFeedInfoExtraData;
import com.tencent.qqlive.qadfeed.model.QAdFeedDataHolder;
import com.tencent.qqlive.qadfeed.utils.QAdFeedDataHelper;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.Map;

public class QADFeedController extends QADBaseFeedCardController<QADFeedHostProvider, QADFeedSDKProvider> {

    /**
     * Theme values passed to updateTheme; THEME_DEFAULT is also used when the host sets no "theme"
     * property.
     */
    public static final int THEME_DEFAULT = 0;
    public static final int THEME_LIGHT_MODE = 1;
    public static final int THEME_DARK_MODE = 2;
    private static final String TAG = "QADFeedNode";

    /**
     * Created on the first update and reused after that, so a card keeps the controller type
     * chosen from its first ad's data type and feed style; volatile so that reads on other threads
     * see the assigned instance.
     */
    @Nullable
    private volatile QAdFeedBaseController mQAdFeedBaseController;

    /**
     * Set only by updateQADVM; once it is non-null, updatePlayerData stops pushing mAdFeedInfo to
     * the player service.
     */
    private QAdFeedDataHolder mDataHolder;

    /**
     * Last UI size type applied; innerUpdate defaults it to 1 from properties and
     * onUiSizeChange(Object, int) overwrites it.
     */
    private int mUiSizeType;
    private IQADPlayer mIQADPlayer;

    public QADFeedController(Context context) {
        super(context);
        QAdLog.i(TAG, "QADFeedController ");
        mSDKProvider = new QADFeedSDKProvider(this);
    }

    /**
     * First looks for an AdFeedInfoExtraData stored as an extra under "extradata", then tries the
     * property with the same key, passing a fresh empty instance as its default; returns null when
     * neither lookup gives that type.
     */
    private AdFeedInfoExtraData getAdFeedInfoExtraData() {
        Object obj = getExtra("extradata");
        if (obj instanceof AdFeedInfoExtraData) {
            return (AdFeedInfoExtraData) obj;
        }
        obj = getProperty("extradata", new AdFeedInfoExtraData());
        if (obj instanceof AdFeedInfoExtraData) {
            return (AdFeedInfoExtraData) obj;
        }
        return null;
    }

    @Nullable
    private QAdFeedBaseController getQAdFeedBaseController() {
        return mQAdFeedBaseController;
    }

    /**
     * Raw-data path, with defaults UiSizeType 1, ItemWidth 0 and both page flags false. Exposure
     * treats the card as secondary when either page flag is true, so isSecondPage false and
     * isDetailMainPage true give true. loadAd gets false as its third argument here, while
     * onUiSizeChange passes true.
     */
    private void innerUpdate(AdFeedInfo adFeedInfo) {
        mUiSizeType = (Integer) getProperty("UiSizeType", 1);
        int itemWidth = (Integer) getProperty("ItemWidth", 0);
        Object exposureAlias = getProperty("ExposureAlias", null);
        // Uses equals rather than a cast, so a non-Boolean property value reads as false.
        boolean isSecondPage = getProperty("isSecondPage", false).equals(true);
        boolean isDetailMainPage = (boolean) getProperty("isDetailMainPage", false);
        Map<String, Object> vrPageParams = (Map<String, Object>) getProperty("pageParams", null);

        // The factory is called only when no controller exists yet; later updates reuse it even if
        // data_type or feed_style has changed.
        if (mQAdFeedBaseController == null) {
            mQAdFeedBaseController = QAdFeedControllerFactory.createFeedAdController(mContext,
                    adFeedInfo.data_type, adFeedInfo.feed_style, itemWidth, isSecondPage
            );
        }
        // Listener registration and the setters below run on every update and always come before
        // loadAd.
        mQAdFeedBaseController.registerListener(this);
        mQAdFeedBaseController.setExposureParams(exposureAlias, vrPageParams, (isSecondPage || isDetailMainPage));
        mQAdFeedBaseController.setAdFeedInfoExtraData(getAdFeedInfoExtraData());

        QAdVrReportParams qAdInfoReportParams = (QAdVrReportParams) getProperty("vrReportParam", null);
        mQAdFeedBaseController.loadAd(adFeedInfo, mUiSizeType, false, qAdInfoReportParams);

        int theme = (Integer) getProperty("theme", THEME_DEFAULT);
        mQAdFeedBaseController.updateTheme(theme);

        ((QADFeedFlowSDKService) mSDKProvider.getFeedFlowSDKService()).setQAdFeedBaseController(mQAdFeedBaseController);
    }

    /**
     * Holder-based twin of innerUpdate: every setting comes from the QAdFeedDataHolder and the
     * whole holder goes to loadAd. It also refreshes mAdFeedInfo from the holder, and
     * updatePlayerData reads that field.
     */
    private void updateData() {
        mAdFeedInfo = mDataHolder.getAdFeedInfo();
        mUiSizeType = mDataHolder.getFeedUISizeType();
        int itemWidth = mDataHolder.getItemWidth();
        Object exposureAlias = mDataHolder.getExposureAlias();
        boolean isSecondPage = mDataHolder.isInSecondaryPage();
        boolean isDetailMainPage = mDataHolder.isDetailMainPage();
        Map<String, Object> vrPageParams = mDataHolder.getVrPageParams();

        if (mQAdFeedBaseController == null) {
            mQAdFeedBaseController = QAdFeedControllerFactory.createFeedAdController(mContext,
                    mDataHolder.getAdFeedInfo().data_type, mDataHolder.getAdFeedInfo().feed_style, itemWidth, isSecondPage
            );
        }
        mQAdFeedBaseController.registerListener(this);
        mQAdFeedBaseController.setExposureParams(exposureAlias, vrPageParams, (isSecondPage || isDetailMainPage));
        mQAdFeedBaseController.setAdFeedInfoExtraData(mDataHolder.getAdFeedInfoExtraData());

        mQAdFeedBaseController.loadAd(mDataHolder);

        int theme = mDataHolder.getThemeMode();
        mQAdFeedBaseController.updateTheme(theme);

        ((QADFeedFlowSDKService) mSDKProvider.getFeedFlowSDKService()).setQAdFeedBaseController(mQAdFeedBaseController);
    }

    /**
     * Called from attachPlayer and updateQADFeedInfo, so whichever of the two runs second finishes
     * the wiring. updateQADVM does not call it.
     */
    private void updatePlayerData() {
        // 只有视频类型需要更新播放器数据
        if (!QAdFeedDataHelper.isVideoType(mAdFeedInfo)) {
            return;
        }
        ((QADFeedPlayerSDKService) mSDKProvider.getPlayerService()).setViewController(mQAdFeedBaseController);
        ((QADFeedPlayerSDKService) mSDKProvider.getPlayerService()).setIQADPlayer(mIQADPlayer);
        // 使用DataHolder时不把AdFeedInfo更新到PlayerService内
        if (mDataHolder != null) {
            return;
        }
        ((QADFeedPlayerSDKService) mSDKProvider.getPlayerService()).updateData(mAdFeedInfo);
    }

    @Override
    public void attachPlayer(IQADPlayer player) {
        mIQADPlayer = player;
        updatePlayerData();

    }

    @NonNull
    @Override
    public View buildQADView() {
        // Needs a controller that an earlier update has created.
        return mQAdFeedBaseController.getFeedView();
    }

    @Nullable
    @Override
    public IQAdFeedAnimationController getAnimationController() {
        return mQAdFeedBaseController.getAnimationController();
    }

    @Override
    public void onNotifyEvent(int event, Object... vars) {
        // Events that arrive before the first update are dropped because no controller exists yet.
        QAdFeedBaseController controller = getQAdFeedBaseController();
        if (controller != null) {
            controller.notifyEvent(event, vars);
        }
    }

    @Override
    public void onUiSizeChange(Object data, int uiSizeType) {
        super.onUiSizeChange(data, uiSizeType);

        if (data instanceof AdFeedInfo) {
            AdFeedInfo info = (AdFeedInfo) data;
            mUiSizeType = uiSizeType;
            QAdVrReportParams qAdInfoReportParams = (QAdVrReportParams) getProperty("vrReportParam", null);

            QAdFeedBaseController controller = getQAdFeedBaseController();

            if (controller != null) {
                controller.loadAd(
                        info, mUiSizeType, true, qAdInfoReportParams);
            }
        }
    }

    @Override
    public void updateQADFeedInfo(AdFeedInfo adFeedInfo) {
        super.updateQADFeedInfo(adFeedInfo);
        innerUpdate(adFeedInfo);
        updatePlayerData();
    }

    public void updateQADVM(QAdFeedDataHolder qAdFeedDataHolder) {
        // Must be stored before updateData, which reads it. While it is set, later attachPlayer
        // calls no longer send the AdFeedInfo to the player service.
        mDataHolder = qAdFeedDataHolder;
        updateData();
    }

    /**
     * Variant with no arguments: asks the existing controller to refresh itself without new data
     * or a new size.
     */
    public void onUiSizeChange() {
        QAdFeedBaseController controller = getQAdFeedBaseController();
        if (controller != null) {
            controller.forceRefresh();
        }
    }
}
