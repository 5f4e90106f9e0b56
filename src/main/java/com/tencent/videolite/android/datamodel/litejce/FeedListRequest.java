/*
 * Feed list request naming a channel, plus optional scene, refresh and paging tokens, refresh
 * details, ad context strings and three string maps, encoded at tags 0 to 8. writeTo always writes
 * channelId and skips every null optional field. readFrom mirrors the same tags with only tag 0
 * required, so the tag numbers on both sides must stay identical. The static cache_ samples each
 * hold one empty entry or a blank struct. They are created once at class load and give the decoder
 * the element types for the maps, the list and the nested RefreshInfo.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class FeedListRequest extends JceStruct {

    /** 频道ID */
    public String channelId = "";
    /** 用于指定场景；首次加载不填；二次拉取经常为：append，分页时可为：loadmore */
    public String scene = "";
    /**
     * This field is sent at tag 2, between scene and pageContext, and like them it is optional on
     * the wire.
     */
    public String refreshContext = "";
    /** 分页透传信息 */
    public String pageContext = "";
    /**
     * 业务透传信息;
     * 用于特定业务场景下传递一些自定义参数, 通过键值对表示
     */
    public Map<String, String> businessContextMap = null;
    /** 不同形式的refresh，eg:下拉刷新，进入页面刷新，手动点击刷新 */
    public RefreshInfo refreshInfo = null;
    /** Feed流数据获取数据源定位的 KV 信息 */
    public Map<String, String> dataKeyMap = null;
    /** ad上下文信息，广告特有 */
    public ArrayList<String> adContextList = null;
    /**
     * 为适应不同终端需求，用于特定就场景下传递一些自定义参数，通过键值对表示;
     * 例如，TV端需要重新调整加载block中光标焦点item的位置就需要依赖这个透传参数，通过kv方式传递历史光标的定位信息
     */
    public Map<String, String> clientContextMap = null;

    public FeedListRequest() {
    }

    /**
     * A single "" to "" entry is enough for the decoder to learn that keys and values are strings.
     * The same pattern backs dataKeyMap and clientContextMap below.
     */
    static Map<String, String> cache_businessContextMap;
    static {
        cache_businessContextMap = new HashMap<>();
        cache_businessContextMap.put("", "");
    }

    static RefreshInfo cache_refreshInfo;
    static {
        cache_refreshInfo = new RefreshInfo();
    }

    static Map<String, String> cache_dataKeyMap;
    static {
        cache_dataKeyMap = new HashMap<>();
        cache_dataKeyMap.put("", "");
    }

    /**
     * One empty string marks the element type of adContextList for decoding tag 7.
     */
    static ArrayList<String> cache_adContextList;
    static {
        cache_adContextList = new ArrayList<>();
        cache_adContextList.add("");
    }

    static Map<String, String> cache_clientContextMap;

    static {
        cache_clientContextMap = new HashMap<>();
        cache_clientContextMap.put("", "");
    }

    public FeedListRequest(String channelId, String scene, String refreshContext, String pageContext,
                           Map<String, String> businessContextMap, RefreshInfo refreshInfo, Map<String, String> dataKeyMap, ArrayList<String> adContextList, Map<String, String> clientContextMap) {
        this.channelId = channelId;
        this.scene = scene;
        this.refreshContext = refreshContext;
        this.pageContext = pageContext;
        this.businessContextMap = businessContextMap;
        this.refreshInfo = refreshInfo;
        this.dataKeyMap = dataKeyMap;
        this.adContextList = adContextList;
        this.clientContextMap = clientContextMap;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        // Only channelId has no null guard, which matches its required read at tag 0.
        os.write(channelId, 0);
        if (scene != null) {
            os.write(scene, 1);
        }
        if (refreshContext != null) {
            os.write(refreshContext, 2);
        }
        if (pageContext != null) {
            os.write(pageContext, 3);
        }
        if (businessContextMap != null) {
            os.write(businessContextMap, 4);
        }
        if (refreshInfo != null) {
            os.write(refreshInfo, 5);
        }
        if (dataKeyMap != null) {
            os.write(dataKeyMap, 6);
        }
        if (adContextList != null) {
            os.write(adContextList, 7);
        }
        if (clientContextMap != null) {
            os.write(clientContextMap, 8);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        // Reads run in ascending tag order, 0 to 8, the same order in which writeTo emits them.
        channelId = is.readString(0, true);
        scene = is.readString(1, false);
        refreshContext = is.readString(2, false);
        pageContext = is.readString(3, false);
        businessContextMap = (Map<String, String>) is.read(cache_businessContextMap, 4, false);
        refreshInfo = (RefreshInfo) is.read(cache_refreshInfo, 5, false);
        dataKeyMap = (Map<String, String>) is.read(cache_dataKeyMap, 6, false);
        adContextList = (ArrayList<String>) is.read(cache_adContextList, 7, false);
        clientContextMap = (Map<String, String>) is.read(cache_clientContextMap, 8, false);
    }
}
