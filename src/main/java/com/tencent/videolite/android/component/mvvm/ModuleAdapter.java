/*
 * A holder created with no parent view. Each item's id is the hash code of the cell at that
 * position, so getItem must find a cell there.
 */
package com.tencent.videolite.android.component.mvvm;

import com.tencent.qqlive.modules.mvvm_adapter.MVVMViewHolder;
import com.tencent.videolite.android.component.mvvm.base.BaseCell;
import com.tencent.videolite.android.component.mvvm.module.ModuleDataProvider;

public class ModuleAdapter extends MVVMViewHolder<ModuleDataProvider, BaseCell> {

    protected ModuleAdapter() {
        super(null);
    }

    @Override
    public long getItemId(int position) {
        BaseCell cell = getItem(position);
        return cell.hashCode();
    }
}
