/*
 * Asks for teen guardian configuration, carrying one int request type at tag 0. The type is
 * optional on read and always written, so a zero type is still sent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 
 * 获取配置
 */
public final class TeenGuardianConfigRequest extends JceStruct {

    
    //请求类型
    public int type = 0;

	public TeenGuardianConfigRequest() {
	}

	public TeenGuardianConfigRequest(
			int type) {
		this.type = type;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.type = _is.read(type, 0, false);
	}

	@Override
	public void writeTo(JceOutputStream _os) {
        _os.write(type, 0);
	}

}
