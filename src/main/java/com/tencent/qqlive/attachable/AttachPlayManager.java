/*
 * Chooses which items in a scrollable adapter view get a live player, and creates and releases
 * AttachableHolder instances as views attach, scrolling settles and data changes. Visible items
 * come from the shared AttachableSupplierManager sorted by AttachableManager, and playFromQueue
 * walks them until maxPlayCount holders are counted. Host lifecycle steps arrive through the
 * package-private handleOn* methods; each is recorded as a bit in lifecycleFlags and forwarded to
 * every holder as a numbered state. A holder created later is caught up through
 * dispatchLifecycleRange. Holder events come back through onEvent, which can turn autoplay off,
 * release players or report completion, and then relays them to AttachableRegistry listeners.
 */
package com.tencent.qqlive.attachable;

import android.app.Activity;
import android.os.Looper;
import android.os.MessageQueue;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.attachable.continueplay.ContinuePlayController;
import com.tencent.qqlive.attachable.continueplay.RecyclerScroller;
import com.tencent.qqlive.attachable.state.StateFlags;
import com.tencent.qqlive.attachable.component.AttachableConfig;
import com.tencent.qqlive.attachable.component.AttachableItem;
import com.tencent.qqlive.attachable.listener.AttachListener;
import com.tencent.qqlive.attachable.listener.AttachStateListener;
import com.tencent.qqlive.attachable.adapter.AttachableAdapter;
import com.tencent.qqlive.attachable.adapter.ScrollCallback;
import com.tencent.qqlive.attachable.adapter.observer.DataChangeListener;
import com.tencent.qqlive.attachable.utils.AttachableLog;
import com.tencent.qqlive.attachable.utils.AttachableSupplierManager;
import com.tencent.qqlive.attachable.utils.AttachableUtils;
import com.tencent.qqlive.functional.Consumer;
import com.tencent.qqlive.functional.Optionals;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Acts as hierarchy listener on every bound container, as scroll and data-change listener on every
 * bound adapter, and as the HostCallback each created holder is bound with.
 */
