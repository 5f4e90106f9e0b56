package com.tencent.qqlive.ona.error;

import com.tencent.qqlive.modules.vb.transportservice.impl.VBTransportResultCode;

/**
 * Sorts the status codes of failed requests.
 */
public class ErrorCodeHelper {

    /**
     * An error the client's own transport raised (network unavailable, connect, socket, SSL, DNS
     * or interrupted request: {@link VBTransportResultCode}'s -800 to -830), not one the server
     * answered.
     */
    public static boolean isInternalError(int statusCode) {
        return statusCode <= VBTransportResultCode.CODE_NETWORK_UNAVAIABLE
                && statusCode >= VBTransportResultCode.CODE_HTTP_INTERRUPTED;
    }
}
