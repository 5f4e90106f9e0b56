/*
 * Drives the mask shown after a split-page ad video finishes. It listens for player events: event
 * 7 hides the mask and clears completion, and event 8 inflates the ViewStub the first time, then
 * shows and fills the mask and binds VR click reports. Both the action button text and the result
 * of a right-side click (action, icon or title) depend on the landing type and on whether the app
 * is installed, both read from AdSplitPageParams at construction. A right click sends split-page
 * events through SplitPageEventObserver and PlayerEvents carrying actionType; replay sends
 * split-page event 10 and player event 12.
 */
package com.tencent.qqlive.qadcommon.splitpage.player;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.ona.protocol.jce.AdAdvertiserInfo;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.qadcommon.splitpage.AdSplitPageParams;
import com.tencent.qqlive.qadcommon.splitpage.AdSplitPageVrReportHandler;
import com.tencent.qqlive.qadcommon.splitpage.event.AdSplitPageEvent;
import com.tencent.qqlive.qadcommon.splitpage.event.SplitPageEventObserver;
import com.tencent.qqlive.qadcommon.splitpage.report.PlayerEvent;
import com.tencent.qqlive.qadcommon.splitpage.report.PlayerEventListener;
import com.tencent.qqlive.qadcommon.splitpage.report.PlayerEventObserver;
import com.tencent.qqlive.qadcommon.view.QadPlayEndMaskView;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadcore.common.utils.QAdGuardianUtil;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;

import java.util.Map;

/**
 * 播放完成后的蒙层
 */
public class ADSplitPagePlayEndMaskController implements PlayerEventListener, View.OnClickListener {

    /**
     * Landing type codes compared with getAdLandType(); unknown values are handled like
     * TYPE_NORMAL.
     */
    public static final int TYPE_DOWNLOAD = 1;
    public static final int TYPE_DIRECT = 2;
    public static final int TYPE_JD = 3;
    public static final int TYPE_DOUBLELINK = 4;
    public static final int TYPE_NORMAL = 0;

    /**
     * Null until the first event 8 inflates the stub.
     */
    private ViewGroup mRootContainer;

    /**
     * Cleared after its single inflate, because a ViewStub can be inflated only once; later shows
     * reuse mRootContainer.
     */
    private ViewStub mRootStub;

    private QadPlayEndMaskView mQadPlayEndMaskView;

    private String mPackageActionUrl;
    private String mPackageName;
    private boolean mAppInstalled;
    private int mAdType;
    /**
     * True from event 8 until the next event 7.
     */
    private boolean mCompletion;
    private AdAdvertiserInfo mAdAdvertiserInfo;
    private AdOrderItem mAdOrderItem;
    private Map<String, Object> mExtraParam;
    /**
     * Set only through setmVideoReportInfo, and passed to reportOpenAppVrEvent; it stays null if
     * never set.
     */
    private String mVideoReportInfo;
    /**
     * Records the source of the last right-side click (1021 action, 1031 icon, 1030 title) and is
     * sent as extraData. The right_button path in onClick leaves the previous value, which is 0 at
     * first.
     */
    private int actionType;

    public ADSplitPagePlayEndMaskController(ViewStub rootStub, AdSplitPageParams pageParams) {
        mRootStub = rootStub;
        // With null params every field keeps its default, so the ad type is 0 and is handled as
        // TYPE_NORMAL.
        parseParams(pageParams);
    }

    /**
     * Each target is bound with layer 7 and the same action type that initView assigns to
     * actionType for it. The action button uses the action-button click params, while the icon and
     * title use the poster click params. This runs on every show.
     */
    private void bindVRClickReport() {
        // 图标
        QAdVrReportParams iconVRParams = new QAdVrReportParams.Builder()
                .addAdActionLayer(7)
                .addAdActionType(1031)
                .addParams(QAdVrReport.getCommonExposureClickParams(mAdOrderItem))
                .addParams(QAdVrReport.getPosterClickParams(mAdOrderItem))
                .addParams(mExtraParam).build();
        AdSplitPageVrReportHandler.bindVrReportClickView(mQadPlayEndMaskView.getmIconImageView(), iconVRParams,
                "ad_head");

        // 标题
        QAdVrReportParams nameVrParams = new QAdVrReportParams.Builder()
                .addAdActionLayer(7)
                .addAdActionType(1030)
                .addParams(QAdVrReport.getCommonExposureClickParams(mAdOrderItem))
                .addParams(QAdVrReport.getPosterClickParams(mAdOrderItem))
                .addParams(mExtraParam).build();
        AdSplitPageVrReportHandler.bindVrReportClickView(mQadPlayEndMaskView.getmNameTextView(), nameVrParams,
                "ad_name");

        // 行动按钮
        QAdVrReportParams actionVRParams = new QAdVrReportParams.Builder()
                .addAdActionLayer(7)
                .addAdActionType(1021)
                .addParams(QAdVrReport.getCommonExposureClickParams(mAdOrderItem))
                .addParams(QAdVrReport.getActionButtonClickParams(mAdOrderItem))
                .addParams(mExtraParam).build();
        AdSplitPageVrReportHandler.bindVrReportClickView(mQadPlayEndMaskView.getmActionTextView(), actionVRParams,
                "ad_action");
    }

