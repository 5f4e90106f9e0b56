package com.tencent.videolite.android.refresh;

import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.HttpProxy;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.PbHttpProxy;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.ValueResolver;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.defaultimpl.BaseRefreshFactory;

/**
 * Factory for RefreshController: JCE proxy for HTTP, PbRequestLoader for PB, TemplateDataConverter
 * producing holders.
 */
public class DefaultRefreshFactory extends BaseRefreshFactory {
    @Override
    public HttpProxy getHttpProxy() {
        return new JceRequestProxy();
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
