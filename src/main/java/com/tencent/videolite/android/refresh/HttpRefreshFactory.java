/*
 * Factory passed to DataRefreshPresenter at start-up. Requests go through a new JceRequestProxy on
 * each call, and TemplateDataProvider turns TemplateItem data into models through ModelFactory. No
 * request-factory path is offered.
 */
package com.tencent.videolite.android.refresh;

import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.BaseRequest;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RequestBuilder;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.ValueResolver;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.defaultimpl.CellRefreshFactory;

public class HttpRefreshFactory extends CellRefreshFactory {
    @Override
    public RequestBuilder getPbHttpProxy() {
        return new JceRequestProxy();
    }

    @Override
    public BaseRequest getRequestFactory() {
        // Always throws: the refresh manager takes its request proxy from getPbHttpProxy.
        throw new RuntimeException("please use getHttpProxy in RefreshManager");
    }

    @Override
    public ValueResolver getJsonProxy() {
        return new TemplateDataProvider();
    }
}
