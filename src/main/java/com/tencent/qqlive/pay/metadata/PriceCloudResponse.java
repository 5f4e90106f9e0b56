/*
 * Serializable response returning an error code, a token string and a url_params string; with the
 * no-argument constructor these are zero and empty strings.
 */
package com.tencent.qqlive.pay.metadata;

import java.io.Serializable;

public final class PriceCloudResponse implements Serializable {

    public int errCode = 0;
    public String token = ""; 
    public String url_params = "";
    
    public PriceCloudResponse() {
    }
    
    public PriceCloudResponse(int errCode, String token, String url_params) {
    	this.errCode = errCode;
    	this.token = token;
    	this.url_params = url_params;
    }
}
