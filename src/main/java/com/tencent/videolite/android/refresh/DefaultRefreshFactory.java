/*
 * Factory passed to RefreshController at start-up. It supplies a new JceRequestProxy as the
 * request builder, a new PbRequestLoader as the request factory, and a TemplateDataConverter that
 * turns TemplateItem data into item holders.
 */
package com.tencent.videolite.android.refresh;

import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.BaseRequest;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RequestBuilder;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.ValueResolver;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.defaultimpl.CellRefreshFactory;

public class DefaultRefreshFactory extends CellRefreshFactory {
    @Override
    public RequestBuilder getPbHttpProxy() {
        return new JceRequestProxy();
    }

    @Override
    public BaseRequest getRequestFactory() {
        return new PbRequestLoader();
    }

    @Override
    public ValueResolver getJsonProxy() {
        return new TemplateDataConverter();
    }
}
