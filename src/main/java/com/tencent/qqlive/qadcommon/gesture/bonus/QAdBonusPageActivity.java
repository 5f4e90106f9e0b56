/*
 * Full-screen page that plays a video described by the QAdBonusPageParams in its launch intent,
 * with a skip button and, when a local copy exists, a preload tip. onCreate reads the params, adds
 * both overlay views, creates the player and its controller, then starts playback. A local file
 * found by buildVideoParams is loaded directly; otherwise the vid is resolved to a URL through a
 * task and loaded back on the UI thread. Lifecycle callbacks are forwarded to the player, skipping
 * and destruction each send an event code to QAdDrawGestureManager, and touch, click and
 * configuration events are passed to EventCollector.
 */
package com.tencent.qqlive.qadcommon.gesture.bonus;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.qmethod.pandoraex.monitor.SilentCallMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qadcommon.gesture.QAdDrawGestureManager;
import com.tencent.qqlive.qadcommon.splitpage.player.ISplitPagePlayer;
import com.tencent.qqlive.qadcommon.splitpage.player.VideoParams;
import com.tencent.qqlive.qadcommon.splitpage.report.PlayerEventObserver;
import com.tencent.qqlive.qadcommon.util.notch.QAdNotchAdapter;
import com.tencent.qqlive.qadcommon.util.notch.item.INotchCallback;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.view.QADBaseActivity;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportHandler;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdVidUrlInfo;
import com.tencent.qqlive.qadutils.resource.video.QAdVidHelper;

import java.util.ArrayList;

public class QAdBonusPageActivity extends QADBaseActivity {
    private static final String TAG = "QAdBonusPageActivity";

    /**
     * Intent extras key holding the Serializable QAdBonusPageParams read by parseParams.
     */
    public static final String PARAM_PAGE_INFO = "param_page_info";

    private static final String DEFAULT_VID_DEFINITION = "fhd"; // 默认请求 1080p

    private static final String TIPS_ALREADY_WIFI_PRELOAD = "已WIFI预加载";

    private static final String SKIP_BACKGROUND_COLOR = "#72000000";

    private static final String SKIP_BACKGROUND_STROKE_COLOR = "#99ffffff";

    private QAdBonusPageParams mParams;

    private ISplitPagePlayer mPlayer;

    /**
     * Filled by buildVideoParams and, when no local file exists, given its url later by
     * handlerVideoUrl; this same object is handed to the player on each load.
     */
    private VideoParams mVideoParams = new VideoParams();

    private QAdBonusPagePlayerController mPlayerController;

    /**
     * True only when the local video file exists; it decides whether the preload tip is shown and
     * is passed to the controller.
     */
    private boolean mIsVideoCached;

    /**
     * Copies vid, mute and volume; url is set only when the local file exists, which is what lets
     * startPlay skip the network lookup.
     */
    private void buildVideoParams() {
        if (mParams == null) {
            return;
        }

        mVideoParams.vid = mParams.getVid();
        mVideoParams.mute = mParams.isMutePlay();
        mVideoParams.volume = mParams.getVolumeRatio();

        String localUrl = mParams.getLocalVideoUrl();
        if (QADUtil.isFileExist(localUrl)) {
            mVideoParams.url = mParams.getLocalVideoUrl();
            mIsVideoCached = true;
        }
    }

    /**
     * Sends event code 6 and notifies the controller before finish() is called; onDestroy later
     * sends its own code 7 as well.
     */
    private void doSkip() {
        QAdLog.d(TAG, "doSkip");
        QAdDrawGestureManager.getInstance().dispatchBonusPageEvent(QAdBonusPageActivity.this,
                6, null);

        if (mPlayerController != null) {
            mPlayerController.notifySkipEvent();
        }
        finish();
    }

