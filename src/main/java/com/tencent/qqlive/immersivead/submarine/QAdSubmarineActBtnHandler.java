/*
 * Drives an ad's action button, which is shown both on a floating card and on an end mask.
 * update() stores the views, data helper and event callback, then builds a download-aware button
 * controller. That controller's listener mirrors progress, text and icon changes onto both views
 * and forwards each change to the callback as an integer event code with an optional payload. A
 * highlight controller built from the action button data calls back into this handler, which
 * implements the highlight listener, to recolor the card. Window attach and detach register and
 * unregister download updates, and init() must follow update() because it writes to the views that
 * update() stores.
 */
package com.tencent.qqlive.immersivead.submarine;

import android.content.Context;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.immersivead.QAdBaseImmersiveViewDataHelper;
import com.tencent.qqlive.immersivead.QAdImmersiveHighLightBtnController;
import com.tencent.qqlive.immersivead.interactive.QAdInteractiveImmersiveActBtnHandler;
import com.tencent.qqlive.immersivead.interactive.QAdInteractiveImmersiveEndMaskController;
import com.tencent.qqlive.immersivead.qadevent.QAdDownLoadStateParams;
import com.tencent.qqlive.immersivead.qadevent.QAdUpdateActionIconParams;
import com.tencent.qqlive.protocol.pb.AdActionButton;
import com.tencent.qqlive.protocol.pb.AdActionField;
import com.tencent.qqlive.protocol.pb.AdActionTitle;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.qadcommon.actionbutton.HighLightBtnListenerHelper;
import com.tencent.qqlive.qadcommon.actionbutton.IQAdHighLightBtnListener;
import com.tencent.qqlive.qadcommon.actionbutton.QAdActButtonBaseController;
import com.tencent.qqlive.qadcommon.actionbutton.QAdActionWrapper;
import com.tencent.qqlive.qadcommon.actionbutton.QAdFeedActButtonController;
import com.tencent.qqlive.qadcommon.actionbutton.QAdProgressActButtonHighLightController;
import com.tencent.qqlive.qadcore.event.IQAdEventObject;
import com.tencent.qqlive.qaduikit.immersive.submarine.QAdSubmarineFloatCardView;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;
import com.tencent.qqlive.qadutils.QAdUNDataHelper;

import java.util.Map;

/**
 * desc: 超级直达的行动按钮逻辑
 */
public class QAdSubmarineActBtnHandler implements IQAdHighLightBtnListener {

    private Context mContext;
    // 数据
    private QAdBaseImmersiveViewDataHelper mDataHelper;
    /**
     * Receiver of every event code that sendEvent passes on; it may be null, in which case events
     * are dropped.
     */
    private QAdInteractiveImmersiveActBtnHandler.IActBtnCallback mActBtnCallback;

    // 行动按钮的逻辑类
    private volatile QAdFeedActButtonController mQAdFeedActButtonController;
    // 控制行动按钮高亮的逻辑类
    private volatile QAdImmersiveHighLightBtnController mQAdHighLightBtnController;
    // 进度行动按钮
    private QAdProgressActButtonHighLightController mProgressActButtonHighLightController;
    // 终态状态蒙层的ui
    private QAdInteractiveImmersiveEndMaskController mEndMaskController;
    // 浮层卡片的ui
    private QAdSubmarineFloatCardView mFloatCardView;


    /**
     * Only stores the context; nothing works until update() supplies the data, views and callback.
     */
    public QAdSubmarineActBtnHandler(Context context) {
        this.mContext = context;
    }

    /**
     * 对行动按钮进行一些初始化
     */
    public void init() {
        // Copies the highlight controller's progress colors onto both buttons, and does nothing
        // when update() found no action button. The color helpers dereference the card and mask
        // views, so this must run after update().
        if (this.mQAdHighLightBtnController != null) {
            updateBtnProgressHighLightColor(this.mQAdHighLightBtnController.getBtnProgressHighLightColor());
            updateBtnProgressBgColor(this.mQAdHighLightBtnController.getBtnProgressBgColor());
        }
    }

    /**
     * 获取下载状态
     */
    public int getDownloadState() {
        // Before any update() there is no controller, and 0 is returned as the state.
        if (this.mQAdFeedActButtonController == null) {
            return 0;
        }
        return this.mQAdFeedActButtonController.getDownloadState();
    }

    public QAdImmersiveHighLightBtnController getQAdHighLightBtnController() {
        return this.mQAdHighLightBtnController;
    }

    @Nullable
    private AdActionButton getActionButton() {
        // Without a data helper there is no action button, so initQAdHighLightBtnController builds
        // no highlight controller.
        if (this.mDataHelper != null) {
            return this.mDataHelper.getActionButton();
        }
        return null;
    }

