/*
 * Holds the reply to a ticket trade request: an error code whose listed values run from 0 (normal)
 * to 13, an optional message, and the cid and vid strings, on JCE tags 0 to 3.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TicketTradeResponse extends JceStruct {
    public int errCode;	//返回值：0=正常， 1=未配置交易认证路径，2=参数异常, 3=参数不全，4=交易认证路径无权限，5=交易认证路径错误,6=公司间qua网关路径无权限,7=公司间qua网关路径错误,8 伪造包,9 session超时或过期,10 缺少cookie,11 响应包为空,12 超时,13 服务端返回错误
    public String errMsg;
    public String cid;
    public String vid;

    public TicketTradeResponse() {
    	this.errCode = 0;
    	this.errMsg = "";
    	this.cid = "";
    	this.vid = "";
    }
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // errCode is the only required tag; errMsg, cid and vid may each be missing.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.errMsg = jceInputStream.readString(1, false);
        this.cid = jceInputStream.readString(2, false);
        this.vid = jceInputStream.readString(3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // errCode is always written, so even a success reply carries tag 0 with the value 0.
        jceOutputStream.write(this.errCode, 0);
        if (null != this.errMsg) {
            jceOutputStream.write(this.errMsg, 1);
        }
        if (null != this.cid) {
            jceOutputStream.write(this.cid, 2);
        }
        if (null != this.vid) {
            jceOutputStream.write(this.vid, 3);
        }
    }

    public TicketTradeResponse(int errCode, String errMsg, String cid, String vid) {
    	this.errCode = errCode;
    	this.errMsg = errMsg;
    	this.cid = cid;
    	this.vid = vid;
    }
}
