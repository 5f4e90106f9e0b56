/*
 * Extends ProviderAdapter for MVVMCard items. It tags each item view with the current lifecycle
 * owner while bound or attached and clears the tag on detach. It also records the furthest bound
 * position in a Preloader and reports each bind to EventCollector. The tag copies whatever owner
 * is set at that moment, null included, so setLifecycleOwner should come before binding.
 */
package com.tencent.qqlive.modules.mvvm_adapter;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.adapter_architecture.ItemProvider;
import com.tencent.qqlive.modules.adapter_architecture.ProviderAdapter;
import com.tencent.videolite.android.R;

import java.util.List;

public class MVVMViewHolder<P extends ItemProvider<T>, T extends MVVMCard>  extends ProviderAdapter<P, T> {

    private LifecycleOwner lifecycleOwner;
    private final Preloader preloader = new Preloader();

    /**
     * How far the list has been bound (the furthest position), for loading ahead of the end;
     * reset() starts over once the list is replaced.
     */
    public static class Preloader {
        /**
         * -1 means nothing is bound yet; the value only grows, e.g. binding 0, 1, 2 and then 1
         * leaves 2.
         */
        private int furthestBound = -1;

        void onBind(int position) {
            if (position > furthestBound) {
                furthestBound = position;
            }
        }

        public int getFurthestBound() {
            return furthestBound;
        }

        public void reset() {
            furthestBound = -1;
        }
    }

    public Preloader getPreloader() {
        return preloader;
    }


    public MVVMViewHolder(RecyclerView recyclerView) {
        super(recyclerView);
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        View view = viewHolder.itemView;
        if(view!=null){
            // The tag is set before the superclass bind runs, so code reached from it already sees
            // the owner.
            view.setTag(R.id.bq,lifecycleOwner);
        }
        super.onBindViewHolder(viewHolder, position, payloads);
        preloader.onBind(position);
        // The bind is reported after it completes, with the adapter's item id for this position.
        EventCollector.getInstance().onRecyclerBindViewHolder(viewHolder, position, payloads, getItemId(position));
    }
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        super.onViewAttachedToWindow(viewHolder);
        View view = viewHolder.itemView;
        if(view!=null){
            // This restores the tag cleared at detach, since a view can be re-attached without
            // binding again.
            view.setTag(R.id.bq,lifecycleOwner);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        super.onViewDetachedFromWindow(viewHolder);
        View view = viewHolder.itemView;
        if(view!=null){
            // Clearing the tag keeps a detached view from holding the owner.
            view.setTag(R.id.bq,null);
        }
    }
}
