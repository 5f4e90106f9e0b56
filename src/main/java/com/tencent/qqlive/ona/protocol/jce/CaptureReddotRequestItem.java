/*
 * Encodes one business name and its data version under required JCE tags 0 and 1. This is the
 * per-business unit that CaptureReddotRequest carries in its list.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 获取捕捉角标信息请求单元包。
 */
public final class CaptureReddotRequestItem extends JceStruct {
	
    /**
     * 业务名。
     */
	public String businessName = "";
	
    /**
     * 数据版本号。
     */
	public long dataversion = 0L;

	public CaptureReddotRequestItem() {
	}

	public CaptureReddotRequestItem(String businessName, long dataversion) {
		this.businessName = businessName;
		this.dataversion = dataversion;
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		this.businessName = jceInputStream.readString(0, true);
		// The current dataversion only gives read() the long type. Because the tag is required, a
		// missing tag is an error, not a fallback to this value.
		this.dataversion = jceInputStream.read(this.dataversion, 1, true);
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.businessName, 0);
		jceOutputStream.write(this.dataversion, 1);
	}
}
