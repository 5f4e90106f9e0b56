/*
 * Indexes the leaf items of a tree of nested adapters by play key and keeps that index in step
 * with layout. rebuildInternalData walks the tree from the root adapter, filling the two key maps
 * and taking a SupplierState snapshot of every adapter it visits. It runs from
 * updateItemViewsOnScreen, or later from onLayoutChange when deferred through two flags. Lookups
 * read the maps, while visitAttachableSupplier caches, per play key, the chain of adapter
 * positions leading to a matching item so a Finder can be run along it. Every cache is cleared
 * together on each rebuild.
 */
package com.tencent.qqlive.attachable.utils;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.tencent.qqlive.attachable.AttachableManager;
import com.tencent.qqlive.attachable.adapter.AttachableAdapter;
import com.tencent.qqlive.attachable.component.AttachableItem;
import com.tencent.qqlive.functional.Consumer;
import com.tencent.qqlive.functional.Iterables;
import com.tencent.qqlive.functional.Optionals;
import com.tencent.qqlive.functional.Predicate;
import com.tencent.qqlive.functional.Transformer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Listens to layout changes of the root adapter's container, since a layout change is when item
 * geometry, and so the index, may be out of date.
 */
public class AttachableSupplierManager implements View.OnLayoutChangeListener {
    private static final String TAG = "AttachableSupplierManager";
    /**
     * Set by scheduleUpdate and consumed by the next onLayoutChange, which then rechecks every
     * snapshot before rebuilding.
     */
    private boolean forceUpdate = false;
    /**
     * Marks a rebuild deferred to the next layout change; set when a list view is asked to
     * relayout or a RecyclerView still has pending adapter updates.
     */
    private boolean needsInternalUpdate = false;

    private AttachableAdapter supplier;

    /**
     * Cached chains of adapter and child index per play key, outermost adapter first; filled
     * lazily by visitAttachableSupplier and emptied on rebuild.
     */
    private HashMap<String, LinkedList<SupplierPosition>> stacksByPlayKey = new HashMap();
    /**
     * Snapshots keyed by adapter hashCode; null until the first rebuild, and
     * updateItemViewsOnScreen reads that null as a sign that a rebuild is needed.
     */
    private SparseArray<SupplierState> supplierStates;

    /**
     * Leaf items in tree-walk order; with a duplicate play key the later item replaces the earlier
     * value, but the key keeps its first position.
     */
    private Map<String, AttachableItem> itemsByPlayKey = new LinkedHashMap();
    /**
     * Reverse of itemsByPlayKey, except that each leaf item keeps its own entry even when its play
     * key was reused.
     */
    private Map<AttachableItem, String> playKeysByItem = new HashMap();

    /**
     * Registration happens at once, so onLayoutChange can fire on the first layout, but it does
     * nothing until one of the two flags is set.
     */
    public AttachableSupplierManager(AttachableAdapter supplier) {
        this.supplier = supplier;
        this.supplier.getContainer().addOnLayoutChangeListener(this);
    }

    /**
     * 标记在下次布局变化时强制刷新内部数据
     */
    public void scheduleUpdate() {
        forceUpdate = true;
    }

    /**
     * Returns false without work when snapshots exist and are fresh; a null target makes every
     * snapshot count. Otherwise a rebuild is started or scheduled and true is returned.
     */
    public boolean updateItemViewsOnScreen(AttachableAdapter targetSupplier) {
        AttachableLog.debug(TAG, "updateItemViewsOnScreen attachableSupplier is null:" + (targetSupplier == null));

        if (supplierStates != null && !isSupplierStale(targetSupplier)) {
            return false;
        }

        AttachableLog.info(TAG, "*********** updateItemViewsOnScreen update internal data ***********");
        ViewGroup scrollContainer = supplier.getScrollContainer();
        // A list view is rebuilt only after the relayout requested here, through
        // needsInternalUpdate in onLayoutChange.
        if (scrollContainer instanceof AbsListView) {
            needsInternalUpdate = true;
            AbsListView listView = (AbsListView) scrollContainer;
            listView.requestLayout();
        } else if (scrollContainer instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) scrollContainer;
            // When adapter updates are pending the rebuild is deferred to the next layout change; otherwise
            // it runs immediately.
            if (recyclerView.hasPendingAdapterUpdates()) {
               needsInternalUpdate = true;
            } else {
                rebuildInternalData();
            }
        }

