package com.tencent.qqlive.recycler.layout.grid;

/**
 * Setters return this so one instance can be refilled in a chain.
 */
public class Cursor2 {
    private boolean fromEnd;
    private int index;

    public Cursor2() {
        this(false, 0);
    }

    public Cursor2(boolean fromEnd, int index) {
        this.fromEnd = fromEnd;
        this.index = index;
    }

    public Cursor2 setFromEnd(boolean fromEnd) {
        this.fromEnd = fromEnd;
        return this;
    }

    public int getIndex() {
        return index;
    }

    public Cursor2 setIndex(int index) {
        this.index = index;
        return this;
    }

}
