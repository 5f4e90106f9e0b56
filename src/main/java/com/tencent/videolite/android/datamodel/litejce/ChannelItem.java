/*
 * Holds one channel entry as JCE tags 0 to 7: id and title strings, two icon strings, two integer
 * codes and two string-to-string maps. Id and title are always written and required on read. The
 * icon strings and maps are skipped when null, matching the tags that readFrom treats as optional.
 * ChannelListResponse decodes lists of these items through a sample element.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 频道列表实体
 */
public final class ChannelItem extends JceStruct {

    public String id = ""; //频道ID
    public String title = ""; //频道标题
    public String iconUrl = ""; //频道图标
    public String iconPosition = ""; //频道图标位置（前置、后置）
    public int business = 0; //业务类型
    public int searchType = 0; //搜索功能
    public Map<String, String> feedDataKeyMap = null; //业务请求数据key Map
    public Map<String, String> feedBusinessMap = null; //业务请求业务扩展字段

    public ChannelItem() {

    }

    public ChannelItem(String id, String title, String iconUrl, String iconPosition, int business, int searchType, Map<String, String> feedDataKeyMap, Map<String, String> feedBusinessMap) {
        this.id = id;
        this.title = title;
        this.iconUrl = iconUrl;
        this.iconPosition = iconPosition;
        this.business = business;
        this.searchType = searchType;
        this.feedDataKeyMap = feedDataKeyMap;
        this.feedBusinessMap = feedBusinessMap;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Id and title are written with no null check because readFrom requires tags 0 and 1.
        jceOutputStream.write(id, 0);
        jceOutputStream.write(title, 1);
        if (null != iconUrl) {
            jceOutputStream.write(iconUrl, 2);
        }

        if (null != iconPosition) {
            jceOutputStream.write(iconPosition, 3);
        }

        // Both integers are always written, but readFrom reads tags 4 and 5 as optional and passes
        // the current value as the fallback.
        jceOutputStream.write(business, 4);
        jceOutputStream.write(searchType, 5);
        if (null != feedDataKeyMap) {
            jceOutputStream.write(feedDataKeyMap, 6);
        }

        if (null != feedBusinessMap) {
            jceOutputStream.write(feedBusinessMap, 7);
        }

    }

    /**
     * A sample map with one string key and one string value. It only tells the stream that tag 6
     * holds a Map of String to String.
     */
    static Map<String, String> cacheFeedDataKeyMap;

    static {
        cacheFeedDataKeyMap = new HashMap<>();
        cacheFeedDataKeyMap.put("", "");
    }

    /**
     * Does the same job for tag 7; each map tag keeps its own sample.
     */
    static Map<String, String> cacheFeedBusinessMap;

    static {
        cacheFeedBusinessMap = new HashMap<>();
        cacheFeedBusinessMap.put("", "");
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        id = jceInputStream.readString(0, true);
        title = jceInputStream.readString(1, true);
        iconUrl = jceInputStream.readString(2, false);
        iconPosition = jceInputStream.readString(3, false);
        business = jceInputStream.read(business, 4, false);
        searchType = jceInputStream.read(searchType, 5, false);
        feedDataKeyMap = (Map<String, String>) jceInputStream.read(cacheFeedDataKeyMap, 6, false);
        feedBusinessMap = (Map<String, String>) jceInputStream.read(cacheFeedBusinessMap, 7, false);
    }
}
