/*
 * Feed list response carrying a result code and message, paging data, a business string map,
 * template items, hot search words, per-item data-source keys and ad context strings, encoded at
 * tags 0 to 7. writeTo emits errCode unconditionally and each other field only when non-null, and
 * readFrom treats only errCode as required. The static cache_ values are built once at class load
 * and shared by all instances. They serve as type samples for the decoder: a blank Paging for the
 * struct, one empty entry for each map and one blank element for each list.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class FeedListResponse extends JceStruct {
    /** 返回码；0 代表成功 */
    public int errCode = 0;
    /** 错误提示信息 */
    public String errMsg = "";
    /** 分页数据 */
    public Paging paging = null;
    /** 业务需要的数据, 开发人员和后端交流自定义 */
    public Map<String, String> businessContextMap = null;
    /** 组件数据列表 */
    public ArrayList<TemplateItem> data = null;
    /** 搜索词数据 */
    public ArrayList<TextInfo> searchHotWordList = null;
    /** Feed流数据源定位的 KV 信息 */
    public Map<String, String> itemDataKeyMap = null;
    /** 用于 ad 在 多次请求间传递自己上下文信息时使用 */
    public ArrayList<String> adContextList = null;

    public FeedListResponse() {
    }

    static Paging cache_paging;

    static {
        cache_paging = new Paging();
    }

    static Map<String, String> cache_businessContextMap;

    static {
        cache_businessContextMap = new HashMap<>();
        cache_businessContextMap.put("", "");
    }

    /**
     * The single blank TemplateItem tells the decoder that tag 4 holds a list of TemplateItem
     * structs, because generic types alone are erased at runtime.
     */
    static ArrayList<TemplateItem> cache_data;

    static {
        cache_data = new ArrayList<>();
        TemplateItem item = new TemplateItem();
        cache_data.add(item);
    }

    /**
     * Same sample pattern as cache_data, here with one blank TextInfo for the hot-word list at tag
     * 5.
     */
    static ArrayList<TextInfo> cache_searchHotWordList;

    static {
        cache_searchHotWordList = new ArrayList<>();
        TextInfo info = new TextInfo();
        cache_searchHotWordList.add(info);
    }

    static Map<String, String> cache_itemDataKeyMap;

    static {
        cache_itemDataKeyMap = new HashMap<>();
        cache_itemDataKeyMap.put("", "");
    }

    /**
     * One empty string marks tag 7 as a list of strings.
     */
    static ArrayList<String> cache_adContextList;

    static {
        cache_adContextList = new ArrayList<>();
        cache_adContextList.add("");
    }

    public FeedListResponse(int errCode, String errMsg, Paging paging,
                            Map<String, String> businessContextMap, ArrayList<TemplateItem> data,
                            ArrayList<TextInfo> searchHotWordList, Map<String, String> itemDataKeyMap,
                            ArrayList<String> adContextList) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.paging = paging;
        this.businessContextMap = businessContextMap;
        this.data = data;
        this.searchHotWordList = searchHotWordList;
        this.itemDataKeyMap = itemDataKeyMap;
        this.adContextList = adContextList;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        // Tag 0 is written even when errCode is 0, since an int has no null case to skip.
        os.write(errCode, 0);
        if (errMsg != null) {
            os.write(errMsg, 1);
        }
        if (paging != null) {
            os.write(paging, 2);
        }
        if (businessContextMap != null) {
            os.write(businessContextMap, 3);
        }
        if (data != null) {
            os.write(data, 4);
        }
        if (searchHotWordList != null) {
            os.write(searchHotWordList, 5);
        }
        if (itemDataKeyMap != null) {
            os.write(itemDataKeyMap, 6);
        }
        if (adContextList != null) {
            os.write(adContextList, 7);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        // Only tag 0 is read with the required flag, so tags 1 to 7 may be absent from the bytes.
        errCode = is.read(errCode, 0, true);
        errMsg = is.readString(1, false);
        paging = (Paging) is.read(cache_paging, 2, false);
        businessContextMap = (Map<String, String>) is.read(cache_businessContextMap, 3, false);
        data = (ArrayList<TemplateItem>) is.read(cache_data, 4, false);
        searchHotWordList = (ArrayList<TextInfo>) is.read(cache_searchHotWordList, 5, false);
        itemDataKeyMap = (Map<String, String>) is.read(cache_itemDataKeyMap, 6, false);
        adContextList = (ArrayList<String>) is.read(cache_adContextList, 7, false);
    }
}
