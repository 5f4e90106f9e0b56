/*
 * Carries the request for an operation page: type, data key, paging context, album id, paging
 * direction and refresh context, serialized as optional JCE tags 0 through 5. The derection field
 * is always written, and the strings are written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class OperationPageRequest extends JceStruct 
{

	/**
	 * 请求类型, pay pardonPay ownedPay。
	 */
	public String type = "";

	/**
	 * 点击标牌用的key
	 */
	public String dataKey = "";

	/**
	 * 分页信息，第一页为空
	 */
	public String pageContext = "";

	/**
	 * 支付专辑id。
	 */
	public String payAID = "";

	/**
	 * 翻页方向 1向前翻页 2向后翻页, 0刷新。
	 */
	public int derection = 0;

	/**
	 * 自动刷写上下文
	 */
	public String refreshContext = "";

	public OperationPageRequest()
	{
	}

	public OperationPageRequest(String type, String dataKey, String pageContext, String payAID, int derection, String refreshContext)
	{
		this.type = type;
		this.dataKey = dataKey;
		this.pageContext = pageContext;
		this.payAID = payAID;
		this.derection = derection;
		this.refreshContext = refreshContext;
	}

	public void readFrom(JceInputStream _is)
	{
		type = _is.readString(0, false);
		dataKey = _is.readString(1, false);
		pageContext = _is.readString(2, false);
		payAID = _is.readString(3, false);
		// The current derection is the fallback, so an absent tag 4 keeps 0 on a fresh instance,
		// which the field comment defines as refresh.
		derection = _is.read(derection, 4, false);
		refreshContext = _is.readString(5, false);
	}

	public void writeTo(JceOutputStream _os)
	{
		// A string left null by readFrom for an absent tag is skipped here, so decode-then-encode
		// omits the tags it did not receive.
		if (type != null) {
			_os.write(type, 0);
		}
		if (dataKey != null) {
			_os.write(dataKey, 1);
		}
		if (pageContext != null) {
			_os.write(pageContext, 2);
		}
		if (payAID != null) {
			_os.write(payAID, 3);
		}
		_os.write(derection, 4);
		if (refreshContext != null) {
			_os.write(refreshContext, 5);
		}
	}

}
