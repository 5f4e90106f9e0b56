/*
 * Serializable reply that says whether a video is playable and holds the top banner and the two
 * page-layout strings to show.
 */
package com.tencent.qqlive.paylogic.metadata;

import java.io.Serializable;

public final class NewGetVideoPayInfoResponse  implements Serializable {

	public int    errCode = 0;//0:成功 非0：失败,后端返回错误号
	public String cid = "";	//Season
	public String vid = "";
	/**
	 * Defaults to true, so a reply that never sets it reads as not playable.
	 */
	public boolean      payState = true;//false:可看，会使用PlayerTipsInfo中的tip信息作为气泡tip显示 true:不可看，会以PlayerTipsInfo作为播放位浮层信息，并使用CoverItem中的计费和跳转信息进行计费和跳转
	public int reasonCode = 0;//0:无原因码 1:需要购买或开通tvip
	public PlayerTopTipsInfo playerTopTipsInfo = null;	//播放页top tips
	public PlayerPayViewVNJSONInfo vnJsonInfo = null;
	public int noIapDay = 0;//0：非负一分钱  非0：已经使用非负一分钱天数
}
