/*
 * Holds one operator-targeting entry: style, network type, polling interval, an alert, order
 * state, alert id, a cap on cancellations, and tip data as a single item plus a list, mapped to
 * JCE tags 0 through 8. Only operatorStyle is required on read. writeTo always emits the five int
 * fields and skips null objects, strings and the list.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 运营定向信息
 */
public final class OperatorInfo extends JceStruct 
{

	/**
	 * 运营类型 参照 OperatorStyle
	 */
	public int operatorStyle = 0;

	/**
	 * 请求使用的网络类型，WIFI or 4G来tips字段用  参照NetWorkType
	 */
	public int netWorkType = 0;

	/**
	 * 轮询间隔单位s
	 */
	public int interval = 0;

	/**
	 * 消息提示弹窗
	 */
	public AlertInfo alertInfo = null;

	/**
	 * 订购状态
	 */
	public int orderState = 0;

	/**
	 * 弹窗id，规定上报格式为  活动类型（3)+弹窗类型(2)+默认id(1)+id(4)如235000001， 默认弹出的id为0为后续多次弹出，比如首次弹窗失败收集频道弹第一次，起播弹第二次如235000001，235000002
	 */
	public String alertId = "";

	/**
	 * 收集频道关闭的最大次数，0为一直收集频道弹窗
	 */
	public int maxCanceledTimes = 0;

	/**
	 * 非引导页来tips的话
	 */
	public PlayerTipsInfo tipsInfo = null;

	/**
	 * 引导页跳转的tips处理
	 */
	public ArrayList<PlayerTipsInfo> tipsInfos = null;

	public OperatorInfo()
	{
	}

	public OperatorInfo(int operatorStyle, int netWorkType, int interval, AlertInfo alertInfo, int orderState, String alertId, int maxCanceledTimes, PlayerTipsInfo tipsInfo, ArrayList<PlayerTipsInfo> tipsInfos)
	{
		this.operatorStyle = operatorStyle;
		this.netWorkType = netWorkType;
		this.interval = interval;
		this.alertInfo = alertInfo;
		this.orderState = orderState;
		this.alertId = alertId;
		this.maxCanceledTimes = maxCanceledTimes;
		this.tipsInfo = tipsInfo;
		this.tipsInfos = tipsInfos;
	}

	public static AlertInfo cache_alertInfo = new AlertInfo();

	public static PlayerTipsInfo cache_tipsInfo = new PlayerTipsInfo();

	/**
	 * The one placeholder PlayerTipsInfo gives the decoder the element type of the tipsInfos list.
	 * cache_tipsInfo above is the template for the single tip at tag 7.
	 */
	public static ArrayList<PlayerTipsInfo> cache_tipsInfos = new ArrayList<PlayerTipsInfo>();
	static
	{
		cache_tipsInfos.add(new PlayerTipsInfo());
	}

	public void readFrom(JceInputStream _is)
	{
		// A missing tag 0 makes the stream throw. The other int reads pass their current value as
		// fallback, so an absent interval or maxCanceledTimes stays 0 on a new instance.
		operatorStyle = _is.read(operatorStyle, 0, true);
		netWorkType = _is.read(netWorkType, 1, false);
		interval = _is.read(interval, 2, false);
		alertInfo = (AlertInfo) _is.read(cache_alertInfo, 3, false);
		orderState = _is.read(orderState, 4, false);
		// alertId comes back null, not empty, when tag 5 is absent, and writeTo then leaves it
		// out.
		alertId = _is.readString(5, false);
		maxCanceledTimes = _is.read(maxCanceledTimes, 6, false);
		tipsInfo = (PlayerTipsInfo) _is.read(cache_tipsInfo, 7, false);
		tipsInfos = (ArrayList<PlayerTipsInfo>) _is.read(cache_tipsInfos, 8, false);
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(operatorStyle, 0);
		_os.write(netWorkType, 1);
		_os.write(interval, 2);
		if (alertInfo != null) {
			_os.write(alertInfo, 3);
		}
		_os.write(orderState, 4);
		if (alertId != null) {
			_os.write(alertId, 5);
		}
		_os.write(maxCanceledTimes, 6);
		if (tipsInfo != null) {
			_os.write(tipsInfo, 7);
		}
		if (tipsInfos != null) {
			_os.write(tipsInfos, 8);
		}
	}

}
