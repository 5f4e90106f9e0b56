/*
 * Drives a focus ad view from a focus poster and its feed info. bindData copies the poster's
 * fields into the view: title, subtitle, image, end-mask title and logo, ad tag and header. It
 * also builds an action-button controller whose download callbacks update the end-mask button text
 * and a MaskActBtnTextListener. setRootView must come before bindData and before the many
 * forwarders, which do nothing while no root view is set. setHeaderView and
 * setQAdFocusBindDataInterceptor must also come before bindData, because bindData reads them.
 * Shake callbacks and player state changes are passed through.
 */
package com.tencent.qqlive.qadfocus.universal;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.qqlive.protocol.pb.AdActionButton;
import com.tencent.qqlive.protocol.pb.AdActionField;
import com.tencent.qqlive.protocol.pb.AdActionTitle;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdFocusImagePoster;
import com.tencent.qqlive.protocol.pb.AdFocusPoster;
import com.tencent.qqlive.protocol.pb.AdFocusVideoStyleInfo;
import com.tencent.qqlive.protocol.pb.AdPlayFinishMaskInfo;
import com.tencent.qqlive.protocol.pb.AdPoster;
import com.tencent.qqlive.qadcommon.actionbutton.QAdActButtonBaseController;
import com.tencent.qqlive.qadcommon.actionbutton.QAdActionWrapper;
import com.tencent.qqlive.qadcommon.actionbutton.QAdFeedActButtonController;
import com.tencent.qqlive.qadcommon.gesture.QAdDrawGestureManager;
import com.tencent.qqlive.qadfocus.FocusAdDataHelper;
import com.tencent.qqlive.qadfocus.interceptor.QAdFocusBindDataInterceptor;
import com.tencent.qqlive.qadsplash.splash.linkage.QAdLinkageSplashManager;
import com.tencent.qqlive.qaduikit.focus.UVFocusAdView;
import com.tencent.qqlive.qaduikit.focus.UVFocusShakeAdView;
import com.tencent.qqlive.qaduikit.focus.header.QAdFocusHeaderBaseView;
import com.tencent.qqlive.qaduikit.focus.interaction.OnFocusShakeListener;
import com.tencent.qqlive.qadutils.FeedBackItemUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdUNDataHelper;
import com.tencent.qqlive.utils.HandlerUtils;

import java.util.Map;

public class UVFocusNodeUIController implements OnFocusShakeListener {
    private static final String TAG = "UVFocusNodeUIController";
    /**
     * Text that updateMaskRePlayBtnText puts on the end-mask replay button.
     */
    private static final String SEE_MORE_HINT = "查看完整视频";

    /**
     * Null until setRootView is called; each public forwarder checks it first and returns quietly
     * when it is missing.
     */
    private UVFocusAdView mRootView;
    private Context mContext;
    private QAdFocusHeaderBaseView mHeaderSlipView;
    /**
     * Set only by bindData, and only after the root view, poster and feed info have all been found
     * non-null.
     */
    private AdFocusPoster mPoster;
    private AdFeedInfo mAdFeedInfo;
    private TextView mMaskReplayView;
    private OnFocusShakeListener mFocusShakeListener;
    /**
     * Built from mAdFeedInfo in initActionButton on each bind whose end mask carries an action
     * title.
     */
    private Map<AdActionField, QAdActionWrapper> mAdActionMap;
    /**
     * Created in initActionButton, so it exists only once a bind has supplied an end-mask action
     * title.
     */
    private QAdFeedActButtonController mQAdFeedActButtonController;
    private MaskActBtnTextListener mMaskActBtnTextListener;
    private QAdFocusBindDataInterceptor mInterceptor;
    /**
     * Of these callbacks, only the mask-button text and the download-state callbacks act; the rest
     * do nothing.
     */
    private QAdActButtonBaseController.OnApkDownloadListener mOnApkDownloadListener =
            new QAdActButtonBaseController.OnApkDownloadListener() {
                @Override
                public void updateActBtnText(String text) {
                    // meaningless currently
                }

                @Override
                public void updateActBtnIcon(String url, int defaultID) {
                    // meaningless currently
                }

                @Override
                public void updateMaskActBtnText(String text) {
                    // The new text goes to the view first and then to the external listener, so
                    // both show the same label.
                    if (mRootView != null) {
                        mRootView.setEndMaskActionTitle(text);
                    }
                    if (mMaskActBtnTextListener != null) {
                        mMaskActBtnTextListener.onUpdateMaskActBtnText(text);
                    }
                }

                @Override
                public void updateMaskActBtnIcon(String iconUrl, int defaultPicId) {
                    // meaningless currently
                }

                @Override
                public void onInstallStateChanged() {
                    // meaningless currently
                }

                @Override
                public void onDownloadTaskStateChanged(String url, String packageName, int downloadState, float progress) {
                    // Only the state is passed on; the url, package name and progress are dropped
                    // here.
                    if (mMaskActBtnTextListener != null) {
                        mMaskActBtnTextListener.onUpdateDownloadState(downloadState);
                    }
                }
            };

