/*
 * Serializable response holding an error code, a VIP flag and three display strings. With the
 * no-argument constructor, errCode is zero, isVip is true and every string is empty.
 */
package com.tencent.qqlive.pay.metadata;

import java.io.Serializable;

public final class CheckBindAccountResponse implements Serializable {

    public int errCode = 0;
    public boolean isVip = true; 
    public String text = ""; 
    public String tabTips = "";
    public String playerTips = "";
    
    public CheckBindAccountResponse() {
    }
    
    public CheckBindAccountResponse(int errCode, boolean isVip, String text,
    		String tabTips, String playerTips) {
    	this.errCode = errCode;
    	this.isVip = isVip;
    	this.text = text;
    	this.tabTips = tabTips;
    	this.playerTips = playerTips;
    }
}
