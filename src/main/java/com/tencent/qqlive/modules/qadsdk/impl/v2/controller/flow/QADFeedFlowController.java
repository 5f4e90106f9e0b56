/*
 * Drives one feed-flow ad by building a single view controller from the first ad data it receives,
 * then passing view, animation, event and listener calls on to it. Data arrives by two paths:
 * updateQADFeedInfo reads its settings from string-keyed properties, while updateQADVM reads them
 * from a QAdFeedDataHolder. Both paths set up exposure, extra data and theme, then give the feed
 * info to the view sub-controller and the view controller to the event sub-controller.
 * attachPlayer gives the same view controller to the player sub-controller and, for video ads,
 * pushes feed data before the base attach. Most passing-on methods do nothing until an update has
 * created the view controller.
 */
package com.tencent.qqlive.modules.qadsdk.impl.v2.controller.flow;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qadsdk.IQADPlayer;
import com.tencent.qadsdk.IQADReport;
import com.tencent.qqlive.modules.qadsdk.impl.v2.controller.QADFeedBaseController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.provider.QADBaseSubControllerProvider;
import com.tencent.qqlive.modules.qadsdk.impl.v2.provider.QADFeedFlowSubControllerProvider;
import com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.flow.QADFeedFlowEventSubController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.flow.QADFeedFlowPlayerSubController;
import com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.flow.QADFeedFlowViewSubController;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.qadfeed.animation.IQAdFeedAnimationController;
import com.tencent.qqlive.qadfeed.controller.QAdFeedBaseController;
import com.tencent.qqlive.qadfeed.factory.QAdFeedControllerFactory;
import com.tencent.qqlive.qadfeed.model.AdFeedInfoExtraData;
import com.tencent.qqlive.qadfeed.model.QAdFeedDataHolder;
import com.tencent.qqlive.qadfeed.utils.QAdFeedDataHelper;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qaduikit.feed.model.QAdFeedProperty;
import com.tencent.qqlive.qaduikit.feed.model.QAdReplaceOutRollItem;
import com.tencent.qqlive.qaduikit.feed.uicomponent.IQADFeedInteractiveListener;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.Map;

public class QADFeedFlowController extends QADFeedBaseController implements IQADFeedFlowController {
    private static final String TAG = "QADFeedFlowController";
    /**
     * Theme codes; the property path defaults the theme to 0, which is THEME_DEFAULT.
     */
    public static final int THEME_DEFAULT = 0;
    public static final int THEME_LIGHT_MODE = 1;
    public static final int THEME_DARK_MODE = 2;

    /**
     * Created lazily by the first update and reused after that; every method that passes calls on
     * reads this one instance.
     */
    public volatile QAdFeedBaseController mViewController;

    /**
     * Last UI size type, written by either update path and by onUISizeChanged.
     */
    private int mUiSizeType;
    /**
     * Set only by updateQADVM, and read by updateData as the source of every setting.
     */
    private QAdFeedDataHolder mDataHolder;


    /**
     * Returns the stored extra data when it already has the right type. Otherwise it asks again
     * with a fresh AdFeedInfoExtraData as the fallback value.
     */
    private AdFeedInfoExtraData getAdFeedInfoExtraData() {
        Object json = getProperty("extradata", null);
        if (json instanceof AdFeedInfoExtraData) {
            return (AdFeedInfoExtraData) json;
        } else {
            json = getProperty("extradata", new AdFeedInfoExtraData());
            if (json instanceof AdFeedInfoExtraData) {
                return (AdFeedInfoExtraData) json;
            }
        }
        // Reached only when neither lookup yields an AdFeedInfoExtraData.
        return null;
    }

    private QAdFeedBaseController getQAdFeedBaseController() {
        return mViewController;
    }

    public QADFeedFlowController(Context context) {
        super(context);
        QAdLog.i(TAG, "QADFeedFlowController ");
    }

