/*
 * Holds three integer capture and recording limits and converts them to and from the JCE binary
 * format. readFrom and writeTo use the same tag numbers, 0 to 2, so an object written on one side
 * decodes field for field on the other.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 捕捉上下文配置
 */
public final class CaptureContextConfig extends JceStruct {
	
    /**
     * 最短录制时长。
     */
	public int minRecordTime = 0;
	
    /**
     * 最长录制时长。
     */
	public int maxRecordTime = 0;
	
    /**
     * 本地视频录制上限。
     */
	public int maxLocalVideoSize = 0;

	public CaptureContextConfig() {
	}

	public CaptureContextConfig(int minRecordTime, int maxRecordTime, int maxLocalVideoSize) {
		this.minRecordTime = minRecordTime;
		this.maxRecordTime = maxRecordTime;
		this.maxLocalVideoSize = maxLocalVideoSize;
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		// All three tags are required, so a stream missing any of them fails to decode. The
		// current field value only tells read() the int type and is not kept as a fallback.
		this.minRecordTime = jceInputStream.read(this.minRecordTime, 0, true);
		this.maxRecordTime = jceInputStream.read(this.maxRecordTime, 1, true);
		this.maxLocalVideoSize = jceInputStream.read(this.maxLocalVideoSize, 2, true);
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.minRecordTime, 0);
		jceOutputStream.write(this.maxRecordTime, 1);
		jceOutputStream.write(this.maxLocalVideoSize, 2);
	}
}
