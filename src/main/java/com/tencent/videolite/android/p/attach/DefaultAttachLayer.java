/*
 * Keeps the player over a feed item by hanging a FrameLayout overlay (id gv) on the activity's
 * content view and moving a container (id gt) inside it. attachToRoot must run first: it stores
 * the roots and callback, finds or creates the overlay and sets its margins. attachPlayer then
 * sizes the container to the item's play view and scrolls the overlay onto it, and
 * onPositionChanged repeats that scroll. The fullScreen flag swaps this alignment for an
 * unscrolled, full-size overlay.
 */
package com.tencent.videolite.android.p.attach;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.feedplayer.item.PlayItem;
import com.tencent.videolite.android.preload.view.ViewOffsetUtils;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;

public class DefaultAttachLayer implements AttachLayer {
    /**
     * Null until attachPlayer succeeds and after release; onPositionChanged does nothing while it
     * is null.
     */
    private FrameLayout playerContainer;
    /**
     * Found by id under android.R.id.content, so every layer attached in one activity shares the
     * same overlay.
     */
    private FrameLayout attachLayout;
    private ViewGroup rootView;
    /**
     * Play view offsets are measured from this view; it must be a FrameLayout or RelativeLayout.
     */
    private ViewGroup feedRootView;
    private ViewGroup contentRoot;
    /**
     * Hears onDetached when the current play view is gone while idle.
     */
    private ViewAttachCallback callback;
    /**
     * True between switchToFullScreen and switchToSmallScreen; it zeroes the insets and stops
     * scroll alignment.
     */
    private boolean fullScreen;
    /**
     * Once set, attachToRoot, hidePlayer, onPositionChanged and both screen switches return early.
     */
    private boolean released;

    public DefaultAttachLayer() {
    }

    @Override
    public void attachToRoot(ViewGroup root, ViewGroup feedRootView, ViewAttachCallback callback) {
        if (released) {
            return;
        }
        TraceLog.beginWithCategory("FeedPlayer_AttachLayer_AttachRoot", "", "将当前播贴到RootView上");
        Context context = root.getContext();
        this.rootView = root;
        this.feedRootView = feedRootView;
        this.callback = callback;

        // Fields are assigned before these checks, so a rejected call still leaves them set.
        if (!(feedRootView instanceof FrameLayout) && !(feedRootView instanceof RelativeLayout)) {
            throw new RuntimeException("feedRootView must be FrameLayout or RelativeLayout");
        }
        // The root's context must itself be an Activity to reach its content view and the overlay
        // by id.
        if (!(context instanceof Activity)) {
            throw new RuntimeException("feedView must attach to activity");
        }
        Activity activity = (Activity) context;
        FrameLayout tmpAttachLayout = activity.findViewById(R.id.gv);
        // Only the first attach in an activity creates the overlay; later ones reuse it and only
        // refresh its margins.
        if (tmpAttachLayout == null) {
            TraceLog.beginWithCategory("FeedPlayer_AttachLayer_AttachRoot_FullRootView", "", "创建当前播全屏根布局");
            // 在Activity的Content上挂一层布局
            this.contentRoot = activity.findViewById(android.R.id.content);
            tmpAttachLayout = new FrameLayout(root.getContext());
            tmpAttachLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            tmpAttachLayout.setId(R.id.gv);
            contentRoot.addView(tmpAttachLayout);
            TraceLog.endWithCategory("FeedPlayer_AttachLayer_AttachRoot_FullRootView", "", "创建当前播全屏根布局");
        }

        // When the overlay already existed, the block above was skipped, so a new instance looks
        // contentRoot up here.
        if (this.contentRoot == null) {
            this.contentRoot = activity.findViewById(android.R.id.content);
        }

        Rect margins = calculateInsets();
        ViewUtils.setMargins(tmpAttachLayout, margins.left, margins.top, margins.right, margins.bottom);

        this.attachLayout = tmpAttachLayout;
        TraceLog.endWithCategory("FeedPlayer_AttachLayer_AttachRoot", "", "将当前播贴到RootView上");
    }

