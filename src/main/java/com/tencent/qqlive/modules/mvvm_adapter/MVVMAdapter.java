/*
 * Card adapter that hands one LifecycleOwner to every item view by storing it as a view tag under
 * R.id.binding_lifecycle_tag, where data-binding code can read it. The tag is written on bind and
 * again on attach, and cleared on detach, so a detached view holds no owner reference. Cards reach
 * the same owner through getLifecycleOwner. Each bind is also reported to EventCollector after the
 * superclass bind has run.
 */
package com.tencent.qqlive.modules.mvvm_adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.adapter_architecture.CardAdapter;
import com.tencent.qqlive.modules.mvvm_architecture.R;

import java.util.List;

public class MVVMAdapter<P extends MVVMCardItemProvider<T>, T extends MVVMCardItem> extends CardAdapter<P, T> {
    /**
     * Null until setLifecycleOwner is called; views tagged before then carry null.
     */
    private LifecycleOwner mLifecycleOwner;

    public MVVMAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    public MVVMAdapter(RecyclerView recyclerView, AdapterContext adapterContext) {
        super(recyclerView, adapterContext);
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        if (holder.itemView != null) {
            //供数据绑定框架使用
            holder.itemView.setTag(R.id.binding_lifecycle_tag, mLifecycleOwner);
        }

        // The tag is written before this call, so code reached from the superclass bind can
        // already read it.
        super.onBindViewHolder(holder, position, payloads);

        // Reported only after the superclass bind finishes, using the item id from getItemId for
        // the same position.
        EventCollector.getInstance().onRecyclerBindViewHolder(holder, position, payloads, getItemId(position));
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Detach clears the tag, so a view reattached without a new bind would otherwise be left
        // with null here.
        if (holder.itemView != null) {
            //供数据绑定框架使用
            holder.itemView.setTag(R.id.binding_lifecycle_tag, mLifecycleOwner);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder.itemView != null) {
            // Clearing the tag stops a detached or pooled view from keeping the owner reachable.
            holder.itemView.setTag(R.id.binding_lifecycle_tag, null);
        }
    }

    /**
     * A new owner reaches existing views only on their next bind or attach, not at once.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
    }
}
