/*
 * Drives a split page whose video player sits above a scrollable content area, either a web view
 * or a native fragment, inside an event-dispatching layout. onCreate finds the views, darkens the
 * status bar and wires this delegate in as scroll provider and scroll callback. It also registers
 * for player events and applies the status bar height as top padding. Each scroll callback decides
 * three things together. It sets how the video pane is laid out, whether playback auto-pauses or
 * resumes around the half-way point, and how opaque the title bar and status bar become. Player
 * events set the flags that gate auto-resume, and an on-draw listener reapplies the top padding
 * after rotating back to portrait.
 */
package com.tencent.qqlive.qadcommon.splitpage.delegate;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.tencent.mtt.hippy.HippyRootView;
import com.tencent.qqlive.qadcommon.splitpage.AdSplitPageActivity;
import com.tencent.qqlive.qadcommon.splitpage.event.AdSplitPageEvent;
import com.tencent.qqlive.qadcommon.splitpage.event.SplitPageEventObserver;
import com.tencent.qqlive.qadcommon.splitpage.pane.VideoPaneManager;
import com.tencent.qqlive.qadcommon.splitpage.player.BindSmallTitleParam;
import com.tencent.qqlive.qadcommon.splitpage.report.PlayerEvent;
import com.tencent.qqlive.qadcommon.splitpage.report.PlayerEventListener;
import com.tencent.qqlive.qadcommon.splitpage.report.PlayerEventObserver;
import com.tencent.qqlive.qadcommon.splitpage.scrollable.EventDispatchPlanLayout;
import com.tencent.qqlive.qadcommon.splitpage.scrollable.EventDispatchTargetLayout;
import com.tencent.qqlive.qadcommon.splitpage.scrollable.ScrollProvider;
import com.tencent.qqlive.qadcommon.splitpage.vn.IAdSplitPageVideoNativeFragment;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.StatusBarUtil;

public class ScrollablePlayerSplitPageDelegate extends SplitPageBaseDelegate implements PlayerEventListener, ScrollProvider, EventDispatchPlanLayout.OnScrollCallback {
    private static final String TAG = "AdSplitPageDelegate";

    private EventDispatchPlanLayout mDispatchPlanLayout;
    private EventDispatchTargetLayout mDispatchTargetLayout;
    private View mVideoLayout;
    private ViewGroup mTitleContainer;
    private VideoPaneManager mVideoPaneManager;
    private View mRootView;
    private ViewGroup mContentView;
    /**
     * Status bar height read in onCreate; root padding uses it in portrait and 0 in landscape.
     */
    private int mTopPadding;

    /**
     * 52dp converted to pixels once, when the class is loaded.
     */
    private static final int TITLE_BAR_HEIGHT = QAdUIUtils.dip2px(52);

    /**
     * Recomputed on every scroll callback and read by checkResumeOrPausePlay.
     */
    private boolean mScrollOverHalf;
    private boolean mIsPlayFinished;
    /**
     * Gates resumePlay, and is set only by player events.
     */
    private boolean mCanAutoResumePlay;
    /**
     * Non-null once registered, which keeps addViewTreeObserver from adding a second listener.
     */
    private ViewTreeObserver.OnDrawListener mOnDrawListener;

    public ScrollablePlayerSplitPageDelegate(AdSplitPageActivity activity) {
        super(activity);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.qad_activity_ad_scrollable_split_page;
    }

    @Override
    public int getSplitPageType() {
        return 1;
    }

