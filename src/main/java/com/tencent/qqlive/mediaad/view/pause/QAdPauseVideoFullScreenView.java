/*
 * Full-screen pause video ad view. initView inflates the layout from getLayout into the base
 * class's view fields, and onClick routes each click by view id to the pause-view event listener.
 * When setVideoData receives a shake-style item, checkIfShakeStyle builds a shake controller on
 * the video root layout, loads it, binds two shake views and starts it. The controller's callbacks
 * then set mIsShakeStyle, hide the action button and forward center-view and completion events
 * outward. Window focus changes reach the controller only after that first show, and detachView
 * releases any controller that was created.
 */
package com.tencent.qqlive.mediaad.view.pause;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.mediaad.data.pausead.QAdPauseDataHelper;
import com.tencent.qqlive.mediaad.pause.shake.IQAdPauseAdShakeController;
import com.tencent.qqlive.mediaad.pause.shake.QAdPauseShakeController;
import com.tencent.qqlive.mediaad.pause.shake.QAdShakeDataConvert;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoPauseItem;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qadutils.PauseAdUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.HandlerUtils;

/**
 * 负责处理全屏暂停广告的UI
 */
public class QAdPauseVideoFullScreenView extends QAdPauseVideoBaseView {

    private static final String TAG = "QAdPauseVideoFullScreenView";

    // 全屏场景下底部留白
    private static final int FULL_SCREEN_LOADING_VIEW_MARGIN = 22;

    //底部留白Margin
    private static final int POSTER_VIEW_MARGIN_BOTTOM = 40;


    /**
     * 是否晃一晃样式 true是晃一晃样式，false是非晃一晃样式
     */
    public boolean mIsShakeStyle;

    /**
     * Created only in checkIfShakeStyle, when the item is shake style and both the context and the
     * root layout exist; otherwise it stays null, so each use checks it first.
     */
    private IQAdPauseAdShakeController mShakeController;

    /**
     * Looked up in initView and may be null, so listener setup and large-mode hiding both check it
     * before use.
     */
    public LinearLayout mAdTips;//广告标识

    public QAdPauseVideoFullScreenView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        if (mContext == null) {
            return;
        }

        // Inflating with this view as the parent attaches the children, so the findViewById calls
        // below can find them.
        LayoutInflater.from(mContext).inflate(getLayout(), this);