    @Nullable
    private AdActionTitle getActionTitle() {
        if (this.mDataHelper != null) {
            return this.mDataHelper.getActionTitle();
        }
        return null;
    }

    /**
     * Keeps the floating card and end mask buttons on the same background color.
     */
    private void updateBtnProgressBgColor(@ColorInt int color) {
        this.mFloatCardView.updateActionBgColor(color);
        this.mEndMaskController.setImmersiveEndMaskActionBtnBgColor(color);
    }

    private void updateBtnProgressHighLightColor(@ColorInt int color) {
        this.mFloatCardView.updateBtnHighLightColor(color);
        this.mEndMaskController.setImmersiveEndMaskActionBtnBgHighLightColor(color);
    }


    /**
     * Created with the handler but only attached to a controller inside update(), after the card
     * and mask views are set, so its callbacks dereference them directly.
     */
    @NonNull
    private QAdActButtonBaseController.OnApkDownloadListener mOnApkDownloadListener = new QAdActButtonBaseController.OnApkDownloadListener() {
        @Override
        public void onDownloadTaskStateChanged(String appId, String packageName, int downloadState, float progress) {
            // Progress is pushed only for the states isDownloading accepts; other states leave the
            // bars as they were but still update the button UI state and raise event 28.
            if (isDownloading(downloadState)) {// 下载中，需要更新进度条
                QAdSubmarineActBtnHandler.this.mFloatCardView.setBottomActionButtonBgProgress(progress);
                QAdSubmarineActBtnHandler.this.mEndMaskController.setEndMaskActionBtnBgProgress(progress);
            }
            QAdSubmarineActBtnHandler.this.mProgressActButtonHighLightController.updateBtnUiState(downloadState);
            QAdDownLoadStateParams params = new QAdDownLoadStateParams();
            params.downLoadState = downloadState;
            QAdSubmarineActBtnHandler.this.sendEvent(28, params);
        }

        @Override
        public void onInstallStateChanged() {
            // 安装状态变化的时候，需要清除高亮状态
            if (QAdSubmarineActBtnHandler.this.mQAdHighLightBtnController != null) {
                QAdSubmarineActBtnHandler.this.mQAdHighLightBtnController.removeHighLightState();
            }
            QAdSubmarineActBtnHandler.this.sendEvent(29, null);
        }

        @Override
        public void updateActBtnText(String text) {
            QAdSubmarineActBtnHandler.this.mFloatCardView.updateActionTv(text);
            QAdSubmarineActBtnHandler.this.mEndMaskController.setImmersiveEndMaskActionBtnText(text);
            // Text is applied to both views before event 30 is raised, so listeners see it already
            // shown.
            QAdSubmarineActBtnHandler.this.sendEvent(30, null);
        }

        @Override
        public void updateActBtnIcon(String iconUrl, int defaultIconResId) {
            QAdSubmarineActBtnHandler.this.mFloatCardView.updateActionIcon(iconUrl, defaultIconResId);
            QAdSubmarineActBtnHandler.this.mEndMaskController.setImmersiveEndMaskActionBtnIcon(iconUrl, defaultIconResId);

            QAdUpdateActionIconParams params = new QAdUpdateActionIconParams();
            params.iconUrl = iconUrl;
            params.defaultIcon = defaultIconResId;
            QAdSubmarineActBtnHandler.this.sendEvent(31, params);
        }

        // The mask-only callbacks do nothing here; mask text and icon are set through
        // updateActBtnText and updateActBtnIcon instead.
        @Override
        public void updateMaskActBtnIcon(String iconUrl, int defaultIconResId) {

        }

        @Override
        public void updateMaskActBtnText(String text) {

        }
    };


    /**
     * All listener events funnel through here.
     */
    private void sendEvent(int eventCode, IQAdEventObject eventObject) {
        if (this.mActBtnCallback != null) {
            this.mActBtnCallback.onEvent(eventCode, eventObject);
        }
    }

    /**
     * The old controller's download listener is unregistered before the controller is replaced, so
     * a controller from an earlier update() stops sending into this handler's listener. The
     * wrapper is looked up under the action-button key and is null if the map lacks it. A fresh
     * progress highlight controller is built on each call.
     */
    private void initQAdFeedActButtonController(@NonNull Map<AdActionField, QAdActionWrapper> actionMap) {
        QAdActionWrapper actionWrapper = actionMap.get(AdActionField.AD_ACTION_FIELD_ACTION_BTN);
        if (this.mQAdFeedActButtonController != null) {
            this.mQAdFeedActButtonController.unRegisterApkDownloadListener();
        }
        this.mQAdFeedActButtonController = new QAdFeedActButtonController(this.mContext, actionWrapper, getActionTitle(), null);
        mProgressActButtonHighLightController = new QAdProgressActButtonHighLightController();
        this.mQAdFeedActButtonController.setOnApkDownloadListener(this.mOnApkDownloadListener);
        // Download updates are registered here only when the action map holds a download ad;
        // onViewAttachedToWindow registers them without this check.
        if(QAdUNDataHelper.hasDownloadAd(actionMap)){
            this.mQAdFeedActButtonController.registerApkDownloadListener();
        }
    }