    /**
     * If the root view, poster or feed info is missing, it logs and returns, leaving the previous
     * binding in place. The private updaters it calls rely on mPoster and mRootView being
     * non-null, which this guard ensures. When needReplay is true, it replaces the replay text
     * with SEE_MORE_HINT.
     */
    public void bindData(Context context, AdFocusPoster poster, AdFeedInfo adFeedInfo, boolean isSupportCache, boolean isShowMask, boolean needReplay) {
        if (mRootView == null || adFeedInfo == null || poster == null) {
            QAdLog.w(TAG, "mRootView or adFeedInfo or poster is null when bind data.");
            return;
        }
        mContext = context;
        mAdFeedInfo = adFeedInfo;
        mPoster = poster;
        // Reset runs before setViewData, so the new poster is applied to a freshly reset view.
        mRootView.reset();
        mRootView.setViewData(mPoster);

        // The one-shot flag is true whenever the linkage splash manager currently holds one-shot
        // plus info.
        mRootView.setHasOneShot(QAdLinkageSplashManager.INSTANCE.getOneShotPlusInfo() != null);

        updatePoster();
        updateEndMask();
        initActionButton();
        // Mask visibility is set after the end-mask contents and the action button are prepared.
        mRootView.setEndMaskVisible(isShowMask);
        updateAdTagView();
        updateHeaderSlipView();
        if (needReplay) {
            updateMaskRePlayBtnText();
        }
        // Only a shake-capable root view gets this controller as its listener; the controller then
        // relays the events to mFocusShakeListener.
        if (mRootView instanceof UVFocusShakeAdView) {
            ((UVFocusShakeAdView) mRootView).setOnFocusShakeListener(this);
        }
        // Called after binding so the animation helper gets the current tag and close views;
        // either may be null.
        UVFocusAdAnimUIHelper.setUVFocusView(getAdTagView(), getAdCloseView());
    }

    @Override
    public void onShakeComplete(View view, Map<String, Object> reportParams, boolean useResponse) {
        if (mFocusShakeListener != null) {
            mFocusShakeListener.onShakeComplete(view, reportParams, useResponse);
        }
    }

    @Override
    public void onShakeClick(View view, Map<String, Object> reportParams) {
        if (mFocusShakeListener != null) {
            mFocusShakeListener.onShakeClick(view, reportParams);
        }
    }

    public void hideGestureView() {
        // Releases the shared gesture manager whatever the current poster holds.
        QAdDrawGestureManager.getInstance().release();
    }

