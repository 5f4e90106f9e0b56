/*
 * Forwards clicks, long clicks and custom events from a card's views to an item listener and an
 * adapter listener, tagging each with the bound position and the view id. bindHubPos sets the
 * position and the adapter listener. Each bindListener overload replaces the earlier listener of
 * its kind. Click and long-click callbacks are bracketed by EventCollector before and after calls.
 */
package com.tencent.qqlive.modules.adapter_architecture.listener;

import android.view.View;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class CardListenerHub implements View.OnClickListener, View.OnLongClickListener {

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private OnItemEventListener mOnItemEventListener;

    private AdapterCardListener mAdapterCardListener;

    /**
     * Read when an event fires, so a hub rebound to another row reports whatever position was
     * bound last.
     */
    public int position;

    public void bindHubPos(AdapterCardListener adapterCardListener, int position){
        this.mAdapterCardListener = adapterCardListener;
        this.position = position;
    }

    public void bindListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        // The item listener runs before the adapter listener; an unbound listener is skipped.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onClick(position, v.getId());
        }
        if (mAdapterCardListener != null) {
            mAdapterCardListener.onClick(position, v.getId());
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    public void onEvent(int type, int eventId, Object param){
        if(mOnItemEventListener != null){
            mOnItemEventListener.onEvent(type, position, eventId, param);
        }
        if (mAdapterCardListener != null){
            mAdapterCardListener.onEvent(type, position, eventId, param);
        }
    }

    public void bindListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public void bindListener(OnItemEventListener listener){
        mOnItemEventListener = listener;
    }

    @Override
    public boolean onLongClick(View v) {
        EventCollector.getInstance().onViewLongClickedBefore(v);
        if (mOnItemLongClickListener != null) {
            mOnItemLongClickListener.onLongClick(position, v.getId());
        }
        if (mAdapterCardListener != null){
            mAdapterCardListener.onLongClick(position, v.getId());
        }
        EventCollector.getInstance().onViewLongClicked(v);
        // Returning true consumes the long press, so the view does not also deliver a normal click
        // for it.
        return true;
    }
}
