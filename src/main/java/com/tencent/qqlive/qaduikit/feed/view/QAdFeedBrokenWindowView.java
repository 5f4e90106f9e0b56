/*
 * Plays a muted alpha-channel video overlay that spills past a feed ad's focus image, with its own
 * ad tag, mute and close controls. On attach the video URL is taken from BrokenWindowInfo or
 * resolved from its vid on a background task, and the PlayInfo is then set on the UI thread. A
 * startPlay that arrives before the URL is ready is remembered in mNeedDelayStartPlay and replayed
 * once it is. AlphaPlayer callbacks drive visibility: start shows the top layer and hides the
 * host's tag and mute views, while pause and completion reverse this. Error and stop remove the
 * view from its parent. setAdVideoListener must be called before startPlay.
 */
package com.tencent.qqlive.qaduikit.feed.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ams.fusion.widget.alphaplayer.AlphaPlayer;
import com.tencent.ams.fusion.widget.alphaplayer.AlphaVideoView;
import com.tencent.ams.fusion.widget.alphaplayer.PlayInfo;
import com.tencent.ams.fusion.widget.alphaplayer.gl.ScaleType;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.protocol.pb.BrokenWindowInfo;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdVidUrlInfo;
import com.tencent.qqlive.qadutils.resource.video.QAdVidHelper;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;

public class QAdFeedBrokenWindowView extends FrameLayout implements AlphaPlayer.AlphaPlayerListener, View.OnClickListener {

    private static final String TAG = "QAdFeedBrokenWindowView";

    private static final float VIDEO_WIDTH_HEIGHT_SCALE = 0.5625f;  /* 9/16 */
    /**
     * Multiplies the ad root width to get the video width. For example, a root of 1080 gives 1172,
     * which is then capped to the screen width.
     */
    private static final float BROKEN_VIDEO_WIDTH_SCALE = 1.0847784f;
    /**
     * Multiplies the rounded 9:16 root height to get the video height. For example, 608 gives 854.
     */
    private static final float BROKEN_VIDEO_HEIGHT_SCALE = 1.4041096f;
    /**
     * Definition requested when a vid must be turned into a URL.
     */
    private static final String DEFAULT_VID_DEFINITION = "fhd";

    /**
     * Stops initBrokenWindow from inflating the layout a second time.
     */
    private boolean hasInitView = false;

    /**
     * Negative top margin stored by buildBrokenWindowViewLayoutParams. updateBrokenVideoTopLayout
     * negates it to push the top layer back down.
     */
    private int mBrokenViewHeightOffset;
    private Context mContext;
    private FrameLayout mBrokenVideoTopLayout;
    private AlphaVideoView mBrokenVideoView;
    private BrokenWindowInfo mBrokenWindowInfo;
    private TextView mCloseButton;
    private String mVideoUrl;
    /**
     * Set in onSeekComplete and cleared by the runnable that postVisibleIfNeed posts.
     */
    private boolean mIsSeekComplete;
    /**
     * Set on completion or by the close button. It blocks canPlayBrokenWindow until
     * onBrokenWindowPrepare clears it.
     */
    private boolean mIsBrokenVideoComplete;
    /**
     * Set once prepare or start has been called, so preLoadBrokenViewIfNeed prepares at most once.
     */
    private boolean mIsBrokenVideoInit;
    private View mBrokenAdTag;
    /**
     * Host ad tag from bindFocusAdView. It is hidden while the top layer shows and receives clicks
     * forwarded from mBrokenAdTag.
     */
    private View mFocusAdTag;
    private View mBrokenMuteLayout;
    private ImageView mBrokenMuteIconView;
    /**
     * Host mute layout, taken from bindFocusAdView and refreshed in onStart. Clicks on
     * mBrokenMuteLayout are forwarded to it.
     */
    private View mFocusAdMuteLayoutView;
    private View mFocusAdMuteIconView;
    /**
     * Records a startPlay that was rejected for lack of a URL. onGetVideoUrlSuccess consumes it
     * and retries.
     */
    private boolean mNeedDelayStartPlay;
    private IFeedAdVideoListener mAdVideoListener;


    public QAdFeedBrokenWindowView(Context context, BrokenWindowInfo adBrokenWindowInfo) {
        super(context);
        mContext = context;
        mBrokenWindowInfo = adBrokenWindowInfo;
        // Inflation runs in the constructor through the overridable getLayoutId, so a subclass's
        // layout is used from the start.
        initBrokenWindow(context);
    }


