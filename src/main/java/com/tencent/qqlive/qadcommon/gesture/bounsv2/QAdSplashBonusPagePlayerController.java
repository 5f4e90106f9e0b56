/*
 * Runs the control layer over a splash bonus-page video player. It puts playing and end overlays,
 * a skip button, an optional cached-video tip and a loading view into the player container. It
 * then reacts to player callbacks and user input. Player callbacks switch between the two
 * overlays, clamp the progress bar and set mute. Taps become numbered events sent through
 * QAdDrawGestureManager, with raw tap coordinates attached to the action events. initView has to
 * run first so the view fields exist. release reports a finish reason whenever the video did not
 * play to the end.
 */
package com.tencent.qqlive.qadcommon.gesture.bounsv2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qadcommon.gesture.QAdDrawGestureManager;
import com.tencent.qqlive.qadcommon.gesture.bounsv2.param.QAdBonusPageBaseParams;
import com.tencent.qqlive.qadcommon.gesture.bounsv2.param.QAdSplashBonusPageParams;
import com.tencent.qqlive.qadcommon.splitpage.player.ISplitPagePlayer;
import com.tencent.qqlive.qadcommon.splitpage.report.PlayerEvent;
import com.tencent.qqlive.qadcommon.util.notch.QAdNotchAdapter;
import com.tencent.qqlive.qadcommon.util.notch.item.INotchCallback;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportHandler;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Listens two ways: touch handling on the playing area and both action buttons, so coordinates can
 * be recorded; plain click handling on the mute and replay views, which need no coordinates.
 */
public class QAdSplashBonusPagePlayerController extends QAdBonusPagePlayerBaseController<QAdSplashBonusPageParams> implements View.OnClickListener, View.OnTouchListener {

    private static final String TAG = "QAdSplashBonusPagePlayerController"; 
    private ImageView mMuteView;
    private TextView mSkipView;
    private View mPlayingView;
    private View mPlayingActionButton;
    private View mEndView;
    private View mEndActionButton;
    private View mReplayButton;
    private ProgressBar mProgressBar;

    /**
     * Screen-absolute coordinates (getRawX/getRawY) of the latest ACTION_DOWN and ACTION_UP seen
     * by onTouch. They are shared across all touch-listened views, and makeClickInfo reads them
     * right after the up values are written, so they describe the gesture that just ended.
     */
    private float mTouchDownX;
    private float mTouchDownY;
    private float mTouchUpX;
    private float mTouchUpY;
    /**
     * Decides whether initTipsView adds the preload label, and is the payload of event 8 in
     * onPlayStart.
     */
    private boolean mIsVideoCached;
    

    public QAdSplashBonusPagePlayerController(QAdBonusBaseActivity activity, ISplitPagePlayer player, ViewGroup playerContainer,
            QAdSplashBonusPageParams pageParams, boolean isVideoCached) {
        super(activity, player, playerContainer, pageParams);
        mIsVideoCached = isVideoCached;
        // Tags the activity with the VR page id at construction, before any view is built or
        // registered for click reporting.
        QAdVideoReportUtils.setVrPageId(activity, "page_ad_splash_bonus");
    }

