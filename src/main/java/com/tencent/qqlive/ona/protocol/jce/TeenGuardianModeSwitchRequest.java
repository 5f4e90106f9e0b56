/*
 * Requests a teen mode switch with a verification code string at tag 0 and an int operation type
 * at tag 1. Both are optional on read. writeTo omits a null code but always writes the operation
 * type, even when it is 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 
 * 青少年模式切换请求
 */
public final class TeenGuardianModeSwitchRequest extends JceStruct {

    
    //密码
    public String verifyCode = "";
    
    //操作类型
    public int operationType = 0;

	public TeenGuardianModeSwitchRequest() {
	}

	public TeenGuardianModeSwitchRequest(
			String verifyCode, 
			int operationType) {
		this.verifyCode = verifyCode;
		this.operationType = operationType;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.verifyCode = _is.readString(0, false);
		this.operationType = _is.read(operationType, 1, false);
	}

	@Override
	public void writeTo(JceOutputStream _os) {
        if (null != verifyCode) {
            _os.write(verifyCode, 0);
        }
        _os.write(operationType, 1);
	}

}
