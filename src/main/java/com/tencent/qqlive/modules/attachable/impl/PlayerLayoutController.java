/*
 * Keeps attachable player views positioned over a scrolling supplier container view. Global-layout
 * and scroll callbacks, registered through PlayerLayoutListenerController, reach updateLocation.
 * It refreshes the on-screen items and lays out every proxy in mActivePlayerProxyList. A
 * small-screen player either floats in a child FrameLayout of an overlay container stacked beside
 * the supplier view in its FrameLayout parent, or sits inside the item's anchor view. A
 * full-screen player is moved into a full-screen parent, which by default is the activity's decor
 * view. A screen-mode switch moves the view at once and keeps the rest of its layout in a
 * Runnable, which runs immediately or on the next onConfigureChanged; scroll response is paused
 * while full screen is entered.
 */
package com.tencent.qqlive.modules.attachable.impl;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.attachable.export.AttachPlayLog;
import com.tencent.qqlive.modules.attachable.impl.exp.AttachPlayExpHelper;
import com.tencent.qqlive.player.feedsplayer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放器的布局控制器,负责播放器的所有布局的控制
 *
 */
class PlayerLayoutController implements ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnScrollChangedListener {

    /**
     * Strategies for getPlayerViewContainer(int, View). REUSE searches the overlay for an empty
     * child or the child already holding the player, and falls back to NEW, which adds a fresh
     * match-parent FrameLayout child.
     */
    private static final int REUSE = 0;
    private static final int NEW = 1;
    private static final String TAG = "PlayerLayoutController";
    @Nullable
    private Activity mActivity;
    /**
     * Orientation last reported to onConfigureChanged. isSameOrientation compares it with the
     * proxy's small-screen flag to decide whether a mode switch can finish without waiting for a
     * configuration change.
     */
    private boolean mLastIsPortrait = true;

    /**
     * The listener controller gets this instance as both its layout listener and its scroll
     * listener. Unless the lazy-init experiment switch is on, the overlay is built here; with the
     * switch on, it is built when the first float-mode player is created. isFloatMode is stored as
     * mTrackLayingUp, which picks the overlay type in initLayout.
     */
    public PlayerLayoutController(AttachableSupplierManager attachableSupplierManager, IAttachableSupplier holder,
                                  Activity activity, boolean isFloatMode) {
        mAttachableSupplierManager = attachableSupplierManager;
        mAttachableSupplier = holder;
        mLayoutListenerController = new PlayerLayoutListenerController(holder, this, this);
        mActivity = activity;
        mTrackLayingUp = isFloatMode;
        if (!AttachPlayExpHelper.isLazyInitTouchEventLayoutSwitch()) {
            initLayout();
        }
        // Both fields take the larger of screen width and real screen height. For example, 1080
        // and 2340 give 2340 for each, and layoutPlayerViewByRect uses them as upper bounds on
        // player width and height.
        mScreenWidth = Math.max(AttachableUIUtils.getScreenWidth(), AttachableUIUtils.getRealScreenHeight());
        mScreenHeight = Math.max(AttachableUIUtils.getScreenWidth(), AttachableUIUtils.getRealScreenHeight());
        // Sets the default full-screen parent; setFullScreenParentView can replace it with a
        // non-null view.
        initFullScreenParentView();
    }

    private AttachableSupplierManager mAttachableSupplierManager;

    private IAttachableSupplier mAttachableSupplier;

    /**
     * Overlay FrameLayout in the supplier view's parent that holds the child containers of
     * float-mode players. It stays null until initLayout runs.
     */
    private FrameLayout mContainerLayout;

    /**
     * 全屏时播放器的父容器
     */
    private ViewGroup mFullScreenParentView;

    /**
     * Proxies laid out on every pass. onPlayerCreated adds them with no duplicates;
     * releasePlayerProxy and onDestroy remove them.
     */
    private List<AttachPlayerProxy> mActivePlayerProxyList = new ArrayList<>();

    private final PlayerLayoutListenerController mLayoutListenerController;

