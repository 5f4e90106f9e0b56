/*
 * Describes extra header information for a Doki page as a JCE struct on tags 0 to 3: a type,
 * fan-ranking tip text, a list of fan image URLs and a tap action. The static block, placed before
 * the fields, prepares the prototypes for the list and for the nested Action that readFrom uses.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DokiHeadExtraInfo extends JceStruct
{
	public static ArrayList<String> cache_fanImageUrls;
	public static Action cache_fansTapAction;
	/**
	 * The list gets one empty string so the reader decodes tag 2 as a list of strings. The Action
	 * instance is the template for tag 3.
	 */
	static
	{
		cache_fanImageUrls = new ArrayList<String>();
		cache_fanImageUrls.add("");
		cache_fansTapAction = new Action();
	}

	/*
	* 扩展信息类型
	*/
	public int type = 0;
	// 粉丝榜提示文案
	public String fansTips = "";
	// 粉丝榜图标
	public ArrayList<String> fanImageUrls = null;
	// 粉丝榜点击
	public Action fansTapAction = null;

	public DokiHeadExtraInfo()
	{
	}

	public DokiHeadExtraInfo(int type, String fansTips, ArrayList<String> fanImageUrls, Action fansTapAction)
	{
		this.type = type;
		this.fansTips = fansTips;
		this.fanImageUrls = fanImageUrls;
		this.fansTapAction = fansTapAction;
	}

	@Override
	public void readFrom(JceInputStream jceInputStream)
	{
		// All four reads are optional. When tag 0 is absent, type keeps its current value, which
		// is 0 on a new instance.
		this.type = jceInputStream.read(this.type, 0, false);
		this.fansTips = jceInputStream.readString(1, false);
		this.fanImageUrls = (ArrayList<String>) jceInputStream.read(cache_fanImageUrls, 2, false);
		this.fansTapAction = (Action) jceInputStream.read(cache_fansTapAction, 3, false);
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream)
	{
		// type is written unconditionally, and the other three fields are skipped when null.
		jceOutputStream.write(this.type, 0);
		if(null != this.fansTips)
		{
			jceOutputStream.write(this.fansTips, 1);
		}
		if(null != this.fanImageUrls)
		{
			jceOutputStream.write(this.fanImageUrls, 2);
		}
		if(null != this.fansTapAction)
		{
			jceOutputStream.write(this.fansTapAction, 3);
		}
	}

}
