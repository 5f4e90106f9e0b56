/*
 * Places player views, each owned by an AttachableHolder, over their target item views in a
 * scrolling container, and moves them into rootView for full screen. Construction inserts or
 * reuses an overlay FrameLayout beside the container and listens to the container's layout and
 * scroll events; each event refreshes the manager's item data and lays out every holder.
 * Screen-mode switches become a pending task that runs at once or on the next
 * onConfigurationChanged, and layoutEnabled stays false from entering full screen until the
 * small-screen task has run.
 */
package com.tencent.qqlive.attachable;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.tencent.qqlive.attachable.adapter.AttachableAdapter;
import com.tencent.qqlive.attachable.component.AttachableItem;
import com.tencent.qqlive.attachable.utils.AttachableLog;
import com.tencent.qqlive.attachable.utils.AttachableSupplierManager;
import com.tencent.qqlive.attachable.utils.ViewUtils;
import com.tencent.videolite.android.R;

import java.util.ArrayList;
import java.util.List;

public class PlayerLayoutController implements ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnScrollChangedListener {
    /**
     * Holders laid out on every refresh; addItem keeps out null and duplicate entries, and release
     * clears it.
     */
    private List<AttachableHolder> attachables = new ArrayList<>();//可跟随视图
    private final Rect invalidRect = new Rect(0, 0, -1, -1);//无效Rect,表示SDK无法获取到具体的播放区域
    private FrameLayout containerLayout;
    private ViewGroup rootView;
    private int shortSide;
    private int longSide;
    private AttachableAdapter viewSupplier;
    private Activity activity;
    /**
     * Cleared on entering full screen and set again only at the end of the small-screen pending
     * task; while false, refreshItems ignores layout and scroll callbacks.
     */
    private boolean layoutEnabled = true;
    /**
     * Orientation last reported to onConfigurationChanged, portrait at start; read by
     * isOrientationUnchanged.
     */
    private boolean portrait = true;
    private AttachableSupplierManager attachManager;
    private boolean useTouchHelper = false;
    /**
     * Built by applyScreenMode, then run and cleared either right away or by the next
     * onConfigurationChanged; a newer switch replaces one that has not run.
     */
    private Runnable pendingTask;

    /**
     * Fields are assigned first because initContainer reads viewSupplier and useTouchHelper.
     */
    PlayerLayoutController(AttachableSupplierManager attachManager, AttachableAdapter viewSupplier, Activity activity, boolean useTouchHelper) {
        this.attachManager = attachManager;
        this.viewSupplier = viewSupplier;
        this.activity = activity;
        this.useTouchHelper = useTouchHelper;

        this.initContainer();
        // Example: a screen width of 1080 and a max dimension of 2340 give minWidth 1080 and
        // maxWidth 2340.
        minWidth = Math.min(ViewUtils.getScreenWidth(), ViewUtils.getScreenMaxDimension());
        maxWidth = Math.max(ViewUtils.getScreenWidth(), ViewUtils.getScreenMaxDimension());
        initDecorView();
    }

