/*
 * Wraps a feed-ad controller in a node. The controller is built lazily from an AdFeedInfo, either
 * in onCreate from node properties or in updateQADVM from a QAdFeedDataHolder; it then loads the
 * ad and yields the feed view. Later data updates, UI size changes and player callbacks are
 * forwarded to that controller, and player callbacks become integer event codes through
 * onNotifyEvent. Events the controller raises come back through onEvent and are fired again by the
 * node. onDestroy nulls the shared controller field, and every forwarding path here checks it for
 * null, so after that they do nothing until a controller is built again.
 */
package com.tencent.qadsdk;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.qadcore.data.AdPlayerData;
import com.tencent.qqlive.qadcore.event.IQAdEvent;
import com.tencent.qqlive.qadcore.event.IQAdEventObject;
import com.tencent.qqlive.qadfeed.controller.QAdFeedBaseController;
import com.tencent.qqlive.qadfeed.factory.QAdFeedControllerFactory;
import com.tencent.qqlive.qadfeed.model.AdFeedInfoExtraData;
import com.tencent.qqlive.qadfeed.model.QAdFeedDataHolder;
import com.tencent.qqlive.qadfeed.utils.QAdFeedDataHelper;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.Map;

public class QADFeedNode extends QADNodeBase implements IQAdEvent {
    private static final String TAG = "QADFeedNode";
    /** 主题:0为默认，1为浅色(日间模式)、2为深色(夜间模式)**/
    public static final int THEME_DEFAULT = 0;
    public static final int THEME_LIGHT_MODE = 1;
    public static final int THEME_DARK_MODE = 2;
    /**
     * Rebuilt only for video-type ads in onCreate and onUpdateNodeData, then handed to the player
     * in onInitPlayer; a later non-video update leaves the previous value in place.
     */
    private QADVideoData mQADVideoData;
    /**
     * 大小样式, UI_SIZE_TYPE_...
     */
    private int mUiSizeType;
    /**
     * Created at most once while non-null, so repeated onCreate calls reuse the same controller;
     * volatile so other threads see the value written by onCreate, updateQADVM or onDestroy.
     */
    private volatile QAdFeedBaseController mQAdFeedBaseController;
    /**
     * Set only by updateQADVM; when non-null, onUiSizeChange forces a refresh instead of reloading
     * from raw data.
     */
    private QAdFeedDataHolder mDataHolder;

    public QADFeedNode() {
        super(0L, null);
    }

    public QADFeedNode(long lid, IQADNodeRequest request) {
        super(lid, request);
        QAdLog.i(TAG, "QADFeedNode lid = " + lid);
    }

    /**
     * Returns null before any controller is built or after onDestroy.
     */
    public QAdFeedBaseController getFeedController() {
        return mQAdFeedBaseController;
    }

    @Override
    public boolean isPlayEnable() {
        QAdFeedBaseController qAdFeedBaseController = getQAdFeedBaseController();
        return qAdFeedBaseController != null && qAdFeedBaseController.isPlayEnable();
    }

    @Override
    public boolean onPrepareData(IQADNodeData prepareNodeData) {
        // No preparation work; data is read only when the view is created.
        return true;
    }

