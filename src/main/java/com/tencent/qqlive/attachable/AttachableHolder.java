/*
 * Owns one player of type T for a list item. bind supplies the activity, host callback and item
 * config; refresh or tryAttach creates the player lazily through the subclass and releases the
 * holder when attaching is not possible. After creating a player it requires a root view, pushes
 * visibility and reports readiness to the host. Visibility is stored on the item config and
 * forwarded as event 10001. release notifies the host only once, guarded by the destroying and
 * destroyed flags, while destroy and releasePlayer tear down the player itself.
 */
package com.tencent.qqlive.attachable;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.attachable.state.StateFlags;
import com.tencent.qqlive.attachable.adapter.AttachableAdapter;
import com.tencent.qqlive.attachable.component.AttachableConfig;

/**
 * 作用：维护播放器
 * 播放器的创建、绑定和释放
 */
public abstract class AttachableHolder<T> {

    /**
     * Re-runs attach with the stored item config; without bind or setItemInfo the config is null,
     * fails the validity check, and the holder is released.
     */
    public void refresh(boolean isUserVisibleHint) {
        attachTo(itemInfo, isUserVisibleHint);
    }

    protected void attachTo(AttachableConfig itemInfo, boolean isUserVisibleHint) {
        // Any failed step (an invalid config, no player, or a canAttach veto) releases the holder.
        if (!tryAttach(itemInfo, isUserVisibleHint)) {
            release();
        }
    }

    public boolean tryAttach(AttachableConfig itemInfo, boolean isUserVisibleHint) {
        if (!isAttachableValid(itemInfo)) {
            return false;
        }

        // The return value is ignored; the player field it fills is checked next.
        getOrCreatePlayer(itemInfo, isUserVisibleHint);
        if (player == null) {
            return false;
        }
        return canAttach(itemInfo);
    }


    public abstract boolean canAttach(AttachableConfig itemInfo);

    public boolean isAttachableValid(AttachableConfig itemInfo) {
        return itemInfo != null && itemInfo.getTarget() != null;
    }

    /**
     * final so the create-once rule holds: a non-null player is returned as is, and only a fresh
     * player goes through the root-view check, visibility push and ready callback.
     */
    public final T getOrCreatePlayer(AttachableConfig itemInfo, boolean isUserVisibleHint) {
        if (player != null) {
            return player;
        }

        player = createPlayer(itemInfo);
        if (player != null) {
            // createPlayer must leave getRootView non-null, otherwise this throws before the host
            // is told the player is ready.
            checkRootView();
            setAttachableVisible(isUserVisibleHint);
            // The host hears about the player before the subclass hook onPlayerCreated runs.
            callback.onPlayerReady(this);
            onPlayerCreated();
        }

        return player;
    }

    protected void onPlayerCreated() {

    }

    protected void checkRootView() {
        if (getRootView() == null) {
            throw new IllegalStateException("after mPlayer created, must set mPlayer root view");
        }
    }

    // player status
    public interface HostCallback {

        void onPlayerReady(AttachableHolder holder);

        void onPlayerReleased(AttachableHolder playerHolder);

        void onEvent(AttachableHolder attachableHolder, int event, Object args);
    }
    /**
     * State codes: 0 idle, 4 paused, 5 stopped, 6 released, 7 finished, 8 destroyed; the private
     * field starts at -1 and these methods are its only writers.
     */
    protected void markIdle() {
        state = 0;
    }

    protected void markPaused() {
        state = 4;
    }

    protected void markStopped() {
        state = 5;
    }

    protected void markReleased() {
        state = 6;
    }

    protected void markFinished() {
        state = 7;
    }

    protected void markDestroyed() {
        state = 8;
    }

    /**
     * The first locked block lets a single caller proceed, while any caller that sees destroying
     * or destroyed returns at once. The host callback and parent reset run outside the lock, and
     * the second block marks the holder destroyed.
     */
    public void release() {
        synchronized (this) {
            if (destroying || destroyed) {
                return;
            }
            destroying = true;
        }
        // This method does not touch the player field; it tells the host and drops the parent
        // view.
        callback.onPlayerReleased(this);
        setParentView(null);
        synchronized (this) {
            destroying = false;
            destroyed = true;
        }
    }

    // expose for window
    void destroy() {
        // Package-private teardown: frees the player and drops the activity, but neither sets the
        // destroyed flag nor notifies the host.
        releaseInternal();
        activity = null;
    }

    protected void releaseInternal() {
        releasePlayer();
    }

