/*
 * Owns a single pane view shared by the normal-size and small-screen actions and moves the
 * player's view, its controller views and an end mask into it, leaving a pane-sized placeholder
 * where the player was. Player events, tracked for pause state, and pane clicks are forwarded to a
 * VideoPaneContext wrapping the current action, and switchPaneMode replaces that context when the
 * mode changes. initVideoPaneView attaches the pane to the root view and must come before the
 * calls that cast or edit its layout params; release undoes the event registration made in
 * addPlayerView.
 */
package com.tencent.qqlive.qadcommon.splitpage.pane;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadcommon.splitpage.player.ISplitPagePlayer;
import com.tencent.qqlive.qadcommon.splitpage.report.PlayerEvent;
import com.tencent.qqlive.qadcommon.splitpage.report.PlayerEventListener;
import com.tencent.qqlive.qadcommon.splitpage.report.PlayerEventObserver;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.ArrayList;
import java.util.List;

public class VideoPaneManager implements PlayerEventListener, VideoPaneView.IVideoPaneEvent {

    private static final String TAG = "VideoPaneManager";

    private VideoPaneContext mPaneContext; // 面板上下文
    private IVideoPaneAction mNormalSizeAction; // 正常尺寸视频窗口Action
    private IVideoPaneAction mSmallScreenActon; // 小屏页面右上角窗口Action
    private VideoPaneView mVideoPaneView;
    private boolean mIsPause;  // 视频播放暂停标志
    /**
     * Starts at 0, the value of NORMAL_SIZE_MODE, matching the normal-size context built in the
     * constructor, so switching to normal first is a no-op.
     */
    private int mCurMode;

    private ISplitPagePlayer mPlayer;  // 播放控制器

    private ViewGroup mRootView;

    // 是否被用户手动关闭
    // true - 小窗被用户手动关闭
    // false - 小窗未被用户手动关闭过
    private boolean mIsClosedByUser;

    public VideoPaneManager(@NonNull ViewGroup rootView, ISplitPagePlayer player,
                            float ratio, boolean isLandscape) {
        mRootView = rootView;
        mPlayer = player;
        mVideoPaneView = new VideoPaneView(mRootView.getContext());
        mNormalSizeAction = new NormalSizeVideoPane(mVideoPaneView, ratio);
        mSmallScreenActon = new SmallScreenVideoPane(mVideoPaneView, isLandscape);
        mPaneContext = new VideoPaneContext(mNormalSizeAction, mPlayer);
    }

    /**
     * Keeps the player's old slot occupied: a blank view of the current pane size is appended to
     * the container the player view leaves.
     */
    private void addPlaceHolderView(ViewGroup container) {
        Pair<Integer, Integer> paneWH = mPaneContext.getPaneWH();
        int width = paneWH.first;
        int height = paneWH.second;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
        View placeHolderView = new View(container.getContext());
        container.addView(placeHolderView, layoutParams);
    }

    private void replacePlayerControllerContainer(int index, ViewGroup controllerContainer) {
        List<View> views = new ArrayList<>();
        // Children are collected first and moved afterwards, because removing them inside the
        // index loop would shift the remaining indices; the child at index stays in the player
        // view.
        for (int i = 0; i < controllerContainer.getChildCount(); i++) {
            if (index != i) {
                views.add(controllerContainer.getChildAt(i));
            }
        }

        for (View view : views) {
            controllerContainer.removeView(view);
            mVideoPaneView.addOriginalControllerView(view);
        }
    }

    public void addEndMaskView(@NonNull View endMask) {
        ViewParent parent = endMask.getParent();
        if (!(parent instanceof ViewGroup)) {
            QAdLog.w(TAG, "endMask parent not exist");
            return;
        }

        ViewGroup container = (ViewGroup)parent;
        container.removeView(endMask);
        mVideoPaneView.addEndMaskView(endMask);
    }

    public void addPlayerView() {
        if (mPlayer == null) {
            QAdLog.w(TAG, "mplayer == null");
            return;
        }
        Pair<View, Integer> pair = mPlayer.getPlayerViewAndIndex();
        View playerView = pair.first;
        Integer index = pair.second;
        if (playerView == null) {
            QAdLog.w(TAG, "mPlayer.getPlayerView() == null");
            return;
        }

        ViewParent viewParent = playerView.getParent();
        if (!(viewParent instanceof ViewGroup)) {
            QAdLog.i(TAG, "addPlayerView, rootView error");
            return;
        }
        ViewGroup container = (ViewGroup)viewParent;
        // The placeholder is added before the player view is removed; the player view must be a
        // ViewGroup for the controller move below.
        addPlaceHolderView(container);
        container.removeView(playerView);
        mVideoPaneView.addPlayerView(playerView);
        PlayerEventObserver.register(this);

        replacePlayerControllerContainer(index, (ViewGroup)playerView);
    }

