package com.tencent.qqlive.modules.vb.threadservice.service;

import com.tencent.qqlive.modules.vb.threadservice.impl.VBThreadManagerFactory;

class VBThreadServiceFactory {
    /**
     * The field must be volatile for double-checked locking. Without it, another thread could see
     * a non-null reference to a half-built service.
     */
    private static volatile IVBThreadService threadService;

    /**
     * The service is built at most once, so VBThreadManagerFactory.create() runs at most once through
     * this path.
     */
    public static IVBThreadService create() {
        if (threadService == null) {
            synchronized (VBThreadServiceFactory.class) {
                if (threadService == null) {
                    threadService = new VBThreadService(VBThreadManagerFactory.create());
                }
            }
        }
        return threadService;
    }
}
