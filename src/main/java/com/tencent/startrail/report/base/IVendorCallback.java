package com.tencent.startrail.report.base;

/**
 * Gets a vendor id provider's ids once they are read.
 */
public interface IVendorCallback {

    /**
     * @param supported whether the vendor's id service is there
     * @param firstId the provider's first id (OAID, or AUID where the vendor has one)
     * @param secondId its second id (AAID or OUID)
     */
    void onResult(boolean supported, String firstId, String secondId);
}
