/*
 * Passes every call through to the wrapped animation backend except getLoopCount. That call
 * returns the count given at construction instead of the one the wrapped backend reports.
 */
package com.tencent.qqlive.modules.vb.image.impl;

import com.facebook.fresco.animation.backend.AnimationBackend;
import com.facebook.fresco.animation.backend.AnimationBackendDelegate;

/**
 * Plays the wrapped animation with a fixed loop count.
 */
public class VBImageLoopCountModifyingBackend extends AnimationBackendDelegate<AnimationBackend> {
    private final int mLoopCount;

    public VBImageLoopCountModifyingBackend(AnimationBackend animationBackend, int loopCount) {
        super(animationBackend);
        mLoopCount = loopCount;
    }

    @Override
    public int getLoopCount() {
        return mLoopCount;
    }
}
