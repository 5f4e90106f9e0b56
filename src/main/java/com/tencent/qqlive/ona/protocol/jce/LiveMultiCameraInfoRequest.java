/*
 * Wraps the single key of a multi-camera info request as a JCE struct whose only tag, 0, is
 * required when read and always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 直播间多机位信息请求
 */
public final class LiveMultiCameraInfoRequest extends JceStruct{
	
	// 与直播数据项一一对应的key  pollDataKey
	public String dataKey = "";

	public LiveMultiCameraInfoRequest() {
	}

	public LiveMultiCameraInfoRequest(String dataKey) {
		this.dataKey = dataKey;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.dataKey = _is.readString(0, true);
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(this.dataKey, 0);
	}
}
