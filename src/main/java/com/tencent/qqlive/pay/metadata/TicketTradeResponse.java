/*
 * Serializable result of using a voucher: an error code and message, plus cid and vid strings with
 * the same names as the request's fields. Defaults are zero and empty strings.
 */
package com.tencent.qqlive.pay.metadata;

import java.io.Serializable;

/**
 * 使用抵金券response
 * @file TicketTradeResponse.java
 */
public final class TicketTradeResponse implements Serializable {

    public int errCode = 0;
    public String errMsg = ""; 
    public String cid = "";
    public String vid = "";
    
    public TicketTradeResponse() {
    }
    
    public TicketTradeResponse(
    		int errCode, String errMsg, String cid, String vid) {
    	this.errCode = errCode;
    	this.errMsg = errMsg;
    	this.cid = cid;
    	this.vid = vid;
    }
}
