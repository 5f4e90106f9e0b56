/*
 * Carries a result error code and its message as JCE tags 0 and 1. The code is required when
 * reading; the message is optional and is not written when null.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/** 
 * 钻石支付返回
 */
public final class DiamondPayResponse extends JceStruct {
    /** 
    * 错误码
    */
    public int errCode = 0;
    /** 
    * 错误码描述
    */
    public String errMsg = "";

    public DiamondPayResponse() {
    }

    public DiamondPayResponse(int errCode, String errMsg) {
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(errCode, 0);
        if (null != errMsg) {
            _os.write(errMsg, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.errCode = _is.read(errCode, 0, true);
        this.errMsg = _is.readString(1, false);
    }
}
