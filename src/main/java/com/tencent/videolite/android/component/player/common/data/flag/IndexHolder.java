/*
 * Holds an int index fixed at construction, read via getIndex.
 */
package com.tencent.videolite.android.component.player.common.data.flag;

public class IndexHolder {
    private int index;

    public IndexHolder(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
