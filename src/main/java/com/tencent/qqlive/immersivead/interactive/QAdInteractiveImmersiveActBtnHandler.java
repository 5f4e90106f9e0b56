/*
 * Drives the action button of an immersive interactive ad. update() builds an action-button
 * controller from the ACTION_BTN entry of the action map, hooks float-card entities into it, and
 * builds a highlight controller from the data helper's button config. Download and install
 * callbacks flow through one shared listener that pushes progress, text and icons to the
 * three-card controller, the end-mask controller and any registered IQAdImmersiveActionButton
 * listeners, then reports a numeric event to the IActBtnCallback. The highlight controller calls
 * back through the IQAdHighLightBtnListener methods. update() must run before init(), the color
 * callbacks or any download callback, since they all use the controllers it stores.
 */
package com.tencent.qqlive.immersivead.interactive;

import android.content.Context;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.tencent.qqlive.immersivead.QAdBaseImmersiveViewDataHelper;
import com.tencent.qqlive.immersivead.QAdImmersiveHighLightBtnController;
import com.tencent.qqlive.immersivead.qadevent.QAdDownLoadStateParams;
import com.tencent.qqlive.immersivead.qadevent.QAdUpdateActionIconParams;
import com.tencent.qqlive.protocol.pb.AdActionButton;
import com.tencent.qqlive.protocol.pb.AdActionField;
import com.tencent.qqlive.protocol.pb.AdActionTitle;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdFloatCardEntityType;
import com.tencent.qqlive.qadcommon.actionbutton.HighLightBtnListenerHelper;
import com.tencent.qqlive.qadcommon.actionbutton.IQAdHighLightBtnListener;
import com.tencent.qqlive.qadcommon.actionbutton.QAdActionWrapper;
import com.tencent.qqlive.qadcommon.actionbutton.QAdImmersiveActButtonController;
import com.tencent.qqlive.qadcommon.actionbutton.QAdProgressActButtonHighLightController;
import com.tencent.qqlive.qadcore.event.IQAdEventObject;
import com.tencent.qqlive.qaduikit.immersive.interactive.threecard.IQAdImmersiveActionButton;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;
import com.tencent.qqlive.qadutils.QAdUNDataHelper;
import com.tencent.qqlive.utils.ListenerMgr;

import java.util.Map;

/**
 * 沉浸式互动广告中处理行动按钮事件
 */
public class QAdInteractiveImmersiveActBtnHandler implements IQAdHighLightBtnListener {

    private static final String TAG = "QAdInteractiveImmersiveActBtnHandler";
    private Context mContext;

    /**
     * Volatile so a thread reading it sees the controller most recently stored by update(); it is
     * null when the data helper has no action button.
     */
    private volatile QAdImmersiveHighLightBtnController mQAdHighLightBtnController;
    /**
     * Recreated on every update(); it receives the raw download state on every download callback.
     */
    private QAdProgressActButtonHighLightController mProgressActButtonHighLightController;
    /**
     * Replaced on every update(), and the previous instance has its APK download listener
     * unregistered first.
     */
    private volatile QAdImmersiveActButtonController mQAdFeedActButtonController;
    private QAdInteractiveImmersiveThreeCardController mThreeCardController;

    private QAdInteractiveImmersiveThreeCardControllerV2 mThreeCardController2;

    private QAdInteractiveImmersiveEndMaskController mEndMaskController;
    private QAdBaseImmersiveViewDataHelper mDataHelper;
    /**
     * Receives the numeric events sent by sendEvent(); it may be null, and then events are
     * dropped.
     */
    private IActBtnCallback mActBtnCallback;
    /**
     * External listeners added through addOnActionButtonStatusChangeListener; download progress,
     * text and icon changes are forwarded to them.
     */
    private ListenerMgr<IQAdImmersiveActionButton> mListenerManager = new ListenerMgr<>();

    public QAdInteractiveImmersiveActBtnHandler(
            Context context
    ) {
        this.mContext = context;

    }

