/*
 * Gaps before and after a cell in the scroll direction, plus a flag that makes layoutCell close
 * the row after that cell.
 */
package com.tencent.qqlive.recycler.layout.grid;

public class Span {
    private final int start, end;
    private final boolean last;

    public Span(int start, int end, boolean last) {
        this.start = start;
        this.end = end;
        this.last = last;
    }

    public Span() {
        this(0, 0, false);
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public boolean isLast() {
        return last;
    }
}