    /**
     * width() and height() are both -1 - 0 = -1. Passed as sizes to addView, -1 means
     * MATCH_PARENT, and Math.min against the screen bound keeps it at -1. The zero origin scrolls
     * the container to (0, 0). Full-screen and insert-mode layouts use this rect.
     */
    private final Rect mPlayerScreenLayoutFullRect = new Rect(0, 0, -1, -1);

    /**
     * Set to false when entering full screen, so scroll and layout callbacks cannot lay the player
     * out again mid-switch. Only the small-screen branch of the orientation runnable sets it back
     * to true.
     */
    private boolean mCanResponseOnScroll = true;

    /**
     * Second half of a pending screen-mode switch. onConfigureChanged runs and clears it, or
     * layoutPlayerOnOrientationChange runs it at once.
     */
    private Runnable mOrientationRunnable;

    /**
     * When true, initLayout builds a TouchEventHelpLayout and adds it one index after the supplier
     * view, so it draws on top. Otherwise it adds a plain FrameLayout at the supplier's index.
     */
    private boolean mTrackLayingUp;

    private int mScreenWidth;
    private int mScreenHeight;

    public boolean isHasInitGestureLayout() {
        return mLayoutListenerController.isHasInitGestureLayout();
    }

    /**
     * Screen bounds are refreshed before the pending runnable runs, so the layout it triggers
     * clamps against the new values. The runnable is nulled so it runs only once.
     */
    public void onConfigureChanged(boolean isPortrait) {
        AttachPlayLog.i(TAG, "onConfigureChanged,isPortrait=" + isPortrait);
        mLastIsPortrait = isPortrait;
        refreshScreenSize();
        if (mOrientationRunnable != null) {
            mOrientationRunnable.run();
            mOrientationRunnable = null;
        }
    }

    public void attachOnGlobalLayout() {
        mLayoutListenerController.attachOnGlobalLayout();
    }

    public void detachOnGlobalLayout() {
        mLayoutListenerController.detachOnGlobalLayout();
    }

    public void onDestroy() {
        mLayoutListenerController.onDestroy();
        mActivePlayerProxyList.clear();
    }

    /**
     * If the supplier view's gravity, margins or size differ from the overlay's, the supplier's
     * LayoutParams are assigned to the overlay so it covers the same area. With the lazy-init
     * switch on, items are refreshed only when that check finds a change; with it off, every
     * global layout refreshes them.
     */
    @Override
    public void onGlobalLayout() {
        boolean isLayoutChanged = isLayoutChanged();
        AttachPlayLog.d(TAG, "onGlobalLayout" + this.hashCode() + " globalChanged " + isLayoutChanged);
        if (isLayoutChanged) {
            mContainerLayout.setLayoutParams(mAttachableSupplier.getContainerView().getLayoutParams());
        }
        if (AttachPlayExpHelper.isLazyInitTouchEventLayoutSwitch()) {
            updateLocation(null, isLayoutChanged);
        } else {
            updateLocation(null);
        }
    }

    /**
     * The proxy is added to the list before its item is looked up. If no item is visible, the
     * proxy stays registered, and later passes hide its view through layoutPlayerInSmallScreen.
     * Items are refreshed first so the lookup sees the current screen.
     */
    public void onPlayerCreated(AttachPlayerProxy attachPlayerProxy) {
        if (attachPlayerProxy == null) {
            return;
        }
        if (mActivePlayerProxyList.contains(attachPlayerProxy)) {
            return;
        }
        mActivePlayerProxyList.add(attachPlayerProxy);
        mAttachableSupplierManager.updateItemViewsOnScreen(null);
        String playKey = attachPlayerProxy.getPlayKey();
        IAttachableItem item = findVisibleItemByPlayKey(playKey);
        if (item == null) {
            AttachPlayLog.e(TAG, "onPlayerCreated attachableItem is null! playKey " + playKey
                    + " mContainerLayout " + mContainerLayout + "\n" + "playerProxy "
                    + AttachableUtils.printAttachPlayerProxy(attachPlayerProxy));
            return;
        }
        onPlayerCreatedInternal(attachPlayerProxy, playKey, item);
    }

    @Override
    public void onScrollChanged() {
        onScrollChanged(null);
    }

