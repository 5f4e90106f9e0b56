/*
 * A BadHttpException subtype whose constructor only forwards the error code and message.
 */
package com.tencent.videolite.android.component.network.exception;

import com.tencent.videolite.android.component.network.api.BadHttpException;

public class HttpParseResponseException extends BadHttpException {

    public HttpParseResponseException(int errCode, String errMsg) {
        super(errCode, errMsg);
    }
}
