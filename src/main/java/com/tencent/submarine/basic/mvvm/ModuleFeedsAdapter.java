/*
 * RecyclerView adapter over a ModuleDataProvider of BaseCell items. It derives item ids from the
 * items themselves and clears its modules when the owner is destroyed.
 */
package com.tencent.submarine.basic.mvvm;

import android.annotation.SuppressLint;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.adapter_architecture.CardItem;
import com.tencent.qqlive.modules.adapter_architecture.CardItemProvider;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMAdapter;
import com.tencent.submarine.basic.mvvm.base.BaseCell;
import com.tencent.submarine.basic.mvvm.dataprovider.ModuleDataProvider;

public class ModuleFeedsAdapter extends MVVMAdapter<ModuleDataProvider, BaseCell> {
    public ModuleFeedsAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    public ModuleFeedsAdapter(RecyclerView recyclerView, AdapterContext<BaseCell> adapterContext) {
        super(recyclerView, adapterContext);
    }

    // 重写 getItemId，返回 item 的 hashCode；position 越界或 item 为空时返回 position
    @Override
    public long getItemId(int position) {
        // Example: with 10 items, position 12 returns 12, and position 3 returns that item's
        // hashCode widened to long. The id changes whenever the item's hashCode does, and two
        // items with equal hash codes share an id.
        if (mAdapterContext.getItemProvider() != null) {
            CardItemProvider<BaseCell> provider = mAdapterContext.getItemProvider();
            if (position < 0 || position >= provider.getItemCount()) {
                return position;
            }
            CardItem<BaseCell> item = provider.getItem(position);
            if (item != null) {
                return item.hashCode();
            }
        }
        return position;
    }

    @CallSuper
    @SuppressLint("NotifyDataSetChanged")
    public void onDestroy() {
        // Subclasses must call this through super. All modules are removed first, and the full
        // refresh then shows an empty list; nothing happens when no provider is set.
        if (mItemProvider != null) {
            mItemProvider.removeAllModules();
            //数据被移除以后，界面刷新成空
            notifyDataSetChanged();
        }
    }
}
