/*
 * Controls the submarine immersive view. It turns off blur, uses a black background, loads the
 * submarine click table, and keeps its own action-button handler. updateView binds the data, sets
 * an initial progress, builds the end-mask controller, finds the float card, and wires all of them
 * into the handler before calling its init. Events 28 to 31 are handled here and all others are
 * forwarded with sendEvent. Node events 1 and 2 pass window attach and detach on to the handler.
 */
package com.tencent.qqlive.immersivead;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.tencent.qqlive.immersivead.interactive.QAdInteractiveImmersiveEndMaskController;
import com.tencent.qqlive.immersivead.qadevent.QAdDownLoadStateParams;
import com.tencent.qqlive.immersivead.qadevent.QAdUpdateActionIconParams;
import com.tencent.qqlive.immersivead.submarine.QAdSubmarineActBtnHandler;
import com.tencent.qqlive.qadcore.data.AdPlayerData;
import com.tencent.qqlive.qadcore.event.IQAdEventObject;
import com.tencent.qqlive.qaduikit.immersive.QAdSubmarineImmersiveView;
import com.tencent.qqlive.qaduikit.immersive.submarine.QAdSubmarineFloatCardView;
import com.tencent.qqlive.qadutils.QAdLog;

public class QAdSubmarineImmersiveViewController extends QAdInteractiveImmersiveViewController<QAdSubmarineImmersiveView> {

    private static final String TAG                   = "QAdSubmarineImmersiveViewController";

    private static final long SECOND_TIME = 1000;

    /**
     * Created in the constructor and never reassigned in this class. Because it is declared here,
     * this class's code uses this submarine handler.
     */
    private QAdSubmarineActBtnHandler                        mActBtnHandler;
    /**
     * Built again on each updateView from the view's end-mask layout.
     */
    private QAdInteractiveImmersiveEndMaskController        mEndMaskController;
    /**
     * Null until updateView finds it, or if the layout has no such view. Icon update events are
     * ignored while it is null.
     */
    private QAdSubmarineFloatCardView mSubmarineFloatCardView;

    public QAdSubmarineImmersiveViewController(QAdSubmarineImmersiveView submarineImmersiveView, Context context) {
        super(submarineImmersiveView, context);
        // The handler exists from construction, so attach and detach events can reach it even
        // before updateView runs.
        mActBtnHandler = new QAdSubmarineActBtnHandler(context);
    }

    @Override
    public void startBlur() {
        // 不做模糊处理
    }

    @Override
    public void initClickActionInfo() {
        // Loads the interactive table and then applies the submarine overrides on top of it.
        mVrHelper.initSubmarineImmersiveClickActionInfo();
    }

    @Override
    public void onBitmapBlur(Drawable drawable) {
        // 背景替换为黑色
        super.onBitmapBlur(new ColorDrawable(Color.BLACK));
    }

    @Override
    public void onEvent(int eventID, IQAdEventObject iEventObject) {
        // Events 28 to 31 are consumed here and never forwarded. The handlers for 29 and 30 are
        // empty, so those two events have no effect.
        switch (eventID) {
            case 30:
                onUpdateActionText(iEventObject);
                break;
            case 31:
                onUpdateActionIcon(iEventObject);
                break;
            case 29:
                onInstallStateChange(iEventObject);
                break;
            case 28:
                onDownLoadStateChange(iEventObject);
                break;
            default:
                sendEvent(eventID, iEventObject);
                break;
        }
    }

    @Override
    public void onNodeNotifyEvent(int eventID, Object... args) {
        // The base handling runs first, and then the window state goes to the handler.
        super.onNodeNotifyEvent(eventID, args);
        if (mActBtnHandler == null) {
            return;
        }

        // 1: 视图attach到窗口，2: 视图从窗口detach
        if (eventID == 1) {
            mActBtnHandler.onViewAttachedToWindow();
        } else if (eventID == 2) {
            mActBtnHandler.onViewDetachedFromWindow();
        }
    }