    /**
     * Left and right are 0, top is rootView's y offset in contentRoot, bottom is the negated y
     * from calculateReverseOffset; full screen gives all zeros.
     */
    private Rect calculateInsets() {
        if (this.fullScreen) {
            return new Rect(0, 0, 0, 0);
        }
        Rect insets = new Rect();
        int[] offsets = new int[2];
        ViewOffsetUtils.calculateOffset(offsets, contentRoot, rootView);

        // 偏移为0时使用默认的100dp
        if (offsets[1] == 0) {
            offsets[1] = (int) ViewUtils.dp2px(AppGlobals.getAppContext(), 100.0F);
        }
        insets.left = 0;
        // E.g. rootView 300 px below the content top gives top = 300.
        insets.top = offsets[1];
        ViewOffsetUtils.calculateReverseOffset(offsets, contentRoot, rootView);
        insets.right = 0;
        insets.bottom = -offsets[1];
        return insets;
    }

    /**
     * Needs attachToRoot first because it reads attachLayout; a null play view returns null and
     * leaves the container untouched.
     */
    @Override
    public ViewGroup attachPlayer(PlayItem item) {
        TraceLog.beginWithCategory("FeedPlayer_AttachLayer_AttachPlayer", "", "将播放器布局贴到Item上 : " + item);
        View playView = item.getPlayView(rootView);
        if (playView == null) {
            TraceLog.endWithCategory("FeedPlayer_AttachLayer_AttachPlayer", "", "Item返回的PlayerView是null");
            return null;
        }
        // Created once per overlay and found by id afterwards, so every item reuses one container.
        FrameLayout tmpPlayerContainer = attachLayout.findViewById(R.id.gt);
        if (tmpPlayerContainer == null) {
            tmpPlayerContainer = new FrameLayout(playView.getContext());
            // Width and height are 0 if the play view is not laid out yet; the small-screen branch
            // resizes it anyway.
            tmpPlayerContainer.setLayoutParams(new ViewGroup.LayoutParams(playView.getWidth(), playView.getHeight()));
            tmpPlayerContainer.setId(R.id.gt);
            TraceLog.trace("FeedPlayer_AttachLayer_AttachPlayer", "", "播放器容器没有创建，创建容器");
            attachLayout.addView(tmpPlayerContainer);
            TraceLog.trace("FeedPlayer_AttachLayer_AttachPlayer", "", "没找到小屏的播放器容器，将容器Add到小屏播放器根布局");
        }

        playerContainer = tmpPlayerContainer;


        // Full screen only zeroes margins here; the match-parent size comes from
        // switchToFullScreen.
        if (fullScreen) {
            ViewUtils.setMargins(playerContainer, 0, 0, 0, 0);
            TraceLog.trace("FeedPlayer_AttachLayer_AttachPlayer", "", "当前为全屏");
        } else {
            TraceLog.trace("FeedPlayer_AttachLayer_AttachPlayer", "", "当前为小屏");
            ViewUtils.setSize(playerContainer, playView.getWidth(), playView.getHeight());
            TraceLog.trace("FeedPlayer_AttachLayer", "", "更新播放器容器宽高: width=" + playView.getWidth() + ", height=" + playView.getHeight());
            ViewUtils.setVisibility(playerContainer, View.VISIBLE);
            int[] offsets = new int[2];
            ViewOffsetUtils.calculateOffset(offsets, feedRootView, playView);
            int[] rootOffset = new int[2];
            ViewOffsetUtils.calculateOffset(rootOffset, contentRoot, rootView);
            // Negated offsets move the container onto the play view, e.g. offset (0, 480) scrolls
            // to (0, -480); the x offset of rootView is subtracted as in scrollToItem.
            attachLayout.scrollTo(-offsets[0] - rootOffset[0], -offsets[1]);
            TraceLog.trace("FeedPlayer_AttachLayer_AttachPlayer", "", "scroll to " + (-offsets[1]));
        }

        TraceLog.endWithCategory("FeedPlayer_AttachLayer_AttachPlayer", "", "将播放器布局贴到Item上 item : " + item);
        return playerContainer;
    }

