package com.tencent.omgid;

/**
 * Stand-in (OMG id SDK): told the init status, the omg id and the business id.
 */
public interface OmgIdInitCallback {
    void onInit(int status, String omgId, String businessId);
}
