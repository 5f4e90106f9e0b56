/*
 * Carries the request for an operator tip. Operator style, tip id and exposure count are required
 * JCE tags 0 to 2, and the network, VIP and order states at tags 3 to 5 are optional. writeTo
 * emits all six tags with no null checks, matching tipsId being required on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class OperatorTipRequest extends JceStruct 
{

	/**
	 * 运营类型 参照 OperatorStyle
	 */
	public int operatorStyle = 0;

	/**
	 * tips   Id 参照PlayerTopTipsInfo
	 */
	public String tipsId = "";

	/**
	 * 补量方式当前已经进行了多少次
	 */
	public int exposureCount = 0;

	/**
	 * 网络类型 NetWorkType
	 */
	public int netWorkType = 0;

	/**
	 * 用户vip状态 VIPStateType
	 */
	public int vipStateType = 0;

	/**
	 * 用户订购状态
	 */
	public int orderStateType = 0;

	public OperatorTipRequest()
	{
	}

	public OperatorTipRequest(int operatorStyle, String tipsId, int exposureCount, int netWorkType, int vipStateType, int orderStateType)
	{
		this.operatorStyle = operatorStyle;
		this.tipsId = tipsId;
		this.exposureCount = exposureCount;
		this.netWorkType = netWorkType;
		this.vipStateType = vipStateType;
		this.orderStateType = orderStateType;
	}

	public static int cache_netWorkType;

	public static int cache_vipStateType;

	public static int cache_orderStateType;

	public void readFrom(JceInputStream _is)
	{
		operatorStyle = _is.read(operatorStyle, 0, true);
		// A payload without tag 1 makes the stream throw rather than returning null.
		tipsId = _is.readString(1, true);
		exposureCount = _is.read(exposureCount, 2, true);
		// Optional int tags fall back to the current value, so an absent tag 3, 4 or 5 keeps 0 on
		// a fresh instance.
		netWorkType = _is.read(netWorkType, 3, false);
		vipStateType = _is.read(vipStateType, 4, false);
		orderStateType = _is.read(orderStateType, 5, false);
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(operatorStyle, 0);
		_os.write(tipsId, 1);
		_os.write(exposureCount, 2);
		_os.write(netWorkType, 3);
		_os.write(vipStateType, 4);
		_os.write(orderStateType, 5);
	}

}
