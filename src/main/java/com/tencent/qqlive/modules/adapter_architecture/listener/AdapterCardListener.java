/*
 * Holds at most one listener of each kind and forwards clicks, long clicks and custom events to
 * it; a call of a kind with no listener bound is dropped.
 */
package com.tencent.qqlive.modules.adapter_architecture.listener;

/**
 * The adapter-level receiver that every card's CardListenerHub also notifies; it forwards to the
 * listeners set on the CardAdapter.
 */
public class AdapterCardListener implements OnItemClickListener, OnItemLongClickListener, OnItemEventListener {

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private OnItemEventListener mOnItemEventListener;

    /**
     * Each bindListener overload replaces the earlier listener of its kind, and passing null
     * unbinds it. An argument that implements more than one of these interfaces needs a cast to
     * select the overload.
     */
    public void bindListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void bindListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public void bindListener(OnItemEventListener listener) {
        mOnItemEventListener = listener;
    }

    @Override
    public void onClick(int position, int viewId) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onClick(position, viewId);
        }
    }

    @Override
    public void onLongClick(int position, int viewId) {
        if (mOnItemLongClickListener != null) {
            mOnItemLongClickListener.onLongClick(position, viewId);
        }
    }

    /**
     * All arguments are passed on unchanged; param may be any object the card sends.
     */
    @Override
    public void onEvent(int type, int position, int eventId, Object param) {
        if (mOnItemEventListener != null) {
            mOnItemEventListener.onEvent(type, position, eventId, param);
        }
    }
}
