/*
 * Serializable request with a single int field, test, which defaults to zero.
 */
package com.tencent.qqlive.pay.metadata;

import java.io.Serializable;

public final class GetTicketListRequest implements Serializable {

    public int test = 0;
    public GetTicketListRequest() {
    }
    public GetTicketListRequest(int test) {
    	this.test = test;
    }
}
