package com.tencent.vectorlayout.vlcomponent.list;

/**
 * Item click listener.
 */
public interface OnItemClickListener {
    /**
     * On item click.
     * @param position the clicked position
     */
    void onItemClick(int position);
}