    /**
     * Uses the same bound as the constructor and logs the result; onConfigureChanged calls it on
     * each configuration change.
     */
    public void refreshScreenSize() {
        mScreenWidth = Math.max(AttachableUIUtils.getScreenWidth(), AttachableUIUtils.getRealScreenHeight());
        mScreenHeight = Math.max(AttachableUIUtils.getScreenWidth(), AttachableUIUtils.getRealScreenHeight());
        AttachPlayLog.i(TAG, "refreshScreenSize mScreenWidth:" + mScreenWidth + " mScreenHeight:" + mScreenHeight);
    }

    /**
     * Removal keeps later layout passes away from this player, and a TouchEventHelpLayout overlay
     * also drops its player view. The view is not detached from its container here.
     */
    public void releasePlayerProxy(AttachPlayerProxy attachPlayerProxy) {
        if (attachPlayerProxy == null) {
            return;
        }
        mActivePlayerProxyList.remove(attachPlayerProxy);
        if (mContainerLayout instanceof TouchEventHelpLayout) {
            ((TouchEventHelpLayout) mContainerLayout).removePlayerView(attachPlayerProxy.getPlayerView());
        }
    }

    /**
     * Forces a pass that refreshes on-screen items, because the one-argument updateLocation passes
     * isLayoutChanged as true.
     */
    public void requestLayout() {
        updateLocation(null);
    }

    /**
     * A null argument is ignored, so the decor-view default set in the constructor stays in place.
     */
    public void setFullScreenParentView(ViewGroup fullScreenParentView) {
        if (fullScreenParentView != null) {
            mFullScreenParentView = fullScreenParentView;
        }
    }

    /**
     * The direction of the move comes from the proxy's own isSmallScreen state, not from
     * isFullScreen. The proxy must therefore already reflect the target mode. The argument only
     * sets the small-screen flag of a TouchEventHelpLayout overlay.
     */
    public void switchScreenMode(AttachPlayerProxy attachPlayerProxy, boolean isFullScreen,
                                 boolean needWaitConfigurationChange) {
        AttachPlayLog.i(TAG, "switchScreenMode, isFullScreen = " + isFullScreen + ",needWaitConfigurationChange="
                + needWaitConfigurationChange);
        if (mContainerLayout instanceof TouchEventHelpLayout) {
            ((TouchEventHelpLayout) mContainerLayout).setSmallScreen(!isFullScreen);
        }
        layoutPlayerOnOrientationChange(attachPlayerProxy, needWaitConfigurationChange);
    }

    private void updateLocation(@Nullable IAttachableSupplier holder) {
        updateLocation(holder, true);
    }

    /**
     * Does nothing while a full-screen switch has paused scroll response, or when no player is
     * active. holder goes to updateItemViewsOnScreen only when isLayoutChanged is true.
     */
    private void updateLocation(IAttachableSupplier holder, boolean isLayoutChanged) {
        if (!mCanResponseOnScroll) {
            return;
        }
        if (!mActivePlayerProxyList.isEmpty()) {
            if (isLayoutChanged) {
                mAttachableSupplierManager.updateItemViewsOnScreen(holder);
            }
            layoutPlayerViews();
        }
    }

    public void onScrollChanged(IAttachableSupplier holder) {
        updateLocation(holder);
    }

    /**
     * Moves each edge inward by the anchor's padding. With 8px padding on every side,
     * (0,100,720,505) becomes (8,108,712,497).
     */
    private void clipRectWidthPadding(Rect rect, View anchorView) {
        rect.top += anchorView.getPaddingTop();
        rect.left += anchorView.getPaddingLeft();
        rect.right -= anchorView.getPaddingRight();
        rect.bottom -= anchorView.getPaddingBottom();
    }

    /**
     * Looks up a container only when the proxy has none, and keeps any existing one. It returns
     * false when no visible item can supply a container; callers then hide or skip the player.
     */
    private boolean ensurePlayerViewContainer(@NonNull AttachPlayerProxy attachPlayerProxy) {
        if (attachPlayerProxy.getPlayerViewContainer() == null) {
            attachPlayerProxy.setPlayerViewContainer(getPlayerViewContainer(attachPlayerProxy));
            if (attachPlayerProxy.getPlayerViewContainer() == null) {
                return false;
            }
        }
        return true;
    }

