/*
 * Describes one module of the live tab: type, title, data key, texts, tab id, share and label
 * objects, navigation and selection flags, report parameters, position, unread count and a string
 * map, laid out over JCE tags 0 to 17. Tags 0 to 2 are required and the rest are optional, all
 * read in tag order. writeTo always writes primitives, but writes optional strings, structs and
 * the map only when non-null, so a null optional value never reaches the stream. Nested structs
 * and the map are decoded through the static cache_ objects, which serve only as type templates.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 直播tab module 信息
 */
public final class LiveTabModuleInfo extends JceStruct {
    public static ShareItem cache_shareItem = new ShareItem();
    public static MarkLabel cache_markLabel = new MarkLabel();
    /**
     * Filled with one empty key and one empty value in the static block, so the reader learns that
     * both the key and the value at tag 17 are strings.
     */
    public static Map<String, String> cache_pbRequestMap;
    static {
        cache_pbRequestMap = new HashMap<String, String>();
        cache_pbRequestMap.put("", "");
    }

    public int modType = 0;
    public String title = "";       // 标题
    public String dataKey = "";
    public String subtitle = "";
    public String desc = "";        // 描述性文案
    public int timeOut = 0;
    public String tabId = "";
    public String dataType = "";    // 数据模块的类型
    public ShareItem shareItem = null;  // 分享
    /**
     * A byte flag rather than a boolean, written every time at tag 9.
     */
    public byte showOnNav = 1;      // 是否在导航上展示
    public String iconUrl = "";
    public byte isSelected = 0;     // 是否选中
    public String reportParams = "";    // 上报参数
    public int location = 0;
    public int unReadCount = 0;     // 未读数
    public String postionRange = "";    // 位置范围
    public MarkLabel markLabel = null;      // 标志
    /**
     * Starts as null, and writeTo leaves tag 17 out while it stays null.
     */
    public Map<String, String> pbRequestMap = null;

    public LiveTabModuleInfo() {
    }

    public LiveTabModuleInfo(int modType, String title, String dataKey, String subtitle, String desc, int timeOut, String tabId, String dataType, ShareItem shareItem, byte showOnNav, String iconUrl, byte isSelected, String reportParams, int location, int unReadCount, String postionRange, MarkLabel markLabel, Map<String, String> pbRequestMap) {
        this.modType = modType;
        this.title = title;
        this.dataKey = dataKey;
        this.subtitle = subtitle;
        this.desc = desc;
        this.timeOut = timeOut;
        this.tabId = tabId;
        this.dataType = dataType;
        this.shareItem = shareItem;
        this.showOnNav = showOnNav;
        this.iconUrl = iconUrl;
        this.isSelected = isSelected;
        this.reportParams = reportParams;
        this.location = location;
        this.unReadCount = unReadCount;
        this.postionRange = postionRange;
        this.markLabel = markLabel;
        this.pbRequestMap = pbRequestMap;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.modType = jceInputStream.read(this.modType, 0, true);
        this.title = jceInputStream.readString(1, true);
        this.dataKey = jceInputStream.readString(2, true);
        this.subtitle = jceInputStream.readString(3, false);
        this.desc = jceInputStream.readString(4, false);
        // timeOut and the other ints keep their current value when their tag is absent, which is 0
        // on a new object.
        this.timeOut = jceInputStream.read(this.timeOut, 5, false);
        this.tabId = jceInputStream.readString(6, false);
        this.dataType = jceInputStream.readString(7, false);
        // cache_shareItem gives the reader the struct type for tag 8, and the result is cast back
        // to ShareItem.
        this.shareItem = (ShareItem) jceInputStream.read(cache_shareItem, 8, false);
        // Bytes follow the same fallback rule as ints: for a missing tag the value already in the
        // field is returned, so showOnNav stays 1 and isSelected stays 0 on a fresh object.
        this.showOnNav = jceInputStream.read(this.showOnNav, 9, false);
        this.iconUrl = jceInputStream.readString(10, false);
        this.isSelected = jceInputStream.read(this.isSelected, 11, false);
        this.reportParams = jceInputStream.readString(12, false);
        this.location = jceInputStream.read(this.location, 13, false);
        this.unReadCount = jceInputStream.read(this.unReadCount, 14, false);
        this.postionRange = jceInputStream.readString(15, false);
        this.markLabel = (MarkLabel) jceInputStream.read(cache_markLabel, 16, false);
        this.pbRequestMap = (Map<String, String>) jceInputStream.read(cache_pbRequestMap, 17, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // The first three tags are written without null checks to match the required reads, so
        // title and dataKey are expected to be non-null.
        jceOutputStream.write(this.modType, 0);
        jceOutputStream.write(this.title, 1);
        jceOutputStream.write(this.dataKey, 2);
        String subtitle = this.subtitle;
        if (subtitle != null) {
            jceOutputStream.write(subtitle, 3);
        }
        String desc = this.desc;
        if (desc != null) {
            jceOutputStream.write(desc, 4);
        }
        // Writes follow tag order 0 to 17 to mirror readFrom; null strings are skipped, but
        // primitives such as timeOut are always emitted.
        jceOutputStream.write(this.timeOut, 5);
        String tabId = this.tabId;
        if (tabId != null) {
            jceOutputStream.write(tabId, 6);
        }
        String dataType = this.dataType;
        if (dataType != null) {
            jceOutputStream.write(dataType, 7);
        }
        ShareItem shareItem = this.shareItem;
        if (shareItem != null) {
            jceOutputStream.write(shareItem, 8);
        }
        jceOutputStream.write(this.showOnNav, 9);
        String iconUrl = this.iconUrl;
        if (iconUrl != null) {
            jceOutputStream.write(iconUrl, 10);
        }
        jceOutputStream.write(this.isSelected, 11);
        String reportParams = this.reportParams;
        if (reportParams != null) {
            jceOutputStream.write(reportParams, 12);
        }
        jceOutputStream.write(this.location, 13);
        jceOutputStream.write(this.unReadCount, 14);
        String postionRange = this.postionRange;
        if (postionRange != null) {
            jceOutputStream.write(postionRange, 15);
        }
        MarkLabel markLabel = this.markLabel;
        if (markLabel != null) {
            jceOutputStream.write(markLabel, 16);
        }
        Map<String, String> pbRequestMap = this.pbRequestMap;
        if (pbRequestMap != null) {
            jceOutputStream.write(pbRequestMap, 17);
        }
    }
}
