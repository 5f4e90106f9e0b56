/*
 * Subclass of BadHttpException adding nothing; errCode and errMsg go straight to the base.
 */
package com.tencent.videolite.android.component.network.exception;

import com.tencent.videolite.android.component.network.api.BadHttpException;

public class HttpRequestException extends BadHttpException {

    public HttpRequestException(int errCode, String errMsg) {
        super(errCode, errMsg);
    }
}