    /**
     * rootView is left null when any link to the decor view is missing.
     */
    private void initDecorView() {
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            rootView = (ViewGroup) activity.getWindow().getDecorView();
        }
    }

    /**
     * Null is ignored, keeping the previous root.
     */
    void setRootView(ViewGroup rootView) {
        if (rootView != null) {
            this.rootView = rootView;
        }
    }

    /**
     * Returns early once an overlay is set. The overlay is looked up by id in the container's
     * parent and reused; otherwise it is created, as a TouchEventHelpLayout when useTouchHelper is
     * set, and given the container's layout params.
     */
    private void initContainer() {
        if (containerLayout != null) {
            return;
        }

        // 假定player根有一个FrameLayout
        if (!(viewSupplier.getContainer().getParent() instanceof FrameLayout)) {
            throw new IllegalStateException("the supplier must be contained by FrameLayout!!");
        }
        View container = this.viewSupplier.getContainer();
        FrameLayout root = (FrameLayout) container.getParent();
        containerLayout = (FrameLayout) root.findViewById(R.id.bh);// 复用layout
        if (containerLayout == null) {
            if (useTouchHelper) {
                containerLayout = new TouchEventHelpLayout(AttachableConfig.getContext());
                ((TouchEventHelpLayout) containerLayout).setSupplier(viewSupplier);
            } else {
                containerLayout = new FrameLayout(AttachableConfig.getContext());
            }
            containerLayout.setId(R.id.bh);
            int index = root.indexOfChild(container);
            if (index != -1) {
                // FrameLayout draws and touch-tests later children on top, so at the container's
                // index the overlay sits below the container, while at index + 1 the touch helper
                // sits above it and sees touches first.
                int replaceChildIndex = useTouchHelper ? index + 1 : index;
                root.addView(containerLayout, replaceChildIndex, container.getLayoutParams());
            }
        }

        this.registerListeners();
    }

    /**
     * Any layout pass or scroll in the container's view tree then calls onGlobalLayout or
     * onScrollChanged.
     */
    private void registerListeners() {
        ViewTreeObserver observer = this.viewSupplier.getContainer().getViewTreeObserver();
        observer.addOnGlobalLayoutListener(this);
        observer.addOnScrollChangedListener(this);
    }

    private void unregisterListeners() {
        ViewTreeObserver observer = this.viewSupplier.getContainer().getViewTreeObserver();
        observer.removeGlobalOnLayoutListener(this);
        observer.removeOnScrollChangedListener(this);
    }

    /**
     * Item data is refreshed before findTarget; if the key is still unknown, the holder stays
     * listed for later refreshes but is not laid out now.
     */
    void addItem(AttachableHolder holder) {
        if (holder == null) {
            return;
        }
        if (attachables.contains(holder)) {
            return;
        }
        attachables.add(holder);

        //先刷新视图基准数据,否则findTarget获取不到数据
        attachManager.updateItemViewsOnScreen(null);
        AttachableItem item = this.findTarget(holder.getItemKey());
        if (item != null) {
            // Only views of visible targets are registered, so TouchEventHelpLayout can match them
            // on ACTION_DOWN.
            if (item.isVisible() && containerLayout instanceof TouchEventHelpLayout) {
                ((TouchEventHelpLayout) containerLayout).registerView(holder.getRootView());
            }
            ViewGroup parentView = this.resolveParent(holder);
            // A showing holder takes the resolved parent, which may be null for layoutSmallScreen
            // to retry; otherwise it is full screen and hosted by rootView.
            if (holder.isItemShowing()) {
                holder.setParentView(parentView);
            } else {
                holder.setParentView(rootView);
            }
            layoutAll();
        }
    }

    /**
     * 全屏
     *
     * @param holder             生命周期管理,view层管理
     * @param isFullScreen       是否全屏
     * @param configurationAhead 横竖屏切换时是否有延迟
     */
    void switchScreenMode(AttachableHolder holder, boolean isFullScreen, boolean configurationAhead) {
        AttachableLog.info("PlayerLayoutController", "switchScreenMode, isFullScreen = " + isFullScreen + ",needWaitConfigurationChange=" + configurationAhead);
        if (containerLayout instanceof TouchEventHelpLayout) {
            ((TouchEventHelpLayout) containerLayout).setTouchEnabled(!isFullScreen);
        }
        applyScreenMode(holder, configurationAhead);
    }

    void onConfigurationChanged(boolean isPortrait) {
        AttachableLog.info("PlayerLayoutController", "onConfigureChanged,isPortrait=" + isPortrait);
        // Sizes are refreshed before the pending task runs, so placeView clamps to the new screen.
        this.portrait = isPortrait;
        refreshScreenSize();
        //总是在这执行处理队列隔离横竖屏同时操作的问题
        if (pendingTask != null) {
            pendingTask.run();
            pendingTask = null;
        }
    }


    /**
     * Does nothing when the root view is missing or detached.
     */
    private void applyScreenMode(AttachableHolder holder, boolean configurationAhead) {
        if (holder.getRootView() == null || holder.getRootView().getParent() == null) {
            return;
        }
        final boolean isFullScreen = !holder.isItemShowing();
        final ViewGroup view = (ViewGroup) holder.getRootView();
        if (isFullScreen) {
            layoutEnabled = false;
            ViewGroup parent = (ViewGroup) view.getParent();
            //暂停开始
            holder.onVisibleChanged(true);
            // The onVisibleChanged(true) and onVisibleChanged(false) pair brackets the move into
            // rootView at MATCH_PARENT size.
            parent.removeView(view);
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rootView.addView(view, layoutParams);
            //暂停结束
            holder.onVisibleChanged(false);
        } else {
            //暂停开始
            holder.onVisibleChanged(true);
        }

        //任务放到队列中待旋转结束后执行
        pendingTask = new Runnable() {
            @Override
            public void run() {
                AttachableLog.info("PlayerLayoutController", "orientation real change,isFullScreen=" + isFullScreen);
                if (isFullScreen) {
                    holder.setParentView(rootView);
                    layoutFullScreen(holder);
                } else {
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    attachManager.updateItemViewsOnScreen(null);
                    ViewGroup realParent = resolveParent(holder);
                    holder.setParentView(realParent);
                    //暂停结束
                    holder.onVisibleChanged(false);
                    layoutSmallScreen(holder);
                    layoutEnabled = true;
                }
            }
        };

        // Example: portrait with the holder showing counts as unchanged and runs now; leaving for
        // full screen while still portrait with configurationAhead true waits for
        // onConfigurationChanged.
        boolean isSameOrientation = isOrientationUnchanged(holder);
        //横竖屏没有切换的情况下直接处理视图,有切换的情况下,需要等到切换结束后才处理视图
        if (!configurationAhead || isSameOrientation) {
            pendingTask.run();
            pendingTask = null;
        }
    }

    /**
     * A visible target gets a free or already-owning overlay frame, a hidden target gets its
     * attach view cast to ViewGroup, and an unknown key gets null.
     */
    private ViewGroup resolveParent(AttachableHolder holder) {
        AttachableItem realTarget = this.findTarget(holder.getItemKey());
        if (realTarget != null) {
            if (realTarget.isVisible()) {
                return this.findOrCreateParent(0, holder.getRootView());
            } else {
                return (ViewGroup) realTarget.getAttachView();
            }
        }
        return null;
    }

    /**
     * Resolves a parent only when none is set and reports whether one exists afterwards.
     */
    private boolean ensureParent(AttachableHolder holder) {
        if (holder.getParentView() == null) {
            ViewGroup parent = resolveParent(holder);
            holder.setParentView(parent);
            return holder.getParentView() != null;
        }
        return true;
    }

    /**
     * True for portrait with small screen or landscape with full screen, meaning no rotation is
     * pending.
     */
    private boolean isOrientationUnchanged(AttachableHolder holder) {
        if (activity == null || holder == null) {
            return false;
        }
        AttachableLog.info("PlayerLayoutController", "layoutPlayerOnOrientationChange,activityOrientation=" + activity.getRequestedOrientation() + ",lastIsPortrait=" + portrait);
        if (portrait == true) {
            if (holder.isItemShowing()) {
                AttachableLog.info("PlayerLayoutController", "layoutPlayerOnOrientationChange,isSameOrientation,isSmallScreen=true");
                return true;
            }
        } else {
            if (!holder.isItemShowing()) {
                AttachableLog.info("PlayerLayoutController", "layoutPlayerOnOrientationChange,isSameOrientation,isSmallScreen=false");
                return true;
            }
        }
        return false;
    }

    private void layoutItem(AttachableHolder holder) {
        if (holder.isItemShowing()) {
            layoutSmallScreen(holder);
        } else {
            layoutFullScreen(holder);
        }
    }

    /**
     * The target rect is the container-relative bounds of the target's attach view minus padding,
     * passed through getVisibleRect. The view is hidden when no parent resolves, when that rect is
     * null or empty, or when the holder is not playable.
     */
    private void layoutSmallScreen(AttachableHolder item) {
        if (item == null || item.getItemInfo() == null || item.getRootView() == null) {
            return;
        }
        AttachableItem targetItem = this.findTarget(item.getItemKey());
        View view = item.getRootView();
        if (view == null) {
            return;
        } else if (!ensureParent(item)) {
            view.setVisibility(View.GONE);
            return;
        }
        Rect visibleRect = item.getVisibleRect(viewSupplier, computeRect(targetItem));
        //关闭播放时图层也要隐藏
        if (visibleRect == null || visibleRect.isEmpty() || !item.isPlayable()) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            // invalidRect has width and height -1, which placeView passes on as MATCH_PARENT sizes
            // with no scroll offset.
            placeView(item, !targetItem.isVisible() ? invalidRect : visibleRect);
        }
    }

    private void layoutFullScreen(AttachableHolder item) {
        if (item == null || item.getItemInfo() == null || item.getRootView() == null) {
            return;
        } else if (!ensureParent(item)) {
            return;
        }
        // Full screen has no target rect, so invalidRect is offered, and checkRect throws on an
        // invalid result before anything is placed.
        Rect visibleRect = item.getVisibleRect(viewSupplier,invalidRect);
        checkRect(visibleRect);
        placeView(item, visibleRect);
        item.getRootView().setVisibility(View.VISIBLE);
    }

    /**
     * Width is capped at minWidth and height at maxWidth; layout params change only when the size
     * differs. The parent is scrolled by the negative rect origin: rect (0,300,1080,908) gives a
     * 1080 x 608 view and scrollTo(0, -300), drawing it 300 px down.
     */
    private void placeView(AttachableHolder holder, Rect rect) {
        int widthAhead = Math.min(rect.width(), this.minWidth);
        int heightAhead = Math.min(rect.height(), this.maxWidth);
        ViewGroup parentView = holder.getParentView();
        View rootView = holder.getRootView();
        if (rootView.getParent() != parentView) {
            if (rootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            parentView.addView(rootView, widthAhead, heightAhead);
        } else {
            ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
            if (layoutParams.width != widthAhead || layoutParams.height != heightAhead) {
                layoutParams.width = widthAhead;
                layoutParams.height = heightAhead;
                rootView.requestLayout();
            }
        }
        holder.onHostResume();
        holder.getParentView().scrollTo(-rect.left, -rect.top);
    }

    /**
     * Empty when the item is null, is no longer among the manager's items, or has no attach view.
     */
    private Rect computeRect(AttachableItem item) {
        Rect rect = new Rect(0, 0, 0, 0);
        if (item != null && attachManager.getAllItems().contains(item)) {
            final View targetView = item.getAttachView();
            if (targetView != null) {
                ViewUtils.computeRelativeRect(this.viewSupplier.getContainer(), targetView, rect);
                applyPadding(rect, targetView);
            }
        }
        return rect;
    }

    /**
     * Example: (0,100,1080,700) with padding 10 on every side becomes (10,110,1070,690).
     */
    private void applyPadding(Rect rect, View targetView) {
        rect.top += targetView.getPaddingTop();
        rect.left += targetView.getPaddingLeft();
        rect.right -= targetView.getPaddingRight();
        rect.bottom -= targetView.getPaddingBottom();
    }

    /**
     * An axis passes when it starts at 0 and ends at -2 or more, which admits -1 and -2
     * (MATCH_PARENT, WRAP_CONTENT), or when its end is not before its start. invalidRect passes,
     * while (100,0,50,10) throws.
     */
    private static void checkRect(Rect rect) {
        boolean vFlag = rect.left == 0 && rect.right >= -2;
        boolean wFlag = rect.top == 0 && rect.bottom >= -2;
        if (!vFlag || !wFlag) {
            vFlag = vFlag || rect.right >= rect.left;
            wFlag = wFlag || rect.bottom >= rect.top;
            if (!vFlag || !wFlag) {
                throw new IllegalStateException(rect + " is invalid, please check your player location");
            }
        }
    }

    /**
     * The root view stays in its current parent.
     */
    void removeItem(AttachableHolder item) {
        attachables.remove(item);
        if (item != null && containerLayout instanceof TouchEventHelpLayout) {
            ((TouchEventHelpLayout) containerLayout).unregisterView(item.getRootView());
        }
    }

    /**
     * Priority 1 always adds a new MATCH_PARENT frame. Otherwise the children are scanned from the
     * top down for an empty frame or the one holding rootView, and a frame is created when none
     * fits.
     */
    private ViewGroup findOrCreateParent(int priority, View rootView) {
        if (priority == 1) {
            FrameLayout parent = new FrameLayout(AttachableConfig.getContext());
            this.containerLayout.addView(parent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return parent;
        }
        int count = this.containerLayout.getChildCount();
        for (int i = count - 1; i >= 0; i--) {
            ViewGroup parent = (ViewGroup) this.containerLayout.getChildAt(i);
            // 未被播放占用或已有ScreenView
            if (parent.getChildCount() == 0 || parent.indexOfChild(rootView) != -1) {
                return parent;
            }
        }
        return this.findOrCreateParent(1, rootView);
    }

    private void refreshItems(AttachableAdapter sender) {
        if (!layoutEnabled)
            return;
        if (attachables.isEmpty()) {
            return;
        }
        //先刷新视图基准数据,否则findTarget获取不到数据
        attachManager.updateItemViewsOnScreen(sender);
        layoutAll();
    }

    private void layoutAll() {
        for (AttachableHolder item : attachables) {
            layoutItem(item);
        }
    }

    private AttachableItem findTarget(String playKey) {
        return attachManager.getItemByPlayKey(playKey);
    }

    void release() {
        this.unregisterListeners();
        this.attachables.clear();
    }

    /**
     * Keeps the overlay's params equal to the container's, so both cover the same area.
     */
    @Override
    public void onGlobalLayout() {
        if (this.hasLayoutParamsChanged()) {
            this.containerLayout.setLayoutParams(this.viewSupplier.getContainer().getLayoutParams());
        }
        refreshItems(null);
    }

    /**
     * The casts rely on initContainer's check for a FrameLayout parent; null container params
     * count as a change.
     */
    private boolean hasLayoutParamsChanged() {
        FrameLayout.LayoutParams newParams = (FrameLayout.LayoutParams) this.viewSupplier.getContainer().getLayoutParams();
        FrameLayout.LayoutParams oldParams = (FrameLayout.LayoutParams) this.containerLayout.getLayoutParams();
        return newParams == null || newParams.gravity != oldParams.gravity
                || newParams.bottomMargin != oldParams.bottomMargin
                || newParams.leftMargin != oldParams.leftMargin
                || newParams.topMargin != oldParams.topMargin
                || newParams.rightMargin != oldParams.rightMargin
                || newParams.height != oldParams.height
                || newParams.width != oldParams.width;
    }

    @Override
    public void onScrollChanged() {
        // Every scroll refreshes with no sender.
        this.refresh(null);
    }


    /**
     * 对外通知页面发生滚动
     *
     * @param sender 谁
     */
    public void refresh(AttachableAdapter sender) {
        refreshItems(sender);
    }

    /**
     * Width and height caps for placeView, updated by refreshScreenSize on configuration changes.
     */
    private int minWidth;
    private int maxWidth;

    void refreshScreenSize() {
        minWidth = Math.min(ViewUtils.getScreenWidth(), ViewUtils.getScreenMaxDimension());
        maxWidth = Math.max(ViewUtils.getScreenWidth(), ViewUtils.getScreenMaxDimension());
        AttachableLog.info("PlayerLayoutController", "refreshScreenSize mScreenWidth:" + minWidth + " mScreenHeight:" + maxWidth);
    }
}
