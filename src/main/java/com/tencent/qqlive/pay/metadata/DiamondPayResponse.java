/*
 * Serializable payment result: an error code, zero by default, and a message.
 */
package com.tencent.qqlive.pay.metadata;

import java.io.Serializable;

public final class DiamondPayResponse implements Serializable {

    public int errCode = 0;
    public String errMsg = ""; 
}