        // True is also returned for other container types, for which no rebuild is started here.
        return true;
    }

    /**
     * Runs searcher along the cached chain for playKey, building it by a depth-first walk on first
     * use. A key that matches no item caches an empty chain, so the result stays null until a
     * rebuild clears the cache.
     */
    public <T> T visitAttachableSupplier(String playKey, Finder<AttachableAdapter, T> searcher, boolean enableSearchInItem) {
        LinkedList<SupplierPosition> stack = stacksByPlayKey.get(playKey);
        AttachableLog.debug(TAG, "visitAttachableSupplier playKey:" + playKey);
        if (stack == null) {
            stack = buildStack(supplier, playKey);
            stacksByPlayKey.put(playKey, stack);
        }

        if (stack == null) {
            return null;
        }

        // With enableSearchInItem the innermost adapter is tried first; otherwise the outermost
        // is.
        T result = findInStack(stack, searcher, enableSearchInItem);

        return result;
    }

    /**
     * The fallback walk also matches items that own a child adapter, which the index never holds.
     */
    public AttachableItem getItemByPlayKey(String playKey) {
        AttachableItem attachableItem = itemsByPlayKey.get(playKey);
        if (attachableItem != null) {
            return attachableItem;
        }

        // A hit here is returned without being added to itemsByPlayKey.
        attachableItem = findItemViewByPlayKey(supplier, playKey);

        if(attachableItem != null){
            AttachableLog.debug(TAG, "findItemViewByPlayKey found item not in mPlayKeyMap playKey:" + playKey + " attachableItem:" + attachableItem);
        }

        return attachableItem;
    }

    public String getPlayKey(AttachableItem item) {
        return playKeysByItem.get(item);
    }

    /**
     * Filters before sorting, so sortItems only orders items whose exposure rate reaches their own
     * ratio.
     */
    public Collection<AttachableItem> getSortedVisibleItems(final AttachableManager attachableManager) {
        List<AttachableItem> items = filterVisibleItems(attachableManager);
        logItems("visible items:", items);
        attachableManager.sortItems(items);
        logItems("sorted items:", items);
        return items;
    }

    /**
     * Returns the map's live values view, which the next rebuild empties.
     */
    public Collection<AttachableItem> getAllItems() {
        return itemsByPlayKey.values();
    }

    /**
     * Clears every cache first so chains, keys and snapshots never outlive the tree they came
     * from; one recursive walk then refills the maps and snapshots.
     */
    private void rebuildInternalData() {
        itemsByPlayKey.clear();
        playKeysByItem.clear();

        if (supplierStates != null) {
            supplierStates.clear();
        } else {
            supplierStates = new SparseArray();
        }

        stacksByPlayKey.clear();

        collectItemsRecursive(supplier);

        logItems("updateInternalData:", getAllItems());
    }

    /**
     * Expects supplierStates to exist; updateItemViewsOnScreen only calls it after a rebuild. A
     * known target answers for itself, while a null or unknown target, or one whose hashCode slot
     * holds another adapter, falls through to whether any snapshot is stale.
     */
    public boolean isSupplierStale(AttachableAdapter targetSupplier) {
        if (targetSupplier != null) {
            SupplierState state = supplierStates.get(targetSupplier.hashCode());
            if (state != null && targetSupplier == state.getSupplier()) {
                return state.isStale();
            }
        }

        int size = supplierStates.size();
        for (int i = 0; i < size; i++) {
            if (supplierStates.valueAt(i).isStale()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Depth-first search over the adapter's child slots that returns true as soon as one slot, or
     * anything nested under it, matches.
     */
    private boolean searchStack(AttachableAdapter attachableSupplier, LinkedList<SupplierPosition> stack, Finder<AttachableAdapter, Boolean> matcher) {
        if (attachableSupplier == null) {
            return false;
        }

        int count = attachableSupplier.getChildCount();

        for (int i = 0; i < count; i++) {
            if (tryItemAt(attachableSupplier, i, stack, matcher)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Tries the item's child adapter before the item's own slot, so the deepest match wins and the
     * matcher is still tested here when nothing below matched.
     */
    private boolean tryItemAt(AttachableAdapter attachableSupplier, int index, LinkedList<SupplierPosition> stack, final Finder<AttachableAdapter, Boolean> resultFilter) {
        AttachableItem attachableItem = attachableSupplier.getItemAt(index);
        if (attachableItem == null) {
            return false;
        }

        boolean hitResult = Optionals.mapOr(attachableItem.getChildAdapter(), false, new Transformer<AttachableAdapter, Boolean>() {
            @Override
            public Boolean apply(AttachableAdapter attachableItemSupplier) {
                return searchStack(attachableItemSupplier, stack, resultFilter);
            }
        });
        if (hitResult || resultFilter.find(index, attachableSupplier)) {
            // Prepending as each level returns puts the parent's entry before the child's, so the
            // chain reads outermost to innermost.
            stack.addFirst(new SupplierPosition(attachableSupplier, index));
            return true;
        } else {
            return false;
        }
    }

    private LinkedList<SupplierPosition> buildStack(AttachableAdapter supplier, final String playKey) {
        AttachableLog.debug(TAG, "*********** getStack dataKey:" + playKey + " ***********");
        LinkedList<SupplierPosition> stack = new LinkedList();
        searchStack(supplier, stack, new Finder<AttachableAdapter, Boolean>() {

            @Override
            public Boolean find(int index, AttachableAdapter attachableAdapter) {
                return this.matchesPlayKey(index, attachableAdapter);
            }

            private Boolean matchesPlayKey(int index, AttachableAdapter attachableAdapter) {
                // index counts visible children, so the first child position is added to get the
                // data position, e.g. first position 30 and child 2 read the key at 32.
                int realIndex = attachableAdapter.getFirstChildPosition() + index;
                String itemPlayKey = attachableAdapter.getKeyAt(realIndex);
                // TextUtils.equals treats two nulls as equal, so a null playKey matches an item
                // whose key is null.
                return TextUtils.equals(playKey, itemPlayKey);
            }
        });

        return stack;
    }

    /**
     * Stops at the first non-null value searcher returns; a null or empty chain yields null.
     */
    private <T> T findInStack(LinkedList<SupplierPosition> stack, Finder<AttachableAdapter, T> searcher, boolean enableSearchInItem) {
        if (stack != null) {
            int i;
            int count;
            if (enableSearchInItem) {
                i = stack.size() - 1;
                for (;i >= 0; --i) {
                    SupplierPosition stackItem = stack.get(i);
                    T result = searcher.find(stackItem.getPosition(), stackItem.getSupplier());
                    if (result != null) {
                        return result;
                    }
                }
            } else {
                count = stack.size();

                for (i = 0; i < count; i++) {
                    SupplierPosition stackItem = stack.get(i);
                    T result = searcher.find(stackItem.getPosition(), stackItem.getSupplier());
                    if (result != null) {
                        return result;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Works on a copy, so filtering never removes entries from the index itself.
     */
    private List<AttachableItem> filterVisibleItems(final AttachableManager attachableManager) {
        List<AttachableItem> items = new ArrayList<>(getAllItems());
        Iterables.retainIf(items, new Predicate<AttachableItem>() {
            @Override
            public boolean test(AttachableItem item) {
                // An item stays when its exposure rate is at least its ratio, e.g. ratio 0.5 keeps
                // an item exposed at 0.6 and drops one at 0.4.
                return item.getRatio() <= attachableManager.computeExposureRate(item);
            }
        });
        return items;
    }

    /**
     * Snapshots every adapter reached, then indexes only items without a child adapter; an item
     * with one is replaced by the leaves found beneath it.
     */
    private Collection<AttachableItem> collectItemsRecursive(AttachableAdapter supplier) {
        // Keyed by hashCode, so two adapters sharing a hash code keep only the later snapshot.
        supplierStates.put(supplier.hashCode(), new SupplierState(supplier));
        int childCount = supplier.getChildCount();
        Collection<AttachableItem> attachableItems = new ArrayList<AttachableItem>();
        for (int i = 0; i < childCount; ++i) {
            AttachableItem attachableItemView = supplier.getItemAt(i);
            if(attachableItemView == null) {
                continue;
            }
            AttachableAdapter attachableItemSupplier = attachableItemView.getChildAdapter();
           if(attachableItemSupplier != null){
                attachableItems.addAll(collectItemsRecursive(attachableItemSupplier));
            }else {
               String playKey = AttachableUtils.resolveKey(supplier, i, attachableItemView);
               itemsByPlayKey.put(playKey, attachableItemView);
               playKeysByItem.put(attachableItemView, playKey);

               attachableItems.add(attachableItemView);
            }
        }

        // The result only feeds the parent's list; rebuildInternalData ignores it.
        return new ArrayList(attachableItems);
    }

    /**
     * 从嵌套列表中找对应PlayKey的ItemView
     */
    private AttachableItem findItemViewByPlayKey(AttachableAdapter supplier, final String playkey) {
        if (AttachableLog.isEnabled()) {
            AttachableLog.error(TAG, "*********** findItemViewByPlayKey playkey:" + playkey + " ***********");
        }

        // A null or empty key never matches.
        if(supplier == null || TextUtils.isEmpty(playkey)){
            return null;
        }

        int count = supplier.getChildCount();
        AttachableItem foundAttachableItem;

        for(int i = 0; i < count; i++){
            AttachableItem attachableItem = supplier.getItemAt(i);
            if(attachableItem == null){
                continue;
            }else{

                // The item's own key is checked before its child adapter is searched, so an outer
                // item wins over a nested one with the same key.
                String targetKey = AttachableUtils.resolveKey(supplier, i, attachableItem);

                if(playkey.equals(targetKey)){
                    return attachableItem;
                }
            }

            // Descends into the item's child adapter and returns the first nested match, if any.
            foundAttachableItem = Optionals.map(attachableItem.getChildAdapter(), new Transformer<AttachableAdapter, AttachableItem>() {
                @Override
                public AttachableItem apply(AttachableAdapter attachableAdapter) {
                    return findItemViewByPlayKey(attachableAdapter, playkey);
                }
            });

            if(foundAttachableItem != null) {
                return foundAttachableItem;
            }
        }

        return null;
    }

    private void logItems(String prefix, Collection<AttachableItem> attachableItemList) {
        final StringBuilder builder = new StringBuilder("attachableItemList:");
        Iterables.forEach(attachableItemList, new Consumer<AttachableItem>() {
            @Override
            public void accept(AttachableItem attachableItem) {
                builder.append("\n").append(attachableItem.toString());
            }
        });
        AttachableLog.info(TAG, prefix + builder.toString());
    }

    // 触发内部数据更新的时机, 当Layout发生变化时, 即意味着某些View的矩阵也发现变化
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        // A forced update takes precedence over any pending rebuild.
        // updateItemViewsOnScreen(null) checks every snapshot and may defer the rebuild again;
        // when no snapshot is stale the rebuild runs here directly.
        if(forceUpdate){
            // Both flags are cleared before the check, because updateItemViewsOnScreen may set
            // needsInternalUpdate again for the next layout pass.
            forceUpdate = false;
            needsInternalUpdate = false;
            if (!updateItemViewsOnScreen(null)) {
                rebuildInternalData();
            }
            return;
        }

        // A deferred rebuild runs once; with the flag cleared, later layout changes do nothing
        // until a rebuild is requested again.
        if (needsInternalUpdate) {
            needsInternalUpdate = false;
            rebuildInternalData();
            return;
        }
    }

    /**
     * One step of a cached chain: an adapter and the child index taken inside it. The adapter is
     * weakly held, so getSupplier may return null once it has been collected.
     */
    private static class SupplierPosition {
        private WeakReference<AttachableAdapter> supplierRef;
        private int position;

        private SupplierPosition(AttachableAdapter attachableSupplier, int position) {
            this.supplierRef = new WeakReference(attachableSupplier);
            this.position = position;
        }

        private AttachableAdapter getSupplier() {
            return supplierRef == null ? null : supplierRef.get();
        }

        private int getPosition() {
            return this.position;
        }
    }

    /**
     * Snapshot of an adapter's visible window, taken at rebuild and used to tell whether the
     * window moved or its data changed.
     */
    private class SupplierState {
        private WeakReference<AttachableAdapter> supplierRef;
        private Object firstVisibleData;
        private Object lastVisibleData;
        private int itemCount;

        private SupplierState(AttachableAdapter attachableSupplier) {
            supplierRef = new WeakReference(attachableSupplier);
            // A negative first position leaves both data fields null and the count at zero.
            int firstPosition = attachableSupplier.getFirstChildPosition();
            if (firstPosition >= 0) {
                firstVisibleData = this.getDataAt(attachableSupplier, firstPosition);
                itemCount = attachableSupplier.getChildCount();
                // The last visible data sits at first plus count minus one, e.g. first 10 with 5
                // children reads item 14.
                lastVisibleData = this.getDataAt(attachableSupplier, firstPosition + itemCount - 1);
            }

            AttachableLog.debug(TAG, "AttachableSupplierState init:\nfirstVisibleItemData:" + firstVisibleData + "\nitemCount:" + itemCount + "\nlastVisibleItemData:" + lastVisibleData);
        }

        public AttachableAdapter getSupplier() {
            return supplierRef == null ? null : supplierRef.get();
        }

        /**
         * Stale when the adapter was collected, or when the child count or the first or last
         * visible data object, compared by reference, differs from the snapshot. A negative first
         * position counts as fresh.
         */
        private boolean isStale() {
            AttachableAdapter attachableSupplier = supplierRef.get();
            if (attachableSupplier == null) {
                return true;
            } else {
                int firstPosition = attachableSupplier.getFirstChildPosition();
                if (firstPosition < 0) {
                    return false;
                } else {
                    return this.getDataAt(attachableSupplier, firstPosition) != this.firstVisibleData || attachableSupplier.getChildCount() != this.itemCount || this.getDataAt(attachableSupplier, firstPosition + attachableSupplier.getChildCount() - 1) != this.lastVisibleData;
                }
            }
        }

        private Object getDataAt(AttachableAdapter attachableSupplier, int index) {
            // Out-of-range indexes give null, so an empty adapter both stores and compares null.
            return index >= 0 && index < attachableSupplier.getItemCount() ? attachableSupplier.getItem(index) : null;
        }
    }

    /**
     * Callback given a child index and its adapter; in searchStack a true result stops the walk,
     * in findInStack any non-null result does.
     */
    public interface Finder<T, R> {
        R find(int position, T target);
    }

    /**
     * 有限个数的list搜集
     */
    public static class LimitedListCollector<T, R> implements Finder<T, Boolean> {
        /**
         * Collects batches until at least limit items are held; whole batches are added, so the
         * list can grow past limit.
         */
        private int limit;
        private List<R> items;
        private Finder<T, List<R>> mapper;

        public LimitedListCollector(int limit) {
            this.limit = limit;
            this.items = new ArrayList(limit);
        }

        public List<R> getItems() {
            return this.items;
        }

        public int getRemaining() {
            return this.limit - this.items.size();
        }

        @Override
        public Boolean find(int position, T target) {
            return this.addBatchAndCheckFull(position, target);
        }

        public Boolean addBatchAndCheckFull(int position, T target) {
            List<R> batch = fetchBatch(position, target);
            if (batch != null) {
                items.addAll(batch);
            }
            // Reports full once the remaining count drops to zero or below, e.g. limit 3 with 2
            // held plus a batch of 2 gives 4 items and remaining -1.
            return this.getRemaining() <= 0;
        }

        public List<R> fetchBatch(int position, T target) {
            // With no mapper every batch is empty, so the collector reports full only when limit
            // is zero or less.
            return this.mapper != null ? this.mapper.find(position, target) : new ArrayList();
        }
    }
}