    // 设置playing action button样式
    private void buildActionButtonStyle(View playingActionButton) {
        // With no button or no params there is nothing to style, so the button keeps its layout
        // defaults.
        if (playingActionButton == null || mPageParams == null) {
            return;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(100);
        // parseColor accepts #RRGGBB, #AARRGGBB or a known colour name and throws
        // IllegalArgumentException on anything else, so the param colours must be in that form.
        gradientDrawable.setColor(Color.parseColor(mPageParams.getActionButtonBackgroundColor()));
        playingActionButton.setBackgroundDrawable(gradientDrawable);
        // The same builder styles both buttons, so it looks up the playing-button text id first
        // and falls back to the end-button text id; if neither exists, only the background is set.
        TextView actionTextView = playingActionButton.findViewById(R.id.player_playing_action_button_text);
        if (actionTextView == null) {
            actionTextView = playingActionButton.findViewById(R.id.player_end_action_button_text);
        }
        if (actionTextView != null) {
            actionTextView.setText(mPageParams.getActionButtonText());
            actionTextView.setTextColor(Color.parseColor(mPageParams.getActionButtonTextColor()));
        }
    }

    /**
     * Sends event 6 and the base skip notification before finish() closes the page.
     */
    private void doSkip() {
        QAdLog.d(TAG, "doSkip");
        QAdDrawGestureManager.getInstance().dispatchBonusPageEvent(mActivity, 6, null);
        notifySkipEvent();
        finish();
    }
    // 处理点击事件
    private void handlerActionClick(View view) {
        // Runs only from ACTION_UP in onTouch and routes by view id; an id outside the three
        // action views does nothing.
        if (view == null) {
            return;
        } 
        int viewId = view.getId();
        if (viewId == R.id.player_playing_view) {
            handlerPlayingFullscreenActionClick();
        } else if (viewId == R.id.player_playing_action_button) {
            handlerPlayingActionClick();
        } else if (viewId == R.id.player_end_action_button) {
            handlerEndActionClick();
        }
    }
    // 处理结束按钮点击
    private void handlerEndActionClick() {
        // Event 2 carries the coordinate map, as do events 1 and 11 below.
        QAdDrawGestureManager.getInstance().dispatchBonusPageEvent(mActivity, 2, makeClickInfo());
    }
    // 处理静音点击
    private void handlerMuteClick() {
        // setMuteStatus stores the new state in mIsMute before the dispatch, so event 5 carries
        // the state after the toggle. For example, muted (true) becomes false and false is sent.
        setMuteStatus(!mIsMute);
        QAdDrawGestureManager.getInstance().dispatchBonusPageEvent(mActivity, 5, mIsMute);
    }
    // 处理action button 点击
    private void handlerPlayingActionClick() {
        QAdDrawGestureManager.getInstance().dispatchBonusPageEvent(mActivity, 1, makeClickInfo());
    }
    // 全屏播放区域 点击
    private void handlerPlayingFullscreenActionClick() {
        QAdDrawGestureManager.getInstance().dispatchBonusPageEvent(mActivity, 11, makeClickInfo());
    }

    // 重新播放点击
    private void handlerReplayClick() {
        // Restarts the player, then swaps the end overlay back to the playing overlay before
        // sending event 3.
        if (mPlayer != null) {
            mPlayer.restart();
        }
        showPlayingView();
        QAdDrawGestureManager.getInstance().dispatchBonusPageEvent(mActivity, 3, null);
    }

    // 初始化开屏控制view
    private void initControlView(ViewGroup playerContainer) {
        LayoutInflater layoutInflater = LayoutInflater.from(mActivity);
        // Inflating with a non-null root attaches the layout to the container and returns the
        // container itself, so the lookups below search the whole container.
        View controlView = layoutInflater.inflate(R.layout.qad_splash_ad_bouns_page_controller, playerContainer);
        // 播放中的点击区域
        mPlayingView = controlView.findViewById(R.id.player_playing_view);
        // A touch listener is used instead of a click listener so that onTouch can record down and
        // up coordinates; it also consumes the events.
        mPlayingView.setOnTouchListener(this);
        mPlayingActionButton = controlView.findViewById(R.id.player_playing_action_button);
        buildActionButtonStyle(mPlayingActionButton);
        mPlayingActionButton.setOnTouchListener(this);
        // Hidden only when params exist and say not to show it; with null params the button stays
        // visible.
        if (mPageParams != null && !mPageParams.isShowActionButton()) {
            mPlayingActionButton.setVisibility(View.GONE);
        }
        mMuteView = controlView.findViewById(R.id.player_mute_view);
        mMuteView.setOnClickListener(this);
        // 播放结束的view
        mEndView = controlView.findViewById(R.id.player_end_view);
        // The end overlay's action button is styled and touch-handled the same way as the playing
        // one, so its clicks also carry coordinates.
        mEndActionButton = controlView.findViewById(R.id.player_end_action_button);
        buildActionButtonStyle(mEndActionButton);
        mEndActionButton.setOnTouchListener(this);
        mReplayButton = controlView.findViewById(R.id.player_end_replay_view);
        mReplayButton.setOnClickListener(this);
        // 初始化进度条
        mProgressBar = controlView.findViewById(R.id.player_progress_bar);
    }

    // 初始化loading 图
    private void initLoadingView(ViewGroup playerContainer) {
        // Any null in this chain returns early and leaves the loading fields null, and showLoading
        // and hideLoading then do nothing.
        QADServiceHandler adServiceHandler = QADUtilsConfig.getServiceHandler();
        if (adServiceHandler == null) {
            return;
        }
        mLoadingService = adServiceHandler.generateAdLoadingService();
        if (mLoadingService == null) {
            return;
        }
        mAdLoadingView = mLoadingService.getLoadingView(mActivity);
        if (mAdLoadingView == null) {
            return;
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        // Added hidden, centred at its own size; showLoading at the end of initView reveals it
        // until onPlayStart hides it.
        playerContainer.addView(mAdLoadingView, lp); // size by wrap_content
        mAdLoadingView.setVisibility(View.GONE);
    }

    // 初始化跳过view
    private void initSkipView(ViewGroup playerContainer) {
        mSkipView = newSkipView(mActivity);
        FrameLayout.LayoutParams skipViewParams = newSkipViewParams();
        playerContainer.addView(mSkipView, skipViewParams);
        // The callback adds the notch-safe inset to the 12 dp margin on the same params object and
        // reapplies it. For example, 36 px plus an 80 px inset gives a top margin of 116 px.
        QAdNotchAdapter.getNotchSafeTop(mActivity, new INotchCallback<Integer>() {
            @Override
            public void onNotch(Integer notchSafeTop) {
                skipViewParams.topMargin += notchSafeTop;
                mSkipView.setLayoutParams(skipViewParams);
            }
        });
        mSkipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The before and after EventCollector calls bracket the skip, as onClick does for
                // the other click views.
                EventCollector.getInstance().onViewClickedBefore(view);
                doSkip();
                EventCollector.getInstance().onViewClicked(view);
            }
        });
    }

    // 初始化提示语
    private void initTipsView(ViewGroup playerContainer) {
        // The label is shown only for a cached video; otherwise no view is added.
        if (!mIsVideoCached) {
            return;
        }
        TextView textView = new TextView(mActivity);
        textView.setText("已WIFI预加载");
        textView.setTextSize(10);
        textView.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            );
        lp.gravity = Gravity.TOP | Gravity.LEFT;
        int margin = AdCoreUtils.dip2px(10);
        lp.setMargins(margin, margin, margin, margin);
        playerContainer.addView(textView, lp);
        // Like the skip button, the label's top margin grows by the notch-safe inset once the
        // callback delivers it.
        QAdNotchAdapter.getNotchSafeTop(mActivity, new INotchCallback<Integer>() {
            @Override
            public void onNotch(Integer notchSafeTop) {
                lp.topMargin += notchSafeTop;
                textView.setLayoutParams(lp);
            }
        });
    }

    /**
     * Values are float strings such as "540.0"; the keys pair each down point with its up point.
     */
    private Map<String, String> makeClickInfo() {
        Map<String, String> clickInfo = new HashMap<>();
        clickInfo.put("DOWN_X", String.valueOf(mTouchDownX));
        clickInfo.put("DOWN_Y", String.valueOf(mTouchDownY));
        clickInfo.put("UP_X", String.valueOf(mTouchUpX));
        clickInfo.put("UP_Y", String.valueOf(mTouchUpY));
        return clickInfo;
    }

    private TextView newSkipView(@NonNull Context context) {
        QAdLog.i(TAG, "newSkipView");
        TextView skipView = new TextView(context);
        skipView.setText("跳过");
        skipView.setTextSize(14);
        skipView.setTextColor(Color.WHITE);
        skipView.setGravity(Gravity.CENTER);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#72000000"));
        gradientDrawable.setCornerRadius(AdCoreUtils.dip2px(4));
        gradientDrawable.setStroke(3, Color.parseColor("#99ffffff"));
        skipView.setBackgroundDrawable(gradientDrawable);
        return skipView;
    }

    private FrameLayout.LayoutParams newSkipViewParams() {
        // 50 x 27 dp, pinned top-right with 12 dp margins, before any notch offset.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(AdCoreUtils.dip2px(50), AdCoreUtils.dip2px(27));
        int margin = AdCoreUtils.dip2px(12);
        lp.setMargins(margin, margin, margin, margin);
        lp.gravity = Gravity.TOP | Gravity.RIGHT;
        return lp;
    }
    // 注册VR点击上报
    private void registerVRClickReport() {        
        // Runs after all init methods so each registered view field is already set; the skip and
        // playing views get flag 1, the other views flag 0.
        if (mPageParams != null) {
            Object orderItem = mPageParams.getOrderItem();
            QAdVrReportHandler.registerClickVrReport(mMuteView, orderItem, "ad_sound", 0);
            QAdVrReportHandler.registerClickVrReport(mPlayingActionButton, orderItem, "ad_action", 0);
            QAdVrReportHandler.registerClickVrReport(mEndActionButton, orderItem, "ad_action", 0);
            QAdVrReportHandler.registerClickVrReport(mPlayingView, orderItem, "poster", 1);
            if (mPageParams != null) {
                QAdVrReportHandler.registerClickVrReport(mSkipView, orderItem, "ad_skip", 1);
            }
        }
    }

    /**
     * The player, the icon and mIsMute are updated independently, so a null player or icon still
     * leaves the flag correct.
     */
    private void setMuteStatus(boolean isMute) {
        if (mPlayer != null) {
            mPlayer.setOutputMute(isMute);
        }
        if (mMuteView != null) {
            mMuteView.setImageResource(isMute ? R.drawable.qad_muted : R.drawable.qad_un_mute);
        }
        mIsMute = isMute;
    }

    /**
     * showEndView and showPlayingView are exact inverses, so only one overlay is visible at a
     * time.
     */
    private void showEndView() {
        if (mPlayingView != null) {
            mPlayingView.setVisibility(View.GONE);
        }
        if (mEndView != null) {
            mEndView.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Both the service and its view must exist, matching the guard in hideLoading.
     */
    private void showLoading() {
        if (mLoadingService != null) {
            if (mAdLoadingView != null) {
                mAdLoadingView.setVisibility(View.VISIBLE);
                mLoadingService.startLoading();
            }
        }
    }

    private void showPlayingView() {
        if (mPlayingView != null) {
            mPlayingView.setVisibility(View.VISIBLE);
        }
        if (mEndView != null) {
            mEndView.setVisibility(View.GONE);
        }
    }
    
    public void hideLoading() {
        if (mLoadingService != null && mAdLoadingView != null) {
            mLoadingService.stopLoading();
            mAdLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView(ViewGroup playerContainer) {
        // With no activity every view field stays null and nothing is shown.
        if (mActivity == null) {
            return;
        }
        initControlView(playerContainer);
        initLoadingView(playerContainer);
        initSkipView(playerContainer);
        initTipsView(playerContainer);
        // Registration uses the view fields, so it must follow all the init calls.
        registerVRClickReport();
        showLoading();
    }

    @Override
    public void onClick(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        int viewId = view.getId();
        // Other ids do nothing but are still bracketed by the collector calls.
        if (viewId == R.id.player_mute_view) {
            handlerMuteClick();
        } else if (viewId == R.id.player_end_replay_view) {
            handlerReplayClick();
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    @Override
    public void onPlayFinish(PlayerEvent event) {
        showEndView();
        // When the params ask for an action at video end, event 4 is sent and then event 9 with
        // true; otherwise only event 9 with false is sent.
        if (mPageParams != null && mPageParams.isDoActionWhenVideoEnd()) {
            QAdDrawGestureManager.getInstance().dispatchBonusPageEvent(mActivity, 4, null);
            QAdDrawGestureManager.getInstance().dispatchBonusPageEvent(mActivity, 9, true);
        } else {
            QAdDrawGestureManager.getInstance().dispatchBonusPageEvent(mActivity, 9, false);
        }
    }
    @Override
    public void onPlayRending(PlayerEvent event) {
        
    }
    @Override
    public void onPlayPlayFailed(PlayerEvent event) {
        if (mActivity == null) {
            return;
        }
        // The toast shows first and the page closes 2000 ms later on the UI thread, so the message
        // is visible before the activity goes.
        Toast.makeText(mActivity, "视频加载失败", Toast.LENGTH_LONG).show();
        QAdThreadManager.INSTANCE.execOnUiThreadDelay(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);
    }

    @Override
    public void onPlayStart(PlayerEvent event) {
        showPlayingView();
        hideLoading();
        // Each time onPlayStart runs, mute is reset from the params, so an earlier user toggle is
        // overwritten.
        if (mPageParams != null && mPageParams.isMutePlay()) {
            setMuteStatus(true);
        } else {
            setMuteStatus(false);
        }
        QAdDrawGestureManager.getInstance().dispatchBonusPageEvent(mActivity, 8, mIsVideoCached);
    }

    @Override
    public void onProgressUpdate(int progress, PlayerEvent event) {
        if (mProgressBar == null) {
            return;
        }
        // Clamps to 0 to 100. For example, -5 becomes 0 and 130 becomes 100.
        if (progress < 0) {
            mProgressBar.setProgress(0);
        } else if (progress > 100) {
            mProgressBar.setProgress(100);
        } else {
            mProgressBar.setProgress(progress);
        }
    }
    
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event == null) {
            return false;
        }
        // getAction is compared without masking. ACTION_CANCEL and pointer actions with index bits
        // fall to default, so a cancelled gesture fires no action.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mTouchDownX = event.getRawX();
                mTouchDownY = event.getRawY();
                QAdLog.d(TAG, "down x: " + mTouchDownX + ", y: " + mTouchDownY);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                mTouchUpX = event.getRawX();
                mTouchUpY = event.getRawY();
                QAdLog.d(TAG, "up x: " + mTouchUpX + ", y: " + mTouchUpY);
                handlerActionClick(view);
                break;
            default:
                break;
        }
        return true; // 返回true为了拦截事件
    }

    @Override
    public void release() {
        // Precedence is failure, then user skip, then any other reason; a completed video sends no
        // event 10.
        if (!mIsVideoPlayFinish) {
            int finishType;
            if (mIsVideoPlayFailed) {
                finishType = 1; // 视频播放失败
            } else if (mIsUserSkip) {
                finishType = 2; // 用户跳过
            } else {
                finishType = 3; // 其他原因
            }
            QAdDrawGestureManager.getInstance().dispatchBonusPageEvent(mActivity, 10, finishType);
        }
        super.release();
    }
}