    private IAttachableItem findVisibleItemByPlayKey(String playKey) {
        return mAttachableSupplierManager.findVisibleItemByPlayKey(playKey);
    }

    /**
     * onPreScroll turns the anchor's visible rect into the rect where the player should appear. A
     * null or empty result, or player display being disabled, sets the view to GONE. An item that
     * is no longer visible gives an all-zero anchor rect from getAnchorViewRect.
     */
    private void handleFloatLayout(@NonNull AttachPlayerProxy attachPlayerProxy, View playerView,
                                   IAttachableItem attachableItem, ViewGroup playerViewContainer) {
        //1.layout thr player view with rect.
        // 拿到偏移量
        Rect notifyRect = attachPlayerProxy.onPreScroll(mAttachableSupplier, getAnchorViewRect(attachableItem));
        // 判断是否可见
        if (attachPlayerProxy.isEnablePlayerViewShow() && notifyRect != null && !notifyRect.isEmpty()) {
            AttachableUIUtils.setViewVisibilityWhenChange(playerView, View.VISIBLE);
            layoutPlayerViewByRect(attachPlayerProxy, notifyRect, playerView, playerViewContainer);
        } else {
            //2.hide the player view
            AttachableUIUtils.setViewVisibilityWhenChange(playerView, View.GONE);
        }
    }

    /**
     * Insert mode puts the player inside the anchor view at match-parent size. Once the view is
     * already a child of that container, only its visibility is updated on later passes.
     */
    private void handleInsertLayout(@NonNull AttachPlayerProxy attachPlayerProxy, View playerView,
                                    ViewGroup playerViewContainer) {
        if (!attachPlayerProxy.isEnablePlayerViewShow()) {
            AttachableUIUtils.setViewVisibilityWhenChange(playerView, View.GONE);
            return;
        }
        AttachableUIUtils.setViewVisibilityWhenChange(playerView, View.VISIBLE);
        if (playerView.getParent() == playerViewContainer) {
            return;
        }
        //1.if the player view is smallScreen, layout the player view with full rect.
        layoutPlayerViewByRect(attachPlayerProxy, mPlayerScreenLayoutFullRect, playerView, playerViewContainer);
    }

    /**
     * Each step is checked for null before the decor view is cast to ViewGroup.
     */
    private void initFullScreenParentView() {
        if (mActivity != null && mActivity.getWindow() != null && mActivity.getWindow().getDecorView() != null) {
            mFullScreenParentView = (ViewGroup) mActivity.getWindow().getDecorView();
        }
    }

    /**
     * Returns at once if the overlay already exists. The supplier view's parent must be a
     * FrameLayout, otherwise this throws; that parent lets the overlay share the supplier's layout
     * params. A view with the container id in that parent is reused; otherwise a new one is
     * created. In both cases the gesture layout and the global-layout listener are set up.
     */
    private void initLayout() {
        if (mContainerLayout != null) {
            return;
        }
        if (!(mAttachableSupplier.getContainerView().getParent() instanceof FrameLayout)) {
            throw new IllegalStateException("the supplier must be contained by FrameLayout!!");
        }
        AttachPlayLog.i(TAG, "initLayout " + this);
        View recyclerView = mAttachableSupplier.getContainerView();
        FrameLayout parent = (FrameLayout) recyclerView.getParent();
        mContainerLayout = (FrameLayout) parent.findViewById(R.id.attachable_fragment_player_container);

        if (mContainerLayout == null) {
            if (mTrackLayingUp) {
                mContainerLayout = new TouchEventHelpLayout(AttachableConfig.getInstance().getApplicationContext());
                ((TouchEventHelpLayout) mContainerLayout).setContainerView(mAttachableSupplier);
            } else {
                mContainerLayout = new FrameLayout(AttachableConfig.getInstance().getApplicationContext());
            }
            mContainerLayout.setId(R.id.attachable_fragment_player_container);
            // If the supplier view is not found among the parent's children, the new overlay is
            // created but never attached.
            int index = parent.indexOfChild(recyclerView);
            if (index != -1) {
                int finalIndex = mTrackLayingUp ? index + 1 : index;
                parent.addView(mContainerLayout, finalIndex, recyclerView.getLayoutParams());
            }
        }
        mLayoutListenerController.initGestureLayout();
        mLayoutListenerController.attachOnGlobalLayout();
    }