    /**
     * view风格
     */
    public int getLayoutId(){
        return R.layout.qad_feed_broken_view;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        QAdLog.i(TAG,"onAttachedToWindow");
        // The URL is re-read on every attach. When the info carries none, the vid path is taken.
        mVideoUrl = mBrokenWindowInfo.video_url;
        if (TextUtils.isEmpty(mVideoUrl)) {
            requestGetVideoUrl();
        } else {
            onGetVideoUrlSuccess();
        }
    }


    @Override
    public boolean executeTask(Runnable task) {
        return false;
    }


    /**
     * 插屏是否可以播放
     */
    private boolean canPlayBrokenWindow() {
        // The checks run in this order: URL, completion, view, already playing, then the host
        // listener. Only the first one arms the deferred start.
        if (TextUtils.isEmpty(mVideoUrl)) {
            mNeedDelayStartPlay = true;
            QAdLog.i(TAG, "can not Play Broken Window,video url is empty");
            return false;
        }

        if (mIsBrokenVideoComplete) {
            QAdLog.i(TAG, "can not Play Broken Window,broken video is complete");
            return false;
        }

        if (mBrokenVideoView == null) {
            QAdLog.i(TAG, "can not Play Broken Window, mBrokenVideoView is null");
            return false;
        }

        // A paused video passes this check, so startPlay can resume it.
        if (mBrokenVideoView.getVisibility() == View.VISIBLE && mBrokenVideoView.isPlaying()){
            QAdLog.i(TAG, "can not Play Broken Window, mBrokenVideoView is playing");
            return false;
        }

        // The listener has no null check here, so it must already be set.
        if (!mAdVideoListener.isFeedAdVideoCanPlayBroken()) {
            return false;
        }

        return true;
    }

    /**
     * 准备开始播放
     * <p>
     * 重置部分标志位
     */
    public void onBrokenWindowPrepare() {
        mIsBrokenVideoComplete = false;
        // Keeps this overlay above its sibling views in the parent.
        bringToFront();      /* 需要放到brokenView的最上层 */
    }


    /**
     * 插屏开始播放
     */
    public synchronized void startPlay() {
        QAdLog.i(TAG,"start play broken view");
        if (!canPlayBrokenWindow()) {
            return;
        }
        // The video is shown before resume or start. After a seek the showing is posted to the UI
        // thread instead.
        postVisibleIfNeed();
        if (mBrokenVideoView.isPausing()) {
            QAdLog.i(TAG,"broken view resume");
            mBrokenVideoView.resume();
        } else {
            QAdLog.i(TAG,"broken view real start");
            // Layout is recomputed only for a fresh start. A resume keeps the previous sizes.
            updateBrokenWindowViewHeight();
            mBrokenVideoView.start();
            mIsBrokenVideoInit = true;
        }
    }

    /**
     * 插屏暂停播放
     */
    public synchronized void pause() {
        if (mBrokenVideoView == null) {
            return;
        }
        // Hiding happens even when nothing is playing, so pause always restores the host tag and
        // mute views.
        hideBrokenWindowView();
        if (!mBrokenVideoView.isPlaying()) {
            return;
        }
        QAdLog.i(TAG, "pause broken view");
        mBrokenVideoView.pause();
    }

    /**
     * 焦点图重置播放时把插屏也重置
     */
    public void resetPlayBeginPosition() {
        if (mBrokenVideoView == null) {
            return;
        }
        pause();

        // Only a video that is playing or paused gets rewound. One that was never started is left
        // alone.
        if (!mBrokenVideoView.isPlaying() && !mBrokenVideoView.isPausing()) {
            return;
        }
        QAdLog.i(TAG,"resetPosition");
        if (mBrokenVideoView != null) {
            mBrokenVideoView.seekTo(0);
        }
    }

    @Deprecated
    public int getBrokenViewHeightOffset(){
        return mBrokenViewHeightOffset;
    }


    public void bindFocusAdView(View view) {
        if (view == null) {
            return;
        }
        // These ids are looked up in the host's view tree, not in this overlay's layout.
        mFocusAdTag = view.findViewById(R.id.ad_tag_in_poster);
        mFocusAdMuteLayoutView = view.findViewById(R.id.player_small_mute_lay);
    }

    public void onMuteStateChange(boolean isMute) {
        if (mBrokenMuteIconView == null) {
            return;
        }
        if(isMute){
            mBrokenMuteIconView.setImageResource(R.drawable.icon_voice_off);
        } else {
            mBrokenMuteIconView.setImageResource(R.drawable.icon_voice_on);
        }
    }

