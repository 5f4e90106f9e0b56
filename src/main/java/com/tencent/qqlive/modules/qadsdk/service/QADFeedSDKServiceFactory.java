/*
 * Hands out one shared service instance, created lazily on the first call.
 */
package com.tencent.qqlive.modules.qadsdk.service;

public class QADFeedSDKServiceFactory {

    /**
     * volatile so a thread that reads it as non-null outside the lock also sees a fully built
     * object.
     */
    private static volatile QADFeedSDKService sInstance;

    public static IQADFeedSDKService create() {
        if (sInstance == null) {
            synchronized (QADFeedSDKServiceFactory.class) {
                // Checked again inside the lock so two threads that both passed the first check
                // create only one instance.
                if (sInstance == null) {
                    sInstance = new QADFeedSDKService();
                }
            }
        }
        return sInstance;
    }
}
