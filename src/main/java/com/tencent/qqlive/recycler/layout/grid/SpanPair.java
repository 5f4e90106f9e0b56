/*
 * Holds two spans and a useFirst flag, initially false. layoutCell sets the flag when a segment's
 * filled length is 0 or less, and every getter then reads the chosen span.
 */
package com.tencent.qqlive.recycler.layout.grid;

public class SpanPair {
    private Span first, second;
    private boolean useFirst;

    public void setSecond(Span second) {
        this.second = second;
    }

    public void setFirst(Span first) {
        this.first = first;
    }

    public void setUseFirst(boolean useFirst) {
        this.useFirst = useFirst;
    }

    public int getStart() {
        return (useFirst ? first : second).getStart();
    }

    public int getEnd() {
        return (useFirst ? first : second).getEnd();
    }

    public boolean isLast() {
        return (useFirst ? first : second).isLast();
    }
}