    private void initQAdHighLightBtnController(AdFeedInfo feedInfo, View view) {
        AdActionButton actionButton = getActionButton();
        // If there is no action button, no highlight controller is built, and any controller from
        // an earlier update() is dropped.
        if (actionButton != null) {
            // The delay interval is parsed to an int from the action button, while the three
            // colors are passed unchanged.
            this.mQAdHighLightBtnController = new QAdImmersiveHighLightBtnController(feedInfo, view, QAdPBParseUtils.toInt(actionButton.delay_highlight_interval), actionButton.bg_color, actionButton.highlight_color, actionButton.highlight_bg_color);
            // The listener is set before the initial state is applied, so any callback made by
            // setActionButtonHighLight already reaches this handler. The controller's own starting
            // highlight state is then applied right away to give the button its initial look.
            this.mQAdHighLightBtnController.initHighLightBtnListener(this);
            boolean initHighLightState = this.mQAdHighLightBtnController.getHighlightState();
            this.mQAdHighLightBtnController.setActionButtonHighLight(initHighLightState, false);
        } else {
            this.mQAdHighLightBtnController = null;
        }
    }


    /**
     * 判断是否为下载中
     */
    private boolean isDownloading(int downloadState) {
        // Only these four state values count as downloading; for example state 16 moves the
        // progress bars in onDownloadTaskStateChanged, while 15 does not.
        switch (downloadState) {
            case 13:
            case 14:
            case 16:
            case 18:
                return true;
        }
        return false;
    }


    @Override
    public void updateActBtnBgColor(int color, float progress) {
        // The color and progress arguments are not used. The highlight flag comes from the
        // controller; one dropped by a later update() without an action button may still call back.
        if (mQAdHighLightBtnController == null) {
            return;
        }
        mFloatCardView.setActionButtonBgHighLight(color, mQAdHighLightBtnController.getHighlightState());
    }

    @Override
    public void updateActBtnColor(String color) {
        // Only the floating card gets the text color; the end mask is not updated here.
        mFloatCardView.updateActionColor(color);
    }

    /**
     * Separate background and banner updates have no effect in this handler.
     */
    @Override
    public void updateActBtnSeparateBgColor(int color, float progress) {

    }

    @Override
    public void updateBannerColor(boolean highLightState) {

    }

    @Override
    public void updateHighlightState(boolean highlightState) {
        // Delegates to the shared helper, passing this handler as the listener whose methods apply
        // the state.
        HighLightBtnListenerHelper.applyHighLightState(this, highlightState);
    }

    public void onViewAttachedToWindow() {
        // Attach and detach are no-ops before update() has built a controller; they pair register
        // with unregister as the view enters and leaves the window.
        if (this.mQAdFeedActButtonController == null) {
            return;
        }
        this.mQAdFeedActButtonController.registerApkDownloadListener();
    }

    public void onViewDetachedFromWindow() {
        if (this.mQAdFeedActButtonController == null) {
            return;
        }
        this.mQAdFeedActButtonController.unRegisterApkDownloadListener();
    }

    /**
     * 最最最重要的初始化函数
     */
    public void update(@NonNull Map<AdActionField, QAdActionWrapper> actionMap, AdFeedInfo feedInfo, View view, QAdBaseImmersiveViewDataHelper dataHelper, QAdInteractiveImmersiveActBtnHandler.IActBtnCallback actBtnCallback, @NonNull QAdSubmarineFloatCardView floatCardView, @NonNull QAdInteractiveImmersiveEndMaskController endMaskController) {
        // The fields are assigned first because both init steps and the listener read them:
        // getActionTitle and getActionButton go through mDataHelper, and listener callbacks write
        // to the card and mask.
        this.mActBtnCallback = actBtnCallback;
        this.mDataHelper = dataHelper;
        this.mFloatCardView = floatCardView;
        this.mEndMaskController = endMaskController;
        // 初始化是下载
        initQAdFeedActButtonController(actionMap);
        // 处理高亮
        initQAdHighLightBtnController(feedInfo, view);
    }

}
