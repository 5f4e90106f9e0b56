/*
 * A BadHttpException subtype adding nothing: errCode and errMsg go straight to the base.
 */
package com.tencent.videolite.android.component.network.exception;

import com.tencent.videolite.android.component.network.api.BadHttpException;

public class HttpCancelException extends BadHttpException {

    public HttpCancelException(int errCode, String errMsg) {
        super(errCode, errMsg);
    }
}
