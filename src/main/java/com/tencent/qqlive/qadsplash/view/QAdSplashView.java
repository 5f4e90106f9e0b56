/*
 * Shows one splash order inside this FrameLayout and ends it at most once. setLogoView must come
 * before showSplashAd, which builds the SplashLayout with a video, picture or rich media layer and
 * tells the event listener the splash will show. Nothing plays or counts down until
 * informSplashAnimFinished reports the exposure, starts any video and posts finishRunnable on the
 * main-thread handler for the display time. Video events, rich media actions, skip and the host's
 * click callbacks either reschedule that one runnable or call finishSplash, whose finished flag
 * makes release and the end callbacks happen once.
 */
package com.tencent.qqlive.qadsplash.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.qqlive.qadsplash.loader.SplashAdLoader;
import com.tencent.qqlive.qadsplash.splash.SplashClickListener;
import com.tencent.qqlive.qadsplash.splash.SplashEventListener;
import com.tencent.qqlive.qadsplash.splash.SplashReportListener;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The splash view of a {@link SplashAdLoader}: the picture, video (uiType 1) or rich media
 * (uiType 2) of the order in a {@link SplashLayout} with its skip button, shown for the order's
 * display time once the host calls informSplashAnimFinished. Clicks go to the click listener, the
 * exposure to the report listener, and the end of the splash to the event listener.
 */
public class QAdSplashView extends FrameLayout {
    private static final String TAG = "[Splash]QAdSplashView";
    /**
     * Time in ms between a click leaving the splash and the splash finishing.
     */
    private static final int CLOSE_SPLASH_VIEW_DELAY = 500; // ms

    private final Context context;
    private final SplashAdLoader adLoader;
    private final SplashEventListener eventListener;
    private final SplashClickListener clickListener;
    private final SplashReportListener reportListener;
    /**
     * Bound to the main looper, so finishRunnable runs on the UI thread whichever thread schedules
     * it.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    private SplashLayout splashLayout;
    private View logoView;
    private LayoutParams logoParams;
    private SplashVideoAdManager videoAdManager;
    private SplashRichMediaManager richMediaManager;
    /**
     * shown makes showSplashAd a one-time build; animFinished gates ad clicks; finished makes
     * finishSplash run once.
     */
    private boolean shown;
    private boolean animFinished;
    private boolean finished;
    /**
     * Stays 0 until informSplashAnimFinished, so a splash ended before that reports 0 ms played.
     */
    private long startShowTime;
    /**
     * Written by the touch listener on ACTION_DOWN and read by onAdClick for the click
     * coordinates.
     */
    private float downX;
    private float downY;

