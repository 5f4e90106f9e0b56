/*
 * Extends Fresco's PriorityThreadFactory so a thread can be created with its priority setting and
 * given a caller-chosen name.
 */
package com.tencent.vectorlayout.imagelib.config;

import com.facebook.imagepipeline.core.PriorityThreadFactory;

public class VNPriorityThreadFactory extends PriorityThreadFactory {

    public VNPriorityThreadFactory(int threadPriority) {
        super(threadPriority);
    }

    public Thread newThread(Runnable runnable, String name) {
        // The thread comes from the superclass, then it is renamed.
        final Thread thread = super.newThread(runnable);
        thread.setName(name);
        return thread;
    }
}
