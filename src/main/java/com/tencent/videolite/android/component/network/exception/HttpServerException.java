/*
 * A BadHttpException subtype that only forwards its code and message to the base.
 */
package com.tencent.videolite.android.component.network.exception;

import com.tencent.videolite.android.component.network.api.BadHttpException;

public class HttpServerException extends BadHttpException {

    public HttpServerException(int errCode, String errMsg) {
        super(errCode, errMsg);
    }
}
