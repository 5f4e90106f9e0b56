/*
 * Carries an error code and a list of CaptureReddotResponseItem results under JCE tags 0 and 1,
 * mirroring the request's list of per-business items. Both tags are required, so readFrom needs
 * the code and the list in the stream whatever the error code's value.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 获取捕捉角标信息返回包。
 */
public final class CaptureReddotResponse extends JceStruct {
	
    /**
     * 错误码。
     */
	public int errCode = 0;
	
    /**
     * 返回数据列表。
     */
	public ArrayList<CaptureReddotResponseItem> responseItems = null;
	
	public static ArrayList<CaptureReddotResponseItem> cache_responseItems;

	static {
		// Type template for read(). The single default item makes each decoded list element a
		// CaptureReddotResponseItem.
		cache_responseItems = new ArrayList<CaptureReddotResponseItem>();
		CaptureReddotResponseItem item = new CaptureReddotResponseItem();
		cache_responseItems.add(item);
	}

	public CaptureReddotResponse() {
	}

	public CaptureReddotResponse(int errCode, ArrayList<CaptureReddotResponseItem> responseItems) {
		this.errCode = errCode;
		this.responseItems = responseItems;
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		this.errCode = jceInputStream.read(this.errCode, 0, true);
		this.responseItems = (ArrayList<CaptureReddotResponseItem>) jceInputStream.read(cache_responseItems, 1, true);
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.errCode, 0);
		jceOutputStream.write(this.responseItems, 1);
	}
}