    public void initVideoPaneView(int index, ViewGroup.LayoutParams layoutParams) {
        // Negative indices are clamped to 0, inserting the pane first among the root's children.
        index = Math.max(index, 0);
        mPaneContext.initPaneViewLayoutParams(mRootView, index, layoutParams);
        mVideoPaneView.setPaneEvent(this);
        QAdLog.i(TAG, "initPaneViewLayoutParams -- params = " + layoutParams);
    }

    public boolean isClosedByUser() {
        return mIsClosedByUser;
    }

    @Override
    public void onCloseClick() {
        mIsClosedByUser = true;
        mPaneContext.onCloseClick();
        // A top margin of minus the measured height moves the pane up by its full height, out of
        // view above the top edge.
        updatePaneViewMargins(0, -1 * mVideoPaneView.getMeasuredHeight());
    }

    @Override
    public void onContainerClick() {
        mPaneContext.onContainerClick();
    }

    @Override
    public void onEvent(PlayerEvent playerEvent) {
        int eventID = playerEvent.eventId;
        // Ids 2 and 3 set and clear the pause flag before forwarding, so switchPaneMode can show
        // the play controller when paused.
        if (2 == eventID) {
            mIsPause = true;
        } else if (3 == eventID) {
            mIsPause = false;
        }
        mPaneContext.onPlayEvent(playerEvent);
    }

    @Override
    public void onPlayClick() {
        mPaneContext.onPlayClick();
    }

    public void release() {
        PlayerEventObserver.unregister(this);
    }

    public void setBorderLimit(int left, int top, int right, int bottom) {
        mVideoPaneView.setBorderLimit(left, top, right, bottom);
    }

    public void setNeedStatusBarHeight(int statusBarHeight) {
        mVideoPaneView.setNeedStatusBarHeight(statusBarHeight);
    }


    public void setSupportSmallWindow(boolean supportSmallWindow) {
        // Without small-window support the manager reports itself as closed by the user, so
        // callers checking isClosedByUser treat both cases alike.
        mIsClosedByUser = !supportSmallWindow;
    }

    public void switchOrientation(boolean isLandscape) {
        ViewGroup.LayoutParams layoutParams = mVideoPaneView.getLayoutParams();
        if (isLandscape) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            // Portrait takes the size of the current context, normal or small-screen.
            layoutParams.width = mPaneContext.getPaneWH().first;
            layoutParams.height = mPaneContext.getPaneWH().second;
        }
        mVideoPaneView.setLayoutParams(layoutParams);
    }

    /**
     * 切换播放页模式(大窗、小窗)
     */
    public void switchPaneMode(@VideoPaneMode int mode) {
        if (mCurMode == mode)
            return;

        // Each switch wraps the chosen action in a new context, with a rounded background only in
        // small-screen mode; a mode other than the two known ones keeps the current context but
        // still reapplies it and is recorded.
        if (mode == VideoPaneMode.NORMAL_SIZE_MODE) {
            mPaneContext = new VideoPaneContext(mNormalSizeAction, mPlayer);
            mVideoPaneView.setNeedBgRadius(false);
        } else if (mode == VideoPaneMode.SMALL_SCREEN_MODE) {
            mPaneContext = new VideoPaneContext(mSmallScreenActon, mPlayer);
            mVideoPaneView.setNeedBgRadius(true);
        }
        mPaneContext.onSwitchMode(mIsPause);
        mCurMode = mode;
        QAdLog.i(TAG, "onSwitchMode -- mode = " + mode);
    }

    public void updatePaneViewMargins(int leftMargin, int topMargin) {
        // Requires the pane's layout params to be MarginLayoutParams.
        ViewGroup.MarginLayoutParams layoutParams =
            (ViewGroup.MarginLayoutParams)mVideoPaneView.getLayoutParams();
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = topMargin;
        mVideoPaneView.setLayoutParams(layoutParams);
    }

}
