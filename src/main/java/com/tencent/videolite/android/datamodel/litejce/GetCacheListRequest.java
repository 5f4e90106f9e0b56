/*
 * Request for a cache list, carrying three ids, a paging token, a definition string and a string
 * key map at tags 0 to 5. Every field is optional on both sides: writeTo writes a field only when
 * non-null, and readFrom reads each tag without the required flag. A request whose fields are all
 * null therefore encodes to no tags at all.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取缓存列表请求包体；
 * 上游包
 */

public final class GetCacheListRequest extends JceStruct {

	/** 后台自定义唯一标示键值 */
    public String lid = "";
    /** 栏目ID */
    public String cid = "";
    /** 超集组件ID */
    public String vid = "";
    /** 获取缓存时传 pageContext */
    public String pageContext = "";
    /** 定义清晰度 */
    public String definition = "";
    /** 获取缓存 item 的 key-value */
    public Map<String, String> dataKeyMap = null;
    
	public GetCacheListRequest() {
	}
	
	
	public GetCacheListRequest(String lid, String cid, String vid, String pageContext,
			String definition, Map<String, String> dataKeyMap) {
		this.lid = lid;
		this.cid = cid;
		this.vid = vid;
		this.pageContext = pageContext;
		this.definition = definition;
		this.dataKeyMap = dataKeyMap;
	}


	@Override
	public void writeTo(JceOutputStream os) {
		if (lid != null) {
			os.write(lid, 0);
		}
		if (cid != null) {
			os.write(cid, 1);
		}
		if (vid != null) {
			os.write(vid, 2);
		}
		if (pageContext != null) {
			os.write(pageContext, 3);
		}
		if (definition != null) {
			os.write(definition, 4);
		}
		if (dataKeyMap != null) {
			os.write(dataKeyMap, 5);
		}
	}
	

	/**
	 * This sample map has one empty key and value so the decoder knows tag 5 holds String keys and
	 * String values. It is built once and shared by all instances.
	 */
	static Map<String, String> cache_dataKeyMap;
	static {
		cache_dataKeyMap = new HashMap<String, String>();
		String emptyKey = "";
		String emptyValue = "";
		cache_dataKeyMap.put(emptyKey, emptyValue);
	}

	@Override
	public void readFrom(JceInputStream is) {
		lid = is.readString(0, false);
		cid = is.readString(1, false);
		vid = is.readString(2, false);
		pageContext = is.readString(3, false);
		definition = is.readString(4, false);
		dataKeyMap = (Map<String, String>) is.read(cache_dataKeyMap, 5, false);
	}
}