    @Override
    public void updateHighlightState(boolean enable) {
        // Delegates to the shared helper, passing this handler as the listener it acts on.
        HighLightBtnListenerHelper.applyHighLightState(this, enable);
    }

    @Override
    public void updateActBtnBgColor(int progress, float alpha) {
        // Alpha is not used; only the progress and the current highlight state are passed on.
        // Needs mThreeCardController and mQAdHighLightBtnController, so call only after update()
        // has set them. A controller dropped by a later update() may still call back.
        if (mQAdHighLightBtnController == null) {
            return;
        }
        mThreeCardController.setActionButtonBgHighLight(progress, mQAdHighLightBtnController.getHighlightState());
    }

    @Override
    public void updateActBtnSeparateBgColor(int progress, float alpha) {
        // do nothing
    }

    @Override
    public void updateActBtnColor(String color) {
        // There is no null check here: mThreeCardController is only set by update(), so this
        // callback must not arrive before it.
        mThreeCardController.updateActionColor(color);
    }

    @Override
    public void updateBannerColor(boolean enable) {
        // do nothing
    }

    /**
     * One listener serves the action-button controller and, through initFloatCard, the float-card
     * entities. The generic callbacks fan out to the three-card button, the end mask, external
     * listeners and the event callback. The source-tagged overloads reach only external listeners,
     * and the mask overloads do nothing.
     */
    private QAdImmersiveActButtonController.QAdImmersiveOnApkDownloadListener mOnApkDownloadListener = new QAdImmersiveActButtonController.QAdImmersiveOnApkDownloadListener() {

        @Override
        public void onDownloadTaskStateChanged(String taskId, String url, int downLoadState, float progress) {
            //下载中需要更新进度
            if (isDownloading(downLoadState)) {
                mThreeCardController.setBottomActionButtonBgProgress(progress);
                //更新结束蒙层下载进度
                mEndMaskController.setEndMaskActionBtnBgProgress(progress);
                mListenerManager.startNotify(listener -> listener.updateBtnProgress(progress));
            }
            // Runs for every state, so a state outside isDownloading still reaches the progress
            // highlight controller even though no progress is pushed.
            mProgressActButtonHighLightController.updateBtnUiState(downLoadState);

            //发送下载状态给外部
            QAdDownLoadStateParams params = new QAdDownLoadStateParams();
            params.downLoadState = downLoadState;
            // Event 28 carries only the raw state; the progress value is not forwarded to the
            // callback.
            sendEvent(28, params);
        }

        @Override
        public void onInstallStateChanged() {
            if (mQAdHighLightBtnController != null) {
                // Installation ends highlighting; the null check covers updates where the data
                // helper had no action button.
                mQAdHighLightBtnController.removeHighLightState();
            }
            sendEvent(29, null);
        }

        @Override
        public void updateActBtnIcon(String url, int defaultIcon) {
            mThreeCardController.updateActionIcon(url, defaultIcon);
            mEndMaskController.setImmersiveEndMaskActionBtnIcon(url, defaultIcon);
            mListenerManager.startNotify(listener -> listener.updateActBtnIcon(url, defaultIcon));

            QAdUpdateActionIconParams params = new QAdUpdateActionIconParams();
            params.iconUrl = url;
            params.defaultIcon = defaultIcon;
            // Event 31 carries the same URL and default icon that were applied to the views.
            sendEvent(31, params);
        }

        @Override
        public void updateActBtnText(String actBtnText) {
            //静态行动按钮文字
            mThreeCardController.updateActionTv(actBtnText);
            mEndMaskController.setImmersiveEndMaskActionBtnText(actBtnText);
            mListenerManager.startNotify(listener -> listener.updateActBtnText(actBtnText));
            // Event 30 has no payload; the text itself reaches only the views and the external
            // listeners.
            sendEvent(30, null);
        }

        @Override
        public void updateMaskActBtnText(String actBtnText) {
        }

        @Override
        public void updateMaskActBtnIcon(String url, int defaultIcon) {
        }

        @Override
        public void updateActBtnText(AdFloatCardEntityType source, String actBtnText) {
            mListenerManager.startNotify(listener -> listener.updateActBtnText(source, actBtnText));
        }

        @Override
        public void updateActBtnIcon(AdFloatCardEntityType source, String url, int defaultIcon) {

            mListenerManager.startNotify(listener -> listener.updateActBtnIcon(source, url, defaultIcon));
        }
    };

