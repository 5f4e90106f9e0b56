package com.tencent.qqlive.recycler.layout.section.flow.impl;

/**
 * One step of a flow section's skyline: a share of the fixed direction and the scroll-direction
 * coordinate where the next cell placed on it starts.
 */
class Stair {
    private final Fraction mFraction;
    private final int mCoord;

    Stair(Fraction fraction, int coord) {
        mFraction = fraction;
        mCoord = coord;
    }

    Fraction getFraction() {
        return mFraction;
    }

    int getCoord() {
        return mCoord;
    }
}