        mVideoRootLayout = findViewById(R.id.pause_ad_video_layout_root);
        mPosterView = findViewById(R.id.pause_video_ad_image_bg);
        mPlayerContainer = findViewById(R.id.pause_video_ad_player);
        mMuteView = findViewById(R.id.pause_video_ad_mute_view);
        mErrorView = findViewById(R.id.pause_video_ad_error_rl);
        mRetryView = findViewById(R.id.pause_video_ad_retry_tv);
        mTrafficBackgroundView = findViewById(R.id.pause_video_ad_traffic_bg);
        mTrafficView = findViewById(R.id.pause_video_ad_traffic_tv);
        mCloseView = findViewById(R.id.pause_ad_close);
        mAdTips = findViewById(R.id.pause_ad_tips);
        mProgressBar = findViewById(R.id.player_progress_bar);
        mActionButton = findViewById(R.id.pause_video_ad_action_button);

    }

    @Override
    public void initListener() {
        // Base registration runs first; the tips view is added here so its clicks reach onClick
        // and then onTipsClick.
        super.initListener();

        if (mAdTips != null) {
            mAdTips.setOnClickListener(this);
        }

    }

    public int getLayout() {
        return R.layout.pause_video_ad_fullscreen_view;
    }

    @Override
    public void fillDataToView() {
        super.fillDataToView();
        // Large mode hides the tips, and setLayoutParams then adds the bottom margin; both run
        // after the base fill, so they apply on top of what it set.
        if (useLargeMode() && mAdTips != null) {
            mAdTips.setVisibility(View.GONE);
        }
        setLayoutParams();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        QAdLog.d(TAG, "onSizeChanged");
        super.onSizeChanged(w, h, oldw, oldh);
        // view尺寸发生变化时，判断是否需要切换为竖屏
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mContext == null) {
                        return;
                    }
                    // Runs later through HandlerUtils.post, not inside onSizeChanged. Portrait
                    // with window focus, or picture-in-picture, asks the listener to switch to the
                    // vertical layout. For example, rotating to portrait while focused triggers
                    // onScreenVertical, but the same rotation without focus does not.
                    if ((!PauseAdUtils.isLandscape(mContext) && mHasWindowFocus) || PauseAdUtils.isPictureInPictureMode()) {
                        QAdLog.d(TAG, "onSizeChanged, is portrait");
                        if (mQAdPauseViewEventListener != null) {
                            mQAdPauseViewEventListener.onScreenVertical();
                        }
                    }
                } catch (Throwable t) {
                    // Any throwable from the posted check is logged and swallowed rather than
                    // propagated.
                    QAdLog.e(TAG, t);
                }
            }
        });
    }

    @Override
    public void startPlay() {
        super.startPlay();
    }

    @Override
    public void showErrorView() {
        super.showErrorView();
        // The error overlay hides the action button, and the traffic prompt below does the same.
        hideActionButton();
    }

    @Override
    public void showTrafficView() {
        super.showTrafficView();
        hideActionButton();
    }

    @Override
    public int getLoadViewBottomMargin() {
        // 全屏加载Loading View底部留出一定距离
        return QAdUIUtils.dip2px(FULL_SCREEN_LOADING_VIEW_MARGIN);
    }

    @Override
    public void onClick(View view) {
        // EventCollector is told before and after handling, even when the listener or view is null
        // and nothing is dispatched. Each id is passed to both dispatchers; because their id sets
        // do not overlap, at most one listener callback fires per click.
        EventCollector.getInstance().onViewClickedBefore(view);
        if (mQAdPauseViewEventListener != null && view != null) {
            int id = view.getId();
            handleJumpAction(id);
            handleOtherAction(id);
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    /**
     * Callers must have checked the listener for null. The action button and its container both
     * open the landing page, while the player area reports a poster click.
     */
    private void handleJumpAction(int id) {
        if (id == R.id.pause_video_ad_player) {
            mQAdPauseViewEventListener.onPosterClick(mClickExtraInfo);
        } else if (id == R.id.pause_video_ad_action_button || id == R.id.pause_ad_action_button_container) { // 跳落地页
            mQAdPauseViewEventListener.onActionButtonClick(mClickExtraInfo);
        }
    }

    private void handleOtherAction(int id) {
        if (id == R.id.pause_video_ad_mute_view) { // 切换静音
            // The flag flips first, so onMuteClick receives the new state; for example, true
            // becomes false and onMuteClick(false) is sent.
            mIsMute = !mIsMute;
            setMuteViewImageResource();
            mQAdPauseViewEventListener.onMuteClick(mIsMute);
        } else if (id == R.id.pause_video_ad_retry_tv) { // 重试
            mQAdPauseViewEventListener.onErrorRetryClick();
        } else if (id == R.id.pause_video_ad_traffic_tv) { // 继续播放
            mQAdPauseViewEventListener.onTrafficPlayClick();
        } else if (id == R.id.pause_ad_close) { // 关闭广告
            mQAdPauseViewEventListener.onCloseClick();
        } else if (id == R.id.pause_ad_tips) {
            mQAdPauseViewEventListener.onTipsClick();
        }
    }

    @Override
    public boolean shouldActionButtonVisibility() {
        // Shake-style items never show the action button, whatever the base rule decides.
        if (isShakeStyle()) {
            return false;
        }
        return super.shouldActionButtonVisibility();
    }

    /**
     * 是否为晃一晃样式
     */
    public boolean isShakeStyle() {
        // Reads the current item on every call, so the result follows the latest setVideoData;
        // unlike mIsShakeStyle, it does not wait for the controller's first show.
        return QAdShakeDataConvert.INSTANCE.isShakeStyle(mAdInsideVideoPauseItem);
    }

    /**
     * 检查是否为晃一晃样式
     */
    public void checkIfShakeStyle() {
        if (!isShakeStyle()) {
            QAdLog.i(TAG, "is Normal pause Style");
            return;
        }

        // If either is missing, it returns before any controller is built, leaving
        // mShakeController unchanged.
        if (mContext == null || mVideoRootLayout == null) {
            QAdLog.i(TAG, "mContext or mVideoRootLayout is null");
            return;
        }

        QAdLog.i(TAG, "is shake pause Style");
        mShakeController = new QAdPauseShakeController(mContext, mVideoRootLayout);
        // Load, bind and start run in this sequence. The listener passed to loadAd receives the
        // stage callbacks defined below, and bind slots 1 and 2 both get mActionText.
        mShakeController.loadAd(QAdShakeDataConvert.INSTANCE.getPauseInteractData(mAdInsideVideoPauseItem),
                QAdPauseDataHelper.getOrderItem(mAdInsideVideoPauseItem), mOnPauseAdShakeListener);
        mShakeController.bindShakeView(1, mActionText);
        mShakeController.bindShakeView(2, mActionText);
        mShakeController.startShake();
    }

    /**
     * 隐藏actionButton
     */
    public void hideActionButton() {
        if (mActionButton != null) {
            mActionButton.setVisibility(GONE);
        }
    }

    @Override
    public void setVideoData(AdInsideVideoPauseItem item) {
        super.setVideoData(item);
        // Runs after the base handling of the item, so each new item is checked for shake style.
        checkIfShakeStyle();
    }

    /**
     * 晃一晃各阶段回调给外部
     */
    private final IQAdPauseAdShakeController.OnPauseAdShakeListener mOnPauseAdShakeListener =
            new IQAdPauseAdShakeController.OnPauseAdShakeListener() {
                @Override
                public void onInitialShow() {
                    // The flag is set only here, once the controller reports the first show.
                    // Focus forwarding depends on it, not on the controller merely existing.
                    mIsShakeStyle = true;
                    QAdLog.i(TAG, "[QAd]Shake is shake pauseAd, hide actionButton");
                    hideActionButton();
                }

                @Override
                public void onDelayShow(int guideStyle) {
                    QAdLog.i(TAG, "[QAd]Shake onDelayShow, guideStyle = " + guideStyle);
                    // Only guide style 2 is forwarded, and other styles are only logged.
                    // onDelayShow(2) reports the center view as shown, and onFinishShow(2) below
                    // reports it as hidden.
                    if (guideStyle != 2) {
                        return;
                    }

                    if (mQAdPauseViewEventListener != null) {
                        mQAdPauseViewEventListener.onShakeCenterViewShow(true);
                    }
                }

                @Override
                public void onFinishShow(int guideStyle) {
                    QAdLog.i(TAG, "[QAd]Shake onFinishShow, guideStyle = " + guideStyle);
                    if (guideStyle != 2) {
                        return;
                    }

                    if (mQAdPauseViewEventListener != null) {
                        mQAdPauseViewEventListener.onShakeCenterViewShow(false);
                    }
                }

                @Override
                public void onShakeComplete(boolean checkViaService) {
                    QAdLog.i(TAG, "[QAd]Shake onShakeComplete");
                    if (mQAdPauseViewEventListener != null) {
                        // Forwards completion with the same click extra info that poster and
                        // button clicks use, and passes checkViaService through unchanged.
                        mQAdPauseViewEventListener.onShakeComplete(mClickExtraInfo, checkViaService);
                    }
                }
            };

    @Override
    public void detachView() {
        super.detachView();
        // Released whenever a controller was created, even if it never reached onInitialShow.
        if (mShakeController != null) {
            mShakeController.releaseAd();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Before onInitialShow sets the flag, a controller that already exists gets no viewVisible
        // calls. After that, losing focus sends viewVisible(false) and regaining it sends
        // viewVisible(true).
        if (!mIsShakeStyle || mShakeController == null) {
            return;
        }

        QAdLog.i(TAG, "onWindowFocusChanged hasWindowFocus = " + hasWindowFocus);
        mShakeController.viewVisible(hasWindowFocus);
    }

    public void setLayoutParams() {
        if (mVideoRootLayout == null) {
            return;
        }
        if (!useLargeMode()) {
            return;
        }

        // Acts only in large mode and only when the root's params are LinearLayout params;
        // otherwise nothing changes. The params object is edited in place to a 40 dp bottom
        // margin, and no setLayoutParams or requestLayout call follows here.
        ViewGroup.LayoutParams viewParams = mVideoRootLayout.getLayoutParams();
        LinearLayout.LayoutParams linearParams = null;

        if (viewParams instanceof LinearLayout.LayoutParams) {
            linearParams = (LinearLayout.LayoutParams) viewParams;
        } else {
            return;
        }
        linearParams.bottomMargin = QAdUIUtils.dip2px(POSTER_VIEW_MARGIN_BOTTOM);
    }

}