    @Override
    public void onViewVisibilityChanged(Object... args) {
        super.onViewVisibilityChanged(args);
        QAdLog.i("QAdSubmarineImmersiveViewController", "onViewVisibilityChanged:" + isCurrentViewVisible());
        // 通知视图可见性变化
        if (mView != null && mView instanceof QAdSubmarineImmersiveView) {
            mView.onViewVisibilityChanged(isCurrentViewVisible());
        }
    }

    @Override
    public void setProgress(AdPlayerData data) {
        // Every progress update, including the one updateView makes, hides the content image after
        // the base handling.
        super.setProgress(data);
        tryHideContentImageView();
    }

    /**
     * 更新进度时隐藏contentImageView
     */
    private void tryHideContentImageView() {
        if (mView == null) {
            return;
        }
        View view = mView.getContentImageView();
        // The view is set to GONE only when it is not already GONE, so repeated progress ticks do
        // not set it again.
        if (view != null && view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateView() {
        // Does not call the base updateView, so all the binding happens here.
        if(mView != null) {
            mView.registerQAdFeedViewListener(mQadViewListener);
            mView.setData(mDataHelper.createImmersiveItem());

            mView.changeStyle(mDataHelper.isSecondInteractiveImmersive());
            mView.setImmersiveType(mDataHelper.getImmersiveType());
            mView.setVideoPauseIconShow(false);
            mView.setAdIconIsShow(mDataHelper.isShowADIcon(mAdImmersivePoster));

            // Gives the progress the total duration before playback starts. The call goes through
            // the overridden setProgress, so the content image is hidden as well.
            AdPlayerData playerData = new AdPlayerData.AdPlayerDataBuilder().setTotalTime(mDataHelper.getPlayDuration()).build();
            setProgress(playerData);

            mEndMaskController = new QAdInteractiveImmersiveEndMaskController(mView.getEndMaskLayout());
            // Null if the layout has no such id. A view of another type with this id would cause a
            // ClassCastException.
            mSubmarineFloatCardView = (QAdSubmarineFloatCardView)mView.findViewById(com.tencent.qqlive.qadfeedui.R.id.submarine_float_card);
            // The handler receives the float card and end-mask controller before init runs and
            // before its highlight controller is handed to the float card.
            mActBtnHandler.update(mAdActionMap, mAdFeedInfo, mView, mDataHelper, this, mSubmarineFloatCardView, mEndMaskController);
            if (mSubmarineFloatCardView != null) {
                mSubmarineFloatCardView.setQAdHighLightBtnController(mActBtnHandler.getQAdHighLightBtnController());
            }
            mActBtnHandler.init();
            // The first frame is shown and the end mask hidden on each update.
            setFirstFrameImageShow(true);
            showFinishEndMaskView(false);

            adaptImmersiveScreen();
        }
    }

    private void onDownLoadStateChange(IQAdEventObject iEventObject) {
        // Any other event type, or a null event, resets the download state to 0.
        if (iEventObject != null && iEventObject instanceof QAdDownLoadStateParams) {
            mDownLoadState = ((QAdDownLoadStateParams) iEventObject).downLoadState;
        } else {
            mDownLoadState = 0;
        }
    }

    private void onInstallStateChange(IQAdEventObject iEventObject) {
    }

    private void onUpdateActionText(IQAdEventObject iEventObject) {
    }

    private void onUpdateActionIcon(IQAdEventObject iEventObject) {
        // The update is dropped when the payload has the wrong type or the float card has not been
        // found yet.
        if (iEventObject != null && iEventObject instanceof QAdUpdateActionIconParams && mSubmarineFloatCardView != null) {
            QAdUpdateActionIconParams iconParams = ((QAdUpdateActionIconParams) iEventObject);
            mSubmarineFloatCardView.updateActionIcon(iconParams.iconUrl, iconParams.defaultIcon);
        }
    }
}