    private void innerUpdate(AdFeedInfo feedInfo) {
        // The unboxing casts require these properties to hold Integer and Boolean values whenever
        // they are set; the defaults are size type 1 and width 0.
        mUiSizeType = (Integer) getProperty("UiSizeType", 1);
        int itemWidth = (Integer) getProperty("ItemWidth", 0);
        Object exposureAliasObj = getProperty("ExposureAlias", null);
        // equals(true) gives false both for the default and for any stored value that is not
        // Boolean true.
        boolean isSecondPage = getProperty("isSecondPage", false).equals(true);
        boolean isDetailMainPage = (boolean) getProperty("isDetailMainPage", false);
        Map<String, Object> vrPageParams = (Map<String, Object>) getProperty("pageParams", null);

        //确认视图构建
        if (mViewController == null) {
            // The view type is fixed by the first feedInfo's data_type and feed_style; later
            // updates keep this controller even if the style changes.
            mViewController = QAdFeedControllerFactory.createFeedAdController(mContext,
                    feedInfo.data_type,
                    feedInfo.feed_style,
                    itemWidth, isSecondPage);
        }

        // The last flag is true when the ad is on a second page or on the detail main page; for
        // example, second page false and detail main page true still gives true.
        mViewController.setExposureParams(exposureAliasObj, vrPageParams, isSecondPage || isDetailMainPage);
        mViewController.setAdFeedInfoExtraData(getAdFeedInfoExtraData());
        QAdVrReportParams vrReportParam = (QAdVrReportParams) getProperty("vrReportParam", null);
        // The false flag marks a normal load; onUISizeChanged reloads the same way but passes
        // true.
        mViewController.loadAd(feedInfo, mUiSizeType, false, vrReportParam);
        int theme = (int) getProperty("theme", 0);
        mViewController.updateTheme(theme);
        // These casts rely on the provider from createControllerProvider handing out the
        // flow-specific sub-controllers.
        QADFeedFlowViewSubController viewSubController = (QADFeedFlowViewSubController) mControllerProvider.getViewSubController();
        viewSubController.updateData(feedInfo);
        QADFeedFlowEventSubController eventSubController = (QADFeedFlowEventSubController) mControllerProvider.getEventSubController();
        // Gives the event sub-controller the current view controller, so that it can act on the ad
        // view.
        eventSubController.setAdViewController(mViewController);
    }

    /**
     * Mirrors innerUpdate step for step, but takes every value from mDataHolder and lets the view
     * controller load straight from the holder.
     */
    private void updateData() {
        // Storing the feed info here is what updatePlayerData later reads to decide whether the ad
        // is a video.
        mAdFeedInfo = mDataHolder.getAdFeedInfo();
        mUiSizeType = mDataHolder.getFeedUISizeType();
        int itemWidth = mDataHolder.getItemWidth();
        Object exposureAliasObj = mDataHolder.getExposureAlias();
        boolean isSecondPage = mDataHolder.isInSecondaryPage();
        boolean isDetailMainPage = mDataHolder.isDetailMainPage();
        Map<String, Object> vrPageParams = mDataHolder.getVrPageParams();

        //确认视图构建
        if (mViewController == null) {
            mViewController = QAdFeedControllerFactory.createFeedAdController(mContext,
                    mDataHolder.getAdFeedInfo().data_type,
                    mDataHolder.getAdFeedInfo().feed_style, itemWidth, isSecondPage);
        }

        mViewController.setExposureParams(exposureAliasObj, vrPageParams, isSecondPage || isDetailMainPage);
        mViewController.setAdFeedInfoExtraData(mDataHolder.getAdFeedInfoExtraData());
        mViewController.loadAd(mDataHolder);
        int theme = mDataHolder.getThemeMode();
        mViewController.updateTheme(theme);
        QADFeedFlowViewSubController viewSubController = (QADFeedFlowViewSubController) mControllerProvider.getViewSubController();
        viewSubController.updateData(mAdFeedInfo);
        QADFeedFlowEventSubController eventSubController = (QADFeedFlowEventSubController) mControllerProvider.getEventSubController();
        eventSubController.setAdViewController(mViewController);
    }

    /**
     * The view controller and player data must be in place before the base attach; if no update
     * has run yet, a null view controller is passed on.
     */
    @Override
    public void attachPlayer(IQADPlayer player) {
        ((QADFeedFlowPlayerSubController) mControllerProvider.getPlayerSubController()).setViewController(mViewController);
        updatePlayerData();
        super.attachPlayer(player);

    }

    private void updatePlayerData() {
        // Only video-type feeds push data to the player sub-controller; other types leave it
        // untouched.
        if (!QAdFeedDataHelper.isVideoType(mAdFeedInfo)) {
            return;
        }
        QADFeedFlowPlayerSubController subController = (QADFeedFlowPlayerSubController) mControllerProvider.getPlayerSubController();
        subController.updateData(mAdFeedInfo);
    }


    @NonNull
    @Override
    public QADBaseSubControllerProvider createControllerProvider() {
        return new QADFeedFlowSubControllerProvider(this);
    }


    @Override
    public void forceRefresh() {
        QAdFeedBaseController viewController = getQAdFeedBaseController();
        if (viewController != null) {
            viewController.forceRefresh();
        }
    }

    @Override
    public IQADReport getAdPlayerReporter() {
        // The cast assumes the player sub-controller also implements IQADReport.
        return (IQADReport) mControllerProvider.getPlayerSubController();
    }

