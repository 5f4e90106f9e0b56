/*
 * Describes one business's update state, with its name, an update flag and an image, and encodes
 * them under JCE tags 0 to 2. Tags 0 and 1 are required. Tag 2 is optional on both the read and
 * the write side, so a stream may omit the image.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 获取捕捉角标信息返回单元包。
 */
public final class CaptureReddotResponseItem extends JceStruct {
	
    /**
     * 业务名。
     */
	public String businessName = "";
	
	/**
     * 是否有更新。
     */
	public boolean isUpdate = true;
	
    /**
     * 更新图片URL，可选字段。
     */
	public String updateImage = "";

	public CaptureReddotResponseItem() {
	}

	public CaptureReddotResponseItem(String businessName, boolean isUpdate, String updateImage) {
		this.businessName = businessName;
		this.isUpdate = isUpdate;
		this.updateImage = updateImage;
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		this.businessName = jceInputStream.readString(0, true);
		this.isUpdate = jceInputStream.read(this.isUpdate, 1, true);
		this.updateImage = jceInputStream.readString(2, false);
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.businessName, 0);
		jceOutputStream.write(this.isUpdate, 1);
		// Skipping a null image is what makes tag 2 optional on the wire. businessName and
		// isUpdate are always written.
		if (this.updateImage != null) {
			jceOutputStream.write(this.updateImage, 2);
		}
	}
}
