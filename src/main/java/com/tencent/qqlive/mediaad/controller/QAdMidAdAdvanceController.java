/*
 * Shows a mid-roll "watch ahead" panel over a player container and, when its button is clicked,
 * requests a dynamic mid ad whose result is handed to the listener. setData must run first: it
 * configures the view's texts and durations and computes the panel's total span. attachTo checks
 * that span against the anchor response and, if there is no conflict, attaches the view and
 * listens for layout changes that show or close it. The video, user and definition set by the
 * update methods feed the request that onClick starts, and the result comes back through
 * onLoadFinish. close undoes the attachment, tells the listener and drops the ad data and model.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.data.AdAnchorItemWrapper;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.mediaad.impl.QAdVideoHelper;
import com.tencent.qqlive.mediaad.model.QAdPrerollModel;
import com.tencent.qqlive.mediaad.view.QAdMidAdAdvanceView;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorResponse;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequestExtraInfo;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;
import com.tencent.qqlive.ona.protocol.jce.EAdType;
import com.tencent.qqlive.ona.protocol.jce.MidAdAdvanceInfo;
import com.tencent.qqlive.playerinterface.QAdUserInfo;
import com.tencent.qqlive.playerinterface.QAdVideoInfo;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.toast.ToastUtil;
import com.tencent.qqlive.util.QAdAnchorDataHelper;
import com.tencent.qqlive.util.adloadchecker.QAdLoadCheckerFactory;

/**
 * <p> 中贴广告提前观看面板（动态广告位）
 */
public class QAdMidAdAdvanceController implements QAdMidAdAdvanceView.MidAdAdvanceViewListener, QAdPrerollModel.OnModelLoadFinishCallback, View.OnLayoutChangeListener {

    private final Context mContext;
    /**
     * Written by the update methods and read when a request is built; volatile makes a write from
     * another thread visible to the request path.
     */
    private volatile QAdVideoInfo mQAdVideoInfo;
    private volatile QAdUserInfo mQAdUserInfo;
    private volatile String mDefinition;

    private final static String TAG = "QAdMidAdAdvanceController";

    private QAdMidAdAdvanceView mMidAdvanceView;
    private ViewGroup mDisplayView;

    private static final String DEFAULT_GET_AD_FAIL_TOAST = "抱歉暂无合适的广告";
    /**
     * Keeps the built-in text unless setData supplies a non-empty one from the panel config; the
     * same holds for the complete toast below.
     */
    private String mRequestAdFailToast = DEFAULT_GET_AD_FAIL_TOAST;
    private static final String DEFAULT_AD_COMPLETE_TOAST = "恭喜您已提前完成本集内所有中贴广告观看";
    private String mWatchAdCompleteToast = DEFAULT_AD_COMPLETE_TOAST;


    private AdInsideAnchorResponse mAnchorResponse;
    private MidAdAdvanceInfo mMidAdAdvanceInfo;
    private MidAdAdvanceListener mMidAdAdvanceListener;
    /**
     * Sum of fade-in, show and fade-out, used as the length of the playback window checked for
     * conflicts before the panel is attached.
     */
    private long mAdvancePanelDuration;
    /**
     * Created on the first request and cleared by close, so a request after close builds a new
     * model.
     */
    private QAdPrerollModel mModel;

    /**
     * 中贴面板的回调
     */
    public interface MidAdAdvanceListener {
        /**
         * 获取当前播放进度
         *
         * @return 播放进度
         */
        long onGetPlayerPosition();

        /**
         * 收到中贴广告
         *
         * @param adAnchorItemWrapper 广告数据
         */
        void onReceiveDynamicAd(@NonNull AdAnchorItemWrapper adAnchorItemWrapper);

        /**
         * 后台通知停止请求动态广告位
         */
        void onStopRequestDynamicAd();

        /**
         * 移除面板
         */
        void onClose();
    }


    /**
     * The view is built here and has this controller as its listener, so it exists for the
     * controller's whole life, before any data is set.
     */
    public QAdMidAdAdvanceController(Context context) {
        mContext = context;
        init();
    }

    private void init() {
        mMidAdvanceView = new QAdMidAdAdvanceView(mContext);
        mMidAdvanceView.setMidAdAdvanceViewListener(this);
    }