    /**
     * Exactly the four states 13, 14, 16 and 18 count as in progress. For example, state 14 makes
     * the callback push progress to every button, while any other state skips that step.
     */
    private boolean isDownloading(int downLoadState) {
        return downLoadState == 13
                || downLoadState == 14
                || downLoadState == 16
                || downLoadState == 18;
    }

    /**
     * Copies the highlight controller's progress colors onto the three-card and end-mask buttons.
     * Call it after update(), because it uses the controllers stored there; it does nothing when
     * update() found no action button.
     */
    public void init() {
        if (mQAdHighLightBtnController != null) {
            updateBtnProgressHighLightColor(mQAdHighLightBtnController.getBtnProgressHighLightColor());
            updateBtnProgressBgColor(mQAdHighLightBtnController.getBtnProgressBgColor());
        }
    }

    /**
     * Returns early, leaving float-card handling unset, when the helper, its float-card info or
     * that info's entity list is missing. Otherwise it uses mQAdFeedActButtonController, which
     * update() creates just before calling this.
     */
    public void initFloatCard(QAdBaseImmersiveViewDataHelper helper) {
        if (helper == null || helper.getFloatCardInfo() == null
                || helper.getFloatCardInfo().card_entity == null) {
            QAdLog.i(TAG, "initFloatCard return");
            return;
        }
        mQAdFeedActButtonController.setImmersiveOnApkDownloadListener(mOnApkDownloadListener);
        mQAdFeedActButtonController.setAdFloatCardEntityList(helper.getFloatCardInfo().card_entity);

    }

    /**
     * Registers regardless of ad type, unlike initQAdFeedActButtonController, which registers only
     * for download ads; it does nothing before the first update().
     */
    public void onViewAttachedToWindow() {
        if (mQAdFeedActButtonController == null) {
            return;
        }
        mQAdFeedActButtonController.registerApkDownloadListener();
    }

    /**
     * Pairs with onViewAttachedToWindow so that a detached view stops receiving download
     * callbacks.
     */
    public void onViewDetachedFromWindow() {
        if (mQAdFeedActButtonController == null) {
            return;
        }
        mQAdFeedActButtonController.unRegisterApkDownloadListener();
    }

    /**
     * 更新行动按钮，
     * 初始化服务端行动按钮相关数据结构、下载数据结构，
     * 高光、下载等状态
     */
    public void update(@NonNull Map<AdActionField, QAdActionWrapper> actionWrapperMap, AdFeedInfo adFeedInfo,
                       View mContainerView, QAdBaseImmersiveViewDataHelper helper,
                       IActBtnCallback callback, @NonNull QAdInteractiveImmersiveThreeCardController controller,
                       @NonNull QAdInteractiveImmersiveEndMaskController mEndMaskController) {
        // Fields are stored first because the init steps below read them: the data helper supplies
        // the action title and button config, and the controllers are the targets of later
        // callbacks.
        this.mActBtnCallback = callback;
        this.mDataHelper = helper;
        this.mThreeCardController = controller;
        this.mEndMaskController = mEndMaskController;
        //普通行动按钮刷新
        initQAdFeedActButtonController(actionWrapperMap);
        //浮层卡片刷新
        initFloatCard(helper);
        //高光控制器刷新
        initQAdHighLightBtnController(adFeedInfo, mContainerView);
        // Created last, after both other controllers are in place, and replaced on each call.
        mProgressActButtonHighLightController = new QAdProgressActButtonHighLightController();
    }


