/*
 * Request carrying three string IDs (lid, cid, vid), a timing code for the billing point and a
 * login-type code, on JCE tags 0 to 4. Every tag is optional on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TicketTradeRequest extends JceStruct {
    public String lid;
    public String cid;
    public String vid;
    public int type;	//报计费埋点的时机，0代表开始，1代表结束或缓存
    public int userType;	//0:QQ登陆的用户，1:微信登陆的用户

    public TicketTradeRequest() {
    	this.lid = "";
    	this.cid = "";
    	this.vid = "";
    	this.type = 0;
    	this.userType = 0;
    }
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.lid = jceInputStream.readString(0, false);
        this.cid = jceInputStream.readString(1, false);
        this.vid = jceInputStream.readString(2, false);
        // The current value is passed as the default, so on a fresh instance an absent tag leaves
        // type and userType at 0, which means start and QQ login according to the field comments.
        this.type = jceInputStream.read(this.type, 3, false);
        this.userType = jceInputStream.read(this.userType, 4, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (null != this.lid) {
            jceOutputStream.write(this.lid, 0);
        }
        if (null != this.cid) {
            jceOutputStream.write(this.cid, 1);
        }
        if (null != this.vid) {
            jceOutputStream.write(this.vid, 2);
        }
        // Both int codes are always written; only null IDs are left out.
        jceOutputStream.write(this.type, 3);
        jceOutputStream.write(this.userType, 4);
    }

    public TicketTradeRequest(String lid, String cid, String vid, int type, int userType) {
    	this.lid = lid;
    	this.cid = cid;
    	this.vid = vid;
    	this.type = type;
    	this.userType = userType;
    }
}
