/*
 * Uses the same id scheme as CellAdapter, but for a holder whose provider type is a ModuleAdapter.
 * Ids are item hash codes, so an item keeps its id when it moves.
 */
package com.tencent.videolite.android.component.mvvm;

import android.support.v7.widget.RecyclerView;

import com.tencent.qqlive.modules.adapter_architecture.BaseItem;
import com.tencent.qqlive.modules.adapter_architecture.ItemProvider;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMViewHolder;
import com.tencent.videolite.android.component.mvvm.base.BaseCell;
import com.tencent.videolite.android.component.mvvm.module.ModuleAdapter;

public class SectionAdapter extends MVVMViewHolder<ModuleAdapter, BaseCell> {

    public SectionAdapter(RecyclerView parent) {
        super(parent);
    }

    @Override
    public long getItemId(int position) {
        // Falls back to the position when there is no provider, the index is out of range or the
        // item is null. For example, position -1 yields -1.
        if (adapterContext.getProvider() != null) {
            ItemProvider itemProvider = adapterContext.getProvider();
            if (position >= 0 && position < itemProvider.getItemCount()) {
                BaseItem item = itemProvider.getItem(position);
                if (item != null) {
                    return item.hashCode();
                }
            }
        }
        return position;
    }
}