    @Override
    public View getVrReportRootView() {
        return mDispatchPlanLayout;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape drops the status bar padding entirely.
        if (Utils.isLandscape(mActivity)) {
            setTopPadding(0);
            if (mVideoPaneManager != null) {
                mVideoPaneManager.switchOrientation(true);
            }
        } else {
            //横屏切换到竖屏的时候，需要动态的设置 top padding
            addViewTreeObserver();
            if (mVideoPaneManager != null) {
                mVideoPaneManager.switchOrientation(false);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        setStatusBar();
        initScrollable();
        sendTitleEvent();
        PlayerEventObserver.register(this);
        // Read before setTopPadding and initVideoPaneManager because both use it.
        mTopPadding = AppUIUtils.getStatusBarHeight();
        setTopPadding(mTopPadding);
        initVideoPaneManager(mTopPadding);
    }

    private void initVideoPaneManager(int topPadding) {
        // With no player window there is no pane manager, and onScroll then only pauses or resumes
        // playback.
        if (mParams.getPlayerWindow() == null) {
            QAdLog.i(TAG, "mParams.getPlayerWindow() == null return");
            return;
        }
        // Only built here, so every other use of mVideoPaneManager has to tolerate null.
        mVideoPaneManager = new VideoPaneManager((ViewGroup) mRootView,
                mSplitPagePlayer, mParams.getAspectRatio(), mParams.isVerticalStream());
        // Passes the title container's index among the root's children to the pane setup.
        mVideoPaneManager.initVideoPaneView(((ViewGroup) mRootView).indexOfChild(mTitleContainer), null);
        mVideoPaneManager.setNeedStatusBarHeight(topPadding);
        mVideoPaneManager.setSupportSmallWindow(mParams.isSupportSmallPlayer());
    }

    private void addViewTreeObserver() {
        if (mOnDrawListener != null || mContentView == null) {
            return;
        }

        // OnDrawListener needs API 16, so older devices never reapply padding this way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mOnDrawListener = new ViewTreeObserver.OnDrawListener() {
                @Override
                public void onDraw() {
                    doOnDraw();
                }
            };
            mContentView.getViewTreeObserver().addOnDrawListener(mOnDrawListener);
        }
    }