    private void initQAdFeedActButtonController(@NonNull Map<AdActionField,
            QAdActionWrapper> actionWrapperMap) {
        // May be null when the map has no action-button entry; it is passed to the new controller
        // as it is.
        QAdActionWrapper actionWrapper = actionWrapperMap.get(AdActionField.AD_ACTION_FIELD_ACTION_BTN);
        if (mQAdFeedActButtonController != null) {
            // Unregisters the old controller first so that, once replaced, it stops delivering
            // download callbacks into the shared listener.
            mQAdFeedActButtonController.unRegisterApkDownloadListener();
        }
        mQAdFeedActButtonController = new QAdImmersiveActButtonController(mContext, actionWrapper, getActionTitle(),
                null);
        mQAdFeedActButtonController.setOnApkDownloadListener(mOnApkDownloadListener);
        // Only ads whose action map holds a download action listen for APK state here; others
        // still register on onViewAttachedToWindow.
        if (QAdUNDataHelper.hasDownloadAd(actionWrapperMap)) {
            mQAdFeedActButtonController.registerApkDownloadListener();
        }
    }

    private void initQAdHighLightBtnController(AdFeedInfo adFeedInfo, View containerView) {
        // With no action button, any controller from an earlier update() is dropped.
        AdActionButton adActionButton = getActionButton();
        // 生成高光控制器
        if (adActionButton != null) {
            // The delay interval is converted with QAdPBParseUtils.toInt; the three colors are
            // passed on unchanged.
            mQAdHighLightBtnController = new QAdImmersiveHighLightBtnController(adFeedInfo,
                    containerView, QAdPBParseUtils.toInt(adActionButton.delay_highlight_interval),
                    adActionButton.bg_color,
                    adActionButton.highlight_color,
                    adActionButton.highlight_bg_color);

            // Registers this handler so the controller's highlight changes arrive through
            // updateActBtnBgColor and the other listener methods.
            mQAdHighLightBtnController.initHighLightBtnListener(this);
            // Applies the controller's current highlight state to the button right away.
            mQAdHighLightBtnController.setActionButtonHighLight(mQAdHighLightBtnController.getHighlightState(),
                    false);
        } else {
            mQAdHighLightBtnController = null;
        }
    }

    /**
     * The same color goes to both the three-card and end-mask buttons so they stay in step.
     */
    private void updateBtnProgressHighLightColor(@ColorInt int progressHighLightColor) {
        mThreeCardController.updateBtnHighLightColor(progressHighLightColor);
        mEndMaskController.setImmersiveEndMaskActionBtnBgHighLightColor(progressHighLightColor);
    }

    /**
     * Like the highlight color, the background color is mirrored onto both buttons.
     */
    private void updateBtnProgressBgColor(@ColorInt int btnProgressBgColor) {
        mThreeCardController.updateActionBgColor(btnProgressBgColor);
        mEndMaskController.setImmersiveEndMaskActionBtnBgColor(btnProgressBgColor);
    }

    /**
     * Drops the event when update() was given no callback.
     */
    private void sendEvent(int eventType, IQAdEventObject object) {
        if (mActBtnCallback != null) {
            mActBtnCallback.onEvent(eventType, object);
        }
    }


    /**
     * Receives this handler's numeric event types with an optional payload, which is null for
     * events 29 and 30.
     */
    public interface IActBtnCallback {
        void onEvent(int eventType, IQAdEventObject object);
    }

    private AdActionTitle getActionTitle() {
        return mDataHelper != null ? mDataHelper.getActionTitle() : null;
    }

    private AdActionButton getActionButton() {
        return mDataHelper != null ? mDataHelper.getActionButton() : null;
    }

    public int getDownloadState() {
        // Returns 0 before the first update(), when no action-button controller exists yet.
        return mQAdFeedActButtonController == null ? 0 : mQAdFeedActButtonController.getDownloadState();
    }

    public QAdImmersiveHighLightBtnController getQAdHighLightBtnController() {
        // Null before update() or when the data helper had no action button.
        return mQAdHighLightBtnController;
    }

    public void addOnActionButtonStatusChangeListener(IQAdImmersiveActionButton listener) {
        mListenerManager.register(listener);
    }

}
