/*
 * Coordinates one literature feed ad card: it builds a feed ad controller from incoming data and
 * divides the work among three sub-controllers for view state, events and the player. Data arrives
 * by one of two routes. updateQADFeedInfo reads its settings from the extras bag that
 * updateQADExtraData fills, while updateQADVM reads them from a data holder. Both routes create
 * the shared view controller on first use and reload it. View lifecycle callbacks go to the view
 * sub-controller's status listener, while event and animation calls go straight to the view
 * controller once it exists.
 */
package com.tencent.qqlive.modules.qadsdk.impl.v2.controller.literature;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qadsdk.IQADPlayer;
import com.tencent.qadsdk.IQADReport;
import com.tencent.qqlive.modules.qadsdk.export.QAdCardExtraData;
import com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.literature.QADLiteratureEventSubController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.literature.QADLiteraturePlayerSubController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.literature.QADLiteratureViewSubController;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.qadfeed.controller.QAdFeedBaseController;
import com.tencent.qqlive.qadfeed.factory.QAdFeedControllerFactory;
import com.tencent.qqlive.qadfeed.model.AdFeedInfoExtraData;
import com.tencent.qqlive.qadfeed.model.QAdFeedDataHolder;
import com.tencent.qqlive.qadfeed.utils.QAdFeedDataHelper;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qaduikit.feed.model.QAdFeedProperty;
import com.tencent.qqlive.qaduikit.feed.model.QAdReplaceOutRollItem;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.Map;

public class QADLiteratureController implements IQADLiteratureController {
    private static final String TAG = "QADLiteratureController";
    public static final int THEME_DEFAULT = 0;

    /**
     * Key-value extras read through getProperty; fill them with updateQADExtraData before calling
     * updateQADFeedInfo, which reads them.
     */
    public QAdCardExtraData mQAdCardExtraData = new QAdCardExtraData();
    private Context mContext;
    /**
     * Null until the first update creates it from that data's type and style, after which it is
     * reused; this is why most entry points check it for null.
     */
    private volatile QAdFeedBaseController mViewController;
    private @Nullable
    AdFeedInfo mAdFeedInfo;
    private @Nullable
    QAdFeedDataHolder mDataHolder;
    private int mUiSizeType;

    private QADLiteratureViewSubController mViewSubController;
    private QADLiteratureEventSubController mEventSubController;
    private QADLiteraturePlayerSubController mPlayerSubController;

    /**
     * The event and view sub-controllers receive this controller, while the player sub-controller
     * gets the view controller later, in attachPlayer.
     */
    public QADLiteratureController(Context context) {
        QAdLog.i(TAG, "QADLiteratureController ");
        this.mContext = context;
        this.mEventSubController = new QADLiteratureEventSubController(this);
        this.mPlayerSubController = new QADLiteraturePlayerSubController();
        this.mViewSubController = new QADLiteratureViewSubController(this);
    }

    /**
     * The first lookup uses a null default, so a stored AdFeedInfoExtraData is returned as is. If
     * the key is missing, the second lookup returns a fresh instance as its default. If the key
     * holds another type, both lookups return that value and the method yields null.
     */
    private @Nullable
    AdFeedInfoExtraData getAdFeedInfoExtraData() {
        Object property = getProperty("extradata", null);
        if (property instanceof AdFeedInfoExtraData) {
            return (AdFeedInfoExtraData) property;
        }

        property = getProperty("extradata", new AdFeedInfoExtraData());
        if (property instanceof AdFeedInfoExtraData) {
            return (AdFeedInfoExtraData) property;
        }
        return null;
    }

    private QAdFeedBaseController getQAdFeedBaseController() {
        return mViewController;
    }