    /**
     * Compares gravity, the four margins, width and height. Both param objects are cast to
     * FrameLayout.LayoutParams, which matches the FrameLayout parent that initLayout requires.
     * Returns false until the overlay exists and has params.
     */
    private boolean isLayoutChanged() {
        if (mContainerLayout == null || mContainerLayout.getLayoutParams() == null) {
            return false;
        }
        FrameLayout.LayoutParams layoutParams =
                (FrameLayout.LayoutParams) mAttachableSupplier.getContainerView().getLayoutParams();
        FrameLayout.LayoutParams containerLayoutParams = (FrameLayout.LayoutParams) mContainerLayout.getLayoutParams();
        return layoutParams == null || layoutParams.gravity != containerLayoutParams.gravity
                || layoutParams.bottomMargin != containerLayoutParams.bottomMargin
                || layoutParams.leftMargin != containerLayoutParams.leftMargin
                || layoutParams.topMargin != containerLayoutParams.topMargin
                || layoutParams.rightMargin != containerLayoutParams.rightMargin
                || layoutParams.height != containerLayoutParams.height
                || layoutParams.width != containerLayoutParams.width;
    }

    /**
     * True when the last reported orientation already matches the proxy's mode: portrait with a
     * small screen, or landscape with full screen. No configuration change will then arrive, so
     * the switch has to finish at once. Returns false when the activity or the proxy is null.
     */
    private boolean isSameOrientation(AttachPlayerProxy attachPlayerProxy) {
        if (mActivity != null && attachPlayerProxy != null) {
            AttachPlayLog.i(TAG,
                    "layoutPlayerOnOrientationChange,activityOrientation=" + mActivity.getRequestedOrientation()
                            + ",lastIsPortrait=" + mLastIsPortrait);
            boolean isSameOrientation = false;
            if (mLastIsPortrait) {
                if (attachPlayerProxy.isSmallScreen()) {
                    isSameOrientation = true;
                    AttachPlayLog
                            .i(TAG, "layoutPlayerOnOrientationChange,isSameOrientation,isSmallScreen=" + true);
                }
            } else {
                if (!attachPlayerProxy.isSmallScreen()) {
                    isSameOrientation = true;
                    AttachPlayLog.i(TAG,
                            "layoutPlayerOnOrientationChange,isSameOrientation,isSmallScreen=" + false);
                }
            }
            return isSameOrientation;
        }
        return false;
    }

    /**
     * Needs play params, a player view and a container, and returns silently if any is missing.
     * onPreScroll receives the full rect (0,0,-1,-1), and checkRectValid throws if the result is
     * inverted. The view is made visible after it is laid out.
     */
    private void layoutPlayerInFullScreen(AttachPlayerProxy attachPlayerProxy) {
        if (attachPlayerProxy == null) {
            return;
        }
        if (attachPlayerProxy.getPlayParams() == null || attachPlayerProxy.getPlayerView() == null) {
            return;
        }
        if (!ensurePlayerViewContainer(attachPlayerProxy)) {
            return;
        }
        Rect notifyRect = attachPlayerProxy.onPreScroll(mAttachableSupplier, mPlayerScreenLayoutFullRect);
        checkRectValid(notifyRect);
        View playerView = attachPlayerProxy.getPlayerView();
        layoutPlayerViewByRect(attachPlayerProxy, notifyRect, playerView, attachPlayerProxy.getPlayerViewContainer());
        AttachableUIUtils.setViewVisibilityWhenChange(playerView, View.VISIBLE);
    }