    private void handleDirectAd() {
        // The same PlayerEvent object is reused: event 15 is always sent, and event 17 is added
        // when the app is not installed. tryOpenApp(true) then sends its own 16 or 17.
        PlayerEvent playerEvent = new PlayerEvent();
        playerEvent.eventId = 15;
        PlayerEventObserver.notifyEvent(playerEvent);
        if (!mAppInstalled) {
            playerEvent.eventId = 17;
            PlayerEventObserver.notifyEvent(playerEvent);
        }

        // The left operand short-circuits, so tryOpenApp runs only when the app is installed; if
        // the app is missing or opening fails, split-page event 5 is sent.
        if (!mAppInstalled || !tryOpenApp(true)) {
            AdSplitPageEvent splitPageEvent = AdSplitPageEvent.makeEvent(5);
            SplitPageEventObserver.notifyEvent(splitPageEvent);
        }
    }

    private void handleDownloadAd() {
        // Same fallback as the direct path, but without the player events.
        if (!mAppInstalled || !tryOpenApp(false)) {
            AdSplitPageEvent splitPageEvent = AdSplitPageEvent.makeEvent(5);
            SplitPageEventObserver.notifyEvent(splitPageEvent);
        }
    }

    private void handleJDAd() {
        AdSplitPageEvent splitPageEvent = AdSplitPageEvent.makeEvent(9);
        SplitPageEventObserver.notifyEvent(splitPageEvent);
    }

    private void handleNormalAd() {
        AdSplitPageEvent splitPageEvent = AdSplitPageEvent.makeEvent(5);
        SplitPageEventObserver.notifyEvent(splitPageEvent);
    }

    private void initActionText() {
        // Returns without setting any text if the container, its context or its resources are
        // missing.
        if (mRootContainer == null || mRootContainer.getContext() == null
                || mRootContainer.getContext().getResources() == null) {
            return;
        }
        Resources res = mRootContainer.getContext().getResources();
        switch (mAdType) {
            case TYPE_DOWNLOAD:
                // Download and direct types share this choice. Double-link falls back to "learn
                // more" when the app is not installed, and JD always shows "open app".
                int id = mAppInstalled ? R.string.qad_spa_open_app : R.string.qad_spa_download_app;
                mQadPlayEndMaskView.setActionText(res.getString(id));
                break;
            case TYPE_DIRECT:
                id = mAppInstalled ? R.string.qad_spa_open_app : R.string.qad_spa_download_app;
                mQadPlayEndMaskView.setActionText(res.getString(id));
                break;
            case TYPE_JD:
                mQadPlayEndMaskView.setActionText(res.getString(R.string.qad_spa_open_app));
                break;
            case TYPE_DOUBLELINK:
                id = mAppInstalled ? R.string.qad_spa_open_app : R.string.qad_spa_learn_more;
                mQadPlayEndMaskView.setActionText(res.getString(id));
                break;
            case TYPE_NORMAL:
                mQadPlayEndMaskView.setActionText(res.getString(R.string.qad_spa_learn_more));
                break;
            default:
                mQadPlayEndMaskView.setActionText(res.getString(R.string.qad_spa_learn_more));
                break;
        }
    }

    /**
     * Runs on every show, so the view is looked up again and its listener and content are rebuilt
     * each time.
     */
    private void initView() {
        mQadPlayEndMaskView = this.mRootContainer.findViewById(R.id.ad_play_mask_view);
        initActionText();
        mQadPlayEndMaskView.setAdPlayEndMaskViewClickListener(new QadPlayEndMaskView.AdPlayEndMaskViewClickListener() {

            @Override
            public void onActionClick() {
                actionType = 1021;
                onRightButtonClicked();
            }

            @Override
            public void onIconClick() {
                actionType = 1031;
                onRightButtonClicked();
            }

            @Override
            public void onRePlayClick() {
                onLeftButtonClicked();
            }

            @Override
            public void onTitleClick() {
                actionType = 1030;
                onRightButtonClicked();
            }
        });
        // Null advertiser info leaves visibility untouched. The icon and title are hidden only
        // when the icon URL is empty, and the name is set only when an icon is present.
        if (mAdAdvertiserInfo != null) {
            if (TextUtils.isEmpty(mAdAdvertiserInfo.advertiserIconUrl)) {
                mQadPlayEndMaskView.setIconAndTitleVisibility(View.GONE);
            } else {
                mQadPlayEndMaskView.setIconAndTitleVisibility(View.VISIBLE);
                mQadPlayEndMaskView.setAdTitle(mAdAdvertiserInfo.advertiserName);
                mQadPlayEndMaskView.setImageViewIcon(mAdAdvertiserInfo.advertiserIconUrl);
            }
        }
    }

