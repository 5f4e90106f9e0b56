/*
 * Holds, in final fields, a resource ID and its result callback together with the load
 * opportunity. The ID and callback are marked non-null, while the opportunity may be null.
 */
package com.tencent.submarine.reshub;

import androidx.annotation.NonNull;

import com.tencent.rdelivery.reshub.api.IResCallback;

public class ResHubLoadParam {

    private final String resourceId;
    private final IResCallback callback;
    private final ResHubLoadOpportunity opportunity;

    public ResHubLoadParam(@NonNull String resourceId, @NonNull IResCallback callback,
                           ResHubLoadOpportunity opportunity) {
        this.resourceId = resourceId;
        this.callback = callback;
        this.opportunity = opportunity;
    }


    public IResCallback getCallback() {
        return callback;
    }

    public ResHubLoadOpportunity getOpportunity() {
        return opportunity;
    }

    public String getResourceId() {
        return resourceId;
    }

}