    @Override
    public View onCreate(Context context, int flag, IQADNodeData nodeData) {
        super.onCreate(context, flag, nodeData);
        // Only AdFeedInfo payloads produce a view; null node data or any other payload returns
        // null.
        if (nodeData != null && nodeData.getData() instanceof AdFeedInfo) {
            AdFeedInfo mAdFeedInfo = (AdFeedInfo) nodeData.getData();
            // The (int) and (boolean) casts require the stored property to be an Integer or
            // Boolean, otherwise they throw ClassCastException.
            mUiSizeType = (int) getProperty("UiSizeType", 1);
            int mItemWidth = (int) getProperty("ItemWidth", 0);
            Object exposureAlias = getProperty("ExposureAlias", null);
            // equals(true) is lenient: a missing value, a non-Boolean or false all give false,
            // whereas the cast on the next line throws for a non-Boolean value.
            boolean isSecondPage = getProperty("isSecondPage", false).equals(true);
            boolean isDetailMainPage = (boolean) getProperty("isDetailMainPage", false);
            QAdVrReportParams vrReportParam = (QAdVrReportParams) getProperty("vrReportParam", null);
            Map<String, Object> pageParams = (Map<String, Object>) getProperty("pageParams", null);

            // 主题:0为默认，1为浅色(日间模式)、2为深色(夜间模式)
            int theme = (int) getProperty("theme", 0);

            // The data_type and feed_style of the first AdFeedInfo decide the controller type;
            // later onCreate calls with other data keep that controller. The factory may return
            // null, giving a null view.
            if (mQAdFeedBaseController == null) {
                mQAdFeedBaseController = QAdFeedControllerFactory.createFeedAdController(context, mAdFeedInfo.data_type,
                        mAdFeedInfo.feed_style, mItemWidth, isSecondPage);
            }
            if (mQAdFeedBaseController != null) {
                mQAdFeedBaseController.registerListener(this);
                // The third flag is true when either the secondary-page or the detail-main-page
                // property is true.
                mQAdFeedBaseController.setExposureParams(exposureAlias, pageParams,
                        isSecondPage || isDetailMainPage);
                mQAdFeedBaseController.setAdFeedInfoExtraData(getAdFeedInfoExtraData());
                mQAdFeedBaseController.loadAd(mAdFeedInfo, mUiSizeType, false, vrReportParam);
                // Must follow controller creation, since getVideoData reads the controller's play
                // config bundle and returns null without a controller.
                if (QAdFeedDataHelper.isVideoType(mAdFeedInfo)) {
                    mQADVideoData = getVideoData(mAdFeedInfo);
                }
                mQAdFeedBaseController.updateTheme(theme);
                return mQAdFeedBaseController.getFeedView();
            }
        }
        return null;
    }

    @Override
    public void onUpdateNodeData(IQADNodeData nodeData) {
        QAdLog.i(TAG, "onUpdateNodeData");
        if (nodeData == null) {
            return;
        }
        // Copies the volatile field once, so the null check and every call below use the same
        // controller even if onDestroy clears the field meanwhile.
        QAdFeedBaseController qAdFeedBaseController = mQAdFeedBaseController;
        if (qAdFeedBaseController == null || !(nodeData.getData() instanceof AdFeedInfo)) {
            return ;
        }
        AdFeedInfo aDFeedinfo = (AdFeedInfo) nodeData.getData();
        QAdVrReportParams vrReportParam = (QAdVrReportParams) getProperty("vrReportParam", null);
        qAdFeedBaseController.setAdFeedInfoExtraData(getAdFeedInfoExtraData());
        // Reuses the size type stored by the last onCreate or onUiSizeChange instead of reading
        // the property again.
        qAdFeedBaseController.handleAdInfoAndVrParams(aDFeedinfo, mUiSizeType, vrReportParam);
        boolean dynamicCardExpanded = getProperty("dynamicCardExpanded", false).equals(true);
        qAdFeedBaseController.setDynamicCardExpanded(dynamicCardExpanded);
        qAdFeedBaseController.bindFeedAdData();
        Object exposureAlias = getProperty("ExposureAlias", null);

        boolean isSecondPage = getProperty("isSecondPage", false).equals(true);
        boolean isDetailMainPage = (boolean) getProperty("isDetailMainPage", false);
        Map<String, Object> pageParams = (Map<String, Object>) getProperty("pageParams", null);
        qAdFeedBaseController.setExposureParams(exposureAlias, pageParams, isDetailMainPage || isSecondPage);

        qAdFeedBaseController.checkShowBrokenView(aDFeedinfo);
        if (QAdFeedDataHelper.isVideoType(aDFeedinfo)) {
            mQADVideoData = getVideoData(aDFeedinfo);
        }
    }

