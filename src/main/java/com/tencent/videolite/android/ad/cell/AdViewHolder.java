/*
 * Holds one inflated item view and finds its children by id, caching each lookup so repeated
 * getters on a bound holder skip findViewById.
 */
package com.tencent.videolite.android.ad.cell;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class AdViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> viewCache = new SparseArray<>();
    private View              rootView;

    public AdViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
    }

    public View getRootView() {
        return rootView;
    }

    public View getView(int viewId) {
        return findViewCached(viewId);
    }

    public TextView getTextView(int viewId) {
        return findViewCached(viewId);
    }

    public ImageView getImageView(int viewId) {
        return findViewCached(viewId);
    }

    /**
     * A null lookup result is stored too, but SparseArray.get also returns null for it, so a
     * missing id is searched again on every call; the unchecked cast makes a wrong view type fail
     * in the typed getter.
     */
    protected <V extends View> V findViewCached(int viewId) {
        View view = viewCache.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return (V) view;
    }
}