    /**
     * The player is shown only while its item is visible; otherwise it is set to GONE. The item's
     * float-mode flag chooses between floating the view in the overlay and inserting it into the
     * anchor.
     */
    private void layoutPlayerInSmallScreen(AttachPlayerProxy attachPlayerProxy) {
        if (attachPlayerProxy == null) {
            return;
        }
        if (attachPlayerProxy.getPlayParams() == null) {
            return;
        }
        View playerView = attachPlayerProxy.getPlayerView();
        if (playerView == null) {
            return;
        }
        IAttachableItem attachableItem = findVisibleItemByPlayKey(attachPlayerProxy.getPlayKey());
        if (attachableItem != null) {
            if (!ensurePlayerViewContainer(attachPlayerProxy)) {
                AttachableUIUtils.setViewVisibilityWhenChange(playerView, View.GONE);
                return;
            }
            boolean isFloatMode = attachableItem.isFloatMode();
            ViewGroup playerViewContainer = attachPlayerProxy.getPlayerViewContainer();
            if (isFloatMode) {
                handleFloatLayout(attachPlayerProxy, playerView, attachableItem, playerViewContainer);
            } else {
                handleInsertLayout(attachPlayerProxy, playerView, playerViewContainer);
            }
            return;
        }
        //2.hide the player prev.
        AttachableUIUtils.setViewVisibilityWhenChange(playerView, View.GONE);
    }

    /**
     * Returns if the player view is detached. For full screen, it pauses scroll response and moves
     * the view into the full-screen parent at match-parent size, between updateMediaView(true) and
     * updateMediaView(false). The runnable then does the rest. For full screen it sets the
     * container and lays out. For small screen it detaches the view, refreshes items, looks up the
     * container again, lays out and resumes scroll response.
     */
    private void layoutPlayerOnOrientationChange(AttachPlayerProxy attachPlayerProxy,
                                                 boolean needWaitConfigurationChange) {
        if (attachPlayerProxy.getPlayerView() == null || attachPlayerProxy.getPlayerView().getParent() == null) {
            return;
        }

        final boolean isFullScreen = !attachPlayerProxy.isSmallScreen();
        // The player view is cast to ViewGroup, so any other View type throws ClassCastException
        // here.
        final ViewGroup playerView = (ViewGroup) attachPlayerProxy.getPlayerView();
        if (isFullScreen) {
            mCanResponseOnScroll = false;
            //2.move player view to the fullscreen ParentView.
            ViewGroup parent = (ViewGroup) playerView.getParent();
            attachPlayerProxy.updateMediaView(true);
            parent.removeView(playerView);
            ViewGroup.MarginLayoutParams marginLayoutParams =
                    new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
            mFullScreenParentView.addView(playerView, marginLayoutParams);
            attachPlayerProxy.updateMediaView(false);
        } else {
            attachPlayerProxy.updateMediaView(true);
        }

        mOrientationRunnable = new Runnable() {
            @Override
            public void run() {
                AttachPlayLog.i(TAG, "orientation real change,isFullScreen=" + isFullScreen);
                if (isFullScreen) {
                    attachPlayerProxy.setPlayerViewContainer(mFullScreenParentView);
                    layoutPlayerInFullScreen(attachPlayerProxy);
                } else {
                    if (playerView.getParent() != null) {
                        ((ViewGroup) playerView.getParent()).removeView(playerView);
                    }
                    mAttachableSupplierManager.updateItemViewsOnScreen(null);
                    ViewGroup playerViewContainer = getPlayerViewContainer(attachPlayerProxy);
                    attachPlayerProxy.setPlayerViewContainer(playerViewContainer);
                    attachPlayerProxy.updateMediaView(false);
                    layoutPlayerInSmallScreen(attachPlayerProxy);
                    mCanResponseOnScroll = true;
                }
            }
        };
        // Runs at once when the caller does not wait for a configuration change, or when the
        // orientation already matches. Otherwise it stays stored until onConfigureChanged. A later
        // switch overwrites any runnable still pending.
        boolean isSameOrientation = isSameOrientation(attachPlayerProxy);
        if (!needWaitConfigurationChange || isSameOrientation) {
            mOrientationRunnable.run();
            mOrientationRunnable = null;
        }
    }

    private void layoutPlayerView(AttachPlayerProxy attachPlayerProxy) {
        if (attachPlayerProxy.isSmallScreen()) {
            layoutPlayerInSmallScreen(attachPlayerProxy);
        } else {
            layoutPlayerInFullScreen(attachPlayerProxy);
        }
    }