    private void initBrokenWindow(Context context) {
        if(hasInitView){
            return;
        }
        hasInitView = true;
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        initTopLayoutView();
        initBrokenVideoView();
        initCloseButton();
    }

    private void initTopLayoutView() {
        mBrokenVideoTopLayout = (FrameLayout) findViewById(R.id.broken_video_top_layout);
        mBrokenAdTag = findViewById(R.id.broken_ad_tag);
        // Clicks on the overlay's tag and mute views are relayed to the host views in onClick.
        mBrokenAdTag.setOnClickListener(this);
        mBrokenMuteLayout = findViewById(R.id.broken_player_small_mute_lay);
        mBrokenMuteLayout.setOnClickListener(this);
        mBrokenMuteIconView = (ImageView) findViewById(R.id.broken_mute_img);

    }

    /**
     * 插屏视图根据父布局的宽高更新位置/宽高等属性
     */
    public void updateBrokenWindowViewHeight() {
        ViewGroup parentView = (ViewGroup) getParent();
        // Without a parent there is no ad root to measure, so the layout stays unchanged.
        if (parentView == null) {
            return;
        }
        // This must run first: it stores mBrokenViewHeightOffset, which updateBrokenVideoTopLayout
        // reads next.
        setLayoutParams(buildBrokenWindowViewLayoutParams(parentView));
        updateBrokenVideoTopLayout(parentView);
        updateBrokenVideoLayout(parentView);
    }


    /**
     * 更新插屏上方Image View(包含广告标记与关闭按钮) 视图样式
     * @param parentView   焦点图根/父view
     */
    public void updateBrokenVideoTopLayout(View parentView) {
        if (mBrokenVideoTopLayout == null) {
            initTopLayoutView();
        }
        MarginLayoutParams layoutParams = ((MarginLayoutParams) mBrokenVideoTopLayout.getLayoutParams());
        // The offset is negative (for example -33), so the top layer moves down 33 px. This
        // cancels this view's upward shift.
        layoutParams.topMargin = - mBrokenViewHeightOffset;
        View adFeedRoot = parentView.findViewById(R.id.ad_feed_root);
        if (adFeedRoot != null) {
            layoutParams.width = adFeedRoot.getWidth();
            // The top layer matches the root at 9:16. For example, width 1080 gives height
            // (int)(607.5+0.5) = 608.
            layoutParams.height = (int)(adFeedRoot.getWidth() * VIDEO_WIDTH_HEIGHT_SCALE + 0.5f) ;
        }
        mBrokenVideoTopLayout.setLayoutParams(layoutParams);
    }

    /**
     * 更新插屏视频的位置/宽/高等属性
     *
     * @param parentView 焦点图根/父view
     */
    public void updateBrokenVideoLayout(View parentView) {
        MarginLayoutParams layoutParams = ((MarginLayoutParams) mBrokenVideoView.getLayoutParams());
        View adFeedRoot = parentView.findViewById(R.id.ad_feed_root);
        if (adFeedRoot != null) {
            float rootWidth =(float) adFeedRoot.getWidth();
            // Width is the root width scaled and rounded. For example, 1080 gives 1172, but never
            // more than the window width.
            int minWidth = Math.min((int) (rootWidth * BROKEN_VIDEO_WIDTH_SCALE + 0.5f), QAdUIUtils.getWindowScreenWidth(parentView.getContext()));
            layoutParams.width = minWidth;
            // The 9:16 height is rounded first, then scaled. For example, 608 × 1.4041096 + 0.5
            // gives 854.
            layoutParams.height = (int) ((int) (rootWidth * VIDEO_WIDTH_HEIGHT_SCALE + 0.5f) * BROKEN_VIDEO_HEIGHT_SCALE + 0.5f);
        }
        mBrokenVideoView.setLayoutParams(layoutParams);
    }

