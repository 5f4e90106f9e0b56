/*
 * Cache list response with a result code and message, paging data, cache items, the available
 * definitions and a chosen definition, encoded at tags 0 to 5. errCode and errMsg are written
 * unconditionally and read as required. The other four are skipped when null and read as optional.
 * Static samples built once at class load give the decoder the struct and element types.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetCacheListResponse extends JceStruct {

	/**
	 * Result code at tag 0, always written and read as required.
	 */
	public int errCode = 0;
    /** 错误信息描述 */
    public String errMsg = "";
    /** 分页数据 */
    public Paging paging = null;
    /** 用于展示选择分辨率后 的缓存信息 */
    public ArrayList<CacheItem> cacheList = null;
    /** 分辨率列表 */
    public ArrayList<Definition> definitionList = null;
    /** 分辨率 */
    public String definition = "";
    
	public GetCacheListResponse() {
	}
	
	
	public GetCacheListResponse(int errCode,
		String errMsg,Paging paging,ArrayList<CacheItem> cacheList,
		ArrayList<Definition> definitionList,String definition) {
		this.errCode = errCode;
		this.errMsg = errMsg;
		this.paging = paging;
		this.cacheList = cacheList;
		this.definitionList = definitionList;
		this.definition = definition;
	}


	@Override
	public void writeTo(JceOutputStream os) {
		os.write(errCode, 0);
		// errMsg has no null guard, and readFrom requires tag 1, so it must be non-null when
		// encoding.
		os.write(errMsg, 1);
		if (paging != null) {
			os.write(paging, 2);
		}
		if (cacheList != null) {
			os.write(cacheList, 3);
		}
		if (definitionList != null) {
			os.write(definitionList, 4);
		}
		if (definition != null) {
			os.write(definition, 5);
		}
	}
	

	static Paging cache_paging;
	static {
		cache_paging = new Paging();
	}

	static ArrayList<CacheItem> cache_cacheList;
	static {
		cache_cacheList = new ArrayList<CacheItem>();
		CacheItem item = new CacheItem();
		cache_cacheList.add(item);
	}

	/**
	 * One blank Definition marks tag 4 as a list of Definition structs.
	 */
	static ArrayList<Definition> cache_definitionList;
	static {
		cache_definitionList = new ArrayList<Definition>();
		Definition definition = new Definition();
		cache_definitionList.add(definition);
	}

	@Override
	public void readFrom(JceInputStream is) {
		errCode = is.read(errCode, 0, true);
		errMsg = is.readString(1, true);
		paging = (Paging) is.read(cache_paging, 2, false);
		cacheList = (ArrayList<CacheItem>) is.read(cache_cacheList, 3, false);
		definitionList = (ArrayList<Definition>) is.read(cache_definitionList, 4, false);
		definition = is.readString(5, false);
	}
}
