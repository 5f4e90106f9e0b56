/*
 * Adapts a RecyclerView backed by an MVVM adapter to the attachable player framework. It reports
 * visible positions, the item count, and the items and keys at given positions, and forwards range
 * requests for player and preload data to a PreloadListHelper. Positions come from the layout
 * manager captured at construction: linear managers are handled directly, and other cases fall
 * back to the base class. Items are read from the adapter's provider list. An AttachableItem cell
 * is returned as is, and other cells through their view model's data.
 */
package com.tencent.videolite.android.player.supplier;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.tencent.qqlive.attachable.adapter.RecyclerAdapterWrapper;
import com.tencent.qqlive.attachable.component.AttachableItem;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMCardVM;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMViewHolder;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.mvvm.base.BaseCell;
import com.tencent.videolite.android.component.mvvm.base.BaseCellVM;
import com.tencent.videolite.android.preload2.PreloadListHelper;
import com.tencent.videolite.android.preload.util.PreloadHelperHolder;
import com.tencent.videolite.android.preload.util.PreloadItemUtils;

import java.util.List;

public class RecyclerPlayerSupplier extends RecyclerAdapterWrapper {

    private RecyclerView recyclerView2;
    private RecyclerView.LayoutManager layoutManager;
    private MVVMViewHolder mvvmAdapter;
    private PreloadListHelper dataProvider;

    public RecyclerPlayerSupplier(RecyclerView recyclerView, MVVMViewHolder mvvmAdapter) {
        super(recyclerView);
        // Starts with the shared preload helper. setPreloadHelper can replace it later.
        this.dataProvider = PreloadHelperHolder.getPreloadHelper();
        this.recyclerView2 = recyclerView;
        // Read once here, so a layout manager set on the RecyclerView later is not seen. If none
        // is set yet, the field stays null and the instanceof checks fall back to the base class.
        this.layoutManager = recyclerView.getLayoutManager();
        this.mvvmAdapter = mvvmAdapter;
    }

    public void setPreloadHelper(PreloadListHelper dataProvider) {
        this.dataProvider = dataProvider;
    }

    @Override
    public int getFirstVisiblePosition() {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Takes the first span's first visible position from the per-span array; other spans
            // are ignored.
            return ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null)[0];
        } else {
            return super.getFirstVisiblePosition();
        }
    }

    @Override
    public int getItemCount() {
        // Without an adapter or provider, the list counts as empty.
        if (mvvmAdapter != null && mvvmAdapter.getProvider() != null) {
            return mvvmAdapter.getProvider().getItemCount();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        if (mvvmAdapter != null && mvvmAdapter.getProvider() != null) {
            List sourceList = mvvmAdapter.getProvider().getItems();
            if (AndroidUtils.isEmpty(sourceList)) {
                return null;
            }

            // Positions outside 0 to count-1 return null; for example, position 5 with 5 items.
            if (position < 0 || position > getItemCount() - 1) {
                // item index 越界
                return null;
            }
            // Entries must be BaseCell, and an AttachableItem cell is handed back as itself.
            BaseCell uiObject = (BaseCell) sourceList.get(position);
            if (uiObject instanceof AttachableItem) {
                return uiObject;
            }

            // Other cells are asked for their view model. Only a BaseCellVM yields a result, its
            // data; anything else falls through to null.
            MVVMCardVM cardModel = uiObject.initObservers();
            if (cardModel instanceof BaseCellVM) {
                return ((BaseCellVM) cardModel).getData();
            }
        }
        return null;
    }

    @Override
    public String getKeyAt(int position) {
        // An out-of-range position or an entry that is not an AttachableItem gives null instead of
        // a key.
        if (mvvmAdapter != null && mvvmAdapter.getProvider() != null && position >= 0 && position < mvvmAdapter.getProvider().getItemCount()) {

            List sourceList = mvvmAdapter.getProvider().getItems();
            Object pickData = sourceList.get(position);
            return pickData instanceof AttachableItem ? ((AttachableItem) pickData).getContainerKey() : null;
        }
        return null;
    }

    @Override
    public AttachableItem getItemAt(int offset) {
        if (offset >= 0 && mvvmAdapter != null && mvvmAdapter.getProvider() != null) {

            List sourceList = mvvmAdapter.getProvider().getItems();
            if (AndroidUtils.isEmpty(sourceList)) {
                return null;
            }

            // offset counts from the first visible row. With the first visible row at 4 and offset
            // 2, position 6 is returned only if it is no later than the last visible position,
            // inside the list, and an AttachableItem.
            int firstPos = getFirstChildPosition();
            int lastPos;
            if (layoutManager instanceof LinearLayoutManager) {
                lastPos = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();

            } else {
                // For non-linear managers, the last visible position is the adapter position of
                // the last attached child view.
                View lastView = recyclerView2.getChildAt(recyclerView2.getChildCount() - 1);
                lastPos = recyclerView2.getChildAdapterPosition(lastView);
            }

            int tempPos = firstPos + offset;

            if ((tempPos >= 0) && (tempPos <= lastPos) && (tempPos < sourceList.size())) {

                Object pickData = sourceList.get(tempPos);
                return pickData instanceof AttachableItem ? (AttachableItem) pickData : null;
            }
        }

        return null;
    }

    @Override
    public int getFirstChildPosition() {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        return super.getFirstChildPosition();
    }

    @Override
    public int getItemPosition(int position) {
        // The search runs in PreloadItemUtils with this supplier as the item source.
        return PreloadItemUtils.findNextAttachableIndex(this, position);
    }

    @Override
    public List<Object> getDataRange(int position, int range) {
        LogUtil.debug("CommonRecyclerViewSupplier", "getPlayerPreloadDataList focusPosition:" + position + " count:" + range);
        // Player data comes from the current dataProvider, which setPreloadHelper may have swapped
        // after construction.
        return dataProvider.getPlayerDataList(this, position, range, null);
    }

    @Override
    public List<Object> getItemRange(int position, int range) {
        LogUtil.debug("CommonRecyclerViewSupplier", "getDataPreloadDataList focusPosition:" + position + " count:" + range);
        // Same helper, but it asks for preload data instead of player data.
        return dataProvider.getPreloadDataList(this, position, range);
    }

}
