// Plain stand-in for the Midas payment SDK (billing): a payment result.
package com.tencent.midas.api;

public class APMidasResponse {
    public static final int PAYRESULT_ERROR = -1;
    public static final int PAYSTATE_PAYERROR = 2;

    public int resultCode;
    public int payState;
    public String resultMsg;
}
