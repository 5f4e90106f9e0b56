/*
 * Factory passed to DataRefreshManager at start-up. Page requests come from a new PbRequestLoader
 * on each call, and TemplateDataConverter turns TemplateItem data into item holders. No
 * request-builder path is offered here.
 */
package com.tencent.videolite.android.refresh;

import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.BaseRequest;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RequestBuilder;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.ValueResolver;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.defaultimpl.ModuleRefreshFactory;

public class PbRefreshFactory extends ModuleRefreshFactory {
    @Override
    public RequestBuilder getPbHttpProxy() {
        // Always throws: the MVVM manager takes its page proxy from getRequestFactory.
        throw new RuntimeException("please use getPbHttpProxy in MVVMRefreshManager");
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