    public void showGestureView() {
        // The gesture check runs both before posting and again inside the runnable, because
        // mPoster can change before the posted task runs.
        if (!FocusAdDataHelper.hasGesture(mPoster)) {
            return;
        }
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                if (!FocusAdDataHelper.hasGesture(mPoster)) {
                    return;
                }
                // Builds the gesture view in the root view's gesture container from the poster's
                // gesture info, then turns on drawing for after the ad shows.
                QAdDrawGestureManager.getInstance().createDrawGestureView(mContext, mRootView.getGestureContainer(),
                        mPoster.gestureItem.gestureInfo);
                QAdDrawGestureManager.getInstance().startEnableDrawAfterAdShow(true);
            }
        });
    }

    public void onViewVisibleChanged(boolean isVisibleToUser) {
        if (mRootView == null) {
            return;
        }
        mRootView.onViewVisibleChanged(isVisibleToUser);
    }

    public void handlePlayError() {
        if (mRootView == null) {
            return;
        }
        mRootView.handlePlayError();
    }

    public void handPlayComplete() {
        if (mRootView == null) {
            return;
        }
        mRootView.onPlayComplete();
    }

    public void handHighLightButton() {
        if (mRootView == null) {
            return;
        }
        mRootView.highLightButton();
    }

    public void handlePlayResume() {
        if (mRootView == null) {
            return;
        }
        mRootView.onPlayResume();
    }

    public void handOpenAppDialogDismiss() {
        if (mRootView == null) {
            return;
        }
        mRootView.onOpenAppDialogDismiss();
    }

    public void handOpenAppDialogShow() {
        if (mRootView == null) {
            return;
        }
        mRootView.onOpenAppDialogShow();
    }

    /**
     * Passes the duration and current position straight through; units are whatever the view
     * expects.
     */
    public void handlePlayStart(long duration, long videoCurrentPosition) {
        if (mRootView == null) {
            return;
        }
        mRootView.onPlayStart(duration, videoCurrentPosition);
    }

    public void handleProgressUpdate(long videoCurrentPosition) {
        if (mRootView == null) {
            return;
        }
        mRootView.handleProgressUpdate(videoCurrentPosition);
    }

    public void setRootView(UVFocusAdView uvFocusAdView) {
        mRootView = uvFocusAdView;
    }

    /**
     * A null or empty text falls back to a fixed default label. The center button is shown with
     * all four icon resource ids set to zero. The end mask is hidden, so the two are never shown
     * together.
     */
    public void setNotFreeNetTips(CharSequence text) {
        if (mRootView == null) {
            QAdLog.w(TAG, "mRootView is null when setNotFreeNetTips.");
            return;
        }
        if (TextUtils.isEmpty(text)) {
            text = "使用流量播放";
        }
        mRootView.setCenterButtonTitle(text);
        mRootView.setCenterButtonResId(0, 0, 0, 0);
        mRootView.setCenterButtonVisible(true);
        mRootView.setEndMaskVisible(false);
    }

    public void setQAdFocusBindDataInterceptor(QAdFocusBindDataInterceptor interceptor) {
        mInterceptor = interceptor;
    }

    @Nullable
    public View getAdTagView() {
        if (mRootView == null) {
            return null;
        }
        return mRootView.getAdTagView();
    }

    @Nullable
    public View getAdCloseView() {
        if (mRootView == null) {
            return null;
        }
        return mRootView.getAdCloseView();
    }

    public void setHeaderView(QAdFocusHeaderBaseView headerView) {
        mHeaderSlipView = headerView;
    }

    /**
     * Shows the mask's ad tag and the mask itself and hides the center button, which is the
     * reverse of setNotFreeNetTips. It then reapplies the mask title and logo from the current
     * poster, which is skipped if no poster has been bound.
     */
    public void showMaskEndView() {
        if (mRootView == null) {
            QAdLog.w(TAG, "mRootView is null when showMaskEndView.");
            return;
        }
        mRootView.setEndMaskAdTagVisible(true);
        mRootView.setCenterButtonVisible(false);
        mRootView.setEndMaskVisible(true);
        updateEndMask();
    }

    public void hideEndMaskView() {
        if (mRootView == null) {
            QAdLog.w(TAG, "mRootView is null when showMaskEndView.");
            return;
        }
        mRootView.setEndMaskVisible(false);
    }

    public void updateMaskRePlayBtnText() {
        if (mRootView == null) {
            return;
        }
        mRootView.setEndMaskReplayText(SEE_MORE_HINT, false);
    }

    /**
     * Does nothing when the poster, its style info or its finish-mask info is missing. It does not
     * check mRootView itself; both callers have already done so.
     */
    private void updateEndMask() {
        if (mPoster == null || mPoster.style_info == null
                || mPoster.style_info.finish_mask_info == null) {
            return;
        }
        mRootView.setEndMaskTitle(mPoster.style_info.finish_mask_info.title);
        mRootView.setEndMaskLogoUrl(mPoster.style_info.finish_mask_info.image_url);
    }

    /**
     * Called only from bindData, so mPoster is non-null here. A button is built only when the
     * finish mask carries an action button; its title may still be null, which the overload
     * handles.
     */
    private void initActionButton() {
        if (mPoster.style_info == null
                || mPoster.style_info.finish_mask_info == null
                || mPoster.style_info.finish_mask_info.action_button == null) {
            return;
        }
        initActionButton(mPoster.style_info.finish_mask_info.action_button.action_title);
    }

    public void setMute(boolean isMute) {
        if (mRootView == null) {
            return;
        }
        mRootView.setMute(isMute);
    }

    public void setMuteViewVisible(boolean isVisible) {
        if (mRootView == null) {
            return;
        }
        mRootView.setMuteViewVisible(isVisible);
    }

    public void setFocusShakeListener(OnFocusShakeListener shakeListener) {
        mFocusShakeListener = shakeListener;
    }

    /**
     * Whether the ad icon is shown is decided by FeedBackItemUtils from the image poster's inner
     * poster.
     */
    public void updateAdTagView() {
        if (mPoster == null || mPoster.image_poster == null) {
            return;
        }
        if (mRootView == null) {
            return;
        }
        mRootView.updateAdTagView(FeedBackItemUtils.isShowADIcon(mPoster.image_poster.poster));
    }

    public void setMaskActBtnTextListener(MaskActBtnTextListener listener) {
        mMaskActBtnTextListener = listener;
    }

    public void setAppInstalled(boolean isInstalled) {
        if (mRootView == null) {
            return;
        }
        mRootView.setAppInstalled(isInstalled);
    }

    /**
     * Skipped when no header was supplied through setHeaderView before binding; header_content is
     * passed on unchecked.
     */
    private void updateHeaderSlipView() {
        if (mPoster == null || mHeaderSlipView == null) {
            return;
        }
        mHeaderSlipView.bindData(mPoster.header_content);
    }

    /**
     * Title and subtitle are set only when the image poster and its inner poster exist, but the
     * image step always runs.
     */
    private void updatePoster() {
        if (mPoster.image_poster != null) {
            if (mPoster.image_poster.poster != null) {
                mRootView.setTitle(mPoster.image_poster.poster.title);
                mRootView.setSubTitle(mPoster.image_poster.poster.sub_title);
            }
        }
        updatePosterImage();
    }

    private void updatePosterImage() {
        // If an interceptor returns true, it takes over image binding completely and the poster
        // URL is never applied.
        if (mInterceptor != null && mInterceptor.interceptPosterImageBind(mRootView.getImageView(), mPoster)) {
            return;
        }
        if (mPoster.image_poster != null && mPoster.image_poster.poster != null) {
            String url = mPoster.image_poster.poster.image_url;
            QAdLog.i(TAG, "onUpdateNodeData, image url=" + url);
            mRootView.setImageUrl(url);
        }
    }

    /**
     * Converts the feed info into an action map and takes the poster-field wrapper. It then builds
     * the button controller with a null third argument. The download listener is registered only
     * when the map holds a download ad, so other ads never get download callbacks.
     */
    private void initActionButton(AdActionTitle actionTitle) {
        QAdLog.i(TAG, "initActionButton");
        if (actionTitle == null) {
            return;
        }
        mAdActionMap = QAdUNDataHelper.convertResponse(mAdFeedInfo);
        QAdActionWrapper actionWrapper = QAdUNDataHelper.getAdActionWrapper(mAdActionMap, AdActionField.AD_ACTION_FIELD_POSTER);
        mQAdFeedActButtonController = new QAdFeedActButtonController(mContext, actionWrapper, null,
                actionTitle);
        mQAdFeedActButtonController.setOnApkDownloadListener(mOnApkDownloadListener);
        if (QAdUNDataHelper.hasDownloadAd(mAdActionMap)) {
            mQAdFeedActButtonController.registerApkDownloadListener();
        }
    }

    /**
     * Receives the end-mask button text and the download state from the button controller, through
     * mOnApkDownloadListener.
     */
    public interface MaskActBtnTextListener {
        void onUpdateMaskActBtnText(String text);

        void onUpdateDownloadState(int downloadState);
    }
}
