/*
 * A checked exception that carries a numeric error code next to its message, for failed HTTP work.
 */
package com.tencent.videolite.android.component.network.api;

import android.util.Log;

public class BadHttpException extends Exception {

    protected int errCode;

    public BadHttpException(int errCode, String errMsg) {
        super(errMsg);
        this.errCode = errCode;
    }

    public String getMsg() {
        // Adds the full stack trace text after the code.
        return "errorCode=" + errCode + ", cause=" + Log.getStackTraceString(this);
    }

    public int getErrCode() {
        return errCode;
    }
}
