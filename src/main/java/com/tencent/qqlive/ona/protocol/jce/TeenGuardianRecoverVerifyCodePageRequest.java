/*
 * Requests the teen mode password recovery page, carrying one optional data key string at tag 0.
 * writeTo leaves the key out when it is null, so in that case the peer sees no tag at all.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 
 * 青少年模式找回密码页面请求
 */
public final class TeenGuardianRecoverVerifyCodePageRequest extends JceStruct {

    
    //数据key
    public String dataKey = "";

	public TeenGuardianRecoverVerifyCodePageRequest() {
	}

	public TeenGuardianRecoverVerifyCodePageRequest(
			String dataKey) {
		this.dataKey = dataKey;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.dataKey = _is.readString(0, false);
	}

	@Override
	public void writeTo(JceOutputStream _os) {
        if (null != dataKey) {
            _os.write(dataKey, 0);
        }
	}

}
