/*
 * Returns the result of a teen mode switch: an int error code at tag 0, the operation type at tag
 * 1 and a session code string at tag 2. Decoding fails if tag 0 is absent, while the other two
 * tags are optional. writeTo always emits both ints and skips a null session code.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 
 * 青少年模式切换返回
 */
public final class TeenGuardianModeSwitchResponse extends JceStruct {

    
    //错误码
    public int errCode = 0;
    
    //操作类型
    public int operationType = 0;
    
    //青少年模式会话码
    public String teenGuardSessionCode = "";

	public TeenGuardianModeSwitchResponse() {
	}

	public TeenGuardianModeSwitchResponse(
			int errCode, 
			int operationType, 
			String teenGuardSessionCode) {
		this.errCode = errCode;
		this.operationType = operationType;
		this.teenGuardSessionCode = teenGuardSessionCode;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.errCode = _is.read(errCode, 0, true);
		this.operationType = _is.read(operationType, 1, false);
		this.teenGuardSessionCode = _is.readString(2, false);
	}

	@Override
	public void writeTo(JceOutputStream _os) {
        _os.write(errCode, 0);
        _os.write(operationType, 1);
        if (null != teenGuardSessionCode) {
            _os.write(teenGuardSessionCode, 2);
        }
	}

}
