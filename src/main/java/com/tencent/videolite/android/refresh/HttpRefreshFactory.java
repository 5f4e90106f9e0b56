package com.tencent.videolite.android.refresh;

import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.HttpProxy;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.PbHttpProxy;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.ValueResolver;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.defaultimpl.BaseHttpRefreshFactory;

/**
 * Factory for DataRefreshPresenter: JCE proxy, with TemplateDataProvider producing models.
 */
public class HttpRefreshFactory extends BaseHttpRefreshFactory {
    @Override
    public HttpProxy getHttpProxy() {
        return new JceRequestProxy();
    }

    @Override
    public PbHttpProxy getPbHttpProxy() {
        // Always throws, so callers of this factory must ask for getHttpProxy.
        throw new RuntimeException("please use getHttpProxy in RefreshManager");
    }

    @Override
    public ValueResolver getJsonProxy() {
        return new TemplateDataProvider();
    }
}