    public MarginLayoutParams buildBrokenWindowViewLayoutParams(View parentView) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        View adFeedRoot = parentView.findViewById(R.id.ad_feed_root);
        if (adFeedRoot != null) {
            int height = (int) (adFeedRoot.getWidth() * VIDEO_WIDTH_HEIGHT_SCALE + 0.5f);
            // The view is lifted by 32/584 of the root's 9:16 height. For example, height 608
            // gives -(int)(33.3+0.5) = -33.
            params.topMargin = -(int) (height * 32 / 584f + .5f);
            mBrokenViewHeightOffset =  params.topMargin;
        }
        return params;
    }

    public void setAdVideoListener(IFeedAdVideoListener mAdVideoListener) {
        this.mAdVideoListener = mAdVideoListener;
    }

    public synchronized void preLoadBrokenViewIfNeed() {
        updateBrokenWindowViewHeight();
        // This exits when the video is playing or has already been prepared or started, but only
        // after the layout update above has run.
        if (mBrokenVideoView == null || mBrokenVideoView.isPlaying() || mIsBrokenVideoInit) {
            return;
        }
        Rect rect = new Rect();
        this.getGlobalVisibleRect(rect);
        //只有在BrokenView完全显示时，才进行预加载
        if (rect.height() < this.getHeight()) {
            return;
        }
        if (mBrokenVideoView != null) {
            QAdLog.i(TAG, "start prepareing !!!");
            mBrokenVideoView.prepare();
            mIsBrokenVideoInit = true;
        }
    }

    private void initBrokenVideoView() {
        mBrokenVideoView = (AlphaVideoView) findViewById(R.id.broken_video_view);
        mBrokenVideoView.setPlayerListener(this);
    }

    private void hideBrokenWindowView() {
        QAdLog.i(TAG, "hideBrokenViewAndCloseButton");
        // The work is posted to the UI thread so that pause and the player callbacks can call it
        // from any thread.
        QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBrokenVideoView != null) {
                    mBrokenVideoView.setVisibility(View.GONE);
                }
                // Hiding the top layer makes the host's tag and mute views visible again.
                setBrokenVideoTopLayoutStatus(false);
            }
        });
    }

    private void setBrokenVideoTopLayoutStatus(boolean show) {
        QAdLog.i(TAG, "setBrokenVideoTopLayoutStatus:" + show);
        if (null == mBrokenVideoTopLayout) {
            return;
        }
        if (show) {
            mBrokenVideoTopLayout.setVisibility(View.VISIBLE);
            if(mFocusAdTag != null) {
                mFocusAdTag.setVisibility(View.GONE);
            }
            if(mFocusAdMuteLayoutView != null) {
                mFocusAdMuteLayoutView.setVisibility(View.GONE);
            }
        } else {
            mBrokenVideoTopLayout.setVisibility(View.GONE);
            if(mFocusAdTag != null) {
                mFocusAdTag.setVisibility(View.VISIBLE);
            }
            if(mFocusAdMuteLayoutView != null) {
                mFocusAdMuteLayoutView.setVisibility(View.VISIBLE);
            }

        }
    }

    private void showCloseButton() {
        QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBrokenVideoTopLayout != null) {
                    setBrokenVideoTopLayoutStatus(true);
                }
            }
        });
    }

    private void initCloseButton() {
        mCloseButton = (TextView) findViewById(R.id.close_button);
        mCloseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                // The video is paused first, then marked complete. Later startPlay calls do
                // nothing until onBrokenWindowPrepare runs.
                pause();
                mIsBrokenVideoComplete = true;
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    /**
     * 从BrokenInfo中解析出可以播放的视频链接
     */
    private void requestGetVideoUrl() {
        QAdLog.i(TAG, "requestGetVideoUrl");
        // The vid request runs off the UI thread. An empty result leaves mVideoUrl empty, so
        // startPlay keeps deferring.
        QAdThreadManager.INSTANCE.execTask(new Runnable() {
            public void run() {
                mVideoUrl = vidToUrl();
                if (!TextUtils.isEmpty(mVideoUrl)) {
                    /* 1 根据vid获取对应url成功 */

                    onGetVideoUrlSuccess();
                }
            }
        });
    }

    private void onGetVideoUrlSuccess() {
        QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
            public void run() {
                /* 2 初始化播放视频 */
                QAdLog.i(TAG, "broken view get url success");
                PlayInfo playInfo = generatePlayInfo(mVideoUrl);
                // This runs on the UI thread whether the URL came from the info or from the vid
                // lookup.
                mBrokenVideoView.setPlayInfo(playInfo);
                if (mNeedDelayStartPlay) {
                    QAdLog.i(TAG, "onGetVideoUrlSuccess , start play broken view");
                    mNeedDelayStartPlay = false;
                    // This replays a startPlay that canPlayBrokenWindow turned away for lack of a
                    // URL.
                    startPlay();
                }
            }
        });
    }

    private void postVisibleIfNeed() {
        if(mIsSeekComplete){         /* 在onSeekComplete中置位，此时延后到UI线程再显示 */
            QAdThreadManager.INSTANCE.postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mBrokenVideoView.setVisibility(View.VISIBLE);
                    mIsSeekComplete = false;
                }
            });
        } else {
            // Without a pending seek, the video is shown immediately on the calling thread.
            mBrokenVideoView.setVisibility(View.VISIBLE);
        }
    }

    private PlayInfo generatePlayInfo(String url){
        PlayInfo playInfo = new PlayInfo();
        // Settings: muted output, a single pass (no looping), and scaling to fit the view's
        // height.
        playInfo.setScaleType(ScaleType.FIT_HEIGHT);
        playInfo.setOutputMute(true);
        playInfo.setLoopPlay(false);
        playInfo.setVideoPath(url);
        return playInfo;
    }

    private String vidToUrl() {
        QAdVidUrlInfo vidUrlInfo = new QAdVidUrlInfo(mBrokenWindowInfo.video_vid, DEFAULT_VID_DEFINITION);
        vidUrlInfo.requestAndParseVideoInfo(QAdVidHelper.QAdType.FEED_AD);
        ArrayList<QAdVidUrlInfo.Video> qAdVideos = vidUrlInfo.getVideos();
        String qAdVidUrl = null;
        // The method returns null when no videos come back and an empty string when the first
        // entry is null. requestGetVideoUrl treats both as failure.
        if (Utils.isEmpty(qAdVideos)) {
            QAdLog.i(TAG, "vid to url failed,videos is null");
            return null;
        }
        QAdVidUrlInfo.Video qAdVideo = qAdVideos.get(0);
        if (qAdVideo == null) {
            qAdVidUrl = "";
        } else {
            qAdVidUrl = qAdVideo.url;
        }
        return qAdVidUrl;
    }


    @Override
    public void onPrepared(int i1, int i2) {
        QAdLog.i(TAG, "broken video onPrepared");

    }

    @Override
    public void onStart() {
        QAdLog.i(TAG, "broken video onStart");
        showCloseButton();
        if(getParent() != null) {
            // The host mute views are re-read from the parent on each start, replacing those set
            // by bindFocusAdView.
            mFocusAdMuteLayoutView = ((View)getParent()).findViewById(R.id.player_small_mute_lay);
            mFocusAdMuteIconView = ((View)getParent()).findViewById(R.id.player_small_mute);
        }
    }

    @Override
    public boolean onInfo(int i, int i1) {
        return false;
    }

    @Override
    public void onSeekComplete() {
        QAdLog.i(TAG, "broken video onSeekComplete");
        // The flag makes the next postVisibleIfNeed post its showing. Start then pause leaves the
        // player paused at the new position, so startPlay resumes rather than restarts.
        mIsSeekComplete = true;
        mBrokenVideoView.start();
        mBrokenVideoView.pause();
    }

    @Override
    public void onError(int i) {
        QAdLog.e(TAG, "broken video onError : " + i);
        QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
            public void run() {
                // On any player error the overlay is removed from its parent on the UI thread.
                QADUtil.safeRemoveChildView(QAdFeedBrokenWindowView.this);
            }
        });
    }

    @Override
    public void onPause() {
        QAdLog.i(TAG, "broken video onPause");
        // A player pause collapses the overlay just as pause() does.
        hideBrokenWindowView();
    }

    @Override
    public void onStop() {
        QAdLog.i(TAG, "broken video onStop");
        QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Stopping detaches the overlay, as onError does.
                QADUtil.safeRemoveChildView(QAdFeedBrokenWindowView.this);
            }
        });
    }


    @Override
    public void onComplete() {
        QAdLog.i(TAG, "broken video onComplete");
        // Marking complete first stops startPlay from restarting the video. seekTo(0) then leads
        // to onSeekComplete's start-and-pause cycle.
        mIsBrokenVideoComplete = true;
        QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
            public void run() {
                hideBrokenWindowView();
                if (mBrokenVideoView != null) {
                    QAdLog.i(TAG, "broken video seek to 0");
                    mBrokenVideoView.seekTo(0);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        QAdLog.i(TAG,"onClick:"+v);
        // Overlay controls act only as proxies; the host views handle the real tag and mute
        // actions.
        if(v == mBrokenAdTag){
            if(mFocusAdTag != null) {
                mFocusAdTag.performClick();
            }
        } else if(v == mBrokenMuteLayout) {
            if(mFocusAdMuteLayoutView != null) {
                mFocusAdMuteLayoutView.performClick();
            }
        }
          EventCollector.getInstance().onViewClicked(v);
     }


    /**
     * Implemented by the host to give the final say in canPlayBrokenWindow on whether the overlay
     * may play.
     */
    public interface IFeedAdVideoListener {
        boolean isFeedAdVideoCanPlayBroken();
    }
}
