/*
 * Adapts a RecyclerView fed by a ModuleFeedsAdapter to the scroll-player supplier contract: item
 * count, attachable item data, play keys, visible children and lists of items to preload around a
 * position. Data comes from the adapter's item provider, so until setCommonAdapter is called most
 * methods return null or 0, or defer to the base class. Data preload gathers items with a
 * non-empty video id; player preload gathers ViewPlayParams, preferring a visible child's params
 * when its play key matches. A data preload request with a non-positive count also feeds
 * PreloadConfirm, which signals when the list is near its end.
 */
package com.tencent.submarine.scrollplayer;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.modules.attachable.export.ViewPlayParams;
import com.tencent.qqlive.modules.attachable.impl.BaseRecyclerViewSupplier;
import com.tencent.qqlive.modules.attachable.impl.IAttachableItem;
import com.tencent.qqlive.recycler.layout.AdaptiveLayoutManager;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.android.component.player.api.VideoInfo;
import com.tencent.submarine.basic.mvvm.ModuleFeedsAdapter;
import com.tencent.submarine.basic.mvvm.base.BaseCell;

import java.util.ArrayList;
import java.util.List;

public class CommonRecyclerViewSupplier extends BaseRecyclerViewSupplier {
    private RecyclerView mRecyclerView;
    private ModuleFeedsAdapter mCommonAdapter;
    public PreloadConfirm mPreloadConfirm;

    public CommonRecyclerViewSupplier(@Nullable RecyclerView recyclerView) {
        super(recyclerView);
        mPreloadConfirm = new PreloadConfirm();
        mRecyclerView = recyclerView;
    }

    /***
     *
     * @param firstVisibleIndex 起始index，向后查找
     */
    private ArrayList<Object> generateBackPreloadData(int firstVisibleIndex, int count) {
        ArrayList<Object> pList = new ArrayList<>();
        int itemCount = getItemCount();
        // Walks indices upward from the start, keeping up to count items with a non-empty video
        // id; e.g. start 5, count 3 and no id at 6 gives items 5, 7 and 8.
        for (int i = firstVisibleIndex; i < itemCount && pList.size() < count; i++) {
            Object object = getItemData(i);
            // getItemData returns only IAttachableItem or null, so the cast holds; items whose
            // metadata is not VideoInfo give an empty key and are skipped.
            if (object != null && !TextUtils.isEmpty(getPreloadKey((IAttachableItem) object))) {
                pList.add((IAttachableItem) object);
            }
        }
        return pList;
    }

    /***
     *
     * @param lastVisibleIndex 起始index，向前查找
     */
    private ArrayList<Object> generateForwardPreloadData(int lastVisibleIndex, int count) {
        ArrayList<Object> pList = new ArrayList<>();
        // count is negative on this path, so -count is the limit as indices walk down to 0; e.g.
        // start 9, count -2 keeps at most two items from 9, 8, 7 and so on, and a non-negative
        // count keeps nothing.
        for (int i = lastVisibleIndex; i >= 0 && pList.size() < -count; i--) {
            Object object = getItemData(i);
            if (object != null && !TextUtils.isEmpty(getPreloadKey((IAttachableItem) object))) {
                pList.add((IAttachableItem) object);
            }
        }
        return pList;
    }

    private List<Object> generatePlayerBackwardPreloadList(int firstVisibleIndex, int count) {
        ArrayList<Object> list = new ArrayList<>();
        // Math.abs lets either sign of count set the limit; indices without ViewPlayParams are
        // skipped rather than counted.
        for (int i = firstVisibleIndex; list.size() < Math.abs(count) && i < getItemCount(); i++) {
            ViewPlayParams viewPlayParams = getViewPlayParamsAt(i);
            if (viewPlayParams != null) {
                list.add(viewPlayParams);
            }
        }
        return list;
    }

    private List<Object> generatePlayerForwardPreloadList(int lastVisibleIndex, int count) {
        ArrayList<Object> list = new ArrayList<>();
        for (int i = lastVisibleIndex; list.size() < Math.abs(count) && i >= 0; i--) {
            ViewPlayParams viewPlayParams = getViewPlayParamsAt(i);
            if (viewPlayParams != null) {
                list.add(viewPlayParams);
            }
        }
        return list;
    }