    /**
     * 中贴面板的样式、时长设置
     *
     * @param anchorResponse  中贴广告位信息，用来判断互斥广告
     * @param midAdAdvanceInfo 中贴面板的配置信息
     */
    public void setData(@NonNull AdInsideAnchorResponse anchorResponse, @NonNull MidAdAdvanceInfo midAdAdvanceInfo) {
        mAnchorResponse = anchorResponse;
        mMidAdAdvanceInfo = midAdAdvanceInfo;
        // When the config is null, a fade is negative or the show time is not positive, the view
        // keeps its own durations, but the texts below are still applied.
        if (checkDurationInvalid()) {
            QAdLog.i(TAG, "setData: 后台下发时长有问题");
        } else {
            mMidAdvanceView.setFadeInDuration(mMidAdAdvanceInfo.fadeInDuration);
            mMidAdvanceView.setFadeOutDuration(mMidAdAdvanceInfo.fadeOutDuration);
            mMidAdvanceView.setCountdownDuration(mMidAdAdvanceInfo.showDuration);
        }
        mMidAdvanceView.setFirstTitleText(mMidAdAdvanceInfo.firstTitle);
        mMidAdvanceView.setSecondTitleText(mMidAdAdvanceInfo.secondTitle);
        mMidAdvanceView.setBtnText(mMidAdAdvanceInfo.buttonText);
        if (!TextUtils.isEmpty(mMidAdAdvanceInfo.requestAdFailToast)) {
            mRequestAdFailToast = mMidAdAdvanceInfo.requestAdFailToast;
        }
        if (!TextUtils.isEmpty(mMidAdAdvanceInfo.midAdCompleteToast)) {
            mWatchAdCompleteToast = mMidAdAdvanceInfo.midAdCompleteToast;
        }
        // The span is summed from the raw values whether or not they passed the check; for example
        // fade-in 300, show 5000 and fade-out 300 give 5600.
        mAdvancePanelDuration = mMidAdAdvanceInfo.fadeInDuration + mMidAdAdvanceInfo.fadeOutDuration + mMidAdAdvanceInfo.showDuration;
    }

    /**
     * Zero fades are valid but a zero show time is not; for example fadeIn 0, fadeOut 0,
     * showDuration 0 returns true.
     */
    private boolean checkDurationInvalid() {

        if (mMidAdAdvanceInfo == null || mMidAdAdvanceInfo.fadeInDuration < 0
                || mMidAdAdvanceInfo.fadeOutDuration < 0 || mMidAdAdvanceInfo.showDuration <= 0) {
            return true;
        }
        return false;
    }

    /**
     * 检查面板展示期间是否与如意贴互斥
     */
    private boolean checkCanShowMidAdAdvance() {

        // The window runs from the current player position to that position plus the panel span;
        // with position 60000 and span 5600 the helper checks 60000 to 65600 against the anchor
        // response. Needs the listener and setData in place first.
        final long curPosition = mMidAdAdvanceListener.onGetPlayerPosition();
        final long endPosition = mAdvancePanelDuration + curPosition;
        boolean mutex = QAdAnchorDataHelper.isMutexWithMiaAdAdvancePanel(curPosition, endPosition, mAnchorResponse);
        QAdLog.i(TAG, "checkCanShowMidAdAdvance: 当前和如意帖互斥" + mutex);
        return !mutex;
    }

    /**
     * A null container is only logged and leaves the panel as it is, while a conflict closes the
     * panel and so also calls the listener's onClose.
     */
    public void attachTo(@Nullable ViewGroup viewGroup) {
        if (viewGroup == null) {
            QAdLog.i(TAG, "attachTo: viewGroup is null");
            return;
        }
        if (!checkCanShowMidAdAdvance()) {
            QAdLog.i(TAG, "attachTo: 存在互斥逻辑，不展示，并销毁");
            close();
            return;
        }
        QAdLog.i(TAG, "attachTo");
        mDisplayView = viewGroup;
        // Registered before the view is attached, so each later layout pass of the container
        // drives show or close through onLayoutChange.
        mDisplayView.addOnLayoutChangeListener(this);
        if (mMidAdvanceView != null) {
            // Posted to the UI thread so attachTo can be called from any thread.
            QAdThreadManager.INSTANCE.execOnUiThread(() -> mMidAdvanceView.attachTo(mDisplayView, false));
        }
    }