    /**
     * The (int) and (boolean) casts unbox, so a stored value of another type throws
     * ClassCastException, whereas isSecondPage uses equals and treats any non-Boolean as false.
     */
    private void innerUpdate(AdFeedInfo adFeedInfo) {
        mUiSizeType = (int) getProperty("UiSizeType", 1);
        int itemWidth = (int) getProperty("ItemWidth", 0);
        Object exposureAlias = getProperty("ExposureAlias", null);
        boolean isInSecondPage = getProperty("isSecondPage", Boolean.FALSE).equals(Boolean.TRUE);
        boolean isDetailMainPage = (boolean) getProperty("isDetailMainPage", Boolean.FALSE);
        Map<String, Object> vrPageParams = (Map<String, Object>) getProperty("pageParams", null);
        // Only the first call's data_type, feed_style, width and second-page flag shape the
        // controller; later calls with different values reuse it.
        if (mViewController == null) {
            mViewController =
                    QAdFeedControllerFactory.createFeedAdController(mContext, adFeedInfo.data_type, adFeedInfo.feed_style, itemWidth, isInSecondPage);
        }
        // Either a second page or a detail main page sets the third flag; for example, false and
        // true gives true.
        mViewController.setExposureParams(exposureAlias, vrPageParams, isInSecondPage || isDetailMainPage);
        mViewController.setAdFeedInfoExtraData(getAdFeedInfoExtraData());
        QAdVrReportParams vrReportParams = (QAdVrReportParams) getProperty("vrReportParam", null);
        // Loads with the third argument false, whereas onUISizeChanged reloads with true.
        mViewController.loadAd(adFeedInfo, mUiSizeType, false, vrReportParams);
        int theme = (int) getProperty("theme", THEME_DEFAULT);
        mViewController.updateTheme(theme);

        mViewSubController.updateData(adFeedInfo);
        // Sent again after each update so the event sub-controller holds the controller that was
        // just created or reused.
        mEventSubController.setAdViewController(mViewController);
    }

    /**
     * Requires mDataHolder, which updateQADVM sets just before the call; every setting comes from
     * the holder, so the extras bag plays no part here.
     */
    private void updateData() {
        mAdFeedInfo = mDataHolder.getAdFeedInfo();

        mUiSizeType = mDataHolder.getFeedUISizeType();
        int itemWidth = mDataHolder.getItemWidth();
        Object exposureAlias = mDataHolder.getExposureAlias();
        boolean isInSecondPage = mDataHolder.isInSecondaryPage();
        boolean isDetailMainPage = mDataHolder.isDetailMainPage();
        Map<String, Object> vrPageParams = mDataHolder.getVrPageParams();

        if (mViewController == null) {
            mViewController =
                    QAdFeedControllerFactory.createFeedAdController(mContext, mDataHolder.getAdFeedInfo().data_type, mDataHolder.getAdFeedInfo().feed_style, itemWidth, isInSecondPage);
        }
        mViewController.setExposureParams(exposureAlias, vrPageParams, isInSecondPage || isDetailMainPage);

        mViewController.setAdFeedInfoExtraData(mDataHolder.getAdFeedInfoExtraData());
        // The holder overload replaces the separate size, flag and report parameters that
        // innerUpdate passes.
        mViewController.loadAd(mDataHolder);

        int theme = mDataHolder.getThemeMode();
        mViewController.updateTheme(theme);
        mViewSubController.updateData(mAdFeedInfo);
        mEventSubController.setAdViewController(mViewController);
    }


    /**
     * Feed info that is not a video type leaves the player sub-controller untouched.
     */
    private void updatePlayerData() {
        if (!QAdFeedDataHelper.isVideoType(mAdFeedInfo)) {
            return;
        }
        mPlayerSubController.updateData(mAdFeedInfo);
    }

    /**
     * Passes whatever view controller exists now, so attaching before any update hands over null;
     * the player data update then runs only for video ads.
     */
    @Override
    public void attachPlayer(IQADPlayer player) {
        mPlayerSubController.attachPlayer(player);
        mPlayerSubController.setViewController(mViewController);

        updatePlayerData();
    }

    @Override
    public void forceRefresh() {
        QAdFeedBaseController controller = getQAdFeedBaseController();
        if (controller != null) {
            controller.forceRefresh();
        }
    }

    @Override
    public IQADReport getAdPlayerReporter() {
        // The player sub-controller also serves as the reporter.
        return mPlayerSubController;
    }

    @Override
    public View getAnchorView() {
        return mPlayerSubController.getAnchorView();
    }

    @Override
    public IQADPlayer getPlayer() {
        return mPlayerSubController.getPlayer();
    }

    /**
     * Shared lookup into the extras bag, used by innerUpdate, getAdFeedInfoExtraData and
     * onUISizeChanged.
     */
    public Object getProperty(String key, Object defaultValue) {
        return mQAdCardExtraData.getExtra(key, defaultValue);
    }

    /**
     * Returns null when no controller exists yet or it has no data info.
     */
    public QAdFeedProperty getQAdFeedProperty() {
        if (mViewController != null && mViewController.getQAdFeedDataInfo() != null) {
            return mViewController.getQAdFeedDataInfo().mFeedPropertyItem;
        }
        return null;
    }

    public void interruptCountDownAnimation() {
        if (mViewController != null && mViewController.getQAdFeedBaseView() != null) {
            mViewController.getQAdFeedBaseView().interruptCountDownAnimation();
        }
    }