    /**
     * Called from the task started in requestVideoUrl; it moves to the UI thread before touching
     * mVideoParams and the player. Only the first video is used, and a null or empty list leaves
     * the page without video.
     */
    private void handlerVideoUrl(final ArrayList<QAdVidUrlInfo.Video> videos) {
        QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (videos == null || videos.size() == 0) {
                    return;
                }
                QAdVidUrlInfo.Video video = videos.get(0);
                mVideoParams.url = video.url;
                loadVideo();
            }
        });
    }

    private void initPlayer(ViewGroup playerRootView) {
        mPlayer = new QAdBonusPagePlayer();
        mPlayer.init(this, playerRootView);
    }

    /**
     * The button is added at the top right first, then moved down by the notch-safe top inset when
     * the callback reports it; the same LayoutParams object is changed and reapplied.
     */
    private void initSkipView() {
        final TextView skipView = newSkipView(this);
        final FrameLayout.LayoutParams skipViewParams = newSkipViewParams();
        addContentView(skipView, skipViewParams);

        QAdNotchAdapter.getNotchSafeTop(this, new INotchCallback<Integer>() {
            @Override
            public void onNotch(Integer notchTopInfo) {
                skipViewParams.topMargin += notchTopInfo;
                skipView.setLayoutParams(skipViewParams);
            }
        });

        // EventCollector's before and after hooks wrap doSkip for click reporting.
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                doSkip();
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        // Click reporting is registered only when params were parsed; without them the button
        // still skips.
        if (mParams != null) {
            QAdVrReportHandler.registerClickVrReport(skipView, mParams.getOrderItem(),
                    "ad_skip", 1);
        }
    }

    /**
     * Relies on mIsVideoCached, so it must run after parseParams.
     */
    private void initTipsView() {
        if (!mIsVideoCached) {
            return;
        }

        final TextView tipsTextView = new TextView(this);
        tipsTextView.setText(TIPS_ALREADY_WIFI_PRELOAD);
        tipsTextView.setTextSize(10);
        tipsTextView.setTextColor(Color.WHITE);
        final FrameLayout.LayoutParams tipsLayoutParams = new FrameLayout.LayoutParams(FrameLayout
                                                                           .LayoutParams
                                                                           .WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        tipsLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;

        int margin = AdCoreUtils.dip2px(10);
        tipsLayoutParams.setMargins(margin, margin, margin, margin);
        addContentView(tipsTextView, tipsLayoutParams);

        // Same notch handling as the skip button: the inset is added to the top margin and the
        // params reapplied.
        QAdNotchAdapter.getNotchSafeTop(this, new INotchCallback<Integer>() {
            @Override
            public void onNotch(Integer notchTopInfo) {
                tipsLayoutParams.topMargin += notchTopInfo;
                tipsTextView.setLayoutParams(tipsLayoutParams);
            }
        });

    }

    /**
     * Does nothing before initPlayer; the player receives whatever url mVideoParams holds at this
     * moment.
     */
    private void loadVideo() {
        QAdLog.d(TAG, "loadVideo: " + mVideoParams.url);
        if(mPlayer != null) {
            mPlayer.loadVideo(mVideoParams);
        }
    }

    /**
     * Builds the white "跳过" label on a translucent rounded background with a 3 px lighter border.
     */
    private TextView newSkipView(@NonNull Context context) {
        QAdLog.i(TAG, "newSkipView");

        TextView skipView = new TextView(context);
        skipView.setText("跳过");
        skipView.setTextSize(14);
        skipView.setTextColor(Color.WHITE);
        skipView.setGravity(Gravity.CENTER);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor(SKIP_BACKGROUND_COLOR));
        gradientDrawable.setCornerRadius(AdCoreUtils.dip2px(4));
        gradientDrawable.setStroke(3, Color.parseColor(SKIP_BACKGROUND_STROKE_COLOR));

        skipView.setBackgroundDrawable(gradientDrawable);

        return skipView;
    }

    /**
     * A 50×27 dp box with 12 dp margins pinned top right; initSkipView adds the notch inset to
     * topMargin afterwards.
     */
    private FrameLayout.LayoutParams newSkipViewParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(AdCoreUtils
                .dip2px(50), AdCoreUtils.dip2px(27));
        int margin = AdCoreUtils.dip2px(12);
        layoutParams.setMargins(margin, margin, margin, margin);
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        return layoutParams;
    }

    /**
     * A missing bundle or params leaves mParams null; the page still opens, but with no url and no
     * vid, startPlay loads nothing.
     */
    private void parseParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            QAdLog.e(TAG, "parseParams error, arguments is null!");
            return;
        }

        mParams = (QAdBonusPageParams) bundle.getSerializable(PARAM_PAGE_INFO);
        if (null == mParams) {
            QAdLog.e(TAG, "parseParams error, mParams is null!");
            return;
        }
        buildVideoParams();
    }

    /**
     * The lookup asks for DEFAULT_VID_DEFINITION with the splash ad type and runs through
     * QAdThreadManager.execTask rather than directly in this call.
     */
    private void requestVideoUrl(final String vid) {
        if (TextUtils.isEmpty(vid)) {
            QAdLog.w(TAG, "requestVideoUrl fail: empty vid");
            return;
        }

        QAdThreadManager.INSTANCE.execTask(new Runnable() {
            @Override
            public void run() {
                QAdVidUrlInfo vidUrlInfo = new QAdVidUrlInfo(vid, DEFAULT_VID_DEFINITION);
                vidUrlInfo.requestAndParseVideoInfo(QAdVidHelper.QAdType.SPLASH_AD);
                ArrayList<QAdVidUrlInfo.Video> videos = vidUrlInfo.getVideos();
                handlerVideoUrl(videos);
            }
        });
    }

    /**
     * A url from a local file wins; otherwise the vid is resolved and loadVideo runs once the
     * lookup returns.
     */
    private void startPlay() {
        if (!TextUtils.isEmpty(mVideoParams.url)) {
            loadVideo();
        } else {
            requestVideoUrl(mVideoParams.vid);
        }
    }

    /**
     * Order matters: parseParams must precede initTipsView, which reads mIsVideoCached; the
     * controller needs the player made by initPlayer; startPlay comes last so a player exists
     * before any load.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fade_in, 0);
        setFullScreen();
        setContentView(R.layout.qad_activity_ad_bonus_page);
        QAdVideoReportUtils.setVrPageId(this, "page_ad_splash_bonus");

        parseParams();
        initSkipView();
        initTipsView();
        initPlayer((ViewGroup) findViewById(R.id.player_container_view));
        if(mPlayer != null) {
            ViewGroup playerControllerContainer = (ViewGroup) findViewById(R.id.player_controller_view);

            mPlayerController = new QAdBonusPagePlayerController(this, mPlayer,
                    playerControllerContainer, mParams, mIsVideoCached);
            // Registered for player events here; onDestroy releases the controller.
            PlayerEventObserver.register(mPlayerController);
        }
        startPlay();
    }

    /**
     * Tears down the player and controller before sending event code 7 and calling super.
     */
    @Override
    public void onDestroy() {
        if(mPlayer != null) {
            mPlayer.onPageOut();
        }
        if(mPlayerController != null) {
            mPlayerController.release();
        }

        QAdDrawGestureManager.getInstance().dispatchBonusPageEvent(QAdBonusPageActivity.this,
                7, null);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mPlayer != null) {
            mPlayer.onPagePause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mPlayer != null) {
            mPlayer.onPageResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if(mPlayer != null) {
            mPlayer.onPageStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(mPlayer != null) {
            mPlayer.onPageStop();
        }
    }

    /**
     * Full-screen mode is reapplied on every focus change.
     */
    @Override
    public void onWindowFocusChanged(boolean b) {
        super.onWindowFocusChanged(b);
        setFullScreen();
    }

    /**
     * EventCollector sees each touch before dispatch and again with the dispatch result.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean ret = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, ret, false);
        return ret;
    }

    /**
     * Returns false; the page id is set explicitly in onCreate through setVrPageId.
     */
    @Override
    public boolean isUseDefaultPageId() {
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }


    /**
     * Each user interaction is passed to SilentCallMonitor before the default handling runs.
     */
    @Override
    public void onUserInteraction() {
        SilentCallMonitor.onUserInteraction();
        super.onUserInteraction();
    }
}