    public void onEvent(int nEvent) {
        // Event 12 is not logged; every other event is logged at debug level.
        if (nEvent != 12) {
            QAdLog.d(TAG, "onEvent: event=" + nEvent);
        }
        // The listed codes close the panel; any other code is ignored.
        switch (nEvent) {
            case 4:
            case 5:
            case 6:
            case 9:
            case 10004:
            case 10005:
            case 10006:
            case 10007:
                close();
                break;
        }
    }


    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Re-reads the orientation on every layout change: portrait closes the panel, landscape
        // calls show on the UI thread, and in this class show is called only from here.
        Configuration configuration = view.getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            QAdLog.i(TAG, "onLayoutChange竖屏，需要关闭面板");
            close();
        } else {
            QAdLog.i(TAG, "onLayoutChange横屏，需要去展示");
            QAdThreadManager.INSTANCE.execOnUiThread(() -> mMidAdvanceView.show());
        }
    }

    /**
     * Each call runs every step again, including the listener's onClose; the container and
     * listener fields are kept and only the ad data and model are dropped.
     */
    public void close() {
        if (mDisplayView != null) {
            mDisplayView.removeOnLayoutChangeListener(this);
        }
        if (mMidAdvanceView != null) {
            QAdThreadManager.INSTANCE.execOnUiThread(() -> mMidAdvanceView.closeView());
        }
        if (mMidAdAdvanceListener != null) {
            mMidAdAdvanceListener.onClose();
        }
        mMidAdAdvanceInfo = null;
        mAnchorResponse = null;
        mModel = null;
    }

    @Override
    public void onClick() {
        QAdLog.i(TAG, "中贴面板:onClick");
        requestDynamicMidAd();
    }

    /**
     * 请求动态广告位
     */
    private void requestDynamicMidAd() {
        QAdLog.i(TAG, "requestDynamicMidAd");
        // A new id for each click, used both in the request and in the request info passed to the
        // load checker.
        String requestId = AdCoreUtils.getUUID();
        AdInsideVideoRequest adMidVideoRequest = makeRequest(mContext, requestId);
        if (adMidVideoRequest == null) {
            QAdLog.i(TAG, "adMidVideoRequest is null");
            return;
        }
        // Replaces whatever extra info makeRequest set with a fresh object carrying only the
        // advance-request flag.
        adMidVideoRequest.extraInfo = new AdInsideVideoRequestExtraInfo();
        adMidVideoRequest.extraInfo.isMidAdAdvanceRequest = true;
        doRequest(mContext, requestId, adMidVideoRequest);
    }

    private void doRequest(Context context, String requestId, AdInsideVideoRequest request) {
        if (mModel == null) {
            // Passes this controller as the callback, so the model's result arrives in
            // onLoadFinish.
            mModel = new QAdPrerollModel(this, true);
        }
        // A null error code from the checker means the load may go ahead; otherwise the refusal is
        // only logged, with no toast and no close, so the panel stays as it is.
        ErrorCode errorCode = checkShouldLoadAd(context, QAdVideoHelper
                .createRequestInfo(request, requestId, mQAdVideoInfo.getVideoDuration(), 3));
        if (errorCode == null) {
            QAdLog.i(TAG, "start request dynamic mid ad");
            mModel.doRequest(request);
        } else {
            QAdLog.i(TAG, "loadAd, not need to show ad,  errorCode = " + errorCode.getCode());
        }
    }

    @Override
    public void onCloseClick() {
        QAdLog.i(TAG, "中贴面板:onCloseClick");
        close();
    }

    @Override
    public void onLoadFinish(int errorCode, boolean hitCache, AdInsideVideoResponse response) {
        QAdLog.i(TAG, "onLoadFinish errorCode=" + errorCode);
        // A transport error, a null response or a non-zero server code all lead to the same path:
        // the fail toast (config text or default), then close.
        if (errorCode != 0 || response == null || response.errCode != 0) {
            ToastUtil.showToastShort(mRequestAdFailToast);
            close();
            return;
        }

        // The stop flag is passed to the listener, but the ads in this same response are still
        // wrapped and delivered below.
        if (response.stopRequestDynamicAd) {
            QAdLog.i(TAG, "stop request dynamic mid ad");
            if (mMidAdAdvanceListener != null) {
                mMidAdAdvanceListener.onStopRequestDynamicAd();
            }
        }

        // 构造成AdAnchorItem
        AdAnchorItem adAnchorItem = new AdAnchorItem();
        adAnchorItem.adType = EAdType.EAdTypeMiddle.value();
        adAnchorItem.templetItemList = response.videoAdItemList;
        AdAnchorItemWrapper adAnchorItemWrapper = new AdAnchorItemWrapper(adAnchorItem);
        adAnchorItemWrapper.setWatchAdCompleteToast(mWatchAdCompleteToast);
        adAnchorItemWrapper.setFrom(1);
        adAnchorItemWrapper.setCancelMidPlayCountDown(true);
        if (mMidAdAdvanceListener != null) {
            mMidAdAdvanceListener.onReceiveDynamicAd(adAnchorItemWrapper);
        }
    }

    public void updateVideoInfo(QAdVideoInfo adVideoInfo) {
        mQAdVideoInfo = adVideoInfo;
    }

    public void updateUserInfo(QAdUserInfo adUserInfo) {
        mQAdUserInfo = adUserInfo;
    }

    public void updateDefinition(String definition) {
        mDefinition = definition;
    }

    /**
     * Uses the latest video info, definition and user info with type 3, the same type the load
     * checker is built for; a null result stops requestDynamicMidAd.
     */
    private AdInsideVideoRequest makeRequest(Context context, String requestId) {
        return QAdVideoHelper.makeAdInsideVideoRequest(context, mQAdVideoInfo, mDefinition, mQAdUserInfo, requestId, 3, null);
    }

    public void setMidAdAdvanceListener(MidAdAdvanceListener midAdAdvanceListener) {
        mMidAdAdvanceListener = midAdAdvanceListener;
    }

    /**
     * Builds a new checker for type 3 on every call and returns its result directly.
     */
    public ErrorCode checkShouldLoadAd(Context context, QAdRequestInfo requestInfo) {
        return QAdLoadCheckerFactory.buildLoadCheckerWithAdType(3).check(context, requestInfo);
    }
}