public class AttachPlayManager implements ViewGroup.OnHierarchyChangeListener,
        AttachableHolder.HostCallback, ScrollCallback, DataChangeListener {
    private static final String TAG = "AttachPlayManager";
    /**
     * Upper bound on counted players per playFromQueue pass, and on players when playable; 0 means
     * playFromQueue never plays anything.
     */
    protected int maxPlayCount;
    /**
     * Bitmask where bit n is set once lifecycle state n has been dispatched. For example, state 7
     * sets 1 << 7 = 128. handleOnDestroyView reads bits 4 to 7 to replay only the states not yet
     * sent.
     */
    private int lifecycleFlags = 0x00000000;
    /**
     * Autoplay switch, flipped only by event 10001 in onEvent; while false, playOnScreen and
     * performTraversal do nothing and playItem skips its capacity limit.
     */
    private boolean playable = true;
    private ContinuePlayController reporter;
    private AttachableRegistry registry;
    private AttachableAdapter adapter;
    private AttachableManager sorter;
    private Activity activity;
    private FragmentLifecycleBridge lifecycleTracker;
    /**
     * Live holders in creation order; entries are added in createPlayer and removed in
     * onPlayerReleased or by releasePlayerNotOnScreen.
     */
    protected final List<AttachableHolder> players = new ArrayList<>();
    /**
     * Maps each bound scroll container to its adapter so onChildViewAdded can find the adapter
     * from the parent view; weak keys let detached containers drop out.
     */
    private WeakHashMap<ViewGroup, AttachableAdapter> groupManagers = new WeakHashMap<>();
    /**
     * Cache from child view to its item, filled by getItemByView and cleared in
     * onChildViewRemoved; weak keys avoid pinning recycled views.
     */
    private WeakHashMap<View, AttachableItem> itemByView = new WeakHashMap<>();
    private ArrayList<AttachListener> destroyListeners = new ArrayList<>();
    private Component host;
    protected PlayerLayoutController pageHelper;
    protected AttachableSupplierManager keyResolver;
    protected AttachableEventListener preloader;
    /**
     * Holder most recently started by playItem or kept by releaseOtherPlayers; releaseOtherPlayers
     * does nothing while this is set.
     */
    private AttachableHolder currentPlayer;
    /**
     * Starts true only for an Activity host; fragment hosts stay invisible until setVisible(true),
     * so nothing plays before that.
     */
    private boolean visible;
    private AttachStateListener listener;
    /**
     * Working queue rebuilt on each playOnScreen call and emptied at its end.
     */
    private LinkedList<AttachableItem> pendingItems = new LinkedList<>();

    /**
     * Posted to the adapter container by releaseItem(AttachableAdapter) when the resolver's data
     * is stale, so that playOnScreen runs on a later loop pass.
     */
    private Runnable traversalTask = new Runnable() {
        @Override
        public void run() {
            playOnScreen();
        }
    };

    /**
     * One-shot idle callback holding only weak references, so a queued handler does not keep the
     * manager or adapter alive after the page is gone.
     */
    private static class IdleTraversalHandler implements MessageQueue.IdleHandler {

        private WeakReference<AttachPlayManager> playerRef;
        private WeakReference<AttachableAdapter> adapterRef;

        public IdleTraversalHandler(final AttachPlayManager player, final AttachableAdapter group) {
            playerRef = new WeakReference<>(player);
            adapterRef = new WeakReference<>(group);
        }

        @Override
        public boolean queueIdle() {
            AttachPlayManager player = playerRef.get();
            AttachableAdapter adapter = adapterRef.get();
            // Skips the traversal if the manager was collected, already detached (handleOnDetach
            // nulls activity), or not in state 5.
            if (player != null && player.activity != null && player.isResumed()) {
                AttachableLog.debug(TAG, "performTraversalDelay");
                player.releaseItem(adapter);
            }
            // Returning false removes the handler from the queue after this single run.
            return false;
        }
    }

    /**
     * Wraps the host object, which may be a support Fragment, a framework Fragment or an Activity,
     * so the rest of the class can get an Activity uniformly.
     */
    public static class Component<T> {

        private T component;

        public Component(final T component) {
            this.component = component;
        }

        public T getComponent() {
            return component;
        }

        /**
         * Returns null for any other type, including the null component created by
         * Builder.createHost when neither host was set.
         */
        public Activity getActivity() {
            if (component instanceof Fragment) {
                return ((Fragment) component).getActivity();
            }
            if (component instanceof android.app.Fragment) {
                return ((android.app.Fragment) component).getActivity();
            }
            if (component instanceof Activity) {
                return (Activity) component;
            }
            return null;
        }

        @Override
        public String toString() {
            return String.format("Component: [%s]", component);
        }
    }

    /**
     * Builder.validate runs first, so an invalid builder throws before any listener is registered.
     */
    public AttachPlayManager(Builder builder) {
        validateBuilder(builder);
        this.activity = builder.getActivity();
        this.host = builder.createHost();
        this.maxPlayCount = builder.maxPlayCount;
        this.visible = host.getComponent() instanceof Activity;

        adapter = builder.adapterView;
        keyResolver = null;
        // The resolver is built before every helper below, because each of them receives it in its
        // constructor.
        keyResolver = new AttachableSupplierManager(adapter);
        lifecycleTracker = new FragmentLifecycleBridge(this);
        sorter = new AttachableManager(keyResolver, builder.comparator);
        registry = new AttachableRegistry(keyResolver);
        pageHelper = new PlayerLayoutController(keyResolver,
                adapter, activity, builder.autoPlay);
        pageHelper.setRootView(builder.viewGroup);

        preloader = new RangeDataLoader(keyResolver);
        reporter = new ContinuePlayController(keyResolver, this);
        addTracker(new RecyclerScroller());
        // Binding comes last because it calls onChildViewAdded for existing children, and that
        // path needs keyResolver and registry to exist already.
        bindGroup(adapter);
        // Registers the process-wide observer from AttachableConfig with this manager's preloader.
        dispatchPreload(com.tencent.qqlive.attachable.AttachableConfig.getGlobalListener());
    }

    public void addTracker(final com.tencent.qqlive.attachable.continueplay.ScrollCallback tracker) {
        reporter.setListener(tracker);
    }

    /**
     * Optionals.ifPresent guards against a null preloader, since the field is protected and can be
     * replaced.
     */
    public void dispatchPreload(final AttachableObserver observer) {
        Optionals.ifPresent(preloader, new Consumer<AttachableEventListener>() {
            @Override
            public void accept(AttachableEventListener eventListener) {
                eventListener.addObserver(observer);
            }
        });
    }

    /**
     * Listeners added here are looked up by key in getDataByKey and receive holder events through
     * registry.dispatchEvent.
     */
    public void addCallback(final AttachableListener<Object> listener) {
        registry.addEntry(listener);
    }

    /**
     * 手动分发一些事件到指定的 playKey
     *
     * @param playKey 唯一标示
     * @param event   事件
     * @param data    事件对应的附加信息
     */
    public void dispatchEvent(final String playKey, final int event, final Object data) {
        AttachableHolder playerProxy = findPlayerByKey(playKey);
        if (playerProxy != null) {
            playerProxy.onEvent(event, data);
        }
    }

    /**
     * 绑定AttachableAdapterView 和 AttachPlayManager
     */
    private void bindGroup(AttachableAdapter group) {
        group.addScrollListener(this);
        group.addDataChangeListener(this);
        ViewGroup viewGroup = group.getScrollContainer();
        groupManagers.put(viewGroup, group);
        // The hierarchy listener only reports children added later, so existing children are
        // replayed by hand to give them items and bind nested adapters.
        final int count = viewGroup.getChildCount();
        for (int index = 0; index < count; ++index) {
            android.view.View currentChild = viewGroup.getChildAt(index);
            onChildViewAdded(viewGroup, currentChild);
        }
        // Nested adapters reached through attachItem are bound the same way, so one manager can
        // watch a tree of containers.
        MultiHierarchyChangeListener.addListener(viewGroup, this);
    }

    /**
     * Null is accepted so callers can pass a child adapter without checking it first.
     */
    private void unbindGroup(AttachableAdapter group) {
        if (group != null) {
            group.removeScrollListener(this);
            group.removeDataChangeListener(this);
            ViewGroup viewGroup = group.getScrollContainer();
            this.groupManagers.remove(viewGroup);
            MultiHierarchyChangeListener.removeListener(viewGroup);
        }
    }

    /**
     * Protected so subclasses can add checks; it is called from the constructor before any field
     * is set.
     */
    protected void validateBuilder(Builder builder) {
        builder.validate();
    }

    @Override
    public void onScrolled(final AttachableAdapter recyclerView) {
        // Each scroll step only refreshes the layout controller; choosing players waits for the
        // idle state.
        pageHelper.refresh(recyclerView);
    }

    @Override
    public void onScrollStateChanged(final AttachableAdapter recyclerView,
            final int newState) {
        // 0: scroll idle
        if (newState == 0) {
            AttachableLog.debug(TAG, "onScrollStateChanged IDLE");
            releaseItem(recyclerView);
        }
    }

    /**
     * When the resolver reports stale data for this adapter, the traversal is deferred by posting
     * to the root container so views can settle; otherwise it runs at once.
     */
    public synchronized void releaseItem(AttachableAdapter recyclerView) {
        if (keyResolver.isSupplierStale(recyclerView)) {
            adapter.getContainer().post(traversalTask);
        } else {
            playOnScreen();
        }
    }

    /**
     * Runs the play pass: take visible items sorted by sorter, release players that scrolled away,
     * then fill free slots from the front of the queue.
     */
    protected synchronized void playOnScreen() {
        if (!playable || !isVisible()) {
            return;
        }
        java.util.Collection<AttachableItem> monitors = keyResolver
                .getSortedVisibleItems(sorter);
        // Copies into a LinkedList because playFromQueue consumes items with pollFirst.
        pendingItems = new LinkedList<>(monitors);
        // Releasing comes before playing, so slots freed by off-screen players can be used in the
        // same pass.
        releasePlayerNotOnScreen(pendingItems);
        playFromQueue(pendingItems);
        pendingItems.clear();
    }

    /**
     * A holder is released only if its item is not in onScreenList, it cannot auto-play, and its
     * item is still showing. All three must hold.
     */
    private void releasePlayerNotOnScreen(final List<AttachableItem> onScreenList) {
        AttachableLog.infoFormat(TAG, "releasePlayerNotOnScreen: PlayerProxy=%s, count = %d",
                hashCode(), players.size());
        Iterator<AttachableHolder> playerIterator = players.iterator();
        while (playerIterator.hasNext()) {
            AttachableHolder playerProxy = playerIterator.next();
            AttachableItem item = keyResolver
                    .getItemByPlayKey(playerProxy.getItemKey());
            if (!onScreenList.contains(item)
                    && !playerProxy.canAutoPlay()
                    && playerProxy.isItemShowing()) {
                // Removing through the iterator keeps the walk valid while players shrinks.
                playerIterator.remove();
                playerProxy.release();
            }
        }
        AttachableLog.infoFormat(TAG,
                "releasePlayerNotOnScreen: after release,PlayerProxy=%s, count = %d", hashCode(),
                players.size());
    }

    /**
     * Consumes candidates in sorted order. Items that already have a player count toward
     * maxPlayCount without a new player being created. For example, with maxPlayCount 1 and the
     * first item already playing, the count reaches 1 and the loop ends.
     */
    public void playFromQueue(LinkedList<AttachableItem> candidates) {
        int playedItemCount = 0;
        while (candidates.size() > 0 && playedItemCount < maxPlayCount) {
            AttachableItem item = candidates.pollFirst();
            float rate = sorter.computeExposureRate(item);
            // A rejected item stops the whole pass rather than being skipped, so items ranked
            // after it are not tried.
            if (!shouldPlay(rate, item)) {
                break;
            }
            String key = getPlayKey(item);
            if (hasPlayer(key)) {
                playedItemCount++;
            } else {
                AttachableConfig config = item.getConfig();
                if (config != null) {
                    if (playItem(config)) {
                        playedItemCount++;
                    }
                }
            }
            // Runs for every polled item, played or not, including one whose config is null.
            preLoadData(key);
        }
    }

    public boolean hasPlayer(final String playKey) {
        return findPlayerByKey(playKey) != null;
    }

    /**
     * Returns true only when a new holder was created, bound and is still live in players
     * afterwards.
     */
    public synchronized boolean playItem(AttachableConfig playerConfig) {
        if (this.host != null) {
            // Registers with AttachPlayManagerRegistry, or reports the activity to it if already
            // registered.
            bindActivity(this.host.getActivity());
        }
        // Refuses unless the host is in state 5 and visible, so pages in the background never
        // start players.
        if (!isResumed() || !isVisible()) {
            return false;
        }
        boolean enabled = playerConfig.isEnabled();
        // Disabled configs and the non-autoplay mode skip eviction, so starting one never releases
        // others here.
        if (enabled && playable) {
            releaseExcessPlayers();
        }
        // With maxPlayCount 0 and playable true, 0 >= 0 holds, so no player is ever created.
        if (playable && players.size() >= maxPlayCount) {
            return false;
        }
        if (enabled) {
            AttachableItem targetItem = keyResolver.getItemByPlayKey(playerConfig.getKey());
            AttachableHolder playerProxy = createPlayer(playerConfig, targetItem);
            if (playerProxy != null) {
                // Catches the new holder up: state 0 first, then refresh, then states 4 through
                // the host's current state. For example, in state 5 it receives 0, 4 and 5, in
                // that order.
                dispatchLifecycleRange(playerProxy, 0, 0);
                playerProxy.refresh(playable);
                dispatchLifecycleRange(playerProxy, 4, getState());
                // Only one current player is kept: starting a new one releases the previous one.
                if (currentPlayer != null) {
                    currentPlayer.release();
                }
                currentPlayer = playerProxy;
                preLoadPlayer(playerConfig.getKey());
                // Checks again because refresh or the lifecycle calls above may have released the
                // holder already.
                return !playerProxy.isReleased() && players.contains(playerProxy);
            }
        }
        return false;
    }

    protected void preLoadPlayer(final String playKey) {
        if (TextUtils.isEmpty(playKey)) {
            AttachableLog.info(TAG, "preLoadPlayer, playKey is null");
            return;
        }
        AttachableLog.info(TAG, "preLoadPlayer,playKey=" + playKey);
        // Forwards the key to the preloader's onPlay when a preloader exists.
        Optionals.ifPresent(preloader, new Consumer<AttachableEventListener>() {
            @Override
            public void accept(AttachableEventListener eventListener) {
                eventListener.onPlay(playKey);
            }
        });
    }

    protected void preLoadData(final String playKey) {
        if (TextUtils.isEmpty(playKey)) {
            AttachableLog.info(TAG, "preLoadData, playKey is null!");
            return;
        }
        AttachableLog.info(TAG, "preLoadData,playKey=" + playKey);
        // Same guard as preLoadPlayer, but this one calls the preloader's onStop.
        Optionals.ifPresent(preloader, new Consumer<AttachableEventListener>() {
            @Override
            public void accept(AttachableEventListener eventListener) {
                eventListener.onStop(playKey);
            }
        });
    }

    /**
     * 创建播放器
     */
    protected AttachableHolder createPlayer(AttachableConfig config, AttachableItem item) {
        // The holder is added to players before bind, so callbacks fired during bind can already
        // find it by key.
        AttachableHolder playerProxy = createHolder(config);
        if (playerProxy != null) {
            // From here on, dispatchLifecycleChange reaches this holder.
            players.add(playerProxy);
            playerProxy.bind(activity, this, config);
            registry.attachEntry(playerProxy, item);
        }
        return playerProxy;
    }

    protected AttachableHolder createHolder(AttachableConfig item) {
        // Creates the holder reflectively from the config's view class; returns null when config
        // or class is missing, and createPlayer then adds nothing.
        if (item != null && item.getViewClass() != null) {
            return (AttachableHolder) AttachableUtils.newInstance(item.getViewClass());
        }
        return null;
    }

    /**
     * 将 startState 到 endState 之间的状态依次通知给播放器
     */
    protected void dispatchLifecycleRange(AttachableHolder playerProxy, int startState, int endState) {
        // The range is inclusive on both ends; an inverted range sends nothing.
        if (startState > endState) {
            return;
        }
        for (int nextState = startState; nextState <= endState; ++nextState) {
            dispatchLifecycleState(nextState, playerProxy);
        }
    }

    private String getPlayKey(AttachableItem item) {
        String key = keyResolver.getPlayKey(item);
        // When the resolver has no key for the item, a key is derived from the adapter with
        // position -1.
        return TextUtils.isEmpty(key)
                ? AttachableUtils.resolveKey(adapter, -1, item) : key;
    }

    private AttachableListener getDataForItem(final AttachableItem item) {
        return getDataByKey(getPlayKey(item));
    }

    public AttachableListener getDataByKey(final String key) {
        // Returns null for an empty key, so items without a key get a null parent in attachItem.
        return TextUtils.isEmpty(key) || registry == null ? null : registry.getEntry(key);
    }

    public boolean isResumed() {
        // State 5 is the one handleOnResume dispatches; getState returns 9 when there is no
        // tracker, which never counts as resumed.
        return getState() == 5;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Evicts holders in sorter order until players is below maxPlayCount. Example: maxPlayCount 2
     * with 2 players releases the first sorted one; the loop stops once players drops to 1.
     */
    private void releaseExcessPlayers() {
        if (players.size() < maxPlayCount) {
            return;
        }
        if (players.size() >= maxPlayCount) {
            // Iterates over a sorted copy because each release can remove entries from players
            // through onPlayerReleased.
            ArrayList<AttachableHolder> loadedPlayers = new ArrayList<>(players);
            sorter.sortAttachables(loadedPlayers);
            for (AttachableHolder playerProxy : loadedPlayers) {
                // players.size() is read again after every release, so the loop stops as soon as
                // room for one more player exists.
                if (players.size() < maxPlayCount) {
                    break;
                }
                playerProxy.release();
            }
        }
    }

    public AttachableHolder findPlayerByKey(String playKey) {
        if (TextUtils.isEmpty(playKey)) {
            return null;
        }
        Iterator<AttachableHolder> iterator = players.iterator();
        while (iterator.hasNext()) {
            AttachableHolder playerProxy = iterator.next();
            // Linear scan that returns the first holder whose key matches; an empty key returns
            // null before the scan.
            if (playerProxy.getItemKey().equals(playKey)) {
                return playerProxy;
            }
        }
        return null;
    }

    @Override
    public void onChildViewAdded(final android.view.View parent, final android.view.View child) {
        // The lookup is a no-op for containers that were never bound, because groupManagers then
        // has no adapter for the parent.
        final AttachableItem itemAt = getItemByView(parent, child, groupManagers.get(parent), false);
        if (itemAt != null) {
            attachItem(itemAt);
        }
    }

    public void attachItem(AttachableItem item) {
        // Marks resolver data stale so the next releaseItem(AttachableAdapter) defers its
        // traversal.
        keyResolver.scheduleUpdate();
        // Links the item to the registry listener registered under its play key, or to null if
        // there is none.
        item.setParent(getDataForItem(item));
        item.setAttachable(this);
        final AttachableAdapter child = item.getChildAdapter();
        // Items that host their own adapter get it bound recursively, which also replays that
        // adapter's existing children.
        Optionals.ifPresent(child, new Consumer<AttachableAdapter>() {
            @Override
            public void accept(AttachableAdapter adapter) {
                bindGroup(adapter);
            }
        });
    }

    public AttachableItem getItemByView(android.view.View parent, android.view.View child,
            AttachableAdapter parentGroup, boolean deprecated) {
        // Null means the parent container is not bound, so no item is resolved.
        if (parentGroup == null) {
            return null;
        } else {
            // deprecated true means a cache-only lookup; onChildViewRemoved uses it so a removed
            // view is never resolved again by index.
            AttachableItem item = itemByView.get(child);
            if (!deprecated && item == null) {
                // A child that is itself an AttachableItem is used directly; otherwise the adapter
                // is asked for the item at the child's index in its parent.
                if (child instanceof AttachableItem) {
                    item = (AttachableItem) child;
                } else {
                    int indexOfChild;
                    if (parent instanceof ViewGroup) {
                        ViewGroup viewGroup = (ViewGroup) parent;
                        int childCount = viewGroup.getChildCount();
                        StringBuilder sbLog = new StringBuilder();
                        sbLog.append(",child count=");
                        sbLog.append(childCount);
                        sbLog.append(",[ ");
                        for (int index = 0; index < childCount; ++index) {
                            View existChild = viewGroup.getChildAt(index);
                            indexOfChild = viewGroup.indexOfChild(existChild);
                            sbLog.append("exist child=");
                            sbLog.append(existChild.hashCode());
                            sbLog.append(",indexOfChild=");
                            sbLog.append(indexOfChild);
                            if (index < childCount - 1) {
                                sbLog.append(" ; ");
                            }
                        }
                        sbLog.append(" ]");
                        indexOfChild = viewGroup.indexOfChild(child);
                        AttachableLog.debug(TAG,
                                "onChildViewAdded,getIAttachableItemByView,parent="
                                        + parent.hashCode() + sbLog.toString() + ",child="
                                        + child.hashCode() + ",indexOfChild=" + indexOfChild);
                        // If parent is not a ViewGroup, item stays null and nothing is cached.
                        item = parentGroup.getItemAt(indexOfChild);
                    }
                }
                // Only hits are cached, so a miss is resolved again on the next call.
                if (item != null) {
                    itemByView.put(child, item);
                }
            }
            return item;
        }
    }

    @Override
    public void onChildViewRemoved(final android.view.View parent, final android.view.View child) {
        // The lookup must run before the cache entry is removed below, or the removed child's item
        // would be lost.
        AttachableItem itemAt = getItemByView(parent, child, groupManagers.get(parent), true);
        itemByView.remove(child);
        if (itemAt != null) {
            keyResolver.scheduleUpdate();
            final AttachableAdapter adapterView = itemAt.getChildAdapter();
            Optionals.ifPresent(adapterView, new Consumer<AttachableAdapter>() {
                @Override
                public void accept(AttachableAdapter adapter) {
                    unbindGroup(adapter);
                }
            });
            // The holder for this item is released only when the item reports it is not visible.
            if (!itemAt.isVisible()) {
                releaseItem(itemAt);
            }
        }
    }

    @Override
    public void onChanged(final AttachableAdapter adapterView) {
        performTraversal(adapterView);
    }

    @Override
    public void onItemRangeInserted(final AttachableAdapter adapterView, int positionStart,
            int itemCount) {
        performTraversal(adapterView);
    }

    @Override
    public void onItemRangeChanged(final AttachableAdapter adapterView, int positionStart,
            final Object o, int itemCount) {
        performTraversal(adapterView);
    }

    @Override
    public void onItemRangeRemoved(final AttachableAdapter adapterView, int positionStart,
            int itemCount) {
        performTraversal(adapterView);
    }

    @Override
    public void onItemRangeMoved(final AttachableAdapter adapterView, int fromPosition,
            int toPosition) {
        performTraversal(adapterView);
    }

    private void performTraversal(AttachableAdapter parent) {
        AttachableLog.debug(TAG, "performTraversalOnDataChanged");
        // Data changes are ignored entirely while autoplay is off.
        if (!playable) {
            return;
        }
        // Releases players whose keys left the data first, then schedules a fresh play pass for
        // when the queue is idle.
        releaseNoLongerExist();
        postTraversal(parent);
        // Every remaining holder's key is sent to the preloader again, through both onPlay and
        // onStop.
        for (AttachableHolder player : players) {
            if (player == null) {
                continue;
            }
            String playKey = player.getItemKey();
            preLoadPlayer(playKey);
            preLoadData(playKey);
        }
    }

    private void releaseNoLongerExist() {
        if (players.size() <= 0) {
            return;
        }
        // Collects every key the root adapter currently holds.
        ArrayList<String> dataKeys = AttachableUtils.collectAllKeys(adapter);
        // An empty or missing key list releases every player, with none of the per-holder checks
        // below.
        if (AttachableUtils.isCollectionEmpty(dataKeys)) {
            releaseAll();
            return;
        }
        // Works on a copy because release can remove holders from players.
        ArrayList<AttachableHolder> playerProxies = new ArrayList<>(players);
        for (AttachableHolder playerProxy : playerProxies) {
            // A holder survives if its key is still present, its item is not showing, or auto-stop
            // is enabled for it.
            if (!dataKeys.contains(playerProxy.getItemKey()) && playerProxy.isItemShowing()
                    && !playerProxy.isAutoStopEnabled()) {
                AttachableLog.debug(TAG,
                        "releaseNoLongerExistPlayers with key = " + playerProxy.getItemKey());
                playerProxy.release();
            }
        }
    }

    public void releaseAll() {
        // Copies the list first, because each release can remove the holder from players.
        List<AttachableHolder> playerProxies = new ArrayList<>(players);
        for (AttachableHolder playerProxy : playerProxies) {
            playerProxy.release();
        }
    }

    public void releaseItem(AttachableItem item) {
        // Does nothing when no holder matches the item's play key.
        AttachableHolder playerProxy = findPlayerByKey(getPlayKey(item));
        if (playerProxy != null) {
            playerProxy.release();
        }
    }

    public void postTraversal(AttachableAdapter parent) {
        // Uses the calling thread's Looper queue, so this must run on a thread that has a Looper.
        Looper.myQueue().addIdleHandler(new IdleTraversalHandler(this, parent));
    }

    void handleOnAttach() {
        // Clearing all flags starts a new attach cycle with no states recorded.
        lifecycleFlags = 0;
        AttachableLog.debug(TAG, "handleOnAttach " + hashCode());
        // When the host now reports a different Activity, the key listener moves to it and every
        // holder is pointed at it.
        if (host.getActivity() != activity) {
            ActivityKeyDispatcher.getInstance().unregisterListener(activity, this);
            activity = host.getActivity();
            AttachableUtils.forEach(players,
                    new AttachableUtils.Consumer<AttachableHolder>() {
                        @Override
                        public void accept(AttachableHolder playerProxy) {
                            playerProxy.setActivity(activity);
                        }
                    });
        }
        // Registers for key events on the current activity; handleOnDetach undoes this.
        ActivityKeyDispatcher.getInstance().registerListener(activity, this);
        onAttachActivity(activity);
        // Holders receive state 0 only after the onAttachActivity hook has run.
        dispatchLifecycleChange(0);
    }

    void handleOnCreate() {
        AttachableLog.debug(TAG, "handleOnCreate " + hashCode());
        dispatchLifecycleChange(1);
    }

    void handleOnCreateView() {
        AttachableLog.debug(TAG, "handleOnCreateView " + hashCode());
        dispatchLifecycleChange(2);
        // The manager is registered globally once its view exists; handleOnDestroyView unregisters
        // it.
        AttachPlayManagerRegistry.getInstance().register(this);
    }

    void handleOnActivityCreate() {
        AttachableLog.debug(TAG, "handleOnActivityCreate " + hashCode());
        dispatchLifecycleChange(3);
    }

    void handleOnStart() {
        AttachableLog.debug(TAG, "handleOnStart " + hashCode());
        // clear the flag of state 7 (stop)
        clearLifecycleFlag(128);
        if (isVisible()) {
            onStart();
            dispatchLifecycleChange(4);
        }
    }

    void handleOnResume() {
        AttachableLog.debug(TAG, "handleOnResume " + hashCode());
        // clear the flag of state 6 (pause)
        clearLifecycleFlag(64);
        if (isVisible()) {
            onResume();
            pageHelper.refreshScreenSize();
            dispatchLifecycleChange(5);
        }
    }

    void handleOnPause() {
        AttachableLog.debug(TAG, "handleOnPause " + hashCode());
        if (isVisible()) {
            onPause();
            dispatchLifecycleChange(6);
        }
    }

    void handleOnStop() {
        AttachableLog.debug(TAG, "handleOnStop " + hashCode());
        if (isVisible()) {
            onStop();
            dispatchLifecycleChange(7);
        }
    }

    void handleOnDestroyView() {
        AttachableLog.debug(TAG, "handleOnDestroyView " + hashCode());
        // Replays each of states 4 to 7 whose bit is unset, running both the hook and the holder
        // dispatch. For example, with only bits 4 and 5 set, pause (6) and stop (7) are sent
        // before state 8.
        for (int index = 4; index <= 7; ++index) {
            if (!hasLifecycleFlag(1 << index)) {
                dispatchPlayState(index);
                dispatchLifecycleChange(index);
            }
        }
        onDestroyView();
        dispatchLifecycleChange(8);
        AttachPlayManagerRegistry.getInstance().unregister(this);
        // Flags are reset so a later view recreation starts from an empty record.
        lifecycleFlags = 0;
    }

    void handleOnDestroy() {
        AttachableLog.debug(TAG, "handleOnDestroy " + hashCode());
        // Resources are released before state 9 is dispatched.
        releaseAllResources();
        dispatchLifecycleChange(9);
    }

    void handleOnDetach() {
        AttachableLog.debug(TAG, "handleOnDetach " + hashCode());
        dispatchLifecycleChange(10);
        // Nulling activity here also makes any pending IdleTraversalHandler skip its traversal.
        ActivityKeyDispatcher.getInstance().unregisterListener(activity, this);
        this.activity = null;
    }

    void handleOnOrientationLandscape() {
        AttachableLog.debug(TAG, "handleOnOrientationLandscape " + hashCode());
        onOrientationChanged(true);
        // The layout controller receives the opposite flag: false for landscape, true for
        // portrait.
        pageHelper.onConfigurationChanged(false);
        dispatchLifecycleChange(11);
    }

    void handleOnOrientationPortrait() {
        AttachableLog.debug(TAG, "handleOnOrientationPortrait " + hashCode());
        onOrientationChanged(false);
        pageHelper.onConfigurationChanged(true);
        dispatchLifecycleChange(12);
    }

    protected void onAttachActivity(Activity activity) {

    }

    protected void onStart() {

    }

    protected void onResume() {

    }

    protected void onPause() {

    }

    protected void onStop() {

    }

    protected void onDestroyView() {

    }

    /**
     * 对指定状态调用对应的生命周期回调
     */
    private void dispatchPlayState(int state) {
        // Maps a state number to its subclass hook; states not listed run no hook. Only
        // handleOnDestroyView calls this, with states 4 to 7.
        switch (state) {
            case 0:
                onAttachActivity(activity);
                break;
            case 4:
                onStart();
                break;
            case 5:
                onResume();
                break;
            case 6:
                onPause();
                break;
            case 7:
                onStop();
                break;
            default:
                break;
        }
    }

    protected void onOrientationChanged(boolean landscape) {

    }

    private void dispatchLifecycleChange(int newState) {
        AttachableLog.debug(TAG,
                "dispatchLifecycleChange: state = " + newState + ", " + hashCode());
        // The bit is recorded even for states that no holder handles, such as 9 to 12.
        addLifecycleFlag(1 << newState);
        AttachableUtils.forEach(players,
                new AttachableUtils.Consumer<AttachableHolder>() {
                    @Override
                    public void accept(AttachableHolder playerProxy) {
                        dispatchLifecycleState(newState, playerProxy);
                    }
                });
    }

    /**
     * 通知 playerProxy 为指定状态 newState
     */
    private void dispatchLifecycleState(int newState, AttachableHolder playerProxy) {
        // Translates a host state into the holder's mark call; states outside 0 and 4 to 8 are
        // ignored.
        switch (newState) {
            case 0:
                playerProxy.markIdle();
                break;
            case 4:
                playerProxy.markPaused();
                break;
            case 5:
                playerProxy.markStopped();
                break;
            case 6:
                playerProxy.markReleased();
                break;
            case 7:
                playerProxy.markDestroyed();
                break;
            case 8:
                playerProxy.markFinished();
                break;
            default:
                break;
        }
    }

    void releaseAllResources() {
        // Order matters: the layout controller and adapter bindings go first, then every player is
        // released, then destroy listeners are told.
        releaseResources();
        releaseAll();
        // Each registered listener's onAttach is called with this manager.
        for (AttachListener listener : destroyListeners) {
            listener.onAttach(this);
        }
    }

    protected void releaseResources() {
        Optionals.ifPresent(pageHelper, new Consumer<PlayerLayoutController>() {
            @Override
            public void accept(PlayerLayoutController layoutHelper) {
                layoutHelper.release();
            }
        });
        // Detaches only the root adapter; nested adapters are unbound when their item views are
        // removed.
        unbindGroup(adapter);
        Optionals.ifPresent(preloader, new Consumer<AttachableEventListener>() {
            @Override
            public void accept(AttachableEventListener eventListener) {
                // The preloader's onStart is called as part of teardown.
                eventListener.onStart();
            }
        });
    }

    public int getState() {
        // With no tracker, the state reads as 9, so isResumed is false and playItem refuses.
        return lifecycleTracker != null ? lifecycleTracker.getBinderState() : 9;
    }

    @Override
    public void onPlayerReady(AttachableHolder playerProxy) {
        pageHelper.addItem(playerProxy);
    }

    @Override
    public void onPlayerReleased(final AttachableHolder playerProxy) {
        // Removes the holder from the layout controller, players and registry, so later key
        // lookups and lifecycle dispatches skip it.
        pageHelper.removeItem(playerProxy);
        players.remove(playerProxy);
        playerProxy.destroy();
        registry.detachEntry(playerProxy);
    }

    @Override
    public void onEvent(AttachableHolder playerProxy, int event, Object data) {
        // Event-specific handling runs first; every event is then relayed to registry listeners
        // for the holder's key.
        switch (event) {
            // auto-play state changed
            case 10001:
                StateFlags flags = (StateFlags) data;
                boolean currentPlayable = flags.autoPlay;
                // Turning autoplay off keeps only this holder. Turning it on clears currentPlayer
                // so a later releaseOtherPlayers can act again.
                if (!currentPlayable) {
                    releaseOtherPlayers(playerProxy);
                } else {
                    currentPlayer = null;
                }
                // The screen-mode switch fires only on an actual change of playable, not on
                // repeats of the same value.
                if (playable != currentPlayable) {
                    playable = currentPlayable;
                    notifyPlayerState(playerProxy, currentPlayable, flags.loop);
                }
                break;
            // release the player bound to the given key
            case 10002:
                Optionals.ifPresent(findPlayerByKey((String) data), new Consumer<AttachableHolder>() {
                    @Override
                    public void accept(AttachableHolder releasePlayer) {
                        releasePlayer.release();
                    }
                });
                break;
            // playback completed
            case 10000:
                String key = playerProxy.getItemKey();
                reportItem(keyResolver.getItemByPlayKey(key), key);
                break;
            default:
                break;
        }
        // Relays even events the switch above did not handle.
        registry.dispatchEvent(playerProxy.getItemKey(), event, data);
    }

    protected boolean shouldPlay(float exposureRate, AttachableItem item) {
        // Default accepts every item; an override that returns false ends the current
        // playFromQueue pass at that item.
        return true;
    }

    protected void notifyPlayerState(AttachableHolder target, boolean autoPlay, boolean loop) {
        // The layout controller receives the inverse of autoPlay, so autoplay off switches screen
        // mode for the target holder.
        pageHelper.switchScreenMode(target, !autoPlay, loop);
    }

    private void releaseOtherPlayers(AttachableHolder playerToKeep) {
        // Does nothing while a current player is set, so it acts only after event 10001 with
        // autoPlay true has cleared it.
        if (currentPlayer != null) {
            return;
        }
        // Targets are collected first, because release can remove entries from players during
        // iteration.
        List<AttachableHolder> list = new ArrayList<>();
        for (AttachableHolder player : players) {
            if (!player.equals(playerToKeep)) {
                list.add(player);
            }
        }
        for (AttachableHolder player : list) {
            player.release();
        }
        // The kept holder becomes current, which blocks further calls until currentPlayer is
        // cleared.
        this.currentPlayer = playerToKeep;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        // Showing replays states 4 through the current state; hiding sends the states after the
        // current one up to 7. From state 5, showing sends 4 and 5, and hiding sends 6 and 7. From
        // state 9, hiding sends nothing because 10 > 7.
        int start = visible ? 4 : getState() + 1;
        int end = visible ? getState() : 7;
        for (int index = start; index <= end; ++index) {
            dispatchLifecycleChange(index);
        }
        // Only showing re-sends each holder's key to the preloader.
        if (visible) {
            AttachableUtils.forEach(players, new AttachableUtils.Consumer<AttachableHolder>() {
                @Override
                public void accept(AttachableHolder player) {
                    String key = player.getItemKey();
                    preLoadPlayer(key);
                    preLoadData(key);
                }
            });
        }
        // The optional state listener is told last, after the holders have been updated.
        if (this.listener != null) {
            this.listener.onAttachStateChanged(this, visible);
        }
    }

    private void addLifecycleFlag(int index) {
        // Argument is a mask such as 1 << state, not a state number.
        lifecycleFlags = lifecycleFlags | index;
    }

    private boolean hasLifecycleFlag(int index) {
        return (index & lifecycleFlags) != 0;
    }

    private void clearLifecycleFlag(int index) {
        // Clears only the given bits; all other recorded states are kept.
        lifecycleFlags = (~index) & lifecycleFlags;
    }

    private void reportItem(final AttachableItem target, final String key) {
        // A completion is reported only when its item is still known to the resolver and enabled.
        if (target != null && target.isEnabled()) {
            reporter.onPlayCompletion(key);
        }
    }

    public boolean dispatchKeyDown(int keyCode, KeyEvent event) {
        // Offered in players order; the first holder that consumes the key stops the search.
        for (AttachableHolder player : players) {
            if (player.onKeyDown(keyCode, event)) {
                return true;
            }
        }
        return false;
    }

    public boolean dispatchKeyUp(int keyCode, KeyEvent event) {
        for (AttachableHolder player : players) {
            if (player.onKeyUp(keyCode, event)) {
                return true;
            }
        }
        return false;
    }

    public void bindActivity(Activity activity) {
        AttachPlayManagerRegistry helper = AttachPlayManagerRegistry.getInstance();
        // The first call registers this manager; later calls report the activity to the registry
        // instead.
        if (!helper.contains(this)) {
            helper.register(this);
        } else {
            helper.onActivityVisibilityChanged(activity);
        }
    }

    public AttachableRegistry getPlayerRegistry() {
        return registry;
    }

    public Component<?> getHost() {
        return host;
    }

    public boolean isPlayable() {
        return playable;
    }

    public static class Builder {

        private Fragment fragment;
        private Activity activity;
        private Comparator<AttachableItem> comparator;
        private AttachableAdapter adapterView;
        private ViewGroup viewGroup;
        /**
         * Defaults: autoplay on and at most one player.
         */
        private boolean autoPlay = true;
        private int maxPlayCount = 1;

        public Builder setFragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        public Builder setAdapterView(AttachableAdapter adapterView) {
            this.adapterView = adapterView;
            return this;
        }

        public Builder setMaxPlayCount(int maxPlayCount) {
            this.maxPlayCount = maxPlayCount;
            return this;
        }

        public Builder setViewGroup(ViewGroup viewGroup) {
            this.viewGroup = viewGroup;
            return this;
        }

        public Builder setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        /**
         * An explicit activity wins over the fragment's; a fragment not yet attached may yield
         * null.
         */
        Activity getActivity() {
            if (activity != null) {
                return activity;
            }
            if (fragment != null) {
                return fragment.getActivity();
            }
            return null;
        }

        /**
         * The fragment wins over the activity, though validate already rejects having both.
         */
        Component<?> createHost() {
            if (fragment != null) {
                return new Component<>(fragment);
            }
            if (activity != null) {
                return new Component<>(activity);
            }
            // With no host set, the Component holds null and its getActivity returns null.
            return new Component<>(null);
        }

        public void validate() {
            // A manager binds to exactly one host kind; both set is an error.
            if (activity != null && fragment != null) {
                throw new IllegalArgumentException(
                        "One AdapterViewPlayController couldn't bound to fragment"
                                + " and bindActivity at the same time");
            }
            // Zero passes this check and means nothing ever plays; only negative values are
            // rejected.
            if (maxPlayCount < 0) {
                throw new IllegalArgumentException("Max play count must be a positive");
            }
            if (adapterView == null) {
                throw new IllegalArgumentException("AdapterView must be set");
            }
        }
    }
}
