package com.tencent.qqlive.paylogic.metadata;

import java.io.Serializable;
import java.util.Map;

/**
 * extraInfo defaults to null, not an empty map, so check it before any key lookup.
 */
public final class NewGetVideoPayInfoRequest implements Serializable {

	public String cid = "";//Season
	public String vid = "";
	public int    type = 0;
	public Map<String, String> extraInfo = null;//必填key:about;值请参考定义
	//以下是跳转获取业务方自定义参数
	//自定义页面业务方自定义页面跳转链的参数
	//About AboutType<br/>
	//eKey:"about";eValue:"0"错误数据<br/>
	//eKey:"about";eValue:"1"进播放页主页面的关于收费<br/>
	//about int<br/>
	//1:进播放主界面的关于收费界面<br/>

}