    @Nullable
    @Override
    public IQAdFeedAnimationController getAnimationController() {
        // Null until an update has created the view controller.
        return mViewController != null ? mViewController.getAnimationController() : null;
    }

    @Override
    public QAdFeedProperty getQAdFeedProperty() {
        // Null when there is no view controller or it holds no data info yet.
        if (mViewController != null && mViewController.getQAdFeedDataInfo() != null) {
            return mViewController.getQAdFeedDataInfo().mFeedPropertyItem;
        }
        return null;
    }

    @Override
    public void interruptCountDownAnimation() {
        if (mViewController != null && mViewController.getQAdFeedBaseView() != null) {
            mViewController.getQAdFeedBaseView().interruptCountDownAnimation();
        }
    }

    @Override
    public boolean isViewCreated() {
        return mViewController != null && mViewController.getFeedView() != null;
    }

    @NonNull
    @Override
    public View obtainAdView() {
        // Precondition: an update must have created mViewController; isViewCreated tells callers
        // whether a view exists.
        return mViewController.getFeedView();
    }

    /**
     * Raises event 19 with the clicked view as its argument, instead of calling the view
     * controller directly.
     */
    @Override
    public void onFeedBackClicked(View v) {
        // 19: 反馈点击事件
        notifyEvent(19, v);
    }

    @Override
    public void onNotifyEvent(int event, Object... objects) {
        QAdFeedBaseController viewController = getQAdFeedBaseController();
        if (viewController != null) {
            viewController.notifyEvent(event, objects);
        }

    }

    @Override
    public void onPureAdHide() {
        // Sends event 26 straight to the view controller and is ignored when none exists.
        if (mViewController != null) {
            // 26: 移除纯广告事件
            mViewController.notifyEvent(26);
        }

    }

    @Override
    public void onPureAdShow(QAdReplaceOutRollItem qAdReplaceOutRollItem) {
        // Sends event 25 with the replacement item to the view controller, ignored when none
        // exists.
        if (mViewController != null) {
            // 25: 展示纯广告事件
            mViewController.notifyEvent(25, qAdReplaceOutRollItem);
        }
    }


    @Override
    public void onUISizeChanged(AdFeedInfo feedInfo, int uiSizeType) {
        mUiSizeType = uiSizeType;
        QAdVrReportParams vrReportParam = (QAdVrReportParams) getProperty("vrReportParam", null);
        QAdFeedBaseController viewController = getQAdFeedBaseController();
        if (viewController != null) {
            viewController.loadAd(feedInfo, mUiSizeType, true, vrReportParam);
        }
    }

    @Override
    public void onViewRefresh() {
        if (mViewController != null) {
            // Ignored before the first update.
            mViewController.firstInitView();
        }
    }


    @Override
    public void playCountDownAnimation() {
        // Needs both the view controller and its base view; either being null makes it a no-op.
        if (mViewController != null && mViewController.getQAdFeedBaseView() != null) {
            mViewController.getQAdFeedBaseView().playCountDownAnimation();
        }
    }


    @Override
    public void setFeedFlowBaseListener(IQADFeedFlowBaseListener listener) {
        // The same listener goes to both the view and the event sub-controllers, so host callbacks
        // can come from either one.
        QADFeedFlowViewSubController viewSubController = (QADFeedFlowViewSubController) mControllerProvider.getViewSubController();
        viewSubController.setBaseListener(listener);
        QADFeedFlowEventSubController eventSubController = (QADFeedFlowEventSubController) mControllerProvider.getEventSubController();
        eventSubController.setBaseListener(listener);
    }

    @Override
    public void setInteractiveListener(IQADFeedInteractiveListener listener) {
        // The listener is set only on the current base view, and is dropped silently if the view
        // is not built yet, so it should be called after an update.
        if (mViewController != null && mViewController.getQAdFeedBaseView() != null) {
            mViewController.getQAdFeedBaseView().setInteractiveListener(listener);
        }
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener listener) {
        // Same rule as setInteractiveListener: the touch listener is kept only when the base view
        // already exists.
        if (mViewController != null && mViewController.getQAdFeedBaseView() != null) {
            mViewController.getQAdFeedBaseView().setTouchListener(listener);
        }
    }

    @Override
    public void updateQADFeedInfo(AdFeedInfo feedInfo) {
        // The base update runs first, then the properties are read and the view controller is set
        // up.
        super.updateQADFeedInfo(feedInfo);
        innerUpdate(feedInfo);
    }

    @Override
    public void updateQADVM(QAdFeedDataHolder qAdFeedDataHolder) {
        // The holder must be non-null, because updateData reads every field from it straight away.
        mDataHolder = qAdFeedDataHolder;
        updateData();
    }
}
