/*
 * Serializable response carrying an error code, the voucher count in total, and a separate
 * visiterTotal count; all three default to zero.
 */
package com.tencent.qqlive.pay.metadata;

import java.io.Serializable;

public final class GetTicketListResponse implements Serializable {

    public int errCode = 0;
    public int total = 0; //抵金券数量
    public int visiterTotal = 0;
    
    public GetTicketListResponse() {
    }
    
    public GetTicketListResponse(int errCode, int total, int visiterTotal) {
    	this.errCode = errCode;
    	this.total = total;
    	this.visiterTotal = visiterTotal;
    }
}
