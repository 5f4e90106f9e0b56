/*
 * Protocol source that BasePbRequestProcessor reads through its static sPbApi. It names a
 * request's message and method, builds and encodes the request head and body, and supplies the
 * default URL and request headers. The Request tag is passed in as the request holder and is cast
 * to a wire Message where a data template is needed.
 */
package com.tencent.videolite.android.business.protocol.pb;

import com.tencent.videolite.android.component.network.exception.HttpPackageRequestException;
import com.tencent.videolite.android.datamodel.RequestHead;

import java.util.Map;

public interface PbApi {

    String getMessageName(com.squareup.wire.Message dataTemplate);

    String getMethodName(Object requestHolder);

    RequestHead buildRequestHead(Integer requestId, com.squareup.wire.Message dataTemplate) throws HttpPackageRequestException;

    long getTimeout();

    int getServiceId();

    int getVersion();

    byte getEncryptType();

    String getDefaultUrl();

    byte[] encodeBody(Object requestHolder) throws HttpPackageRequestException;

    String getAppKey();

    void setHeaders(Map<String, String> headers);

    long getUin();

    String getGuid();
}
