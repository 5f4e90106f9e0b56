/*
 * Names the two HTTP methods a TAB network request can use.
 */
package com.tencent.tab.sdk.core.export.injector.network;

public enum TabNetworkMethod {
    GET,
    POST
}
