/*
 * Subclass of BadHttpException with no members of its own; the constructor forwards both
 * arguments.
 */
package com.tencent.videolite.android.component.network.exception;

import com.tencent.videolite.android.component.network.api.BadHttpException;

public class NetworkUnavailableException extends BadHttpException {

    public NetworkUnavailableException(int errCode, String errMsg) {
        super(errCode, errMsg);
    }
}