    /**
     * No null check: call only after updateQADFeedInfo or updateQADVM has created the view
     * controller.
     */
    @Override
    public @NonNull
    View obtainAdView() {
        return mViewController.getFeedView();
    }

    @Override
    public void onChannelVisibleChanged(String channelId, boolean isVisible) {
        mViewSubController.getViewStatusListener().onChannelVisibleChanged(channelId, isVisible);
    }

    /**
     * Forwards the clicked view as event type 19 through onNotifyEvent.
     */
    public void onFeedBackClicked(View onClickView) {
        onNotifyEvent(19, onClickView);
    }

    /**
     * 触发控件事件
     *
     * @param eventType 事件类型：AdFeedEvent
     * @param args      事件参数：参考各子事件定义
     */
    public void onNotifyEvent(int eventType, Object... args) {
        // Events sent before the first update are dropped without notice.
        QAdFeedBaseController controller = getQAdFeedBaseController();
        if (controller != null) {
            controller.notifyEvent(eventType, args);
        }
    }

    /**
     * Sends event 26 with no arguments, while onPureAdShow sends event 25 with the replacement
     * item; both are ignored before the first update.
     */
    public void onPureAdHide() {
        if (mViewController != null) {
            mViewController.notifyEvent(26);
        }
    }

    public void onPureAdShow(QAdReplaceOutRollItem adReplaceOutRollItem) {
        if (mViewController != null) {
            mViewController.notifyEvent(25, adReplaceOutRollItem);
        }
    }

    @Override
    public void onScreenModeChanged(boolean isFullScreen) {
        mViewSubController.getViewStatusListener().onScreenModeChanged(isFullScreen);
    }

    @Override
    public void onScrollStateChanged(int scrollState) {
        mViewSubController.getViewStatusListener().onScrollStateChanged(scrollState);
    }

    @Override
    public void onSwitchBackground() {
        mViewSubController.getViewStatusListener().onSwitchBackground();
    }

    @Override
    public void onSwitchFront() {
        mViewSubController.getViewStatusListener().onSwitchFront();
    }

    @Override
    public void onUISizeChanged(AdFeedInfo adFeedInfo, int uiSizeType) {
        // Stored even when no controller exists yet, though the next update overwrites it from its
        // own source.
        this.mUiSizeType = uiSizeType;
        // Report parameters come from the extras bag even when data arrived through updateQADVM.
        QAdVrReportParams vrReportParams = (QAdVrReportParams) getProperty("vrReportParam", null);
        QAdFeedBaseController controller = getQAdFeedBaseController();
        if (controller != null) {
            controller.loadAd(adFeedInfo, mUiSizeType, true, vrReportParams);
        }
    }

    @Override
    public void onViewAttachedToWindow() {
        mViewSubController.getViewStatusListener().onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow() {
        mViewSubController.getViewStatusListener().onViewDetachedFromWindow();
    }

    @Override
    public void onViewExposure() {
        mViewSubController.getViewStatusListener().onViewExposure();
    }

    /**
     * Runs the view controller's first-time view setup again; ignored before the first update.
     */
    public void onViewRefresh() {
        if (mViewController != null) {
            mViewController.firstInitView();
        }
    }

    @Override
    public void onViewVisibleChanged(boolean isVisible) {
        mViewSubController.getViewStatusListener().onViewVisibleChanged(isVisible);
    }

    public void playCountDownAnimation() {
        if (mViewController != null && mViewController.getQAdFeedBaseView() != null) {
            mViewController.getQAdFeedBaseView().playCountDownAnimation();
        }
    }

    @Override
    public void setBaseListener(IQADLiteratureBaseListener listener) {
        // The same listener goes to both the view and the event sub-controllers.
        mViewSubController.setBaseListener(listener);
        mEventSubController.setBaseListener(listener);
    }

    @Override
    public void updateQADExtraData(QAdCardExtraData extraData) {
        mQAdCardExtraData.setExtras(extraData);
    }

    @Override
    public void updateQADFeedInfo(AdFeedInfo adFeedInfo) {
        // Kept so updatePlayerData can check its type, since attachPlayer may come after this
        // update.
        mAdFeedInfo = adFeedInfo;
        innerUpdate(adFeedInfo);
    }

    @Override
    public void updateQADVM(QAdFeedDataHolder adFeedDataHolder) {
        // Kept for updateData, which also replaces mAdFeedInfo with the holder's info.
        mDataHolder = adFeedDataHolder;
        updateData();
    }
}