    @Override
    public void hidePlayer() {
        if (released) {
            return;
        }
        // INVISIBLE also stops onPositionChanged, which requires VISIBLE, until attachPlayer or a
        // screen switch shows it again.
        ViewUtils.setVisibility(playerContainer, View.INVISIBLE);
        TraceLog.trace("FeedPlayer_AttachLayer", "", "将播放器容器隐藏");
    }

    @Override
    public void onPositionChanged(PlayItem currentItem, int firstPos, int lastPos, boolean isIdle) {
        // Only a visible small-screen container with a current item is realigned.
        if (currentItem == null || playerContainer == null) {
            return;
        }
        if (fullScreen || playerContainer.getVisibility() != View.VISIBLE) {
            return;
        }
        if (released) {
            return;
        }
        scrollToItem(currentItem, isIdle);
    }

    /**
     * Repeats attachPlayer's scroll so the container follows the play view as the feed moves.
     */
    private void scrollToItem(PlayItem currentItem, boolean isIdle) {
        View playView = currentItem.getPlayView(rootView);
        if (playView == null) {
            // A missing play view while not idle is ignored; switchToSmallScreen passes false, so
            // it never triggers onDetached.
            if (isIdle && callback != null) {
                callback.onDetached();
            }
            return;
        }
        int[] offsets = new int[2];
        ViewOffsetUtils.calculateOffset(offsets, feedRootView, playView);

        int[] rootOffset = new int[2];
        ViewOffsetUtils.calculateOffset(rootOffset, contentRoot, rootView);

        attachLayout.scrollTo(-offsets[0] - rootOffset[0], -offsets[1]);
    }

    @Override
    public void switchToSmallScreen(PlayItem currentItem) {
        if (released) {
            return;
        }
        // Cleared before calculateInsets, which would otherwise return zero margins.
        fullScreen = false;
        Rect margins = calculateInsets();
        ViewUtils.setMargins(attachLayout, margins.left, margins.top, margins.right, margins.bottom);
        // With no item, only the overlay margins are restored; the container keeps its full-screen
        // size.
        if (currentItem == null) {
            return;
        }
        ViewUtils.setVisibility(playerContainer, View.VISIBLE);
        scrollToItem(currentItem, false);
        View playView = currentItem.getPlayView(rootView);
        if (playView != null) {
            ViewUtils.setSize(playerContainer, playView.getWidth(), playView.getHeight());
        }
        TraceLog.trace("FeedPlayer_AttachLayer", "", "播放器切换到小屏容器中, 更新播放器容器宽高: " + "width=" + (playView == null ? 0 : playView.getWidth()) + ", height=" + (playView == null ? 0 : playView.getHeight()) + ", item : " + currentItem);
    }

    @Override
    public void switchToFullScreen() {
        if (released) {
            return;
        }
        // Set first so later attachPlayer and onPositionChanged calls skip small-screen alignment.
        fullScreen = true;
        ViewUtils.setVisibility(playerContainer, View.VISIBLE);
        ViewUtils.setMargins(attachLayout, 0, 0, 0, 0);
        // Undoes the negative small-screen scroll so the container sits at the overlay origin.
        attachLayout.scrollTo(0, 0);
        ViewUtils.setSize(attachLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ViewUtils.setSize(playerContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TraceLog.trace("FeedPlayer_AttachLayer", "", "播放器切换到全屏容器中");
    }

    @Override
    public void release() {
        this.playerContainer = null;
        this.attachLayout = null;
        this.contentRoot = null;
        this.feedRootView = null;
        this.released = true;
    }

    @Override
    public void setVisibility(int visibility) {
        // Does nothing before attachPlayer or after release, when the container is null.
        if (playerContainer != null) {
            playerContainer.setVisibility(visibility);
        }
    }
}
