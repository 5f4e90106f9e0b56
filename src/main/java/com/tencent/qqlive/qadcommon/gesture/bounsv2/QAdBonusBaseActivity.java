/*
 * Hosts a full-screen ad bonus page that plays one video. onCreate reads the page parameters from
 * the launch intent and lets the subclass turn them into VideoParams. It then builds the player
 * inside the player container, asks the subclass for a controller and starts playback. A direct
 * URL is played as is; otherwise the vid is resolved on a worker thread and the first returned URL
 * is loaded back on the UI thread. Lifecycle callbacks are forwarded to the player, and the
 * controller is registered for player events until destroy, when it is released.
 */
package com.tencent.qqlive.qadcommon.gesture.bounsv2;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qadcommon.gesture.bonus.QAdBonusPagePlayer;
import com.tencent.qqlive.qadcommon.gesture.bounsv2.param.QAdBonusPageBaseParams;
import com.tencent.qqlive.qadcommon.gesture.bounsv2.param.QAdSplashBonusPageParams;
import com.tencent.qqlive.qadcommon.splitpage.player.ISplitPagePlayer;
import com.tencent.qqlive.qadcommon.splitpage.player.VideoParams;
import com.tencent.qqlive.qadcommon.splitpage.report.PlayerEventObserver;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.view.QADBaseActivity;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdVidUrlInfo;
import com.tencent.qqlive.qadutils.resource.video.QAdVidHelper;

import java.util.ArrayList;

/**
 * T is the concrete page-parameter type; the intent extra stored under PARAM_PAGE_INFO is cast to
 * it unchecked.
 */
public abstract class QAdBonusBaseActivity<T extends QAdBonusPageBaseParams> extends QADBaseActivity {

    private static final String TAG = "QAdBonusPageActivity";
    public static final String DEFAULT_VID_DEFINITION      = "fhd"; // vid默认下载清晰度
    public static final String PARAM_PAGE_INFO = "param_page_info";

    public ISplitPagePlayer mPlayer;
    public QAdBonusPagePlayerBaseController mPlayerController;
    public ViewGroup mRootView;
    public ViewGroup mPlayerContainer;
    /**
     * Filled by buildVideoParams during parseParams; its url is overwritten later if a vid lookup
     * returns a result.
     */
    public VideoParams mVideoParams = new VideoParams();

    public T mPageParams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen();
        setContentView(R.layout.qad_activity_ad_bonus_page_base);
        // parseParams leaves mPageParams null when the intent has no extras or no page info, so
        // the page closes before any view or player exists.
        parseParams();
        if (mPageParams == null) {
            finish();
            return;
        }
        initView();
        initPlayer(mPlayerContainer);
        // Without a player no controller is built and nothing is started.
        if (mPlayer != null) {
            mPlayerController = initPlayerController(mPlayer, mRootView);
            startPlay();
        }
        PlayerEventObserver.register(mPlayerController);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean returnVal = false;
        // The collector hears about the touch before dispatch with a provisional false result,
        // then again afterwards with the real result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, returnVal, true);
        returnVal = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, returnVal, false);
        return returnVal;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mPlayer != null) {
            mPlayer.onPageStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPlayer != null) {
            mPlayer.onPageResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPlayer != null) {
            mPlayer.onPagePause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mPlayer != null) {
            mPlayer.onPageStop();
        }
    }

    @Override
    public void onDestroy() {
        // The player leaves the page first, then the controller stops receiving events and is
        // marked released, so its pending timeout check does nothing.
        if (mPlayer != null) {
            mPlayer.onPageOut();
        }
        PlayerEventObserver.unregister(mPlayerController);
        if (mPlayerController != null) {
            mPlayerController.release();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // activity的过渡动画
        overridePendingTransition(0, 0);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Full-screen mode is applied again on every focus change, not only in onCreate.
        setFullScreen();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    private void initView() {
        mRootView = findViewById(R.id.bonus_root);
        mPlayerContainer = findViewById(R.id.player_container_view);
    }

    public QAdVidHelper.QAdType getAdType() {
        // Splash parameters select the splash ad type for the vid lookup; any other type,
        // including null, selects the feed type.
        return mPageParams instanceof QAdSplashBonusPageParams ?
                QAdVidHelper.QAdType.SPLASH_AD : QAdVidHelper.QAdType.FEED_AD;
    }

    public void parseParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            QAdLog.e(TAG, "parseParams error, arguments is null!");
            return;
        }
        mPageParams = (T) bundle.getSerializable(PARAM_PAGE_INFO);
        if (mPageParams == null) {
            QAdLog.e(TAG, "parseParams error, mParams is null!");
            return;
        }
        // Runs only after mPageParams is set, so subclasses can read it inside buildVideoParams.
        buildVideoParams(mVideoParams);
    }

    public abstract void buildVideoParams(VideoParams videoParams);

    public void startPlay() {
        // A ready URL wins over the vid; with neither, requestVideoUrl logs a warning and nothing
        // is loaded.
        if (!TextUtils.isEmpty(mVideoParams.url)) {
            loadVideo();
        } else {
            requestVideoUrl(mVideoParams.vid);
        }
    }

    public void initPlayer(ViewGroup contanierView) {
        mPlayer = new QAdBonusPagePlayer();
        mPlayer.init(this, contanierView);
    }

    public void resumePlay() {
        if (mPlayer != null) {
            mPlayer.onPageResume();
        }
    }

    public void pausePlay() {
        if (mPlayer != null) {
            mPlayer.onPagePause();
        }
    }

    public abstract QAdBonusPagePlayerBaseController initPlayerController(ISplitPagePlayer player, ViewGroup rootView);

    private void loadVideo() {
        QAdLog.d(TAG, "loadVideo: " + mVideoParams.url);
        if (mPlayer != null) {
            mPlayer.loadVideo(mVideoParams);
        }
    }

    private void requestVideoUrl(final String vid) {
        if (TextUtils.isEmpty(vid)) {
            QAdLog.w(TAG, "requestVideoUrl fail: empty vid");
            return;
        }
        // The lookup runs off the UI thread, and its result is handed back through
        // handlerVideoUrl.
        QAdThreadManager.INSTANCE.execTask(new Runnable() {
            @Override
            public void run() {
                QAdVidUrlInfo info = new QAdVidUrlInfo(vid, DEFAULT_VID_DEFINITION);
                info.requestAndParseVideoInfo(getAdType());
                ArrayList<QAdVidUrlInfo.Video> videos = info.getVideos();
                handlerVideoUrl(videos);
            }
        });
    }

    private void handlerVideoUrl(final ArrayList<QAdVidUrlInfo.Video> videos) {
        QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null or empty result leaves the page without video; the controller's play
                // timeout then reports a failure if nothing has started.
                if (videos == null || videos.size() == 0) {
                    return;
                }
                // Only the first entry is used, and its URL is stored in mVideoParams before
                // loadVideo reads it.
                QAdVidUrlInfo.Video cur = videos.get(0);
                mVideoParams.url = cur.url;
                loadVideo();
            }
        });
    }

}
