/*
 * Fixes the response type to byte responses, so the network call's listener receives a
 * TabNetworkBytesResponse.
 */
package com.tencent.tab.sdk.core.export.injector.network.listener;

import com.tencent.tab.sdk.core.export.injector.network.response.TabNetworkBytesResponse;

public interface ITabNetworkBytesListener extends ITabNetworkBaseListener<TabNetworkBytesResponse> {
}
