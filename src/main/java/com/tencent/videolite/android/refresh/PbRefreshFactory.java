package com.tencent.videolite.android.refresh;

import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.HttpProxy;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.PbHttpProxy;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.ValueResolver;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.defaultimpl.BasePbRefreshFactory;

/**
 * Factory for DataRefreshManager, which only uses the PB path.
 */
public class PbRefreshFactory extends BasePbRefreshFactory {
    @Override
    public HttpProxy getHttpProxy() {
        // Always throws, so callers of this factory must ask for getPbHttpProxy.
        throw new RuntimeException("please use getPbHttpProxy in MVVMRefreshManager");
    }

    @Override
    public PbHttpProxy getPbHttpProxy() {
        return new PbRequestLoader();
    }

    @Override
    public ValueResolver getJsonProxy() {
        return new TemplateDataConverter();
    }
}
