/*
 * Callback for a finished request, given its outcome and a response whose type depends on the kind
 * of request.
 */
package com.tencent.tab.sdk.core.export.injector.network.listener;

import com.tencent.tab.sdk.core.export.injector.network.TabNetworkError;

public interface ITabNetworkBaseListener<Response> {
    void onRequestFinish(TabNetworkError error, Response response);
}
