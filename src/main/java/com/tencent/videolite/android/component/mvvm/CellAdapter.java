/*
 * A view holder whose item ids come from the items' hash codes, so an item keeps its id when
 * positions shift.
 */
package com.tencent.videolite.android.component.mvvm;

import android.support.v7.widget.RecyclerView;

import com.tencent.qqlive.modules.adapter_architecture.BaseItem;
import com.tencent.qqlive.modules.adapter_architecture.ItemProvider;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMViewHolder;
import com.tencent.videolite.android.component.mvvm.base.BaseCell;
import com.tencent.videolite.android.component.mvvm.module.ModuleDataProvider;

public class CellAdapter extends MVVMViewHolder<ModuleDataProvider, BaseCell> {

    public CellAdapter(RecyclerView parent) {
        super(parent);
    }

    @Override
    public long getItemId(int position) {
        // With no provider, a position outside 0 to getItemCount()-1, or a null item, the position
        // itself is the id. For example, position 7 among 5 items gives 7.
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
