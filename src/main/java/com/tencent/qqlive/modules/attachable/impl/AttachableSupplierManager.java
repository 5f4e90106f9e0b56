/*
 * Keeps lookup tables of the playable items currently visible in a root supplier and in any nested
 * sub-suppliers, and rebuilds them when the visible window changes. updateItemViewsOnScreen asks
 * the per-supplier snapshots (AttachableSupplierState) whether anything moved. If so,
 * updateInternalData clears every table and walks the supplier tree again, either at once or on
 * the container's next onLayoutChange. Queries then read the tables: play key to item, item to
 * play key, and items grouped by supplier. visitAttachableSupplier builds a root-to-target path of
 * Nodes for a play key and caches it until the next rebuild.
 */
package com.tencent.qqlive.modules.attachable.impl;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.modules.attachable.export.AttachPlayLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Registers itself as the container's layout listener, so deferred checks and rebuilds run inside
 * the container's layout passes.
 */
public class AttachableSupplierManager implements View.OnLayoutChangeListener {
    private static final String TAG = "AttachableSupplierManager";
    /**
     * 播放列表的数据提供者
     */
    private IAttachableSupplier mAttachableSupplier;
    /**
     * 缓存所有可见item根据playKey的Map
     */
    private Map<String, IAttachableItem> mPlayKeyMap = new LinkedHashMap<>();
    /**
     * 当前可见item到playKey的映射，key是item
     */
    private Map<IAttachableItem, String> mItemMap = new HashMap<>();
    /**
     * 按supplier分组的可见item，key是supplier的hashcode，value是对应的item集合
     */
    private Map<Integer, Set<IAttachableItem>> mSupplierItemMap = new HashMap<>();
    /**
     * 根据playKey获取从当前播放列表到目标播放列表的Node栈的缓存map
     */
    private HashMap<String, LinkedList<Node>> mStackMap = new HashMap<>();
    /**
     * 需要更新ItemView到屏幕上
     */
    private boolean mUpdateItemViews;
    /**
     * Snapshots keyed by supplier hashCode. This stays null until the first rebuild, and
     * isSupplierListChanged reports a change while it is null, so the first check always triggers
     * a rebuild.
     */
    private SparseArray<AttachableSupplierState> mAttachableSupplierList;

    //在下次的onLayout中处理
    private boolean mUpdateInternalData;


    public AttachableSupplierManager(IAttachableSupplier iAttachableSupplier) {
        mAttachableSupplier = iAttachableSupplier;
        // Without this registration, nothing set by onChildViewChanged or by a deferred rebuild
        // would ever be processed.
        mAttachableSupplier.getContainerView().addOnLayoutChangeListener(this);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A pending child-view change takes priority and clears both flags before the full check.
        // For an AbsListView that check may set mUpdateInternalData again and request layout, so
        // the rebuild then happens on a later pass.
        if (mUpdateItemViews) {
            mUpdateItemViews = false;
            mUpdateInternalData = false;
            updateItemViewsOnScreen(null);
        } else if (mUpdateInternalData) {
            mUpdateInternalData = false;
            updateInternalData();
        }
    }


    public void onChildViewChanged() {
        // Only marks work for the next layout change of the container; nothing is checked here.
        mUpdateItemViews = true;
    }

    /**
     * 检查AttachableSupplier是否变更，如果变更，则更新（或延迟更新）内部数据
     *
     * @param attachableSupplier AttachableSupplier
     * @return 是否有变更
     */
    public boolean updateItemViewsOnScreen(@Nullable IAttachableSupplier attachableSupplier) {
        boolean listChange = isSupplierListChanged(attachableSupplier);
        AttachPlayLog.i(TAG, "updateItemViewsOnScreen listChange = " + listChange + " , when check attachableSupplier "
                + attachableSupplier + " , mAttachableSupplierList " + mAttachableSupplierList);
        if (!listChange) {
            return false;
        }
        // Only AbsListView and RecyclerView are handled; for any other ViewGroup the method still
        // returns true but rebuilds nothing.
        ViewGroup listView = mAttachableSupplier.getRealAdapterView();
        if (listView instanceof AbsListView) {
            //在下次onLayout的时候处理
            mUpdateInternalData = true;
            listView.requestLayout();
        } else if (listView instanceof RecyclerView) {
            // Rebuilding reads visible children, so while a RecyclerView is mid-layout the work
            // waits for onLayoutChange instead.
            if (((RecyclerView) listView).isComputingLayout()) {
                // Defer to the next layout pass while a layout is being computed.
                mUpdateInternalData = true;
            } else {
                updateInternalData();
            }
        }

        return true;
    }

