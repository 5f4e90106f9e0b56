/*
 * Holds one process-wide single-thread Executor, created along with the instance when the nested
 * BUILDER holder is first loaded, so tasks given to getSingleExecutor run one at a time in
 * submission order.
 */
package com.tencent.qqlive.modules.vb.image.impl;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class VBCollectorExecutor {
    private Executor mExecutor = Executors.newSingleThreadExecutor();

    private VBCollectorExecutor() {
    }

    public static VBCollectorExecutor getInstance() {
        return BUILDER.INSTANCE;
    }

    public Executor getSingleExecutor(){
        return mExecutor;
    }

    public static class BUILDER {
        private static VBCollectorExecutor INSTANCE = new VBCollectorExecutor();

        private BUILDER() {
        }
    }
}