    @Nullable
    private RecyclerView.LayoutManager getLayoutManager() {
        return mRecyclerView != null ? mRecyclerView.getLayoutManager() : null;
    }

    private void preloadConfirm(int index) {
        if (mCommonAdapter != null && mPreloadConfirm != null) {
            int pTotalSize = mCommonAdapter.getItemCount();
            mPreloadConfirm.preloadConfirm(index, pTotalSize);
        }
    }

    @Override
    public List<Object> getDataPreloadDataList(int index, int count) {
        if (mCommonAdapter == null) {
            return null;
        }
        int startIndex = index;
        // When index holds an attachable item, the start moves one step in the walk direction so
        // that item is excluded; e.g. index 4 starts at 5 for count 3 and at 3 for count -3,
        // otherwise index itself is checked.
        if (getItemData(index) != null) {
            startIndex = count > 0 ? startIndex + 1 : startIndex - 1;
        }

        if (count > 0) {
            return generateBackPreloadData(startIndex, count);
        }
        // PreloadConfirm receives the original index, not startIndex, and only on this
        // non-positive-count path.
        preloadConfirm(index);
        return generateForwardPreloadData(startIndex, count);
    }

    /**
     * 获取列表滚动位置
     */
    @Override
    public int getFirstVisiblePosition() {
        if (mCommonAdapter == null) {
            return super.getFirstVisiblePosition();
        }
        // AdaptiveLayoutManager reports the adapter position of the first visible item; any other
        // layout manager uses the base class result.
        if (getLayoutManager() instanceof AdaptiveLayoutManager) {
            return ((AdaptiveLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        }
        return super.getFirstVisiblePosition();
    }

    /***
     * 获取dataItem对应playKey的位置
     * @param playKey 当前数据的playKey
     * @return 返回的index为可播放视频的位置
     */
    public int getIndex(String playKey) {
        // Linear scan returning the first match, or -1 when absent; a null playKey never matches,
        // so it also gives -1.
        for (int i = 0; i < getItemCount(); i++) {
            String iPlayKey = getPlayKey(i);
            if (iPlayKey != null && iPlayKey.equals(playKey)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        if (mCommonAdapter == null || mCommonAdapter.getItemProvider() == null) {
            return 0;
        } else {
            return mCommonAdapter.getItemProvider().getItemCount();
        }
    }

    @Nullable
    @Override
    public Object getItemData(int index) {
        if (mCommonAdapter == null || mCommonAdapter.getItemProvider() == null) {
            return null;
        }
        List<BaseCell> itemList = mCommonAdapter.getItemProvider().getItemList();
        if (Utils.isEmpty(itemList)) {
            return null;
        }
        // Valid indices run from 0 to the provider count minus 1; cells that are not
        // IAttachableItem read as null, just like a missing item.
        if (index < 0 || index > getItemCount() - 1) {
            return null;
        }
        Object itemObject = null;
        BaseCell object = itemList.get(index);
        if (object instanceof IAttachableItem) {
            itemObject = object;
        }
        return itemObject;
    }

    @Override
    public int getNextContinuePosition(int fromPosition) {
        int nextPosition = -1;
        // Returns the first attachable item strictly after fromPosition, or -1; e.g. from 2, with
        // a plain cell at 3 and an attachable one at 4, gives 4.
        for (int i = fromPosition + 1; i < getItemCount(); i++) {
            Object dataItem = getItemData(i);
            if (dataItem instanceof IAttachableItem) {
                nextPosition = i;
                break;
            }
        }
        return nextPosition;
    }

    @Override
    public String getPlayKey(int position) {
        String key = null;
        // Same bounds as getItemData; out-of-range positions and non-attachable cells give a null
        // key.
        if (mCommonAdapter != null && mCommonAdapter.getItemProvider() != null && position >= 0 && position < mCommonAdapter.getItemProvider().getItemCount()) {
            Object item = mCommonAdapter.getItemProvider().getItemList().get(position);
            if (item instanceof IAttachableItem) {
                IAttachableItem attachableItem = (IAttachableItem) item;
                key = attachableItem.getPlayKey();
            }
        }

        return key;
    }

    @Override
    public List<Object> getPlayerPreloadDataList(int firstVisibleIndex, int count) {
        // A negative start or a zero count gives null, while an empty provider gives an empty
        // list.
        if (firstVisibleIndex < 0 || count == 0) {
            return null;
        }
        ArrayList<Object> list = new ArrayList<>();
        int itemCount = getItemCount();
        if (itemCount <= 0) {
            return list;
        }
        // The visible index itself is skipped: at index 5, count 2 walks 6, 7 and on, and count -2
        // walks 4, 3 and down.
        return count > 0 ? generatePlayerBackwardPreloadList(firstVisibleIndex + 1, count)
                : generatePlayerForwardPreloadList(firstVisibleIndex - 1, count);
    }

    public String getPreloadKey(IAttachableItem viewItemInfo) {
        String preloadKey = "";
        // Items without play params or with non-VideoInfo metadata keep the empty key, and the
        // data preload builders then skip them.
        ViewPlayParams viewPlayParams = viewItemInfo.getPlayParams();
        if (viewPlayParams != null && viewPlayParams.getMetaData() instanceof VideoInfo) {
            VideoInfo videoInfo = (VideoInfo) viewPlayParams.getMetaData();
            if (videoInfo != null) {
                preloadKey = videoInfo.getVid();
            }
        }
        return preloadKey;
    }

    public ViewPlayParams getViewPlayParamsAt(int index) {
        int firstVisibleIndex = getFirstVisiblePosition();
        // Converts the adapter index to a slot among visible children; e.g. first visible 10 and
        // index 12 give slot 2.
        int visibleIndex = index - firstVisibleIndex;
        if (visibleIndex >= 0 && visibleIndex < getVisibleChildCount()) {
            IAttachableItem visibleChild = getVisibleChildAt(visibleIndex);
            // The visible child's params are used only when its play key matches the data at that
            // index; otherwise the data item's own params are returned.
            if (visibleChild != null && TextUtils.equals(visibleChild.getPlayKey(), getPlayKey(index))) {
                return visibleChild.getPlayParams();
            }
        }
        Object dataItem = getItemData(index);
        if (dataItem instanceof IAttachableItem) {
            return ((IAttachableItem) dataItem).getPlayParams();
        }
        return null;
    }

    @Override
    public IAttachableItem getVisibleChildAt(int index) {
        // index here is a slot relative to the first visible position, not an adapter position.
        if (mCommonAdapter == null) {
            return super.getVisibleChildAt(index);
        }
        if (index < 0 || mCommonAdapter.getItemProvider() == null) {
            return null;
        }
        List<?> itemList = mCommonAdapter.getItemProvider().getItemList();
        if (Utils.isEmpty(itemList)) {
            return null;
        }
        int firstVisiblePosition = getFirstVisiblePosition();
        int lastVisiblePosition;
        if (getLayoutManager() instanceof AdaptiveLayoutManager) {
            lastVisiblePosition = ((AdaptiveLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        } else {
            // Without AdaptiveLayoutManager, the last visible position is taken from the last
            // child view currently attached to the RecyclerView.
            int cellCount = mRecyclerView.getChildCount() - 1;
            View lastTmp = mRecyclerView.getChildAt(cellCount);
            lastVisiblePosition = mRecyclerView.getChildLayoutPosition(lastTmp);
        }
        int dataPosition = firstVisiblePosition + index;
        // Rejects slots past the last visible item or beyond the adapter count; e.g. first 10,
        // last 13 and slot 5 give position 15, so null.
        if (dataPosition < 0 || dataPosition > lastVisiblePosition || dataPosition >= mCommonAdapter.getItemCount()) {
            return null;
        }
        IAttachableItem itemObject = null;
        Object object = itemList.get(dataPosition);
        if (object instanceof IAttachableItem) {
            itemObject = (IAttachableItem) object;
        }
        return itemObject;
    }

    /**
     * Until this is called, getItemCount returns 0 and getItemData returns null, so no preload
     * lists are built.
     */
    public void setCommonAdapter(@NonNull ModuleFeedsAdapter commonAdapter) {
        mCommonAdapter = commonAdapter;
    }
}
