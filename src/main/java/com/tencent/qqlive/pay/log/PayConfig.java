/*
 * Fixed pay settings, each returned as a constant: the result codes, a retry limit of 5 and a
 * timeout of 1000 milliseconds.
 */
package com.tencent.qqlive.pay.log;

/**
 * pay的返回码等配置信息。
 */
public class PayConfig {
    public int getSuccessCode() {
        return 0;
    }

    public int getLoginErrorCode() {
        return -895;
    }

    public int getCancelCode() {
        return -11;
    }

   
    public int getRetryLimit() {
        return 5;
    }
    
    public int getTimeoutMillis() {
    	return 1000;
    }
}