    /**
     * One step of a path: a supplier, held weakly, and a visible-child index within it.
     */
    public static class Node {
        private WeakReference<IAttachableSupplier> attachableSupplierRef;
        private int position;

        private IAttachableSupplier getAttachableSupplier() {
            // Yields null once the supplier has been collected, and visitors then receive a null
            // supplier.
            return attachableSupplierRef == null ? null : attachableSupplierRef.get();
        }

        private int getPosition() {
            return position;
        }

        private Node(IAttachableSupplier attachableSupplier, int position) {
            attachableSupplierRef = new WeakReference<>(attachableSupplier);
            this.position = position;
        }
    }

    private void printAttachableItemList(String tag, Collection<IAttachableItem> attachableItemList) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("attachableItemList:");
        FeedsIters.foreach(attachableItemList, attachableItem -> {
            stringBuilder.append("\n").
                    append(attachableItem.toString());
        });
        AttachPlayLog.i(TAG, tag + stringBuilder.toString());
    }

    private void updateInternalData() {
        // Cached stacks are cleared together with the maps because their indices describe the old
        // visible window.
        mPlayKeyMap.clear();
        mItemMap.clear();
        mSupplierItemMap.clear();
        if (mAttachableSupplierList != null) {
            mAttachableSupplierList.clear();
        } else {
            mAttachableSupplierList = new SparseArray<>();
        }
        mStackMap.clear();
        // The recursive call fills the maps and snapshots as side effects; its returned list is
        // not used here.
        getVisibleItems(mAttachableSupplier);
        printAttachableItemList("updateInternalData:", getVisibleItems());
    }

    private Collection<IAttachableItem> getVisibleItems(@NonNull IAttachableSupplier attachableSupplier) {
        // Snapshots and item groups are keyed by hashCode, so two suppliers with equal hash codes
        // overwrite each other's entries.
        final int hashCode = attachableSupplier.hashCode();
        // The config picks between the first/count/last check and the stricter check that compares
        // every visible item.
        AttachableSupplierState attachableSupplierState = AttachableConfig.getInstance().isCompareAllVisibleItem() ?
                new CompareAllVisibleItemAttachableSupplierState(attachableSupplier) :
                new AttachableSupplierState(attachableSupplier);
        mAttachableSupplierList.put(hashCode, attachableSupplierState);
        Collection<IAttachableItem> collection = new ArrayList<>();
        int childCount = attachableSupplier.getVisibleChildCount();
        for (int index = 0; index < childCount; ++index) {
            IAttachableItem child = attachableSupplier.getVisibleChildAt(index);
            if (child == null) {
                continue;
            }

            IAttachableSupplier subAttachableSupplier = child.getSubIAttachableSupplier();
            if (subAttachableSupplier != null) {
                // A child that owns a sub-supplier is not stored itself; only the leaf items of
                // its subtree are, and they come after earlier siblings in traversal order.
                collection.addAll(getVisibleItems(subAttachableSupplier));
            } else {
                String key = AttachableUtils.getItemViewPlayKey(attachableSupplier, index, child);
                // If two leaves produce the same key, the later one replaces the earlier in
                // mPlayKeyMap, while mItemMap keeps an entry for both.
                mPlayKeyMap.put(key, child);
                mItemMap.put(child, key);
                Set<IAttachableItem> playViews = mSupplierItemMap.get(hashCode);
                // The set is created on first use, so a supplier with no leaf items has no entry
                // at all.
                if (playViews == null) {
                    playViews = new HashSet<>();
                    mSupplierItemMap.put(hashCode, playViews);
                }
                playViews.add(child);
                collection.add(child);
            }
        }
        // Returns a fresh list, so callers cannot change the maps through it.
        return new ArrayList<>(collection);
    }

    /**
     * @param filter 过滤器
     * @return 按曝光率过滤后的可见item列表
     */
    private Collection<IAttachableItem> getFilteredVisibleItems(ExposureRateSorter filter) {
        // 收集所有可见的item
        List<IAttachableItem> attachableItemList = new ArrayList<>(getVisibleItems());
        //按item要求的曝光率过滤
        FeedsIters.filter(attachableItemList, attachableItem ->
                attachableItem.getPlayableExposureRate() <= filter.computeViewExposureRate(attachableItem)

        );
        return attachableItemList;
    }

    @Nullable
    private IAttachableItem findItemViewByPlayKey(IAttachableSupplier attachableSupplier, String playKey) {
        if (AttachPlayLog.isDebug()) {
            AttachPlayLog.e(TAG, "*********** findItemViewByPlayKey playkey:" + playKey + " ***********");
        }
        // A null supplier also ends the recursion into children that have no sub-supplier.
        if (attachableSupplier == null || TextUtils.isEmpty(playKey)) {
            return null;
        }

        int childCount = attachableSupplier.getVisibleChildCount();
        for (int index = 0; index < childCount; ++index) {
            IAttachableItem player = attachableSupplier.getVisibleChildAt(index);
            if (player == null) {
                continue;
            }
            // Each child's own key is checked before its subtree, depth first, and the first match
            // wins.
            String playKey1 = AttachableUtils.getItemViewPlayKey(attachableSupplier, index, player);
            if (playKey.equals(playKey1)) {
                return player;
            }
            IAttachableItem child = Toolkit.transform(player.getSubIAttachableSupplier(), attachableSupplier1 -> {
                return findItemViewByPlayKey(attachableSupplier1, playKey);
            });
            if (child != null) {
                return child;
            }
        }

        return null;
    }

    /**
     * @param attachableSupplier 根supplier
     * @param dataKey            获取栈的标识
     * @return 获取截止到目标playKey的Node的栈
     */
    private LinkedList<Node> getStack(IAttachableSupplier attachableSupplier,
                                      final String dataKey) {
        AttachPlayLog.d(TAG, "*********** getStack dataKey:" + dataKey + " ***********");
        // Returns an empty list, never null, when no visible leaf matches.
        LinkedList<Node> nodeList = new LinkedList<>();
        getStack(attachableSupplier, nodeList, new TreeVisitor<IAttachableSupplier, Boolean>() {
            @Override
            public Boolean onVisit(int position, IAttachableSupplier attachableSupplier) {
                // position is an index among visible children, so the first visible position turns
                // it into an adapter position; for example, first visible 10 and index 2 asks for
                // the key at 12.
                String playKey = attachableSupplier.getPlayKey(attachableSupplier.getFirstVisiblePosition() + position);
                return TextUtils.equals(dataKey, playKey);
            }
        });
        return nodeList;
    }


    /**
     * @param attachableSupplier 当前层级的supplier
     * @param nodeList            节点存储栈
     * @return Node是否应该添加到nodeList中
     * 获取递归的层级栈
     */
    private boolean getStackInternal(@NonNull IAttachableSupplier attachableSupplier, int position, @NonNull LinkedList<Node> nodeList, @NonNull TreeVisitor<IAttachableSupplier, Boolean> treeVisitor) {
        IAttachableItem attachableItem = attachableSupplier.getVisibleChildAt(position);
        if (attachableItem == null) {
            return false;
        }

        // A child with a sub-supplier lies on the path when the search inside that sub-supplier
        // found the target.
        final boolean isSubNodeItem = Toolkit.transform(attachableItem.getSubIAttachableSupplier(), false,
                subSupplier -> getStack(subSupplier, nodeList, treeVisitor));
        // The visitor is asked about this child only when its subtree gave no match.
        if (isSubNodeItem || treeVisitor.onVisit(position, attachableSupplier)) {
            // Nodes are prepended while the recursion unwinds, so the list runs from the root
            // first to the target's own supplier last.
            nodeList.addFirst(new Node(attachableSupplier, position));
            return true;
        }
        return false;
    }

    /**
     * @param attachableSupplier 当前层级的supplier
     * @param nodeList            节点存储栈
     * @return 是否找到目标节点
     * 获取递归的层级栈
     */
    private boolean getStack(@Nullable IAttachableSupplier attachableSupplier, @NonNull LinkedList<Node> nodeList, @NonNull TreeVisitor<IAttachableSupplier, Boolean> treeVisitor) {
        if (attachableSupplier != null) {
            final int itemCount = attachableSupplier.getVisibleChildCount();
            for (int index = 0; index < itemCount; index++) {
                // The search stops at the first match, and failed branches add no nodes because
                // nodes are added only on success.
                if (getStackInternal(attachableSupplier, index, nodeList, treeVisitor)) {
                    return true;
                }
            }
        }
        return false;

    }

    /**
     * @param nodeList    从当前播放列表到目标播放列表的Node栈链表
     * @param treeVisitor 树遍历器
     * @return 对该栈链表进行遍历
     */
    @Nullable
    private <T extends Object> T visitStack(@Nullable LinkedList<Node> nodeList, @NonNull TreeVisitor<IAttachableSupplier, T> treeVisitor, boolean isReverse) {
        if (nodeList != null) {
            // Forward order visits the root first and reverse order visits the target first; the
            // first non-null result ends the walk.
            if (isReverse) {
                //链表逆序遍历
                for (int pos = nodeList.size() - 1; pos >= 0; pos--) {
                    Node node = nodeList.get(pos);
                    T result = treeVisitor.onVisit(node.getPosition(), node.getAttachableSupplier());
                    if (result != null) {
                        return result;
                    }
                }
            } else {
                int size = nodeList.size();
                for (int pos = 0; pos < size; pos++) { //链表正序遍历
                    Node node = nodeList.get(pos);
                    T result = treeVisitor.onVisit(node.getPosition(), node.getAttachableSupplier());
                    if (result != null) {
                        return result;
                    }
                }
            }
        }
        return null;
    }

    /**
     * @param treeVisitor 树遍历器
     * @param wid         目标playKey
     * @return Node树状图栈链表遍历
     */
    @Nullable
    public <T extends Object> T visitAttachableSupplier(final String wid,
                                                        @NonNull TreeVisitor<IAttachableSupplier, T> treeVisitor,
                                                        boolean isReverse) {
        // Empty paths are cached as well, so a key with no match is not searched again until
        // updateInternalData clears mStackMap.
        LinkedList<Node> nodeList = mStackMap.get(wid);
        AttachPlayLog.d(TAG, "visitAttachableSupplier playKey:" + wid);
        if (nodeList == null) {
            nodeList = getStack(mAttachableSupplier, wid);
            mStackMap.put(wid, nodeList);
        }

        if (nodeList == null) {
            return null;
        }

        return visitStack(nodeList, treeVisitor, isReverse);
    }


    /**
     * 对象为null时返回"null"，否则返回其hashCode字符串
     */
    private static String getHashCode(Object object) {
        return object == null ? "null" : String.valueOf(object.hashCode());
    }

    @Nullable
    public IAttachableItem findVisibleItemByPlayKey(String playKey) {
        // Falls back to a live walk of the current children, which catches items that are visible
        // now but were absent at the last rebuild.
        IAttachableItem attachableItem = mPlayKeyMap.get(playKey);
        if (attachableItem == null) {
            attachableItem = findItemViewByPlayKey(mAttachableSupplier, playKey);
            if (attachableItem != null) {
                AttachPlayLog.d(TAG, "findItemViewByPlayKey found item not in mPlayKeyMap playKey:" + playKey + " attachableItem:" + getHashCode(attachableItem));
            }
        }

        return attachableItem;
    }

    /**
     * A live view of the map, not a copy: it follows traversal order and changes on the next
     * rebuild.
     */
    public Collection<IAttachableItem> getVisibleItems() {
        return mPlayKeyMap.values();
    }

    public Collection<IAttachableItem> getSortedVisibleItems(ExposureRateSorter comparator) {
        // Sorting works on the fresh list from getFilteredVisibleItems, so the stored map order is
        // left untouched.
        Collection<IAttachableItem> attachableItems = getFilteredVisibleItems(comparator);
        printAttachableItemList("visible items:", attachableItems);
        comparator.sortPlayerItemViews(attachableItems);
        printAttachableItemList("sorted items:", attachableItems);
        return attachableItems;
    }

    public String getPlayKeyByItem(IAttachableItem IBaseView) {
        // Null for an item that was not a visible leaf at the last rebuild.
        return mItemMap.get(IBaseView);
    }

    public Set<IAttachableItem> getItemListBySupplier(IAttachableSupplier attachableSupplier) {
        if (attachableSupplier == null) {
            return null;
        }

        // Null for a null supplier, and for one with no leaf items at the last rebuild.
        return mSupplierItemMap.get(attachableSupplier.hashCode());
    }

    public IAttachableSupplier getAttachableSupplier() {
        return mAttachableSupplier;
    }

    /**
     * visitStack treats any non-null result as the answer and stops there.
     */
    public interface TreeVisitor<T, R> {
        R onVisit(int position, T iAttachableSupplier);
    }


    private boolean isSupplierListChanged(@Nullable IAttachableSupplier attachableSupplier) {
        // This path is taken only before the first rebuild, since updateInternalData creates the
        // array.
        if (mAttachableSupplierList == null) {
            return true;
        }
        if(attachableSupplier != null) {
            AttachableSupplierState state = mAttachableSupplierList.get(attachableSupplier.hashCode());
            // The identity check guards against a different instance that shares the hash code; in
            // that case, with a null argument, or with an unknown supplier, every snapshot is
            // checked and any change counts.
            if(state != null && attachableSupplier == state.getAttachableSupplier()){
                return state.isChanged();
            }
        }
        int size = mAttachableSupplierList.size();
        for (int i = 0; i < size; i++) {
            AttachableSupplierState state = mAttachableSupplierList.valueAt(i);
            if (state.isChanged()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 记录 supplier 可见区域的状态，用于判断可见区域是否发生变化
     */
    public static class AttachableSupplierState {
        /**
         * supplier
         */
        private WeakReference<IAttachableSupplier> mAttachableSupplier;
        /**
         * 第一个可见 item 对应的 itemData
         */
        private Object firstVisibleItemData;
        /**
         * 可见 item 的数量，这个主要判断有没有删除、增加操作
         */
        private int itemCount;
        /**
         * 最后一个可见 item 对应的 itemData
         */
        private Object lastVisibleItemData;

        public IAttachableSupplier getAttachableSupplier() {
            return mAttachableSupplier == null ? null : mAttachableSupplier.get();
        }

        public Object getItemDataSafely(@NonNull IAttachableSupplier attachableSupplier, int index) {
            return attachableSupplier.getItemData(index);
        }

        /**
         * With a negative first position the fields stay null and 0. Otherwise the last index is
         * first plus count minus one; for example, first 5 with 3 children reads data at 5 and 7.
         */
        private AttachableSupplierState(IAttachableSupplier attachableSupplier) {
            mAttachableSupplier = new WeakReference<>(attachableSupplier);
            int firstPos = attachableSupplier.getFirstVisiblePosition();
            if (firstPos >= 0) {
                firstVisibleItemData = getItemDataSafely(attachableSupplier, firstPos);
                itemCount = attachableSupplier.getVisibleChildCount();
                lastVisibleItemData = getItemDataSafely(attachableSupplier, firstPos + itemCount - 1);
            }
            AttachPlayLog.i(TAG, "AttachableSupplierState init:\n" +
                    "firstVisibleItemData:" + getHashCode(firstVisibleItemData) + "\n" +
                    "itemCount:" + itemCount + "\n" +
                    "lastVisibleItemData:" + getHashCode(lastVisibleItemData));
        }

        /**
         * A collected supplier counts as changed, while a negative first position counts as
         * unchanged. The checks run in order: count, then first data, then last data.
         */
        public boolean isChanged() {
            IAttachableSupplier attachableSupplier = mAttachableSupplier.get();
            if (attachableSupplier == null) {
                return true;
            }
            int firstPos = attachableSupplier.getFirstVisiblePosition();
            if (firstPos < 0) {
                AttachPlayLog.i(TAG, "AttachableSupplierState isChanged," +
                        "invalid firstVisiblePosition " + firstPos);
                return false;
            }
            int curChildCount = attachableSupplier.getVisibleChildCount();
            if (curChildCount != itemCount) {
                AttachPlayLog.i(TAG, "AttachableSupplierState isChanged, "
                        + "curChildCount != itemCount , curChildCount " + curChildCount);
                return true;
            }
            Object firstVisibleItemData = getItemDataSafely(attachableSupplier, firstPos);
            // Data is compared by identity, so an equal but newly created data object still counts
            // as a change.
            if (this.firstVisibleItemData != firstVisibleItemData) {
                AttachPlayLog.i(TAG, "AttachableSupplierState isChanged, firstVisibleItemData changed");
                return true;
            }
            Object lastVisibleItemData = getItemDataSafely(attachableSupplier, firstPos + curChildCount - 1);
            boolean changed =this.lastVisibleItemData != lastVisibleItemData;
            if (changed) {
                AttachPlayLog.i(TAG, "AttachableSupplierState isChanged, lastVisibleItemData changed");
            }
            return changed;
        }
    }

    /**
     * 逐个比较所有可见 item 的数据，用于可见区域的第一个和最后一个没有变化、但中间发生变化的情况
     */
    public static class CompareAllVisibleItemAttachableSupplierState extends AttachableSupplierState {
        /**
         * Weak references: data that has been collected reads back as null and then differs from
         * the live data, which counts as a change.
         */
        private final List<WeakReference<Object>> mItems = new ArrayList<>();

        public CompareAllVisibleItemAttachableSupplierState(@NonNull IAttachableSupplier attachableSupplier) {
            super(attachableSupplier);

            int itemCount = attachableSupplier.getVisibleChildCount();
            int firstVisibleIndex = attachableSupplier.getFirstVisiblePosition();
            for (int i = 0; i < itemCount; i++) {
                mItems.add(new WeakReference<>(getItemDataSafely(attachableSupplier, firstVisibleIndex + i)));
            }
        }

        @Override
        public boolean isChanged() {
            // Once super passes, the counts and the end items match, so this loop only has to
            // catch replacements in the middle, again by identity.
            if (super.isChanged()) {
                return true;
            }
            IAttachableSupplier attachableSupplier = getAttachableSupplier();
            if (attachableSupplier == null) {
                return true;
            }

            int curChildCount = attachableSupplier.getVisibleChildCount();
            int firstVisibleIndex = attachableSupplier.getFirstVisiblePosition();

            for (int i = 0; i < curChildCount; i++) {
                if (getItem(i) != getItemDataSafely(attachableSupplier, firstVisibleIndex + i)) {
                    return true;
                }
            }

            return false;
        }

        private Object getItem(int index) {
            if (index < 0 || index >= mItems.size()) {
                // Out-of-range indices read as null, which compares unequal to any non-null
                // current data.
                return null;
            }
            WeakReference<Object> weakReference = mItems.get(index);
            return weakReference == null ? null : weakReference.get();
        }
    }

    /**
     * Gathers results across visited nodes until count is reached. Each onFetchItem batch is added
     * whole, so count 3 with batches of 2 and 2 yields 4 results and a remaining count of -1.
     */
    public static class FetchItemVisitor<T, R> implements TreeVisitor<T, Boolean> {
        private List<R> mResult;
        private int mCount;
        private TreeVisitor<T, List<R>> mTreeVisitor;

        public FetchItemVisitor(int count) {
            mCount = count;
            mResult = new ArrayList<>(mCount);
        }

        public FetchItemVisitor(TreeVisitor<T, List<R>> treeVisitor, int count) {
            this(count);
            mTreeVisitor = treeVisitor;
        }

        @Override
        public Boolean onVisit(int position, T t) {
            List<R> result = onFetchItem(position, t);
            if (result != null) {
                mResult.addAll(result);
            }
            // Returns true once enough results have been gathered.
            return getRemainingCount() <= 0;
        }

        public int getRemainingCount() {
            return mCount - mResult.size();
        }

        public List<R> getResult() {
            return mResult;
        }

        public List<R> onFetchItem(int position, T t) {
            if (mTreeVisitor != null) {
                return mTreeVisitor.onVisit(position, t);
            }
            // Without a delegate visitor each node adds nothing; subclasses can override this to
            // supply items.
            return new ArrayList<>();
        }
    }

}
