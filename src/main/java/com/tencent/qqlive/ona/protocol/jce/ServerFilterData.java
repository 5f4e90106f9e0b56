/*
 * Carries server-side filter rules (one string map, a list of such maps and a strategy number) in
 * JCE form under tags 0 to 2. Every tag is optional on read, and only the int strategy is always
 * written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ServerFilterData extends JceStruct
{
	public static Map<String, String> cache_filter;
	public static ArrayList<Map<String, String>> cache_mulFilter;

	/**
	 * Each sample map holds one empty-string pair so the decoder can see both the key and value
	 * types; the list gets one such map as its element sample.
	 */
	static
	{
		cache_filter = new HashMap<String, String>();
		cache_filter.put("", "");
		cache_mulFilter = new ArrayList<Map<String, String>>();
		Map<String, String> filterItem = new HashMap<String, String>();
		filterItem.put("", "");
		cache_mulFilter.add(filterItem);
	}

	/**
	 * 单独过滤。include:[".*wb.*"]exclude:[".*hotqueue.*"]
	 * 
	 */
	public Map<String, String> filter = null;

	/**
	 * filter策略，filterStategy= 0是包含exclude ，filterStategy= 1是数据切割cut
	 * 
	 */
	public int filterStategy = 0;

	/**
	 * 多个过滤。[{include:[".*hotqueue.*"]},{include:[".*wb.*"]exclude:[".*hotqueue.*"]}]
	 * 
	 */
	public ArrayList<Map<String, String>> mulFilter = null;

	public ServerFilterData()
	{
	}

	public ServerFilterData(Map<String, String> filter, int filterStategy, ArrayList<Map<String, String>> mulFilter)
	{
		this.filter = filter;
		this.filterStategy = filterStategy;
		this.mulFilter = mulFilter;
	}


	public void readFrom(JceInputStream _os)
	{
		this.filter = (Map<String, String>) _os.read(cache_filter, 0, false);
		this.filterStategy = _os.read(this.filterStategy, 1, false);
		this.mulFilter = (ArrayList<Map<String, String>>) _os.read(cache_mulFilter, 2, false);
	}

	/**
	 * A null filter or mulFilter yields no tag, while filterStategy at tag 1 is emitted even when
	 * it is 0.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if (this.filter != null)
		{
			_os.write(this.filter, 0);
		}
		_os.write(this.filterStategy, 1);
		if (this.mulFilter != null)
		{
			_os.write(this.mulFilter, 2);
		}
	}

}
