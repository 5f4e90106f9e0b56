/*
 * Response struct for the fan group home page. It decodes an error code and fan group info as
 * required JCE tags 0 and 1, then optional main and other UI line lists, cover and actor maps
 * keyed by string, paging state, share info and tab modules under tags 2 to 10. writeTo emits the
 * same tags in the same order, skipping null optional fields but always writing the hasNextPage
 * boolean. The static cache_ fields are decode templates shared by every instance and seeded once
 * in the static block.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 粉团首页接口
 */
public final class FanTuanHomeResponse extends JceStruct {

    public int errCode = 0;
    //粉团信息
    public FanInvolveItem fanInfo = null;
    //主要数据
    public ArrayList<TempletLine> mainData = null;
    //其他数据
    public ArrayList<TempletLine> uiData = null;
    //所有封面图数据
    public Map<String, CoverDataList> coverDataMap = null;
    //演员分组
    public Map<String, ActorList> actorDataMap = null;

    //下一页信息
    public String pageContext = "";
    //是否有下一页
    public boolean hasNextPage = true;
    //数据key
    public String postDataKey = "";
    // 分享信息
    public ShareItem shareItem = null;
    //tab分组
    public ArrayList<LiveTabModuleInfo> tabModuleList = null;

    public FanTuanHomeResponse() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // fanInfo is required: a stream without tag 1 fails to decode, and cache_fanInfo only
        // supplies the struct type.
        this.fanInfo = (FanInvolveItem) jceInputStream.read(cache_fanInfo, 1, true);
        this.mainData = (ArrayList) jceInputStream.read(cache_mainData, 2, false);
        this.uiData = (ArrayList) jceInputStream.read(cache_uiData, 3, false);
        // Maps are decoded against templates whose single entry, keyed by an empty string, gives
        // the key and value types.
        this.coverDataMap = (Map) jceInputStream.read(cache_coverDataMap, 4, false);
        this.actorDataMap = (Map) jceInputStream.read(cache_actorDataMap, 5, false);
        this.pageContext = jceInputStream.readString(6, false);
        // An absent tag 7 keeps the field's current value, which is true on a fresh object.
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 7, false);
        this.postDataKey = jceInputStream.readString(8, false);
        this.shareItem = (ShareItem) jceInputStream.read(cache_shareItem, 9, false);
        // Tag 10 decodes into a list of tab modules, typed by the one LiveTabModuleInfo in
        // cache_tabModuleList.
        this.tabModuleList = (ArrayList) jceInputStream.read(cache_tabModuleList, 10, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // Written without a null check, so fanInfo must be set before encoding, as the reader
        // requires it.
        jceOutputStream.write(this.fanInfo, 1);
        if (null != this.mainData) {
            jceOutputStream.write(this.mainData, 2);
        }
        if (null != this.uiData) {
            jceOutputStream.write(this.uiData, 3);
        }
        if (null != this.coverDataMap) {
            jceOutputStream.write(this.coverDataMap, 4);
        }
        if (null != this.actorDataMap) {
            jceOutputStream.write(this.actorDataMap, 5);
        }
        if (null != this.pageContext) {
            jceOutputStream.write(this.pageContext, 6);
        }
        // Always written, so encoded responses carry tag 7 even when it holds the default.
        jceOutputStream.write(this.hasNextPage, 7);
        if (null != this.postDataKey) {
            jceOutputStream.write(this.postDataKey, 8);
        }
        if (null != this.shareItem) {
            jceOutputStream.write(this.shareItem, 9);
        }
        if (null != this.tabModuleList) {
            jceOutputStream.write(this.tabModuleList, 10);
        }
    }

    public FanTuanHomeResponse(int errCode, FanInvolveItem fanInfo, ArrayList<TempletLine> mainData, ArrayList<TempletLine> uiData, Map<String, CoverDataList> coverDataMap, Map<String, ActorList> actorDataMap, String pageContext, boolean hasNextPage, String postDataKey, ShareItem shareItem, ArrayList<LiveTabModuleInfo> tabModuleList) {
        this.errCode = errCode;
        this.fanInfo = fanInfo;
        this.mainData = mainData;
        this.uiData = uiData;
        this.coverDataMap = coverDataMap;
        this.actorDataMap = actorDataMap;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
        this.postDataKey = postDataKey;
        this.shareItem = shareItem;
        this.tabModuleList = tabModuleList;
    }

    public static FanInvolveItem cache_fanInfo = new FanInvolveItem();
    public static ArrayList<TempletLine> cache_mainData = new ArrayList();
    public static ArrayList<TempletLine> cache_uiData = new ArrayList();
    public static Map<String, CoverDataList> cache_coverDataMap = new HashMap<>();
    public static Map<String, ActorList> cache_actorDataMap = new HashMap<>();
    public static ShareItem cache_shareItem = new ShareItem();
    public static ArrayList<LiveTabModuleInfo> cache_tabModuleList = new ArrayList();

    static {
        // Each list template gets one element and each map template one empty-string entry; the
        // decoder reads element, key and value types from these entries.
        TempletLine line = new TempletLine();
        cache_mainData.add(line);
        TempletLine line1 = new TempletLine();
        cache_uiData.add(line1);
        CoverDataList list = new CoverDataList();
        cache_coverDataMap.put("", list);
        ActorList list1 = new ActorList();
        cache_actorDataMap.put("", list1);
        LiveTabModuleInfo info = new LiveTabModuleInfo();
        cache_tabModuleList.add(info);
    }
}
