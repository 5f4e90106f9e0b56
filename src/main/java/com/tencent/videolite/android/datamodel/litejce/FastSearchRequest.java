/*
 * Search request carrying a keyword, scene, action code, paging token and free-form string map,
 * encoded at tags 0 to 4. Only the keyword is mandatory: writeTo skips null optional fields, and
 * readFrom reads tags 1 to 4 as optional, so a peer can omit them.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class FastSearchRequest extends JceStruct {

	/** 搜索词 */
    public String keyWord = "";
    /** 搜索场景 */
    public String scene = "";
    /** 搜索动作，用于标致不同的搜索行为，eg：主动（用户输入）/被动（系统）*/
    public int searchAction = 0;
    /** 分页透传信息 */
    public String pageContext = "";
    /**
     * 业务透传信息;
     * 用于特定业务场景下传递一些自定义参数, 通过键值对表示
     */
    public Map<String, String> businessContextMap = null;
    
	public FastSearchRequest() {
	}
	
	public FastSearchRequest(String keyWord, String scene, int searchAction, String pageContext,
			Map<String, String> businessContextMap) {
		this.keyWord = keyWord;
		this.scene = scene;
		this.searchAction = searchAction;
		this.pageContext = pageContext;
		this.businessContextMap = businessContextMap;
	}

	@Override
	public void writeTo(JceOutputStream os) {
		// There is no null guard here, so keyWord must be set before encoding.
		os.write(keyWord, 0);
		if (scene != null) {
			os.write(scene, 1);
		}
		os.write(searchAction, 2);
		if (pageContext != null) {
			os.write(pageContext, 3);
		}
		if (businessContextMap != null) {
			os.write(businessContextMap, 4);
		}
	}
	
	/**
	 * The single empty-string entry tells the decoder the key and value types of tag 4, since
	 * generic types are erased at runtime. The map is built once and shared by every instance.
	 */
	static Map<String, String> cache_businessContextMap;
	static {
		cache_businessContextMap = new HashMap<String, String>();
		cache_businessContextMap.put("", "");
	}

	@Override
	public void readFrom(JceInputStream is) {
		keyWord = is.readString(0, true);
		scene = is.readString(1, false);
		// The current searchAction is passed as the fallback for a missing tag 2, so on a fresh
		// instance an absent tag yields 0.
		searchAction = is.read(searchAction, 2, false);
		pageContext = is.readString(3, false);
		businessContextMap = (Map<String, String>) is.read(cache_businessContextMap, 4, false);
	}
}