    @Override
    public void onSetProperty(String key, Object value) {
        QAdLog.d(TAG, "onSetProperty");
    }

    @Override
    public void onSetExtra(String key, Object value) {
        QAdLog.d(TAG, "onSetExtra");
    }

    @Override
    public void onNotifyEvent(int event, Object... args) {
        QAdFeedBaseController qAdFeedBaseController = getQAdFeedBaseController();
        if (qAdFeedBaseController != null) {
            qAdFeedBaseController.notifyEvent(event, args);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The controller is destroyed after the base class and the field is then cleared, so later
        // player callbacks no longer reach it.
        if (mQAdFeedBaseController != null) {
            mQAdFeedBaseController.onDestroy();
        }
        mQAdFeedBaseController = null;
        QAdLog.d(TAG, "onDestroy");
    }

    @Override
    public void onInitPlayer(IQADPlayer qadPlayer) {
        if (mQAdFeedBaseController != null) {
            // qadPlayer is used without a null check, and the data source is null when the ad is
            // not a video type.
            qadPlayer.setDisplay(mQAdFeedBaseController.getAnchorView());
            qadPlayer.setDataSource(mQADVideoData);
        }
    }

    @Override
    public void onPlayerStart(QADVideoData videoData, boolean isAutoPlay, AdPlayerData playerData) {
        super.onPlayerStart(videoData, isAutoPlay, playerData);
        // Event codes sent to the controller: 1 start (with the auto-play flag and player data), 2
        // prepared, 3 error, 4 progress, 5 pause, 9 click, 22 player created.
        onNotifyEvent(1, isAutoPlay, playerData);
    }

    @Override
    public void onPlayerPause(QADVideoData videoData) {
        super.onPlayerPause(videoData);
        onNotifyEvent(5);
    }

    @Override
    public void onPlayerProgress(QADVideoData videoData, AdPlayerData playerData) {
        super.onPlayerProgress(videoData, playerData);
        onNotifyEvent(4, playerData);
    }

    @Override
    public void onPlayerError(int errorType, String url) {
        super.onPlayerError(errorType, url);
        onNotifyEvent(3);
    }

    @Override
    public void onPlayerCreated(QADPlayerData adPlayerData) {
        super.onPlayerCreated(adPlayerData);
        if (adPlayerData != null) {
            // The root view reference is read only when present, so the controller may receive a
            // null view together with the full-screen view id.
            onNotifyEvent(22, adPlayerData.mRootViewRef != null ? adPlayerData.mRootViewRef.get() : null, adPlayerData.mFullScreenViewID);
        }
    }

    @Override
    public void onUiSizeChange(Object rawData, int uiSizeType) {
        super.onUiSizeChange(rawData, uiSizeType);
        // In holder mode the controller already holds its data and only refreshes; otherwise the
        // raw AdFeedInfo is loaded again with the new size.
        if (mDataHolder != null) {
            QAdFeedBaseController controller = getQAdFeedBaseController();
            if (controller != null) {
                controller.forceRefresh();
            }
        } else {
            if (rawData == null || !(rawData instanceof AdFeedInfo)) {
                return;
            }
            AdFeedInfo mAdFeedInfo = (AdFeedInfo) rawData;
            // Stored so that later onUpdateNodeData calls use the new size type.
            mUiSizeType = uiSizeType;
            QAdVrReportParams vrReportParam = (QAdVrReportParams) getProperty("vrReportParam", null);
            QAdFeedBaseController qAdFeedBaseController = getQAdFeedBaseController();
            if (qAdFeedBaseController != null) {
                // Passes true here, whereas onCreate passes false on its first load.
                qAdFeedBaseController.loadAd(mAdFeedInfo, mUiSizeType, true, vrReportParam);
            }
        }
    }

    @Override
    public void onVideoPrepared(QADVideoData videoData) {
        super.onVideoPrepared(videoData);
        onNotifyEvent(2);
    }

    @Override
    public void onPlayerClick() {
        super.onPlayerClick();
        onNotifyEvent(9);
    }

    @Override
    public void onEvent(int event, IQAdEventObject eventObject) {
        // Events raised by the controller through the registered listener are fired again by this
        // node.
        fireEvent(event, eventObject);
    }

    @Override
    public void onReport(String identifier, Object... args) {
        super.onReport(identifier, args);
        // When present, args[0] must be an AdPlayerData or the cast throws. The identifier then
        // maps to a code: pause_click 5, play_click 6, play_error 7, play_complete 8, anything
        // else 0. For example, "play_error" sends event 7 together with the player data.
        AdPlayerData playerData = args.length >= 1 ? (AdPlayerData) args[0] : null;
        onNotifyEvent("pause_click".equals(identifier) ? 5 : "play_click".equals(identifier) ? 6 : "play_error".equals(identifier) ? 7 : "play_complete".equals(identifier) ? 8 : 0, playerData);
    }

    private QAdFeedBaseController getQAdFeedBaseController() {
        return mQAdFeedBaseController;
    }
    /**
     * Looks up the extra named "extradata" first, then the property of the same name with a new
     * empty object as its default; any other type found there gives null.
     */
    private AdFeedInfoExtraData getAdFeedInfoExtraData() {
        Object value = getExtra("extradata");
        if (value instanceof AdFeedInfoExtraData) {
            return (AdFeedInfoExtraData) value;
        }
        Object property = getProperty("extradata", new AdFeedInfoExtraData());
        if (property instanceof AdFeedInfoExtraData) {
            return (AdFeedInfoExtraData) property;
        }
        return null;
    }

    /**
     * Does nothing when no controller exists.
     */
    public void reLoadPage() {
        QAdFeedBaseController controller = getQAdFeedBaseController();
        if (controller != null) {
            controller.firstInitView();
        }
    }

    /**
     * The holder and its AdFeedInfo must be non-null, because both are dereferenced when the
     * controller is created. Unlike onCreate, this path sets the root view instead of returning
     * it, and it does not compute video data.
     */
    public void updateQADVM(Context context, QAdFeedDataHolder holder) {
        mDataHolder = holder;
        if (mQAdFeedBaseController == null) {
            mQAdFeedBaseController = QAdFeedControllerFactory.createFeedAdController(context, mDataHolder.getAdFeedInfo().data_type,
                    mDataHolder.getAdFeedInfo().feed_style, holder.getItemWidth(), holder.isInSecondaryPage());
        }
        if (mQAdFeedBaseController != null) {
            mQAdFeedBaseController.registerListener(this);
            mQAdFeedBaseController.setExposureParams(mDataHolder.getExposureAlias(), mDataHolder.getVrPageParams(), mDataHolder.isInSecondaryPage() || mDataHolder.isDetailMainPage());
            mQAdFeedBaseController.setAdFeedInfoExtraData(getAdFeedInfoExtraData());
            mQAdFeedBaseController.loadAd(mDataHolder);
            mQAdFeedBaseController.updateTheme(mDataHolder.getThemeMode());
            setRootView(mQAdFeedBaseController.getFeedView());
        }
    }

    private QADVideoData getVideoData(AdFeedInfo mAdFeedInfo) {
        if (mAdFeedInfo != null && mQAdFeedBaseController != null) {
            // The play config bundle comes from the controller, so the result depends on which
            // controller the factory built.
            Bundle playConfigBundle = mQAdFeedBaseController.getPlayConfigBundle();
            return new FeedAdPlayerHelper(mAdFeedInfo, playConfigBundle).convert();
        }
        return null;
    }

    @Override
    public void updatePlayerStatus(int playMode) {
        QAdFeedBaseController controller = getQAdFeedBaseController();
        if (controller != null) {
            controller.updateUI(playMode);
        }
    }

}