    /**
     * Each size is clamped to the screen bound, and -1 (match parent) passes through unchanged.
     * The view is re-parented when needed; otherwise it is resized only when
     * playerViewLayoutChanged reports a change. Position comes from scrolling, not margins: the
     * proxy's container is scrolled by the negated rect origin. For example, left 0 and top 300
     * scrolls to (0,-300), which draws the player 300px lower.
     */
    private void layoutPlayerViewByRect(AttachPlayerProxy attachPlayerProxy, Rect notifyRect, View playerView,
                                        ViewGroup playerViewContainer) {
        int width = Math.min(notifyRect.width(), mScreenWidth);
        int height = Math.min(notifyRect.height(), mScreenHeight);
        if (playerView.getParent() != playerViewContainer) {
            //1.remove the old player view from the old parent
            if (playerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) playerView.getParent()).removeView(playerView);
            }
            //2.add the player view to the rect specified.
            playerViewContainer.addView(playerView, width, height);
        } else {
            if (playerViewLayoutChanged(playerView, width, height)) {
                ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
                playerView.requestLayout();
            }
        }
        attachPlayerProxy.afterPlayerViewLayoutChange();
        //3.scroll the playerViewContainer with the offsetRect specified
        attachPlayerProxy.getPlayerViewContainer().scrollTo(-notifyRect.left, -notifyRect.top);
    }

    /**
     * Lays out every registered proxy, so a single new player or scroll event repositions all
     * active players.
     */
    private void layoutPlayerViews() {
        for (AttachPlayerProxy attachPlayerProxy : mActivePlayerProxyList) {
            layoutPlayerView(attachPlayerProxy);
        }
    }

    /**
     * Nothing is logged when the tag is empty or the view is null.
     */
    private void logPlayerViewInfo(String tag, View playerView) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if (playerView != null) {
            AttachPlayLog.i(TAG,
                    tag + " x:" + playerView.getX() + " y:" + playerView
                            .getY() + " top:" + playerView.getTop() + " left:" + playerView.getLeft() + "width:"
                            + playerView.getWidth() + " height:" + playerView.getHeight() + " isVisible:" + (
                            playerView.getVisibility()
                                    == View.VISIBLE) + " parent:" + playerView.getParent());
        }
    }

    /**
     * For a float-mode item, the overlay is built here when the lazy-init switch is on, and a
     * TouchEventHelpLayout overlay is given the player view. The container is looked up in either
     * mode, but a full-screen proxy is pointed at the full-screen parent instead. All active
     * players are then laid out, not only this one.
     */
    private void onPlayerCreatedInternal(@NonNull AttachPlayerProxy attachPlayerProxy, @NonNull String playKey,
                                         @NonNull IAttachableItem attachableItem) {
        final boolean isFloatMode = attachableItem.isFloatMode();
        if (isFloatMode) {
            if (AttachPlayExpHelper.isLazyInitTouchEventLayoutSwitch()) {
                initLayout();
            }
            if (mContainerLayout instanceof TouchEventHelpLayout) {
                ((TouchEventHelpLayout) mContainerLayout).addPlayerView(attachPlayerProxy.getPlayerView());
            }
        }
        ViewGroup playerViewContainer = getPlayerViewContainer(attachPlayerProxy);
        if (attachPlayerProxy.isSmallScreen()) {
            attachPlayerProxy.setPlayerViewContainer(playerViewContainer);
        } else {
            attachPlayerProxy.setPlayerViewContainer(mFullScreenParentView);
        }
        if (playerViewContainer != null) {
            logPlayerViewInfo("ViewContainer isFloatMode:" + isFloatMode + " playKey:" + playKey, playerViewContainer);
        } else {
            AttachPlayLog.i(TAG, "playerViewContainer = null");
        }
        layoutPlayerViews();
        View playerView = attachPlayerProxy.getPlayerView();
        logPlayerViewInfo("playerView: playKey:" + playKey, playerView);
    }

    /**
     * Example: a match_parent width (-1) with target -1 counts as unchanged. A measured width of
     * 640 with target 720 counts as changed.
     */
    private boolean playerViewLayoutChanged(View playerView, int width, int height) {
        ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
        // match_parent 时比较布局参数，否则比较测量后的尺寸
        boolean isWidthChanged = layoutParams.width == -1 ? layoutParams.width != width
                : playerView.getMeasuredWidth() != width;
        boolean isHeightChanged = layoutParams.height == -1 ? layoutParams.height != height
                : playerView.getMeasuredHeight() != height;
        return isWidthChanged || isHeightChanged;
    }

    /**
     * The logged Throwable records the current call stack, showing which path reached a missing
     * overlay.
     */
    private void printErrTrace(int strategy, View playerView) {
        AttachPlayLog.e(TAG,
                "getPlayerViewContainer "
                        + "isFloatMode mContainerLayout is null！\n" + " strategy " + strategy + " , playerView "
                        + playerView + " , mActivePlayerProxyList " + AttachableUtils
                        .printAttachPlayerProxyList(mActivePlayerProxyList));
        AttachPlayLog.e(TAG, new Throwable());
    }

    /**
     * Each axis passes if its start is 0 and its end is at least -2, or if its end is at least its
     * start. (0,0,-1,-1) passes on the first test. (10,0,5,-1) fails horizontally, because left is
     * not 0 and right 5 is less than left 10, so it throws.
     */
    private static void checkRectValid(Rect rect) {
        // left/top 为 0 且 right/bottom 为 match_parent(-1) 或 wrap_content(-2) 时视为有效
        boolean oldValid = rect.left == 0 && rect.right >= -2;
        boolean oldValid2 = rect.top == 0 && rect.bottom >= -2;
        if (!oldValid || !oldValid2) {
            oldValid = oldValid || rect.right >= rect.left;
            oldValid2 = oldValid2 || rect.bottom >= rect.top;
            if (!oldValid || !oldValid2) {
                throw new IllegalStateException(
                        rect + " is invalid, please check your player location");
            }
        }
    }

    /**
     * Returns an all-zero rect when the item is null or not visible, or when it has no anchor.
     * Otherwise AttachableUIUtils.getVisibleRect fills the rect against the supplier's container
     * view, and the anchor's padding is trimmed from it.
     */
    private Rect getAnchorViewRect(@Nullable IAttachableItem attachableItem) {
        Rect rect = new Rect(0, 0, 0, 0);
        if (attachableItem == null || !mAttachableSupplierManager.getVisibleItems().contains(attachableItem)) {
            return rect;
        }
        View anchorView = attachableItem.getAnchorView();
        // 拿到在视图上的Rect
        if (anchorView != null) {
            AttachableUIUtils.getVisibleRect(mAttachableSupplier.getContainerView(), anchorView, rect);
            clipRectWidthPadding(rect, anchorView);
        }
        return rect;
    }

    @Nullable
    private ViewGroup getPlayerViewContainer(AttachPlayerProxy attachPlayerProxy) {
        ViewGroup playerViewContainer;
        IAttachableItem item = findVisibleItemByPlayKey(attachPlayerProxy.getPlayKey());
        if (item != null) {
            if (item.isFloatMode()) {
                playerViewContainer = getPlayerViewContainer(REUSE, attachPlayerProxy.getPlayerView());
            } else {
                playerViewContainer = (ViewGroup) (item.getAnchorView());
            }
        } else {
            playerViewContainer = null;
        }
        return playerViewContainer;
    }

    @Nullable
    private ViewGroup getPlayerViewContainer(int strategy, View playerView) {
        //1.if the container layout is missing, init the layout again
        if (mContainerLayout == null) {
            printErrTrace(strategy, playerView);
            initLayout();
            if (mContainerLayout == null) {
                return null;
            }
        }

        if (strategy == NEW) {
            FrameLayout child = new FrameLayout(AttachableConfig.getInstance().getApplicationContext());
            mContainerLayout.addView(child, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return child;
        } else {
            for (int index = mContainerLayout.getChildCount() - 1; index >= 0; index--) {
                // Every overlay child is cast to ViewGroup, so the overlay must hold only
                // ViewGroup children.
                ViewGroup child = (ViewGroup) mContainerLayout.getChildAt(index);
                // 找到最后一个
                if (child.getChildCount() == 0 || child.indexOfChild(playerView) != -1) {
                    return child;
                }
            }
            return getPlayerViewContainer(NEW, playerView);
        }
    }
}
