/*
 * Holds the basic data for a video, three IDs (lid, cid and vid), a title and a poster URL, as
 * five optional JCE string fields at tags 0 to 4.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 最基本视频信息
 */
public final class BasicVideoInfo extends JceStruct
{
	// 专辑ID
	public String lid = "";

	// 合集ID
	public String cid = "";

	// 视频id
	public String vid = "";

	// 视频标题
	public String title = "";

	// 图片url
	public String posterUrl = "";


	public BasicVideoInfo()
	{
	}

	/**
	 * Every tag is optional, so a stream may carry any subset of them, for example only vid at tag
	 * 2, and each missing tag takes whatever the reader returns for an absent string.
	 */
	public void readFrom(JceInputStream _os)
	{
		lid = _os.readString(0, false);
		cid = _os.readString(1, false);
		vid = _os.readString(2, false);
		title = _os.readString(3, false);
		posterUrl = _os.readString(4, false);
	}

	public void writeTo(JceOutputStream _os)
	{
		if (null != lid)
		{
			_os.write(lid, 0);
		}
		if (null != cid)
		{
			_os.write(cid, 1);
		}
		if (null != vid)
		{
			_os.write(vid, 2);
		}
		if (null != title)
		{
			_os.write(title, 3);
		}
		if (null != posterUrl)
		{
			_os.write(posterUrl, 4);
		}
	}

	public BasicVideoInfo(String lid, String cid, String vid, String title, String posterUrl)
	{
		this.lid = lid;
		this.cid = cid;
		this.vid = vid;
		this.title = title;
		this.posterUrl = posterUrl;
	}
}