    /**
     * Does nothing without a player; otherwise it hides the root view before the subclass release
     * hook, then detaches the view and clears the player.
     */
    protected void releasePlayer() {
        if (player != null) {
            if (getRootView() != null) {
                getRootView().setVisibility(View.GONE);
            }
            onPlayerRelease();
            clearPlayer();
        }
    }
    protected void clearPlayer() {
        // Detaches the root view from the ViewGroup holding it, then forgets the player so the
        // next getOrCreatePlayer builds a new one.
        removeViewFromParent();
        player = null;
    }

    private void removeViewFromParent() {
        View rootView = getRootView();

        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup)rootView.getParent()).removeView(rootView);
        }
    }

    /**
     * Subclasses supply the root view, which checkRootView requires as soon as a player exists,
     * and the hook releasePlayer calls before clearing.
     */
    public abstract View getRootView();
    protected abstract void onPlayerRelease();

    protected abstract T createPlayer(AttachableConfig itemInfo);

    public T getPlayer() {
        return player;
    }

    /**
     * Sets the activity, item config and callback in that order; onItemBind is not called here.
     */
    public final void bind(Activity activity, HostCallback callback, AttachableConfig itemInfo) {
        setActivity(activity);
        setItemInfo(itemInfo);
        setCallback(callback);
    }

    public void onItemBind(AttachableConfig itemInfo) {

    }

    public void setItemInfo(AttachableConfig mItemInfo) {
        this.itemInfo = mItemInfo;
    }

    public AttachableConfig getItemInfo() {
        return itemInfo;
    }

    public final String getItemKey() {
        // A null config and an empty config key both map to an empty key, so callers never get
        // null.
        return itemInfo == null || TextUtils.isEmpty(itemInfo.getKey()) ? "" : itemInfo.getKey();
    }

    public void setCallback(HostCallback callback) {
        this.callback = callback;
    }

    /**
     * 是否允许播放
     */
    public boolean canAutoPlay() {
        return itemInfo != null && itemInfo.isAttached();
    }

    /**
     * 是否允许中断播放
     */
    public boolean isAutoStopEnabled() {
        return itemInfo != null && itemInfo.isVisible();
    }

    public boolean isReleased() {
        return destroyed;
    }

    public Activity getActivity() {
        return activity;
    }

    public boolean isPlayable() {
        return isPlayable;
    }

    public boolean isItemShowing() {
        // With no item config the item counts as showing; otherwise it follows the config's
        // auto-attach flag, which updateVisible writes.
        return itemInfo == null || itemInfo.isAutoAttach();
    }

    // expose for window
    void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setAttachableVisible(boolean visible) {
        updateVisible(visible, true);
    }

    /**
     * Example: auto-attach true and visible false give changed=true, so event 10001 is sent (when
     * activity and root view exist) and onGlobalVisibilityChanged(false) runs. Passing false again
     * sends the event but skips the hook.
     */
    public void updateVisible(boolean visible, boolean notify) {
        if (itemInfo == null) {
            return;
        }
        // changed must be computed before the write below, or it would always be false.
        boolean changed = itemInfo.isAutoAttach() != visible;
        itemInfo.setAutoAttach(visible);
        if (activity != null && getRootView() != null) {
            // 可见性变化事件
            sendEvent(10001, new StateFlags(visible, notify));
        }
        if (changed) {
            onGlobalVisibilityChanged(visible);
        }
    }

    protected void onGlobalVisibilityChanged(boolean visible) {

    }

    public void setParentView(ViewGroup parentView) {
        this.parentView = parentView;
    }

    public ViewGroup getParentView() {
        return parentView;
    }

    protected final void sendEvent(int what, Object args) {
        callback.onEvent(this, what, args);
    }

    public void onHostResume() {

    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Apps targeting below Eclair handle back on key down; for the rest, tracking starts
            // here and onKeyUp handles the press. Both paths need a bound activity.
            if (activity.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.ECLAIR) {
                return handleBack();
            }
            else {
                event.startTracking();
            }
        }
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Mirror of onKeyDown: only apps targeting Eclair or later handle back here, and a
        // cancelled press is skipped, so each press is handled on one path.
        if (activity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK && !event.isCanceled()) {
                handled = handleBack();
            }
        }
        return handled;
    }

    public boolean handleBack() {
        // Back is consumed only while the item is not showing.
        return !isItemShowing();
    }

    public void onVisibleChanged(boolean isUserVisibleHint) {

    }

    public void onEvent(int what, Object args){}

    /**
     * The default returns the given rect unchanged.
     */
    public Rect getVisibleRect(AttachableAdapter itemFinder, Rect rect) {
        return rect;
    }

    protected T player;
    private AttachableConfig itemInfo;
    private HostCallback callback;

    private Activity activity;
    private boolean destroying;
    private boolean destroyed;
    private boolean isPlayable = true;
    /**
     * Stays -1 until a mark method runs.
     */
    private int state = -1;

    private ViewGroup parentView;
}
