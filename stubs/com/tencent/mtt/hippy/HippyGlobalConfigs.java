// plain stand-in for the Hippy renderer's global settings (com.tencent.mtt.hippy): the Hippy engine is
// not here; this holds the adapters an engine was created with.
package com.tencent.mtt.hippy;

import com.tencent.mtt.hippy.adapter.http.HippyHttpAdapter;

public class HippyGlobalConfigs {
    private final HippyHttpAdapter mHttpAdapter;

    public HippyGlobalConfigs(HippyHttpAdapter httpAdapter) {
        mHttpAdapter = httpAdapter;
    }

    public HippyHttpAdapter getHttpAdapter() {
        return mHttpAdapter;
    }
}
