/*
 * Base for one list entry that holds its data and supplies a view type, holder creation and
 * binding, with onRecycle as an optional hook.
 */
package com.tencent.videolite.android.ad.cell;

import android.view.ViewGroup;

public abstract class AdCell<T> {

    public T data;

    public AdCell(T data) {
        this.data = data;
    }

    public abstract int getViewType();

    public abstract AdViewHolder createViewHolder(ViewGroup parent, int viewType);

    public abstract void bindViewHolder(AdViewHolder holder, int position);

    public void onRecycle() {
    }

}
