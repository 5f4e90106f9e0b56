/*
 * Serializable request carrying one int type field, which stays zero unless the constructor sets
 * it.
 */
package com.tencent.qqlive.pay.metadata;

import java.io.Serializable;

public final class CheckBindAccountRequest implements Serializable {

    public int type = 0;
    
    public CheckBindAccountRequest() {
    }
    
    public CheckBindAccountRequest(int type) {
    	this.type = type;
    }
}
