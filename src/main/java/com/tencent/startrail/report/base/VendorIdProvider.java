package com.tencent.startrail.report.base;

import android.content.Context;

/**
 * A phone maker's device-id service, as the risk SDK reads it.
 */
public interface VendorIdProvider {

    void init(Context context, IVendorCallback callback);

    boolean isSupported();

    boolean isSyncInit();

    String getOaid();

    String getAaid();

    /** Reads the ids and hands them to the callback given to init. */
    void requestIds();

    void release();
}
