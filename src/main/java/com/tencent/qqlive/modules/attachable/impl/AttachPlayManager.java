/*
 * Decides which list items in an Android page get an attached video player, then creates, tracks
 * and releases those players. Page lifecycle callbacks and visibility changes are recorded in a
 * bit mask and replayed to every active player proxy. Scroll, data-set and child-view events from
 * attachable suppliers (including nested ones) trigger a traversal. The traversal ranks visible
 * items by exposure, releases players whose items left the screen, and loads new players up to
 * mMaxPlayCount while in small-screen mode. Player events route back through dispatchPlayerEvent,
 * which handles screen-mode switches, completion and release before forwarding them to the event
 * dispatcher.
 */
package com.tencent.qqlive.modules.attachable.impl;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.attachable.export.AttachFunctionalConfig;
import com.tencent.qqlive.modules.attachable.export.AttachPlayLog;
import com.tencent.qqlive.modules.attachable.export.AttachableBuilder;
import com.tencent.qqlive.modules.attachable.export.SwitchScreenModeStruct;
import com.tencent.qqlive.modules.attachable.export.ViewPlayParams;
import com.tencent.qqlive.modules.attachable.impl.exp.AttachPlayExpHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class AttachPlayManager implements IDataSetObserver, ViewGroup.OnHierarchyChangeListener, OnScrollListener, AttachPlayerProxy.IPlayerManagerCallback {
    public static final String TAG = "AttachPlayManager";

    private static final int DEFAULT_PLAY_COUNT = 1;
    private static final float MIN_VIEW_EXPOSURE_RATE = 0.5f;
    private static final int DEFAULT_SCROLL_INTERVAL = 300;

    public final AttachFunctionalConfig mFunctionalConfig;
    private Component mComponent;
    private Activity mActivity;

    /**
     * Upper bound on simultaneously active proxies in small-screen mode. A value of 0 makes
     * releaseSuitablePlayer release every proxy, and makes loadVideo refuse every small-screen
     * load.
     */
    public int mMaxPlayCount;
    private boolean isSmallScreenMode = true;

    /**
     * Playable items seen by the last traversal that changed focus. Clearing it makes the next
     * traversal treat the current on-screen items as new, so playback is attempted again.
     */
    private LinkedList<IAttachableItem> mPlayerItemViewsOnScreen = new LinkedList<>();

    public final List<AttachPlayerProxy> mActivePlayerProxyList = new ArrayList<>();
    /**
     * Set while one proxy plays full screen. releaseExcept returns early while this is non-null,
     * so repeated full-screen switches do not release players again.
     */
    private AttachPlayerProxy mCurrentFullScreenPlayerProxy;

    public AttachableSupplierManager mAttachableSupplierManager;
    private ExposureRateSorter mExposureRateSorter;
    private PlayerEventDispatcher mPlayerEventDispatcher;
    private LifeCycleHelper mLifeCycleHelper;
    public PlayerLayoutController mPlayerLayoutController;
    private ContinuePlayController mContinuePlayController;
    public IPreloadManager mPreloadManager;

    private ArrayList<OnDestroyListener> mOnDestroyListeners = new ArrayList<>();

    private PendingPreloadRunnable mPendingPreloadRunnable;
    private boolean mDetectOnScroll;
    private long mScrollStartTime = 0L;

    private IAttachableSupplier mAdapterViewSupplier;
    /**
     * Maps each bound container view to its supplier, so hierarchy callbacks can find the supplier
     * for a parent. Weak keys let detached containers be collected.
     */
    private WeakHashMap<ViewGroup, IAttachableSupplier> mSupplierParentMap = new WeakHashMap<>();
    /**
     * Cache of resolved attachable items keyed by child view. Removal callbacks can only find
     * items that were cached here when the child was added.
     */
    private WeakHashMap<View, IAttachableItem> mAttachableItemMap = new WeakHashMap<>();

    private boolean mEnableTravels = true;
    private TravelsPostRunnable mTravelsPostRunnable;

    private boolean mIsVisible;
    private OnVisibleChangeListener mVisibilityChangeListener;

    private ViewGroup.OnHierarchyChangeListener mOriginalHierarchyListener;

    private AttachContext mAttachContext = new AttachContext();

    /**
     * Bit mask of lifecycle states already dispatched. State n sets bit 1 << n, so resume (5) sets
     * 32. It is reset to 0 on attach and after destroy-view.
     */
    private int mCalled = 0;

    /**
     * The supplier manager is created first because the sorter, dispatcher, layout, preload and
     * continue-play controllers all share it. Only an Activity component starts visible; fragment
     * components wait for onVisibilityChange. The root supplier is bound last, because binding
     * replays existing children through onChildViewAdded, which needs the dispatcher and supplier
     * manager already built.
     */
    public AttachPlayManager(AttachableBuilder builder) {
        checkBuildParams(builder);

        mFunctionalConfig = builder.getFunctionalConfig();
        mActivity = builder.getActivity();
        mComponent = builder.getComponent();
        mMaxPlayCount = builder.getMaxPlayCount();
        mIsVisible = mComponent.get() instanceof Activity;
        mAdapterViewSupplier = builder.getAdapterViewSupplier();
        mAttachableSupplierManager = null;
        mAttachableSupplierManager = new AttachableSupplierManager(mAdapterViewSupplier);
        mLifeCycleHelper = new LifeCycleHelper(this);
        mExposureRateSorter = new ExposureRateSorter(mAttachableSupplierManager, builder.getItemViewComparator());
        mPlayerEventDispatcher = new PlayerEventDispatcher(mAttachableSupplierManager);

        mPlayerLayoutController = new PlayerLayoutController(mAttachableSupplierManager, mAdapterViewSupplier, mActivity, builder.isTrackLayingUp());
        mPlayerLayoutController.setFullScreenParentView(builder.getFullScreenParentView());

        mPreloadManager = new SimplePreloadManager(mAttachableSupplierManager, builder.getPreloadConfig(), mFunctionalConfig.isOpenPlayParamsCache(), mAttachContext);
        mContinuePlayController = new ContinuePlayController(mAttachableSupplierManager, this);

        setContinuePlayListener(new DefaultContinuePlayListener());

        bindIAttachableSupplier(mAdapterViewSupplier);

        setIPlayerPreloadListener(AttachableConfig.getInstance().getPlayerPreloadListener());
    }

    private void call(int flag) {
        mCalled |= flag;
    }

    private boolean called(int flag) {
        return (mCalled & flag) != 0;
    }

    private void cancelCalled(int flag) {
        mCalled &= ~flag;
    }

    /**
     * Wraps the page host, which may be an androidx Fragment, a framework Fragment or an Activity.
     * Any other type yields a null activity and a null parent.
     */
    public static class Component<T> {
        private T mComponent;

        public Component(T t) {
            mComponent = t;
        }

        public T get() {
            return mComponent;
        }

        public Activity getActivity() {
            Activity activity = null;
            if (mComponent instanceof Fragment) {
                activity = ((Fragment) mComponent).getActivity();
            } else if (mComponent instanceof android.app.Fragment) {
                activity = ((android.app.Fragment) mComponent).getActivity();
            } else if (mComponent instanceof Activity) {
                activity = (Activity) mComponent;
            }
            return activity;
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        public Component<?> getParent() {
            Component<?> component = null;
            if (mComponent instanceof android.app.Fragment) {
                android.app.Fragment parentFragment = ((android.app.Fragment) mComponent).getParentFragment();
                if (parentFragment != null) {
                    component = new Component(parentFragment);
                } else {
                    Activity activity = ((android.app.Fragment) mComponent).getActivity();
                    if (activity != null) {
                        component = new Component(activity);
                    }
                }
            }
            if (mComponent instanceof Fragment) {
                Fragment parentFragment = ((Fragment) mComponent).getParentFragment();
                if (parentFragment != null) {
                    component = new Component(parentFragment);
                } else {
                    FragmentActivity activity = ((Fragment) mComponent).getActivity();
                    if (activity != null) {
                        component = new Component(activity);
                    }
                }
            }

            return component;
        }

        @Override
        public String toString() {
            return String.format("Component: [%s]", mComponent);
        }
    }

    public Component<?> getComponent() {
        return mComponent;
    }

    public void checkBuildParams(AttachableBuilder builder) {
        builder.checkParams();
    }

    public float getItemViewExposureRate(final IAttachableItem itemView) {
        // Toolkit.transform receives 0f as its default value alongside the sorter; the exposure
        // figure itself comes from ExposureRateSorter.computeViewExposureRate.
        return Toolkit.transform(mExposureRateSorter, 0f, new Function<ExposureRateSorter, Float>() {
            @Override
            public Float invoke(ExposureRateSorter sorter) {
                return sorter.computeViewExposureRate(itemView);
            }
        });
    }

    public void addEventHandler(IPlayerEventHandler<Object> handler) {
        mPlayerEventDispatcher.addEventHandler(handler);
    }

    public void removeHandler(IPlayerEventHandler handler) {
        mPlayerEventDispatcher.removeHandler(handler);
    }

    public PlayerEventDispatcher getEventDispatcher() {
        return mPlayerEventDispatcher;
    }

    @Nullable
    public IPlayerEventHandler getPlayerEventHandler(String playKey) {
        IPlayerEventHandler playerEventHandler = null;
        // An empty or null key returns null without consulting the dispatcher.
        if (!TextUtils.isEmpty(playKey) && mPlayerEventDispatcher != null) {
            playerEventHandler = mPlayerEventDispatcher.getHandler(playKey);
        }
        return playerEventHandler;
    }

    private IPlayerEventHandler getPlayerEventHandler(IAttachableItem itemView) {
        return getPlayerEventHandler(getItemViewPlayKey(itemView));
    }

    public void handleOnAttach() {
        // A fresh attach clears the record of dispatched states, so destroy-view replay starts
        // from a clean mask.
        mCalled = 0;
        AttachPlayLog.d(TAG, "handleOnAttach " + hashCode());
        // When the host activity changed, key routing is moved off the old activity and every live
        // proxy is re-attached to the new one before registering again.
        if (mComponent.getActivity() != mActivity) {
            KeyHacker.getInstance().removeManager(mActivity, this);
            mActivity = mComponent.getActivity();
            AttachableUtils.visit(mActivePlayerProxyList, new AttachableUtils.Visitor<AttachPlayerProxy>() {
                @Override
                public void onVisit(AttachPlayerProxy entry) {
                    entry.attach(mActivity);
                }
            });
        }
        KeyHacker.getInstance().addManager(mActivity, this);
        onPageAttach(mActivity);
        dispatchLifecycleChange(0);
    }

    public void onPageAttach(Activity activity) {

    }

    private void dispatchLifecycleChange(int state) {
        AttachPlayLog.d(TAG, "dispatchLifecycleChange: state = " + state + ", " + hashCode());
        // The bit is set for every state, including those the per-proxy switch ignores (1, 2, 3,
        // 9, 10, 11, 12). That way handleOnDestroyView can tell which of start..stop were already
        // sent.
        call(1 << state);
        if (state == 6) {
            // Pausing forgets the on-screen set, so the first traversal after resuming sees a
            // focus change and restarts playback.
            mPlayerItemViewsOnScreen.clear();
        }
        AttachableUtils.visit(mActivePlayerProxyList, new AttachableUtils.Visitor<AttachPlayerProxy>() {
            @Override
            public void onVisit(AttachPlayerProxy entry) {
                dispatchLifecycleChange(state, entry);
            }
        });
    }

    /**
     * Maps a state code to the matching proxy callback. Codes without a case reach the proxy as
     * no-ops.
     */
    private void dispatchLifecycleChange(int state, AttachPlayerProxy entry) {
        switch (state) {
            case 0: {
                entry.performOnPageAttach();
                break;
            }

            case 4: {
                entry.performOnPageStart();
                break;
            }

            case 5: {
                entry.performOnPageResume();
                break;
            }

            case 6: {
                entry.performOnPagePause();
                break;
            }

            case 7: {
                entry.performOnPageStop();
                break;
            }

            case 8: {
                entry.performOnPageDestroy();
                break;
            }
        }
    }

    /**
     * Calls the page-level hook for a replayed state. Only attach and start..stop have hooks here.
     */
    private void onLifeCycleState(int state) {
        switch (state) {
            case 0: {
                onPageAttach(mActivity);
                break;
            }

            case 4: {
                onPageStart();
                break;
            }

            case 5: {
                onPageResume();
                break;
            }

            case 6: {
                onPagePause();
                break;
            }

            case 7: {
                onPageStop();
                break;
            }
        }
    }

    public void handleOnCreate() {
        AttachPlayLog.d(TAG, "handleOnCreate " + hashCode());
        dispatchLifecycleChange(1);
    }

    public void handleOnCreateView() {
        AttachPlayLog.d(TAG, "handleOnCreateView " + hashCode());
        dispatchLifecycleChange(2);
        VisibilityScanner.getInstance().monitor(this);
    }

    public void handleOnActivityCreate() {
        AttachPlayLog.d(TAG, "handleOnActivityCreate " + hashCode());
        dispatchLifecycleChange(3);
    }

    public void handleOnStart() {
        AttachPlayLog.d(TAG, "handleOnStart " + hashCode());
        // Starting again makes the stop bit stale, so it is cleared; a later destroy-view will
        // then replay stop if it was not re-sent.
        cancelCalled(1 << 7);
        // Hidden components skip the hook and dispatch here; onVisibilityChange sends the
        // start/resume states once they become visible.
        if (isVisible()) {
            onPageStart();
            dispatchLifecycleChange(4);
        }
    }

    public void handleOnResume() {
        AttachPlayLog.d(TAG, "handleOnResume " + hashCode());
        // Clearing the pause bit means a destroy-view that follows without a pause still delivers
        // pause to the players.
        cancelCalled(1 << 6);
        if (isVisible()) {
            onPageResume();
            // Screen size is refreshed before proxies receive resume, so their layout uses current
            // dimensions.
            mPlayerLayoutController.refreshScreenSize();
            dispatchLifecycleChange(5);
        }
    }

    public boolean isPageResume() {
        return getCurrentLifecycleState() == 5;
    }

    public void handleOnOrientationLandscape() {
        AttachPlayLog.d(TAG, "handleOnOrientationLandscape " + hashCode());
        onActivityConfigurationChange(true);
        mPlayerLayoutController.onConfigureChanged(false);
        dispatchLifecycleChange(11);
    }

    public void handleOnOrientationPortrait() {
        AttachPlayLog.d(TAG, "handleOnOrientationPortrait " + hashCode());
        onActivityConfigurationChange(false);
        mPlayerLayoutController.onConfigureChanged(true);
        dispatchLifecycleChange(12);
    }

    public void handleOnPause() {
        AttachPlayLog.d(TAG, "handleOnPause " + hashCode());
        if (isVisible()) {
            onPagePause();
            dispatchLifecycleChange(6);
        }
    }

    public void handleOnStop() {
        AttachPlayLog.d(TAG, "handleOnStop " + hashCode());
        if (isVisible()) {
            onPageStop();
            dispatchLifecycleChange(7);
        }
    }

    public void handleOnDestroyView() {
        AttachPlayLog.d(TAG, "handleOnDestroyView " + hashCode());
        // deliver start..stop states that were never reached
        int eventCode = 4;
        // Example: after start and resume, bits 4 and 5 are set and bits 6 and 7 were cleared. The
        // loop then sends only pause (6) and stop (7), each through both the page hook and the
        // proxies. If the page was never visible, all four states are sent.
        while (eventCode <= 7) {
            if (!called(1 << eventCode)) {
                onLifeCycleState(eventCode);
                dispatchLifecycleChange(eventCode);
            }
            eventCode ++;
        }
        onPageDestroy();
        dispatchLifecycleChange(8);
        VisibilityScanner.getInstance().unMonitor(this);

        // Resetting the mask lets a later attach or re-created view go through the full sequence
        // again.
        mCalled = 0;
    }

    public void handleOnDestroy() {
        AttachPlayLog.d(TAG, "handleOnDestroy " + hashCode());
        // Releases players and notifies destroy listeners before the destroy state is recorded.
        performOnDestroy();
        dispatchLifecycleChange(9);
    }

    public void handleOnDetach() {
        AttachPlayLog.d(TAG, "handleOnDetach " + hashCode());
        // Detach is dispatched while the activity is still known. Clearing it afterwards makes
        // pending DelayIdleHandler runs skip their traversal.
        dispatchLifecycleChange(10);
        KeyHacker.getInstance().removeManager(mActivity, this);
        mActivity = null;
    }

    public void performOnDestroy() {
        // Order matters: onDestroy unbinds the root supplier and resets the context first, then
        // all proxies are released, then listeners are told with this manager as the argument.
        onDestroy();
        releaseAllPlayerProxy();
        for (OnDestroyListener onDestroyListener : mOnDestroyListeners) {
            onDestroyListener.onDestroy(this);
        }
    }

    private void onPlayCompletion(IAttachableItem itemView, String playKey) {
        // Continue-play only starts when the finished item is still found and allows a next item.
        if (itemView != null && itemView.canPlayNext()) {
            mContinuePlayController.onPlayCompletion(playKey);
        }
    }

    public AttachPlayerProxy instantiatePlayerProxy(ViewPlayParams playParams) {
        AttachPlayerProxy playerProxy = null;
        // Returns null when there are no params or no proxy type, so callers must handle a missing
        // proxy.
        if (playParams != null && playParams.getPlayerProxyType() != null) {
            playerProxy = (AttachPlayerProxy) AttachableUtils.instantiate(playParams.getPlayerProxyType());
        }
        return playerProxy;
    }

    public AttachPlayerProxy initPlayerProxy(ViewPlayParams playParams, IAttachableItem itemView) {
        AttachPlayerProxy playerProxy = instantiatePlayerProxy(playParams);
        if (playerProxy != null) {
            // The proxy joins the active list before init, so callbacks raised during init already
            // find it through getPlayerProxy.
            mActivePlayerProxyList.add(playerProxy);
            playerProxy.init(mActivity, this, playParams);
            mPlayerEventDispatcher.onBindPlayerEventHandler(playerProxy, itemView);
        }
        return playerProxy;
    }

    private void doPlayerProxyRelease(@NonNull AttachPlayerProxy playerProxy, String playKey) {
        if (mFunctionalConfig.isOpenPlayParamsCache()) {
            AttachableUtils.removeCachePlayParamsByContext(mAttachContext, playKey);
        }
        playerProxy.release();
    }

    private void releaseExcept(AttachPlayerProxy playerProxy) {
        // Only the first switch to full screen prunes other players; later calls keep the already
        // recorded full-screen proxy.
        if (mCurrentFullScreenPlayerProxy != null) {
            return;
        }
        // Targets are collected into a separate list, so the loop is independent of any change
        // that release makes to mActivePlayerProxyList.
        List<AttachPlayerProxy> excepts = new ArrayList<>();
        for (AttachPlayerProxy subPlayerProxy : mActivePlayerProxyList) {
            if (!subPlayerProxy.equals(playerProxy)) {
                excepts.add(subPlayerProxy);
            }
        }
        for (AttachPlayerProxy subPlayerProxy : excepts) {
            subPlayerProxy.release();
        }
        mCurrentFullScreenPlayerProxy = playerProxy;
    }

    private void releaseSuitablePlayer() {
        // Nothing happens while there is room. Otherwise a copy is ordered by the sorter and
        // proxies are released in that order. The size is re-checked on each pass, so the loop
        // stops early only if releasing shrinks mActivePlayerProxyList, as onReleasePlayerProxy
        // does. Example: max 1 with one active proxy gives 1 >= 1, so that proxy is released.
        if (mActivePlayerProxyList.size() < mMaxPlayCount) {
            return;
        }
        if (mActivePlayerProxyList.size() >= mMaxPlayCount) {
            List<AttachPlayerProxy> playerProxyList = new ArrayList<>(mActivePlayerProxyList);
            mExposureRateSorter.sortPlayers(playerProxyList);
            for (AttachPlayerProxy proxy : playerProxyList) {
                if (mActivePlayerProxyList.size() < mMaxPlayCount) {
                    break;
                }
                proxy.release();
            }
        }
    }

    /**
     * A proxy is dropped when its key's visible item is not among the current on-screen items, it
     * is not flagged to keep playing when scrolled out, and it is in small-screen mode. A proxy
     * whose item cannot be found counts as off screen.
     */
    private void releasePlayerNotOnScreen(List<IAttachableItem> onScreenItemViews) {
        AttachPlayLog.i(TAG, "releasePlayerNotOnScreen: " + "PlayerProxy=" + hashCode() + " count=" + mActivePlayerProxyList.size());
        AttachPlayerProxy playerProxy = null;
        Iterator<AttachPlayerProxy> iterator = mActivePlayerProxyList.iterator();
        while (iterator.hasNext()) {
            playerProxy = iterator.next();
            String playKey = playerProxy.getPlayKey();
            IAttachableItem itemViewByPlayKey = mAttachableSupplierManager.findVisibleItemByPlayKey(playKey);
            if (!onScreenItemViews.contains(itemViewByPlayKey) && !playerProxy.isKeepPlayScrolledOut() && playerProxy.isSmallScreen()) {
                // Removing through the iterator is what lets an element leave the list
                // mid-iteration without a ConcurrentModificationException.
                iterator.remove();
                playerProxy.release();
            }
        }
        AttachPlayLog.i(TAG, "releasePlayerNotOnScreen: " + "after release,PlayerProxy=" + hashCode() + " count=" + mActivePlayerProxyList.size());
    }

    public synchronized void performTravels() {
        performTravels(mAdapterViewSupplier);
    }

    /**
     * When the supplier manager reports that it updated its on-screen items, the traversal is
     * posted to the container view so it runs after the pending layout; otherwise it runs at once.
     * The one reused runnable takes the newest supplier, so an earlier still-pending post runs
     * with it too.
     */
    public synchronized void performTravels(IAttachableSupplier updateAttachableSupplier) {
        if (mAttachableSupplierManager.updateItemViewsOnScreen(updateAttachableSupplier)) {
            if (mTravelsPostRunnable == null) {
                mTravelsPostRunnable = new TravelsPostRunnable();
            }
            mTravelsPostRunnable.setSupplier(updateAttachableSupplier);
            updateAttachableSupplier.getContainerView().post(mTravelsPostRunnable);
        } else {
            performTravelsInternal(updateAttachableSupplier);
        }
    }

    public synchronized void performTravelsInternal(IAttachableSupplier updateAttachableSupplier) {
        if (!isEnableTravels()) {
            return;
        }
        // 在全屏情况下不扫描可见Item
        if (!isSmallScreenMode || !isVisible()) {
            return;
        }
        // Items arrive ordered by the exposure sorter; this copy is consumed by startNewPlay.
        LinkedList<IAttachableItem> attachableItemViews = new LinkedList<>(mAttachableSupplierManager.getSortedVisibleItems(mExposureRateSorter));
        //先回收不在屏幕上的播放view
        releasePlayerNotOnScreen(attachableItemViews);
        if (focusChange(attachableItemViews)) {
            onFocusChange(attachableItemViews, mPlayerItemViewsOnScreen);
            // The snapshot is copied before startNewPlay, because startNewPlay polls items out of
            // attachableItemViews and would otherwise leave the stored set empty.
            mPlayerItemViewsOnScreen = new LinkedList<>(attachableItemViews);
            startNewPlay(attachableItemViews, updateAttachableSupplier);
        }
    }

    /**
     * Two empty lists mean no change. Going from empty to non-empty, or the reverse, is a change.
     * Two non-empty lists differ if their element-wise, order-sensitive equals fails, so the same
     * items in a new exposure order also count as a change.
     */
    private boolean focusChange(LinkedList<IAttachableItem> onScreenPlayableItemViews) {
        boolean focusChanged = false;
        if (AttachableUtils.isEmpty(onScreenPlayableItemViews)) {
            focusChanged = !AttachableUtils.isEmpty(mPlayerItemViewsOnScreen);
        } else {
            if (AttachableUtils.isEmpty(mPlayerItemViewsOnScreen)) {
                focusChanged = true;
                AttachPlayLog.i(TAG, "focusChanged, previous valid attachable items is empty!");
            } else {
                focusChanged = !onScreenPlayableItemViews.equals(mPlayerItemViewsOnScreen);
                AttachPlayLog.i(TAG, "focusChanged, list not equals! " + focusChanged);
            }
        }
        return focusChanged;
    }

    /**
     * Hook that subclasses can override to veto a start; returning false here stops the whole
     * startNewPlay loop, not just the current item.
     */
    public boolean canStartNewPlay(float exposureRate, IAttachableItem itemView) {
        return true;
    }

    public void startNewPlay(LinkedList<IAttachableItem> onScreenPlayableItemViews, IAttachableSupplier attachableSupplier) {
        int activeIndex = 0;
        // Items are taken in exposure order until mMaxPlayCount players are counted or the list
        // runs out. An item counts if its key already has a proxy or loadVideo succeeds. Example:
        // max 1 with [A, B] where A loads gives activeIndex 1, so B is never polled.
        while (onScreenPlayableItemViews.size() > 0 && activeIndex < mMaxPlayCount) {
            IAttachableItem itemView = onScreenPlayableItemViews.pollFirst();
            float exposureRate = mExposureRateSorter.computeViewExposureRate(itemView);
            if (!canStartNewPlay(exposureRate, itemView)) {
                AttachPlayLog.e(TAG, "startNewPlay not start new play.\n itemView " + itemView + " exposureRate " + exposureRate);
                break;
            }
            String itemViewPlayKey = getItemViewPlayKey(itemView);
            if (!isVideoLoaded(itemViewPlayKey)) {
                ViewPlayParams playParams = itemView.getPlayParams();
                if (playParams != null && loadVideo(playParams, attachableSupplier)) {
                    activeIndex ++;
                }
            } else {
                activeIndex ++;
            }
            // Data preload runs for every polled item, including ones whose load failed or had no
            // params.
            preLoadData(itemViewPlayKey);
        }
        //如果这次没有启动播放，则把旧队列中的清除，表明下次Scroll时，成为新可见时，会重新启动播放
        if (activeIndex == 0) {
            mPlayerItemViewsOnScreen.clear();
        }
    }

    public void onFocusChange(LinkedList<IAttachableItem> newVisibleItemViews, LinkedList<IAttachableItem> oldVisibleItemViews) {

    }

    private void bindIAttachableSupplier(IAttachableSupplier attachableSupplier) {
        // Listeners are registered before the null check, so a supplier without an adapter view
        // still reports scrolls and data changes.
        attachableSupplier.addOnScrollListener(this);
        attachableSupplier.addDataSetObserver(this);

        ViewGroup containerView = attachableSupplier.getRealAdapterView();
        if (containerView == null) {
            AttachPlayLog.i(TAG, "bindIAttachableSupplier,adapter view is null!");
            return;
        }

        mSupplierParentMap.put(containerView, attachableSupplier);

        // Children already present were added before this listener existed, so they are replayed
        // through onChildViewAdded to resolve and bind their items.
        int childrenCnt = containerView.getChildCount();
        for (int i = 0; i < childrenCnt; i++) {
            onChildViewAdded(containerView, containerView.getChildAt(i));
        }

        OnHierarchyChangeListenerWrapper.setup(containerView, this);
    }

    private void unbindIAttachableSupplier(IAttachableSupplier attachableSupplier) {
        if (attachableSupplier != null) {
            attachableSupplier.removeOnScrollListener(this);
            attachableSupplier.removeDataSetObserver(this);
            ViewGroup realAdapterView = attachableSupplier.getRealAdapterView();
            mSupplierParentMap.remove(realAdapterView);
            OnHierarchyChangeListenerWrapper.reset(realAdapterView);
        }
    }

    /**
     * For a RecyclerView the index is the adapter position relative to the first visible position:
     * adapter position 12 with first visible 10 gives 2. A child without an adapter position
     * (RecyclerView.NO_POSITION, -1) gives a negative index. Other parents keep the raw child
     * index.
     */
    private int convertIndex(View child, IAttachableSupplier supplier, ViewGroup parent, int index) {
        int positionIndexCorrect = index;
        if (parent instanceof RecyclerView) {
            // position relative to the first visible item
            final int adapterPos = ((RecyclerView)parent).getChildAdapterPosition(child);
            positionIndexCorrect = adapterPos - supplier.getFirstVisiblePosition();
        }
        return positionIndexCorrect;
    }

    /**
     * Sends each state from cursor through limits inclusive to one proxy; nothing is sent when
     * cursor exceeds limits. Example: cursor 4, limits 5 sends start then resume.
     */
    public void moveToState(AttachPlayerProxy entry, int cursor, int limits) {
        if (cursor <= limits) {
            while (cursor <= limits) {
                dispatchLifecycleChange(cursor, entry);
                cursor ++;
            }
        }
    }

    public AttachPlayerProxy getPlayerProxy(String playKey) {
        AttachPlayerProxy targetProxy = null;
        // Returns the first proxy in creation order whose key matches; an empty key always yields
        // null.
        if (!TextUtils.isEmpty(playKey)) {
            for (AttachPlayerProxy subPlayerProxy : mActivePlayerProxyList) {
                if (subPlayerProxy.getPlayKey().equals(playKey)) {
                    targetProxy = subPlayerProxy;
                    break;
                }
            }
        }
        return targetProxy;
    }

    public List<AttachPlayerProxy> getPlayerProxyList() {
        return mActivePlayerProxyList;
    }

    public AttachPlayerProxy getMaxExposurePlayerProxy() {
        if (mActivePlayerProxyList.isEmpty()) {
            return null;
        }
        AttachPlayerProxy maxExposureProxy = null;
        // Starting from 0 with a strict comparison means proxies with zero exposure, or whose item
        // is not visible, are never chosen. On ties the earlier proxy wins.
        float maxExposureRate = 0f;
        List<AttachPlayerProxy> playerProxyList = new LinkedList<>(mActivePlayerProxyList);
        for (AttachPlayerProxy playerProxy : playerProxyList) {
            IAttachableItem itemView = mAttachableSupplierManager.findVisibleItemByPlayKey(playerProxy.getPlayKey());
            if (itemView == null) {
                continue;
            }
            float exposureRate = mExposureRateSorter.computeViewExposureRate(itemView);
            if (exposureRate > maxExposureRate) {
                maxExposureProxy = playerProxy;
                maxExposureRate = exposureRate;
            }
        }
        return maxExposureProxy;
    }

    @Override
    public void dispatchPlayerEvent(AttachPlayerProxy playerProxy, int eventCode, Object eventParam) {
        // Each event is forwarded to the dispatcher after any local handling below, including the
        // cases handled here.
        switch (eventCode) {
        case 10001:
            SwitchScreenModeStruct screenModeStruct = (SwitchScreenModeStruct) eventParam;
            boolean isSmallScreen = screenModeStruct.isSmallScreenMode;
            // Going full screen keeps only this proxy; returning to small screen clears the
            // full-screen record, so a later full-screen switch prunes again.
            if (!isSmallScreen) {
                releaseExcept(playerProxy);
            } else {
                mCurrentFullScreenPlayerProxy = null;
            }
            // The layout switch runs only when the mode actually flips, so repeated events with
            // the same mode do not move views again.
            if (isSmallScreenMode != isSmallScreen) {
                isSmallScreenMode = isSmallScreen;
                onSwitchScreenMode(playerProxy, isSmallScreenMode, screenModeStruct.needWaitConfigurationChange);
            }
            break;

        case 10000:
            String playKey = playerProxy.getPlayKey();
            onPlayCompletion(mAttachableSupplierManager.findVisibleItemByPlayKey(playKey), playKey);
            break;

        case 10002:
            // The event parameter is read as a play key, and the matching proxy, if any, is
            // released.
            Toolkit.let(getPlayerProxy((String) eventParam), new Consumer<AttachPlayerProxy>() {
                @Override
                public void accept(AttachPlayerProxy proxy) {
                    proxy.release();
                }
            });
            break;

        default:
            break;
        }

        mPlayerEventDispatcher.dispatchEvent(playerProxy.getPlayKey(), eventCode, eventParam);
    }

    public void dispatchToPlayer(String playKey, int eventType, Object eventParam) {
        AttachPlayerProxy playerProxy = getPlayerProxy(playKey);
        if (playerProxy != null) {
            playerProxy.dispatchToPlayer(eventType, eventParam);
        }
    }

    public void onSwitchScreenMode(AttachPlayerProxy playerProxy, boolean isSmallScreen, boolean needWaitConfigurationChange) {
        mPlayerLayoutController.switchScreenMode(playerProxy, !isSmallScreen, needWaitConfigurationChange);
    }

    private String getItemViewPlayKey(IAttachableItem itemView) {
        String playKey = mAttachableSupplierManager.getPlayKeyByItem(itemView);
        // If the supplier manager has no key for the item, the key is derived from the root
        // supplier with index -1.
        if (TextUtils.isEmpty(playKey)) {
            return AttachableUtils.getItemViewPlayKey(mAdapterViewSupplier, -1, itemView);
        }
        return playKey;
    }

    public void preLoadData(final String playKey) {
        if (TextUtils.isEmpty(playKey)) {
            AttachPlayLog.i(TAG, "preLoadData, playKey is null!");
            return;
        }
        AttachPlayLog.i(TAG, "preLoadData," + "playKey=" + playKey);
        Toolkit.let(mPreloadManager, new Consumer<IPreloadManager>() {
            @Override
            public void accept(IPreloadManager iPreloadManager) {
                iPreloadManager.preloadData(playKey);
            }
        });
    }

    public void preLoadPlayer(final String playKey) {
        if (TextUtils.isEmpty(playKey)) {
            AttachPlayLog.i(TAG, "preLoadPlayer, playKey is null");
            return;
        }
        AttachPlayLog.i(TAG, "preLoadPlayer," + "playKey=" + playKey);
        Toolkit.let(mPreloadManager, new Consumer<IPreloadManager>() {
            @Override
            public void accept(IPreloadManager iPreloadManager) {
                iPreloadManager.preloadMediaPlayer(playKey);
            }
        });
    }

    // preload right away when idle, otherwise wait until scrolling stops
    private void delayPreloadPlayer(IAttachableSupplier supplier, String playKey) {
        // Each call replaces any earlier pending runnable, so only the last key is preloaded when
        // scrolling stops. With a null supplier the runnable stays pending until the next idle
        // scroll state.
        mPendingPreloadRunnable = new PendingPreloadRunnable(playKey);
        if (supplier != null && supplier.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            mPendingPreloadRunnable.run();
            mPendingPreloadRunnable = null;
        } else if (supplier == null) {
            AttachPlayLog.i(TAG, "supplier is null!");
        }
    }

    /**
     * Invoked when scrolling settles, so a player preload deferred during scrolling finally runs.
     */
    private void performPendingPlayerPreload() {
        if (mPendingPreloadRunnable != null) {
            mPendingPreloadRunnable.run();
            mPendingPreloadRunnable = null;
        }
    }

    public void releasePlayer(IAttachableItem itemView) {
        AttachPlayerProxy playerProxy = getPlayerProxy(getItemViewPlayKey(itemView));
        if (playerProxy != null) {
            playerProxy.release();
        }
    }

    public void releaseAllPlayerProxy() {
        // A copy is iterated so that the loop does not depend on how release changes the active
        // list.
        List<AttachPlayerProxy> playerProxyList = new ArrayList<>(mActivePlayerProxyList);
        for (AttachPlayerProxy playerProxy : playerProxyList) {
            playerProxy.release();
        }
    }

    public void setIPlayerPreloadListener(final IPlayerPreloadListener iPlayerPreloadListener) {
        Toolkit.let(mPreloadManager, new Consumer<IPreloadManager>() {
            @Override
            public void accept(IPreloadManager iPreloadManager) {
                iPreloadManager.setPlayerPreloadListener(iPlayerPreloadListener);
            }
        });
    }

    public void setContinuePlayListener(IContinuePlayListener listener) {
        mContinuePlayController.setContinuePlayListener(listener);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Proxies are asked in creation order, and the first one that consumes the key stops the
        // search.
        for (AttachPlayerProxy playerProxy : mActivePlayerProxyList) {
            if (playerProxy.onKeyDown(keyCode, event)) {
                return true;
            }
        }
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        for (AttachPlayerProxy playerProxy : mActivePlayerProxyList) {
            if (playerProxy.onKeyUp(keyCode, event)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPlayerCreated(AttachPlayerProxy playerProxy) {
        mPlayerLayoutController.onPlayerCreated(playerProxy);
    }

    public boolean isSmallScreenMode() {
        return isSmallScreenMode;
    }

    public void onActivityConfigurationChange(boolean isLandscape) {

    }

    public IAttachableSupplier getAdapterViewSupplier() {
        return mAdapterViewSupplier;
    }

    public void performTraversalDelay() {
        performTraversalDelay(mAdapterViewSupplier);
    }

    public void performTraversalDelay(final IAttachableSupplier adapterViewSupplier) {
        // Registers a one-shot idle handler on the calling thread's looper, so the traversal waits
        // until the message queue is idle.
        Looper.myQueue().addIdleHandler(new DelayIdleHandler(this, adapterViewSupplier));
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        // The event collector sees every added child, even one under a parent with no bound
        // supplier, which resolves to a null item.
        EventCollector.getInstance().onChildViewAdded(parent, child);
        IAttachableItem iAttachableItem = getIAttachableItemByView(parent, child,
                mSupplierParentMap.get(parent), false);
        if (iAttachableItem != null) {
            onBindIAttachableItem(iAttachableItem);
        }
    }

    public void onBindIAttachableItem(IAttachableItem iAttachableItem) {
        // The item gets the event handler registered for its play key and a reference to this
        // manager. Any nested supplier is bound recursively, so nested lists are tracked the same
        // way as the root.
        mAttachableSupplierManager.onChildViewChanged();
        iAttachableItem.onBindPlayerEventHandler(getPlayerEventHandler(iAttachableItem));
        iAttachableItem.bindAttachPlayManager(this);

        Toolkit.let(iAttachableItem.getSubIAttachableSupplier(), new Consumer<IAttachableSupplier>() {
            @Override
            public void accept(IAttachableSupplier iAttachableSupplier) {
                bindIAttachableSupplier(iAttachableSupplier);
            }
        });
    }

    public IAttachableItem getIAttachableItemByView(View parent, View targetView, IAttachableSupplier supplier, boolean dataChanged) {
        if (supplier == null) {
            return null;
        }
        // With dataChanged true, only the cache is consulted, so removal never resolves a fresh
        // item. Otherwise the lookup tries the view itself, then the supplier's visible child at
        // the converted index, then the adapter-data fallback, and caches whatever is found.
        IAttachableItem item = mAttachableItemMap.get(targetView);
        if (!dataChanged && item == null) {
            //能直接满足  本身是attachableItem
            if (targetView instanceof IAttachableItem) {
                item = (IAttachableItem) targetView;
            } else if(parent instanceof ViewGroup){
                ViewGroup parentViewGroup = (ViewGroup)parent;
                final int index = convertIndex(targetView, supplier, parentViewGroup, parentViewGroup.indexOfChild(targetView));
                AttachPlayLog.d(TAG, new AttachPlayLog.ILogSupplier() {
                    @Override
                    public String getMsg() {
                        return "onChildViewAdded,getIAttachableItemByView,parent=" + parent.hashCode()
                                + AttachableUtils.getViewTreeLogInfo(parentViewGroup) + ",child="
                                + targetView.hashCode() + ",indexOfChild=" + index;
                    }
                });
                item = supplier.getVisibleChildAt(index);

                //兜底 All AttachableItem should be able to visited from data source which is IAttachableSupplier
                if (item == null) {
                    item = getAttachableItemByChild(parent, targetView, supplier);
                }

                AttachPlayLog.d(TAG, "attachableItem=" + item);
            }

            if (item != null) {
                mAttachableItemMap.put(targetView, item);
            }
        }

        return item;
    }

    /**
     * Active only when the config flag is on and the parent is a RecyclerView; the adapter data at
     * the child's position is returned only if it is itself an attachable item.
     */
    @Nullable
    private IAttachableItem getAttachableItemByChild(View parent, View child, IAttachableSupplier supplier) {
        if(!AttachableConfig.getInstance().isUseFindAttachableItemByChild()){
            return null;
        }
        IAttachableItem ret = null;
        if (parent instanceof RecyclerView) {
            final int position = ((RecyclerView)parent).getChildAdapterPosition(child);
            Object data = supplier.getItemData(position);
            if (data instanceof IAttachableItem) {
                ret = (IAttachableItem)data;
            }
        }

        return ret;
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        EventCollector.getInstance().onChildViewRemoved(parent, child);

        // dataChanged is true here, so only items cached at add time are found; the cache entry is
        // then dropped either way.
        IAttachableItem iAttachableItem = getIAttachableItemByView(parent, child,
                mSupplierParentMap.get(parent),true);
        // clean
        mAttachableItemMap.remove(child);
        if (iAttachableItem != null) {
            mAttachableSupplierManager.onChildViewChanged();
            Toolkit.let(iAttachableItem.getSubIAttachableSupplier(), new Consumer<IAttachableSupplier>() {
                @Override
                public void accept(IAttachableSupplier iAttachableSupplier) {
                    unbindIAttachableSupplier(iAttachableSupplier);
                }
            });

            // Items in float mode keep their player when their view leaves the container.
            if(!iAttachableItem.isFloatMode()){
                releasePlayer(iAttachableItem);
            }

            releaseSubAttachableItem(iAttachableItem.getSubIAttachableSupplier());
        }
    }

    public void onDestroy() {
        // Layout teardown runs first, then the root supplier is unbound and the shared context
        // reset, then preloading stops.
        Toolkit.let(mPlayerLayoutController, new Consumer<PlayerLayoutController>() {
            @Override
            public void accept(PlayerLayoutController controller) {
                controller.onDestroy();
            }
        });
        unbindIAttachableSupplier(mAdapterViewSupplier);
        cleanAttachContext();

        Toolkit.let(mPreloadManager, new Consumer<IPreloadManager>() {
            @Override
            public void accept(IPreloadManager iPreloadManager) {
                iPreloadManager.onDestroy();
            }
        });
    }

    private void performTraversalOnDataChanged(IAttachableSupplier supplier, boolean isReleaseAll) {
        AttachPlayLog.d(TAG, "performTraversalOnDataChanged");
        // Data changes are ignored in full-screen mode so the playing full-screen proxy is left
        // alone.
        if(!isSmallScreenMode){
            return;
        }

        if (isReleaseAll) {
            //先release掉需要删除的
            releaseNoLongerExistPlayers();
        }
        // The traversal is deferred to the next idle moment so it sees the list after the adapter
        // change is laid out; meanwhile every active proxy's player and data are preloaded again.
        performTraversalDelay(supplier);
        for (AttachPlayerProxy playProxy : mActivePlayerProxyList) {
            if (playProxy != null) {
                String playKey = playProxy.getPlayKey();
                preLoadPlayer(playKey);
                preLoadData(playKey);
            }
        }
    }

    private void releaseNoLongerExistPlayers() {
        // With no active proxies there is nothing to compare, so the key collection is not built.
        if (mActivePlayerProxyList.size() > 0) {
            if (AttachPlayExpHelper.isOptSupplierDataChangeReleaseProxy()) {
                Collection<String> availablePlayKeys = AttachableUtils.getAllPlayKeys2Set(mAdapterViewSupplier);
                releaseNoLongerExistPlayersInternal(availablePlayKeys);
            } else {
                releaseNoLongerExistPlayersInternal(AttachableUtils.getAllPlayKeys(mAdapterViewSupplier));
            }
        }
    }

    /**
     * 检查目前已播放Item是否被删除，如果已经被删除则进行回收操作
     */
    private void releaseNoLongerExistPlayersInternal(Collection<String> availablePlayKeys) {
        // An empty set of available keys releases every proxy, including full-screen ones.
        // Otherwise a proxy is released only when its key is gone, it is in small-screen mode and
        // it is not flagged to survive data removal.
        if (AttachableUtils.isEmpty(availablePlayKeys)) {
            releaseAllPlayerProxy();
        } else {
            List<AttachPlayerProxy> playerProxyList = new ArrayList<>(mActivePlayerProxyList);
            for (AttachPlayerProxy player : playerProxyList) {
                final String playKey = player.getPlayKey();
                if (!availablePlayKeys.contains(playKey) && player.isSmallScreen() && !player.isKeepPlayDataRemoved()) {
                    AttachPlayLog.d(TAG, "releaseNoLongerExistPlayers with key = " + playKey);
                    player.release();
                }
            }
        }
    }

    private void releaseSubAttachableItem(IAttachableSupplier supplier){
        // Disabled unless the config asks for nested players to be released.
        if(!AttachableConfig.getInstance().isReleaseSubPlayer()){
            return;
        }
        if (supplier != null && mAttachableSupplierManager != null) {
            //找到该AttachableSupplier管理的所有HolderView
            Set<IAttachableItem> attachableItemSet = mAttachableSupplierManager.getItemListBySupplier(supplier);
            if (attachableItemSet != null && !attachableItemSet.isEmpty()) {
                for (IAttachableItem item : attachableItemSet) {
                    if (item == null) {
                        continue;
                    }
                    //remove all holder view
                    removeSubViewByAttachItem(item);

                    if(!item.isFloatMode()){
                        releasePlayer(item);
                    }
                }
            }
        }
    }

    private void removeSubViewByAttachItem(IAttachableItem item){
        // Entries are matched by reference identity, and every view that maps to this item is
        // removed.
        if(mAttachableItemMap == null || mAttachableItemMap.entrySet() == null){
            return;
        }

        Iterator<Map.Entry<View, IAttachableItem>> entryIterator = mAttachableItemMap.entrySet().iterator();
        if(entryIterator == null){
            return;
        }
        while (entryIterator.hasNext()){
            Map.Entry<View, IAttachableItem> entry = entryIterator.next();
            if(entry == null){
                continue;
            }
            if(entry.getValue() == item){
                entryIterator.remove();
            }
        }
    }

    @Override
    public void onReleasePlayerProxy(AttachPlayerProxy playerProxy) {
        // Forgetting the on-screen set makes the next traversal see a focus change, so a freed
        // slot can be filled. The proxy is then detached from layout, the active list and the
        // dispatcher, and its cached params are dropped.
        mPlayerItemViewsOnScreen.clear();
        mPlayerLayoutController.releasePlayerProxy(playerProxy);
        mActivePlayerProxyList.remove(playerProxy);
        playerProxy.performRelease();
        mPlayerEventDispatcher.releasePlayerProxy(playerProxy);
        if (mFunctionalConfig.isOpenPlayParamsCache()) {
            AttachableUtils.removeCachePlayParamsByContext(mAttachContext, playerProxy.getPlayKey());
        }
    }

    @Override
    public void onRequestLayoutAllPlayerViews() {
        mPlayerLayoutController.requestLayout();
    }

    @Override
    public void onItemRangeChanged(IAttachableSupplier supplier, int positionStart, int itemCount) {
        performTraversalOnDataChanged(supplier, true);
    }

    @Override
    public void onItemRangeChanged(IAttachableSupplier supplier, int positionStart, Object payloads, int itemCount) {
        performTraversalOnDataChanged(supplier, true);
    }

    @Override
    public void onItemRangeInserted(IAttachableSupplier supplier, int positionStart, int itemCount) {
        // Inserts and moves release vanished players only when the optimized-release experiment is
        // off; removals and changes always check.
        performTraversalOnDataChanged(supplier, !AttachPlayExpHelper.isOptSupplierDataChangeReleaseProxy());
    }

    @Override
    public void onItemRangeRemoved(IAttachableSupplier supplier, int positionStart, int itemCount) {
        performTraversalOnDataChanged(supplier, true);
    }

    @Override
    public void onItemRangeMoved(IAttachableSupplier supplier, int fromPosition, int itemCount, int toPosition) {
        performTraversalOnDataChanged(supplier, !AttachPlayExpHelper.isOptSupplierDataChangeReleaseProxy());
    }

    @Override
    public void onChanged(IAttachableSupplier supplier) {
        performTraversalOnDataChanged(supplier, true);
    }

    public void onPageResume() {

    }

    public void onPageDestroy() {

    }

    public void onPagePause() {

    }

    public void onPageStop() {

    }

    public void onPageStart() {

    }

    public void setDetectOnScroll(boolean detectOnScroll) {
        mDetectOnScroll = detectOnScroll;
    }

    public boolean isDetectOnScroll() {
        return mDetectOnScroll;
    }

    public void enableTravels(boolean enable) {
        mEnableTravels = enable;
    }

    public boolean isEnableTravels() {
        return mEnableTravels;
    }

    @Override
    public void onScrollStateChanged(IAttachableSupplier supplier, int scrollState) {
        // Only the idle state matters: a deferred player preload runs first, then a traversal
        // picks players for where scrolling stopped.
        if(!mFunctionalConfig.isNotMonitorOnScrollStateChanged()) {
            if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                AttachPlayLog.i(TAG, "onScrollStateChanged IDLE");
                performPendingPlayerPreload();
                performTravels(supplier);
            }
        }
    }

    @Override
    public void onScrolled(IAttachableSupplier supplier) {
        // Layout follows scrolling whenever the gesture layout exists or scroll monitoring is not
        // turned off. With detect-on-scroll, traversals are throttled to one per 300 ms of
        // wall-clock time. Example: events at t, t+100 and t+350 traverse at t and t+350.
        if(mPlayerLayoutController.isHasInitGestureLayout() || !mFunctionalConfig.isNotMonitorOnScrolled()) {
            mPlayerLayoutController.onScrollChanged(supplier);
            if (mDetectOnScroll) {
                long currentTime = System.currentTimeMillis();
                if (currentTime - mScrollStartTime > DEFAULT_SCROLL_INTERVAL) {
                    mScrollStartTime = currentTime;
                    performTravels(supplier);
                }
            }
        }
    }

    public class PendingPreloadRunnable implements Runnable {
        private String mPlayKey;

        public PendingPreloadRunnable(String playKey) {
            mPlayKey = playKey;
        }

        @Override
        public void run() {
            preLoadPlayer(mPlayKey);
        }
    }

    public int getCurrentLifecycleState() {
        // Falls back to 9 when no lifecycle helper exists; the constructor always creates one.
        return mLifeCycleHelper != null ? mLifeCycleHelper.getCurrentLifeState(): 9;
    }

    public LinkedList<IAttachableItem> getPlayViewOnScreen() {
        return mPlayerItemViewsOnScreen;
    }

    public boolean isVideoLoaded(String playKey) {
        return getPlayerProxy(playKey) != null;
    }

    public IAttachableItem findVisibleItemByPlayKey(String playKey) {
        return mAttachableSupplierManager.findVisibleItemByPlayKey(playKey);
    }

    public int getMaxPlayCount() {
        return mMaxPlayCount;
    }

    public void setMaxPlayCount(int maxPlayCount) {
        // Negative values are ignored and the previous limit stays.
        if (maxPlayCount >= 0) {
            mMaxPlayCount = maxPlayCount;
        }
    }

    public synchronized boolean loadVideo(ViewPlayParams playParams) {
        return loadVideo(playParams, mAdapterViewSupplier);
    }

    public synchronized boolean loadVideo(ViewPlayParams playParams, IAttachableSupplier supplier) {
        if (mComponent != null) {
            // Visibility checking starts even when this load is then rejected.
            startCheckingVisibility(mComponent.getActivity());
        }

        // Loads only happen while the page is resumed and visible, which is why the state replay
        // in loadVideoInternal normally delivers start and resume.
        if (!isPageResume() || !isVisible()) {
            return false;
        }

        boolean canPlay = playParams.isAutoPlay();
        // Room is made by releasing players in sorter order only for auto-play in small-screen
        // mode; params are still cached for non-auto-play loads, which then return false.
        if (canPlay && isSmallScreenMode) {
            releaseSuitablePlayer();
        }

        if (mFunctionalConfig.isOpenPlayParamsCache()) {
            AttachableUtils.saveViewPlayerParams2Context(mAttachContext, playParams);
        }

        int activePlayerProxySize = mActivePlayerProxyList.size();
        AttachPlayLog.i(TAG, "loadVideo canPlay " + canPlay + " ,isSmallScreenMode " + isSmallScreenMode + " ,activePlayerProxySize " + activePlayerProxySize + " ,mMaxPlayCount " + mMaxPlayCount);
        // Capacity is enforced only in small-screen mode, so full-screen loads ignore
        // mMaxPlayCount.
        if (isSmallScreenMode && activePlayerProxySize >= mMaxPlayCount) {
            return false;
        }

        if (canPlay) {
            return loadVideoInternal(playParams, supplier);
        }
        return false;
    }

    public boolean loadVideoInternal(ViewPlayParams playParams, IAttachableSupplier supplier) {
        AttachPlayerProxy playerProxy = initPlayerProxy(playParams, findVisibleItemByPlayKey(playParams.getPlayKey()));
        boolean isCreatedPlayer = false;
        if (playerProxy != null) {
            // The proxy gets attach, then creates its player, then receives every state from start
            // up to the current one (start and resume when the page is resumed).
            moveToState(playerProxy, 0, 0);
            playerProxy.createAndLoadVideo(isSmallScreenMode);
            moveToState(playerProxy, 4, getCurrentLifecycleState());
            if (!isSmallScreenMode) {
                if (mCurrentFullScreenPlayerProxy != null) {
                    mCurrentFullScreenPlayerProxy.release();
                }
                // In full screen, the newly loaded proxy replaces any earlier one held in
                // mCurrentFullScreenPlayerProxy.
                mCurrentFullScreenPlayerProxy = playerProxy;
            }
            delayPreloadPlayer(supplier, playParams.getPlayKey());
            // Success also requires the proxy to still be live and listed, so a proxy released
            // during creation or state replay counts as a failure.
            isCreatedPlayer = !playerProxy.isReleased() && mActivePlayerProxyList.contains(playerProxy);
        }
        return isCreatedPlayer;
    }

    public void onVisibilityChange(boolean visible) {
        mIsVisible = visible;
        // 跟lifecycle一致
        int cursor = getCurrentLifecycleState() + 1;
        int lastStop = 7;
        if (visible) {
            lastStop = cursor - 1;
            cursor = 4;
        }
        for (int state = cursor; state <= lastStop; state++) {
            dispatchLifecycleChange(state);
        }

        // 都变成可见时要预加载一次数据
        if (visible) {
            AttachableUtils.visit(mActivePlayerProxyList, new AttachableUtils.Visitor<AttachPlayerProxy>() {
                @Override
                public void onVisit(AttachPlayerProxy entry) {
                    final String playKey = entry.getPlayKey();
                    preLoadPlayer(playKey);
                    preLoadData(playKey);
                }
            });
        }

        if (mVisibilityChangeListener != null) {
            mVisibilityChangeListener.onVisibilityChange(this, visible);
        }
    }

    public boolean isVisible() {
        return mIsVisible;
    }

    public void startCheckingVisibility(Activity activity) {
        VisibilityScanner scanner = VisibilityScanner.getInstance();
        // The first call registers the manager with the scanner; later calls ask it to detect
        // again for the given activity.
        if (!scanner.isMonitoring(this)) {
            scanner.monitor(this);
        } else {
            scanner.startDetecting(activity);
        }
    }

    public void addOnDestroyListener(OnDestroyListener onDestroyListener) {
        // Duplicate listeners are skipped, so each is notified once per destroy.
        if (!mOnDestroyListeners.contains(onDestroyListener)) {
            mOnDestroyListeners.add(onDestroyListener);
        }
    }

    public static void hack(Activity activity) {
        KeyHacker.getInstance().hack(activity);
    }

    public static void unHack(Activity activity) {
        KeyHacker.getInstance().unHack(activity);
    }

    public void attachOnGlobalLayout() {
        Toolkit.let(mPlayerLayoutController, new Consumer<PlayerLayoutController>() {
            @Override
            public void accept(PlayerLayoutController controller) {
                controller.attachOnGlobalLayout();
            }
        });
    }

    public void detachOnGlobalLayout() {
        Toolkit.let(mPlayerLayoutController, new Consumer<PlayerLayoutController>() {
            @Override
            public void accept(PlayerLayoutController controller) {
                controller.detachOnGlobalLayout();
            }
        });
    }

    public AttachContext getAttachContext() {
        return mAttachContext;
    }

    private void cleanAttachContext() {
        if (mAttachContext != null) {
            mAttachContext.resetAll();
        }
    }

    public class TravelsPostRunnable implements Runnable {
        private IAttachableSupplier mSupplier;

        private TravelsPostRunnable() {
        }

        @Override
        public void run() {
            performTravelsInternal(mSupplier);
        }

        public void setSupplier(IAttachableSupplier supplier) {
            mSupplier = supplier;
        }
    }

    /**
     * Weak references keep a queued handler from holding the manager or supplier alive.
     */
    public static class DelayIdleHandler implements MessageQueue.IdleHandler {
        private WeakReference<AttachPlayManager> mControllerRef;
        private WeakReference<IAttachableSupplier> mUpdatedAttachableSupplier;

        public DelayIdleHandler(AttachPlayManager controller, IAttachableSupplier supplier) {
            mControllerRef = new WeakReference<>(controller);
            mUpdatedAttachableSupplier = new WeakReference<>(supplier);
        }

        @Override
        public boolean queueIdle() {
            AttachPlayManager controller = mControllerRef.get();
            IAttachableSupplier supplier = mUpdatedAttachableSupplier.get();
            // Skips the traversal after detach (null activity), when the page is not resumed, or
            // when the supplier was collected.
            if(controller != null && controller.mActivity != null) {
                if (controller.isPageResume() && supplier != null) {
                    AttachPlayLog.d(TAG, "performTraversalDelay");
                    controller.performTravels(supplier);
                }
            }
            // Returning false removes this handler from the queue, so each scheduling runs at most
            // once.
            return false;
        }
    }
}
