/*
 * Returns a live room's camera list as a JCE struct with a refresh interval (tag 0), a required
 * list of LiveCameraInfo (tag 1) and an optional tips string (tag 2). readFrom and writeTo use the
 * same tag numbers.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LiveMultiCameraInfoResponse extends JceStruct{
	
	// 建议刷新的最小时间(秒)
	public int refreshInterval = 5;
	
	/**
	 * 多机位信息
	 */
	public java.util.ArrayList<com.tencent.qqlive.ona.protocol.jce.LiveCameraInfo> cameraInfos = null;
	
	// 机位相关提示文本
	public String cameraInfoTips = "";

	public LiveMultiCameraInfoResponse() {
	}

	public LiveMultiCameraInfoResponse(int refreshInterval, java.util.ArrayList<com.tencent.qqlive.ona.protocol.jce.LiveCameraInfo> cameraInfos, String cameraInfoTips) {
		this.refreshInterval = refreshInterval;
		this.cameraInfos = cameraInfos;
		this.cameraInfoTips = cameraInfoTips;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// An absent tag 0 keeps the current value, so a freshly built response reports 5 seconds.
		this.refreshInterval = _is.read(this.refreshInterval, 0, false);
		this.cameraInfos = (java.util.ArrayList<LiveCameraInfo>) _is.read(cache_cameraInfos, 1, true);
		this.cameraInfoTips = _is.readString(2, false);
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(this.refreshInterval, 0);
		// Written without a null check, in line with the required read of tag 1.
		_os.write(this.cameraInfos, 1);
		if (this.cameraInfoTips != null) {
			_os.write(this.cameraInfoTips, 2);
		}
	}
	public static java.util.ArrayList<LiveCameraInfo> cache_cameraInfos = new java.util.ArrayList<LiveCameraInfo>();
	static {
		// The one LiveCameraInfo only tells the stream the list's element type.
		cache_cameraInfos.add(new LiveCameraInfo());
	}
}
