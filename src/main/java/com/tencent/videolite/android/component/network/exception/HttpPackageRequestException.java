/*
 * Subclass of BadHttpException with no members of its own; the constructor passes both arguments
 * through.
 */
package com.tencent.videolite.android.component.network.exception;

import com.tencent.videolite.android.component.network.api.BadHttpException;

public class HttpPackageRequestException extends BadHttpException {

    public HttpPackageRequestException(int errCode, String errMsg) {
        super(errCode, errMsg);
    }
}
