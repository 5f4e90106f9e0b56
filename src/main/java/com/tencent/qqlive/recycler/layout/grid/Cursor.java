/*
 * Mutable position passed to a cell's createLayoutInfo. It holds an item index and a fromEnd flag,
 * and its setters return this so calls can be chained.
 */
package com.tencent.qqlive.recycler.layout.grid;

public class Cursor {
    private boolean fromEnd;
    private int index;

    public Cursor() {
        this(false, 0);
    }

    public Cursor(boolean fromEnd, int index) {
        this.fromEnd = fromEnd;
        this.index = index;
    }

    public Cursor setFromEnd(boolean fromEnd) {
        this.fromEnd = fromEnd;
        return this;
    }

    public int getIndex() {
        return index;
    }

    public Cursor setIndex(int index) {
        this.index = index;
        return this;
    }

}