    /**
     * One shared instance, so removeCallbacks can cancel the pending finish before every
     * reschedule.
     */
    private final Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            finishSplash();
        }
    };

    public QAdSplashView(Context context, SplashAdLoader adLoader, SplashEventListener eventListener,
                         SplashClickListener clickListener, SplashReportListener reportListener) {
        super(context);
        this.context = context;
        this.adLoader = adLoader;
        this.eventListener = eventListener;
        this.clickListener = clickListener;
        this.reportListener = reportListener;
    }

    /**
     * The host's logo, laid out by the SplashLayout at the bottom (or in the top panel of style 2)
     * when showSplashAd builds the views.
     */
    public void setLogoView(View view, LayoutParams layoutParams) {
        this.logoView = view;
        this.logoParams = layoutParams;
    }

    public Context getActivityContext() {
        return context;
    }

    /**
     * Builds the ad's views; nothing plays or counts down until informSplashAnimFinished.
     */
    public void showSplashAd() {
        // A second call does nothing; with no loader no views are built and onSplashWillShow is
        // not sent.
        if (shown || adLoader == null) {
            return;
        }
        shown = true;
        QAdLog.i(TAG, "showSplashAd, uiType = " + adLoader.getUiType());
        splashLayout = new SplashLayout(context, logoView, logoParams, adLoader.getOrderMode(), adLoader.getSkipText(), 0);
        FrameLayout root;
        // createVideo runs only for uiType 1; if it returns false the picture layout is used
        // instead.
        if (adLoader.getUiType() == 1 && createVideo()) {
            root = splashLayout.createVideoLayout(videoAdManager.getVideoView());
        } else {
            root = splashLayout.getImageLayout();
        }
        // The picture goes into whichever layout has a welcome image view; in the video layout it
        // covers the video until onVideoStart hides it.
        Bitmap bitmap = adLoader.getSplashImageBitmap();
        ImageView imageView = splashLayout.getWelcomeImageView();
        if (imageView != null && bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        // The rich media layer is added to root before root is attached to this view.
        if (adLoader.getUiType() == 2) {
            createRichMedia(root);
        }
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The skip button is laid out only for skippable orders; initClick wires it only when the
        // view exists.
        if (adLoader.isSkippable()) {
            splashLayout.layoutSkip(0, adLoader.getSkipText(), false);
        }
        initClick();
        if (eventListener != null) {
            eventListener.onSplashWillShow();
        }
    }

    private boolean createVideo() {
        videoAdManager = new SplashVideoAdManager(new SplashVideoAdManager.VideoAdListener() {
            @Override
            public void onVideoTimeout(long remindTime) {
                QAdLog.i(TAG, "onVideoTimeout, remindTime = " + remindTime);
                // The picture stays in front; the splash ends after the time left.
                restartCountdown(remindTime);
            }

            @Override
            public void onVideoStart() {
                if (splashLayout != null) {
                    splashLayout.hideWelcomeImage();
                }
            }

            @Override
            public void onVideoFinished() {
                finishSplash();
            }

            @Override
            public void onVolumeChanged(float volumeRatio) {
                QAdLog.d(TAG, "onVolumeChanged, ratio = " + volumeRatio);
            }
        });
        // True only when the video UI loads and the ad is created; a non-playable order gets
        // volume 0, and the display duration goes along.
        return videoAdManager.loadVideoAdUI(context)
                && videoAdManager.createVideoAd(adLoader.getResourcePath(), adLoader.isPlayable() ? 1f : 0f,
                adLoader.getDisplayDuration());
    }

    private void createRichMedia(FrameLayout root) {
        String path = adLoader.getRichMediaPath();
        // An empty path leaves richMediaManager null, so the splash shows only the picture layer.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        richMediaManager = new SplashRichMediaManager(new SplashRichMediaManager.RichMediaListener() {
            @Override
            public void onAction(int adClickPos, String carInfo) {
                QAdLog.i(TAG, "rich media action " + adClickPos);
                // Position 3 skips, positions 1 and 2 count as an ad click; any other value is
                // only logged.
                if (adClickPos == 3) {
                    onSkip();
                } else if (adClickPos == 1 || adClickPos == 2) {
                    onAdClick(false);
                }
            }

            @Override
            public void onPageLoaded() {
                richMediaManager.showRichMediaAd();
            }

            @Override
            public void onCountdownCancelled() {
                // With the countdown removed, the display time no longer ends the splash; skip, a
                // click callback or detaching must.
                uiHandler.removeCallbacks(finishRunnable);
            }
        });
        richMediaManager.createRichMediaAd(context, new File(path), adLoader, root);
    }

    private void initClick() {
        View skipView = splashLayout.getSkipView();
        if (skipView != null) {
            skipView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSkip();
                }
            });
        }
        // Returning false lets the touch go on to the click listener; this only records where the
        // finger went down.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = event.getX();
                    downY = event.getY();
                }
                return false;
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onAdClick(false);
            }
        });
    }

    /**
     * Unlike onAdClick, skip is not gated on animFinished: it tells the listener and ends the
     * splash at any time.
     */
    private void onSkip() {
        QAdLog.i(TAG, "onSkip");
        if (clickListener != null) {
            clickListener.onSkipClick();
        }
        finishSplash();
    }

    private void onAdClick(boolean isAction) {
        // Clicks before the host's animation ends, after the splash finished, or with no listener
        // are dropped.
        if (clickListener == null || finished || !animFinished) {
            return;
        }
        // Sizes are this view's pixels; the up point repeats the recorded down point, cast to int.
        Map<String, String> clickInfo = new HashMap<>();
        clickInfo.put("WIDTH", String.valueOf(getWidth()));
        clickInfo.put("HEIGHT", String.valueOf(getHeight()));
        clickInfo.put("DOWN_X", String.valueOf((int) downX));
        clickInfo.put("DOWN_Y", String.valueOf((int) downY));
        clickInfo.put("UP_X", String.valueOf((int) downX));
        clickInfo.put("UP_Y", String.valueOf((int) downY));
        long actionStartTime = System.currentTimeMillis();
        if (isAction) {
            clickListener.onSplashActionClick(clickInfo, actionStartTime, adLoader);
        } else {
            clickListener.onSplashClick(clickInfo, actionStartTime, adLoader);
        }
    }

    /**
     * The host's own opening animation is over: the ad is exposed, the video starts and the
     * display time starts to run.
     */
    public void informSplashAnimFinished() {
        // Runs once, and not at all after the splash has finished.
        if (animFinished || finished) {
            return;
        }
        animFinished = true;
        startShowTime = System.currentTimeMillis();
        QAdLog.i(TAG, "informSplashAnimFinished");
        if (reportListener != null) {
            // The exposure is reported before the video starts, so it is sent even when the start
            // then fails.
            reportListener.reportExposure(adLoader);
        }
        // A video that cannot start ends the splash at once, with a played time near 0 ms.
        if (videoAdManager != null && !videoAdManager.startVideo()) {
            QAdLog.e(TAG, "informSplashAnimFinished --> start video failed!");
            finishSplash();
            return;
        }
        if (splashLayout != null) {
            splashLayout.showBottomContainer();
            View logo = splashLayout.getBottomLogo();
            if (logo != null) {
                logo.setVisibility(View.VISIBLE);
            }
        }
        // The full display duration; a video end or timeout may end or reschedule sooner.
        restartCountdown(adLoader.getDisplayDuration());
    }

    /**
     * Removing first keeps a single pending finish; a negative delay is clamped to 0 and finishes
     * on the next loop.
     */
    private void restartCountdown(long delay) {
        uiHandler.removeCallbacks(finishRunnable);
        uiHandler.postDelayed(finishRunnable, Math.max(0L, delay));
    }

    public void setLaunchWay(String launchWay) {
        if (adLoader != null) {
            // The launch way becomes the loader's report flag; without a loader it is dropped.
            adLoader.setReportFlag(launchWay);
        }
    }

    /**
     * A dialog of the click action is shown: the splash waits for it.
     */
    public void onClickDialogShow() {
        QAdLog.i(TAG, "onClickDialogShow");
        // The countdown stays off and the video paused until onClickLeaveSplashView restarts it or
        // onClickLeaveSplashViewImmediately finishes.
        uiHandler.removeCallbacks(finishRunnable);
        if (videoAdManager != null) {
            videoAdManager.pauseVideo();
        }
    }

    public void onClickLeaveSplashView(boolean isJumpLandingPage) {
        QAdLog.i(TAG, "onClickLeaveSplashView , is jump landingpage = " + isJumpLandingPage);
        // Whatever display time remains, the splash now ends 500 ms later, e.g. 3 s left becomes
        // 0.5 s.
        restartCountdown(CLOSE_SPLASH_VIEW_DELAY);
    }

    public void onClickLeaveSplashViewImmediately() {
        QAdLog.i(TAG, "onClickLeaveSplashViewImmediately");
        finishSplash();
    }

    public void onBeforeJump(int jumpType) {
        QAdLog.i(TAG, "onBeforeJump, jumpType = " + jumpType);
        // Only notifies the listener; the splash stays until a leave callback or the countdown
        // ends it.
        if (eventListener != null) {
            eventListener.onSplashJump();
        }
    }

    private void finishSplash() {
        // Skip, video end, countdown and start failure can all arrive here; only the first one
        // releases and reports.
        if (finished) {
            return;
        }
        finished = true;
        uiHandler.removeCallbacks(finishRunnable);
        if (videoAdManager != null) {
            videoAdManager.releaseVideoResource();
        }
        if (richMediaManager != null) {
            richMediaManager.releaseRichMedia();
        }
        // Shown at 1000 ms and finished at 6000 ms gives 5000 ms played.
        int playedTime = startShowTime == 0 ? 0 : (int) (System.currentTimeMillis() - startShowTime);
        QAdLog.i(TAG, "finishSplash, played " + playedTime + " ms");
        if (eventListener != null) {
            // onSplashEnd with the played time is sent before onSplashFinish.
            eventListener.onSplashEnd(playedTime);
            eventListener.onSplashFinish();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching before finishSplash releases the media but sends neither onSplashEnd nor
        // onSplashFinish.
        uiHandler.removeCallbacks(finishRunnable);
        if (!finished) {
            if (videoAdManager != null) {
                videoAdManager.releaseVideoResource();
            }
            if (richMediaManager != null) {
                richMediaManager.releaseRichMedia();
            }
        }
        super.onDetachedFromWindow();
    }
}