    private void doOnDraw() {
        //父视图PhoneWindow会使用StatusBar进行Padding
        if (Utils.isPortrait(mActivity) && ((View)mContentView.getParent()).getPaddingTop() == 0 && mRootView.getPaddingTop() != mTopPadding) {
            setTopPadding(mTopPadding);
            StatusBarUtil.setDarkMode(mActivity);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PlayerEventObserver.unregister(this);
        removeViewTreeObserver();
        if (mVideoPaneManager != null) {
            mVideoPaneManager.release();
        }
    }

    @Override
    public void onSplitPageEvent(AdSplitPageEvent evt) {
        super.onSplitPageEvent(evt);
        // Event 5 pops the dispatch layout up; event 30 adds the player view and, when the message
        // is a View, adds it as an end mask.
        switch (evt.eventId) {
            case 5:
                mDispatchPlanLayout.popUp();
                break;
            case 30:
                if (mVideoPaneManager != null) {
                    mVideoPaneManager.addPlayerView();
                    Object obj = evt.msg;
                    if (obj instanceof View) {
                        mVideoPaneManager.addEndMaskView((View) obj);
                    }
                }
                break;
            default:
        }
    }

    @Override
    public void onEvent(PlayerEvent event) {
        switch(event.eventId) {
            case 2:
                // Auto-resume after this event is allowed only if the page was scrolled past half
                // at that moment.
                mCanAutoResumePlay = mScrollOverHalf;
                break;
            case 4:
                // Marks playback finished, which also lets the pane leave mode 1 in
                // setVideoPaneLayoutParams.
                mCanAutoResumePlay = false;
                mIsPlayFinished = true;
                break;
            case 1:
            case 18:
            case 3:
                // These three events re-enable auto-resume and clear the finished flag.
                mCanAutoResumePlay = true;
                mIsPlayFinished = false;
                break;
            default:
                break;
        }

    }

    @Override
    public void onScroll(int scrollY, int topY, int floorY) {
        // Example: with scrollY 300, topY 100 and floorY 0, distance is 200 and halfWindow is 150,
        // so mScrollOverHalf is true; with scrollY 100, distance 0 is below 50 and it is false.
        int distance = scrollY - topY;
        int halfWindow = (scrollY - floorY) / 2;
        mScrollOverHalf = distance > halfWindow;
        if (mVideoPaneManager == null) {
            checkResumeOrPausePlay();
        } else {
            // Passes whether the user closed the pane as the flag that turns on the play check.
            setVideoPaneLayoutParams(distance, scrollY - floorY, mVideoPaneManager.isClosedByUser());
        }
        setTitleContainerBg(distance, scrollY - floorY);
    }

    private void setVideoPaneLayoutParams(int distance, int maxDistance, boolean needCheckPlaying) {
        // Below the full range the pane stays in mode 0 and is offset by -distance, for example
        // -120 at distance 120.
        if (distance < maxDistance) {
            if (needCheckPlaying) {
                checkResumeOrPausePlay();
            }
            mVideoPaneManager.switchPaneMode(0);
            mVideoPaneManager.updatePaneViewMargins(0, -distance);

        } else if (!needCheckPlaying && !mIsPlayFinished) {

            // Past the range, a pane the user has not closed and whose video has not finished
            // switches to mode 1.
            mVideoPaneManager.switchPaneMode(1);

        } else {
            // Otherwise the pane is pinned at the full offset.
            mVideoPaneManager.updatePaneViewMargins(0, -maxDistance);
        }
    }

    private void checkResumeOrPausePlay() {
        if (mScrollOverHalf) {
            pausePlay();
        } else {
            resumePlay();
        }
    }

    private void pausePlay() {
        if (isPlaying()) {
            sendAdSplitPageEvent(27, false);
        }

    }

    private void resumePlay() {
        if (mCanAutoResumePlay && !isPlaying()) {
            sendAdSplitPageEvent(26, null);
        }
    }

    private void setTitleContainerBg(int distance, int desiredHeight) {
        // At or above the top nothing changes, so the last colour stays.
        if (distance <= 0) {
            return;
        }
        // Example: distance 60 with desiredHeight 120 gives alpha 127, and any distance of 120 or
        // more caps it at 255.
        int alpha = (int) (Math.min(distance, desiredHeight) * 255f / desiredHeight);
        int argb = Color.argb(alpha, 0xff, 0xff, 0xff);
        mTitleContainer.setBackgroundColor(argb);
        // The status bar takes the same colour, with 255 minus alpha as its last argument.
        StatusBarUtil.setColor(mActivity, argb, 255 - alpha);
        // Alpha from 151 to 199 hits neither branch, so the last status bar mode and back icon
        // persist and do not flicker near the threshold.
        if (alpha >= 200) {
            StatusBarUtil.setLightMode(mActivity);
            setPlayerBackIcon(true);
        } else if (alpha <= 150) {
            StatusBarUtil.setDarkMode(mActivity);
            setPlayerBackIcon(false);
        }
    }

    private void initScrollable() {
        mDispatchTargetLayout.setProvider(this);
        mDispatchPlanLayout.setOnScrollCallback(this);
        // Measured heights read 0 before the first layout pass, so the offsets are set after a 200
        // ms delay.
        mDispatchPlanLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mDispatchPlanLayout.setTargetInitOffset(mVideoLayout.getMeasuredHeight());
                mDispatchPlanLayout.setTargetEndOffset(mTitleContainer.getMeasuredHeight());
            }
        }, 200);

    }

    private void sendTitleEvent() {
        if (mSplitPagePlayer != null) {
            // The title is given full width and the fixed 52dp height.
            FrameLayout.LayoutParams parms = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, TITLE_BAR_HEIGHT);
            BindSmallTitleParam titleParam = new BindSmallTitleParam();
            titleParam.viewGroup = mTitleContainer;
            titleParam.params = parms;
            mSplitPagePlayer.setBindSmallTitleParam(titleParam);
        }
    }

    private void sendAdSplitPageEvent(int eventId, Object msg) {
        AdSplitPageEvent event = AdSplitPageEvent.makeEvent(eventId, msg);
        event.eventId = eventId;
        SplitPageEventObserver.notifyEvent(event);
    }

    @Override
    public View getScrollableView() {
        // The web view fragment wins when both fragments exist, and null is returned when neither
        // can supply a view.
        if (mAdSplitPageWebViewFragment != null) {
            return mAdSplitPageWebViewFragment.getScrollableView();
        } else if (mAdSplitPageVideoNativeFragment != null && mAdSplitPageVideoNativeFragment instanceof IAdSplitPageVideoNativeFragment) {
            return ((IAdSplitPageVideoNativeFragment) mAdSplitPageVideoNativeFragment).getScrollableView();
        }
        QAdLog.i("AdSplitPage", "ScrollablePlayerSplitPageDelegate#getScrollableView null ");
        return null;
    }

    @Override
    public boolean canScrollUpVertically() {
        // Stuck at the top, moving up always returns true and moving down defers to the content;
        // stuck in the middle returns false; otherwise it returns true only when moving down.
        if (mDispatchPlanLayout.isStickTop()) {
            if (mDispatchPlanLayout.getMoveDirection() == 1) {
                //上
                return true;
            } else if (mDispatchPlanLayout.getMoveDirection() == 2) {
                //下
                return webViewCanScrollUpVertically();
            }
            return false;
        } else if (mDispatchPlanLayout.isStickMiddle()){
            return false;
        } else {
            return mDispatchPlanLayout.getMoveDirection() == 2;
        }
    }

    private boolean webViewCanScrollUpVertically() {
        View scrollableView = getScrollableView();
        if (scrollableView instanceof WebView) {
            WebView webview = (WebView) scrollableView;
            // Direction -1 asks whether the content is below its own top, which means it can still
            // scroll up.
            return webview.canScrollVertically(-1);
        } else if (scrollableView instanceof com.tencent.smtt.sdk.WebView) {
            com.tencent.smtt.sdk.WebView webView = (com.tencent.smtt.sdk.WebView) scrollableView;
            // This WebView type is not itself a platform View, so the check goes through
            // getView().
            return webView.getView().canScrollVertically(-1);
        } else if (scrollableView instanceof HippyRootView) {
            HippyRootView hippyRootView = (HippyRootView) scrollableView;
            return hippyRootView.canScrollVertically(-1);
        } else if (scrollableView != null){
           return scrollableView.canScrollVertically(-1);
        } else {
            return false;
        }
    }

    private void removeViewTreeObserver() {
        // Nothing was registered if the listener was never created.
        if (mOnDrawListener == null || mContentView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mContentView.getViewTreeObserver().removeOnDrawListener(mOnDrawListener);
        }
    }

    private void initView() {
        mTitleContainer = (ViewGroup) findViewById(R.id.title_layout);
        // An empty click listener makes the title bar consume taps so they do not fall through to
        // views beneath it.
        mTitleContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        mDispatchPlanLayout = (EventDispatchPlanLayout) findViewById(R.id.ad_split_page_id);
        mDispatchTargetLayout = (EventDispatchTargetLayout) findViewById(R.id.h5_container);
        mVideoLayout = findViewById(R.id.video_player_container);
        mRootView = findViewById(R.id.root_view);
        // The window's content frame, whose parent's padding is cleared in setTopPadding and
        // checked in doOnDraw.
        mContentView = (ViewGroup) findViewById(android.R.id.content);
    }

    private void setStatusBar() {
        // Opaque black with alpha 0xff.
        int color = 0xff000000;
        StatusBarUtil.setDarkMode(mActivity);
        StatusBarUtil.setColor(mActivity, color, 0);
    }

    private void setPlayerBackIcon(boolean isLight) {
        if (mSplitPagePlayer != null) {
            mSplitPagePlayer.setPlayerBackIcon(isLight);
        }
    }

    private void setTopPadding(int topPadding) {
        // Only the root keeps the top padding; the content frame's parent is zeroed so the padding
        // is not applied twice.
        mRootView.setPadding(0, topPadding, 0, 0);
        if (mContentView != null) {
            ((View) mContentView.getParent()).setPadding(0, 0, 0, 0);
        }
    }
}
