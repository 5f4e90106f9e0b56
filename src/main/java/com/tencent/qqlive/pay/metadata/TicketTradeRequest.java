/*
 * Serializable request to spend a voucher, naming the lid, the drama cid and the video vid
 * together with a pay type and a userType; strings default to empty and ints to zero.
 */
package com.tencent.qqlive.pay.metadata;

import java.io.Serializable;

/**
 * 使用抵金券
 * @file TicketTradeRequest.java
 */
public final class TicketTradeRequest implements Serializable {

    public String lid = "";
    public String cid = ""; //剧目ID
    public String vid = ""; //视频ID
    public int type = 0; //支付方式
    public int userType = 0;
    
    public TicketTradeRequest() {
    }
    
    public TicketTradeRequest(
    		String lid, String cid, String vid, int type, int userType) {
    	this.lid = lid;
    	this.cid = cid;
    	this.vid = vid;
    	this.type = type;
    	this.userType = userType;
    }
}
