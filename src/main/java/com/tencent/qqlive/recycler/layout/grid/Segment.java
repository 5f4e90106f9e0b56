/*
 * Pairs a fraction of the grid's width with the length filled so far in the scroll direction.
 */
package com.tencent.qqlive.recycler.layout.grid;

public class Segment {
    private Fraction fraction;
    private int length;

    public Segment(Fraction fraction, int length) {
        this.fraction = fraction;
        this.length = length;
    }

    public Fraction getFraction() {
        return fraction;
    }

    public int getLength() {
        return length;
    }
}
