/*
 * Marker interface with no methods; HttpRequest stores one as its callback.
 */
package com.tencent.qimei.codez.http;

public interface HttpCallback {
}