    private void onLeftButtonClicked() {
        SplitPageEventObserver.notifyEvent(AdSplitPageEvent.makeEvent(10));
        sendLeftBtnClickEvent();
    }

    private void onLoadVideo() {
        mCompletion = false;
        if (mRootContainer != null) {
            mRootContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Double-link reuses the direct handling. The click event is sent after any of the handlers,
     * whatever the type.
     */
    private void onRightButtonClicked() {
        switch (mAdType) {
            case TYPE_DOWNLOAD:
                handleDownloadAd();
                break;
            case TYPE_DIRECT:
                handleDirectAd();
                break;
            case TYPE_JD:
                handleJDAd();
                break;
            case TYPE_DOUBLELINK:
                handleDirectAd();
                break;
            case TYPE_NORMAL:
                handleNormalAd();
                break;
            default:
                handleNormalAd();
                break;
        }
        sendRightBtnClickEvent();
    }

    private void onShowMask() {
        mCompletion = true;
        if (mRootStub != null) {
            // The cast requires the stub's layout root to be a ViewGroup.
            mRootContainer = (ViewGroup) mRootStub.inflate();
            mRootStub = null;
        }
        if (mRootContainer != null) {
            mRootContainer.setVisibility(View.VISIBLE);
            initView();
            bindVRClickReport();
        }
    }

    private void parseParams(AdSplitPageParams pageParams) {
        if (pageParams == null) {
            return;
        }
        mPackageActionUrl = pageParams.getPackageActionUrl();
        mPackageName = pageParams.getPackageName();
        mAppInstalled = pageParams.isAppInstalled();
        mAdType = pageParams.getAdLandType();
        mAdAdvertiserInfo = pageParams.getAdAdvertiserInfo();
        mAdOrderItem = pageParams.getAdOrderItem();
        mExtraParam = pageParams.getExtraVrParam();
    }

    private void sendLeftBtnClickEvent() {
        PlayerEvent event = new PlayerEvent();
        event.eventId = 12;
        PlayerEventObserver.notifyEvent(event);
    }

    private void sendRightBtnClickEvent() {
        PlayerEvent event = new PlayerEvent();
        event.eventId = 13;
        event.extraData = actionType;
        PlayerEventObserver.notifyEvent(event);
    }

    /**
     * First tries the scheme URL if it is non-empty. For direct ads it reports 16 on success and
     * 17 on failure. If that failed and a package name exists, launchAPP returning 0 counts as
     * success. For example, an empty URL with a package that launches returns true but reports
     * false to VR.
     */
    private boolean tryOpenApp(boolean isDirect) {
        boolean openAppOrDetailPageSuccess = false;
        if (!TextUtils.isEmpty(mPackageActionUrl)) {
            openAppOrDetailPageSuccess = QAdGuardianUtil.openSchemeUrl(QADUtilsConfig.getAppContext(), mPackageActionUrl);
        }
        if (isDirect) {
            PlayerEvent playerEvent;
            if (openAppOrDetailPageSuccess) {
                playerEvent = new PlayerEvent();
                playerEvent.eventId = 16;
                PlayerEventObserver.notifyEvent(playerEvent);
            } else {
                playerEvent = new PlayerEvent();
                playerEvent.eventId = 17;
                PlayerEventObserver.notifyEvent(playerEvent);
            }
        }
        // Reports only the scheme attempt's result, before the package-launch fallback.
        QAdVrReport.reportOpenAppVrEvent(mVideoReportInfo, openAppOrDetailPageSuccess, mPackageName, 0);
        if (!openAppOrDetailPageSuccess && !TextUtils.isEmpty(mPackageName)) {
            if (QAdGuardianUtil.launchAPP(QADUtilsConfig.getAppContext(), mPackageName) == 0) {
                openAppOrDetailPageSuccess = true;
            }
        }
        return openAppOrDetailPageSuccess;
    }

    public View getRootContainer() {
        return mRootContainer;
    }

    public boolean isCompletion() {
        return mCompletion;
    }

    @Override
    public void onClick(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        // Routes clicks by view id; views with other ids are only passed through the collector
        // hooks.
        int id = view.getId();
        if (id == R.id.right_button) {
            onRightButtonClicked();
        } else if (id == R.id.left_button) {
            onLeftButtonClicked();
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    @Override
    public void onEvent(PlayerEvent playerEvent) {
        // Only events 7 and 8 are handled; all other events are ignored.
        switch (playerEvent.eventId) {
            case 7:
                onLoadVideo();
                break;
            case 8:
                onShowMask();
                break;
            default:
                break;
        }
    }

    public void setmVideoReportInfo(String mVideoReportInfo) {
        this.mVideoReportInfo = mVideoReportInfo;
    }
}
