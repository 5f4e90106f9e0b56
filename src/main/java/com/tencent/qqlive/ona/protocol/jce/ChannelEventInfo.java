/*
 * Carries one channel event description and converts it to and from JCE tags 0 to 4. Tags 0 to 2
 * are required on read and always written, while faceImageUrl and moreAction are optional and are
 * skipped on write when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChannelEventInfo extends JceStruct
{
	public static ActionBarInfo cache_moreAction;

	//频道事件化类型
	public int eventType = 0;

	//频道事件化的唯一id
	public String uniqueId = "";

	//事件化版本号
	public long version = 0L;

	//频道事件化icon配置
	public String faceImageUrl = "";

	//首页事件化更多action
	public ActionBarInfo moreAction = null;

	public ChannelEventInfo()
	{
	}

	public ChannelEventInfo(int eventType, String uniqueId, long version, String faceImageUrl, ActionBarInfo moreAction)
	{
		this.eventType = eventType;
		this.uniqueId = uniqueId;
		this.version = version;
		this.faceImageUrl = faceImageUrl;
		this.moreAction = moreAction;
	}

	/**
	 * An absent tag 3 or 4 sets that field to null. The nested ActionBarInfo is decoded into a new
	 * object built from the shared cache_moreAction template.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.eventType = _is.read(this.eventType, 0, true);
		this.uniqueId = _is.readString(1, true);
		this.version = _is.read(this.version, 2, true);
		this.faceImageUrl = _is.readString(3, false);
		this.moreAction = (ActionBarInfo) _is.read(cache_moreAction, 4, false);
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.eventType, 0);
		_os.write(this.uniqueId, 1);
		_os.write(this.version, 2);
		if (null != this.faceImageUrl)
		{
			_os.write(this.faceImageUrl, 3);
		}

		if (null != this.moreAction)
		{
			_os.write(this.moreAction, 4);
		}

	}

	static
	{
		cache_moreAction = new ActionBarInfo();
	}

}
