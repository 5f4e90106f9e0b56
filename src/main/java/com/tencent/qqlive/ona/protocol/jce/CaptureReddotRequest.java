/*
 * Wraps the request's list of CaptureReddotRequestItem entries as the only JCE tag, 0, which is
 * required when reading. Each entry encodes and decodes through its own writeTo and readFrom.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 获取捕捉角标信息请求包。
 */
public final class CaptureReddotRequest extends JceStruct {
	
    /**
     * 请求项列表。
     */
	public ArrayList<CaptureReddotRequestItem> requestItems = null;
	
	public static ArrayList<CaptureReddotRequestItem> cache_requestItems;
	
	static {
		// Type template for read(). The single default item tells the decoder that each list
		// element is a CaptureReddotRequestItem.
		cache_requestItems = new ArrayList<CaptureReddotRequestItem>();
		CaptureReddotRequestItem item = new CaptureReddotRequestItem();
		cache_requestItems.add(item);
	}

	public CaptureReddotRequest() {
	}

	public CaptureReddotRequest(ArrayList<CaptureReddotRequestItem> requestItems) {
		this.requestItems = requestItems;
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		this.requestItems = (ArrayList<CaptureReddotRequestItem>) jceInputStream.read(cache_requestItems, 0, true);
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.requestItems, 0);
	}
}
