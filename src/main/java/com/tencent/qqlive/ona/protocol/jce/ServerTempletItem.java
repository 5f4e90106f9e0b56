/*
 * Carries one server template entry in the JCE format: readFrom fills the public fields from tags
 * 0 to 7, and writeTo emits them under the same tags, so the two methods must keep their tag
 * numbers in step. Static cache_ objects are built once when the class loads and are shared by
 * every instance. They are passed to the reader as type samples for the list and struct fields.
 */
package com.tencent.qqlive.ona.protocol.jce;

/**
 * 
 * 服务端Templet的单项
 */
public final class ServerTempletItem extends com.qq.taf.jce.JceStruct {

	/**
	 * 默认UI数据
	 */
	public java.util.ArrayList<TempletLine> defaultData = null;

	/**
	 * 条目自己的路由
	 */
	public java.lang.String route = "";

	/**
	 * 是否隐藏item
	 */
	public int hideView = 0;

	/**
	 * 预插信息
	 */
	public ChannelModPluginDataRequest pluginRequest = null;

	/**
	 * 二次过滤信息
	 */
	public ServerFilterData filterData = null;

	/**
	 * 备用UI数据
	 */
	public java.util.ArrayList<TempletLine> uiData2 = null;

	/**
	 * 白名单规则ID,如果没命中规则则隐藏，""代表不加入白名单，默认不加入白名单
	 */
	public java.lang.String whiteListRuleId = "";

	/**
	 * 多组UI数据
	 */
	public java.util.ArrayList<java.util.ArrayList<TempletLine>> mulData = null;

	public ServerTempletItem() {
	}

	public ServerTempletItem(java.util.ArrayList<TempletLine> defaultData, java.lang.String route, int hideView, ChannelModPluginDataRequest pluginRequest, ServerFilterData filterData, java.util.ArrayList<TempletLine> uiData2, java.lang.String whiteListRuleId, java.util.ArrayList<java.util.ArrayList<TempletLine>> mulData) {
		this.defaultData = defaultData;

		this.route = route;

		this.hideView = hideView;

		this.pluginRequest = pluginRequest;

		this.filterData = filterData;

		this.uiData2 = uiData2;

		this.whiteListRuleId = whiteListRuleId;

		this.mulData = mulData;

	}

	@Override
	public void readFrom(com.qq.taf.jce.JceInputStream _is) {
		// Every tag here is read as optional. For hideView the current value is passed as the
		// fallback, so a missing tag 2 leaves it unchanged (0 on a fresh object). The prior values
		// of the list, struct and string fields are not passed to the reader, so their result does
		// not depend on what was set before.
		defaultData = (java.util.ArrayList<TempletLine>) _is.read(cache_defaultData, 0, false);
				route = _is.readString(1, false);
				hideView = _is.read(hideView, 2, false);
				pluginRequest = (ChannelModPluginDataRequest) _is.read(cache_pluginRequest, 3, false);
				filterData = (ServerFilterData) _is.read(cache_filterData, 4, false);
				uiData2 = (java.util.ArrayList<TempletLine>) _is.read(cache_uiData2, 5, false);
				whiteListRuleId = _is.readString(6, false);
				mulData = (java.util.ArrayList<java.util.ArrayList<TempletLine>>) _is.read(cache_mulData, 7, false);
			}

	@Override
	public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
		// Null lists, structs and strings are left out of the stream, which readFrom accepts
		// because none of these tags is required; hideView is a primitive and is always written.
		if (null != defaultData) {
			_os.write(defaultData, 0);
		}
		if (null != route) {
			_os.write(route, 1);
		}
		_os.write(hideView, 2);
		if (null != pluginRequest) {
			_os.write(pluginRequest, 3);
		}
		if (null != filterData) {
			_os.write(filterData, 4);
		}
		if (null != uiData2) {
			_os.write(uiData2, 5);
		}
		if (null != whiteListRuleId) {
			_os.write(whiteListRuleId, 6);
		}
		if (null != mulData) {
			_os.write(mulData, 7);
		}
	}

	/**
	 * Sample list holding one empty TempletLine, so the reader can take the element type from that
	 * entry. It is shared by all instances and not modified by this class.
	 */
	public static java.util.ArrayList<TempletLine> cache_defaultData;
	static {
		cache_defaultData = new java.util.ArrayList<TempletLine>();
		TempletLine defaultLine = new TempletLine();
		cache_defaultData.add(defaultLine);
	}
	public static ChannelModPluginDataRequest cache_pluginRequest;
	static {
		cache_pluginRequest = new ChannelModPluginDataRequest();
	}
	public static ServerFilterData cache_filterData;
	static {
		cache_filterData = new ServerFilterData();
	}
	public static java.util.ArrayList<TempletLine> cache_uiData2;
	static {
		cache_uiData2 = new java.util.ArrayList<TempletLine>();
		TempletLine uiLine = new TempletLine();
		cache_uiData2.add(uiLine);
	}
	/**
	 * Two-level sample, a list holding one list that holds one TempletLine, so the reader can
	 * build the nested list type of mulData.
	 */
	public static java.util.ArrayList<java.util.ArrayList<TempletLine>> cache_mulData;
	static {
		cache_mulData = new java.util.ArrayList<java.util.ArrayList<TempletLine>>();
		java.util.ArrayList<TempletLine> lines = new java.util.ArrayList<TempletLine>();
		TempletLine line = new TempletLine();
		lines.add(line);
		cache_mulData.add(lines);
	}

}
