/*
 * Defines a video-list response with eleven tagged fields. errCode is at tag 0, pageContext at 1,
 * a VideoItemData list at 2, hasNextPage at 3, VideoMoreDetails at 4, ONAPosterTitle at 5, a
 * String-to-VideoIntroduction map at 6, ONALoadMoreAction at 7, uiType and fetchDataType at 8 and
 * 9, and TextAction at 10. writeTo always emits errCode, hasNextPage, uiType and fetchDataType,
 * and writes reference fields only when non-null. readFrom reads the same tags, requiring only
 * errCode. The static templates are built once and passed to readFrom so the stream knows the list
 * element type, map key and value types, and struct types.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class DetailVideoListResponse extends JceStruct {
    /**
     * Each cache_ field is shared by all instances and used only by readFrom as a type template
     * for its tag.
     */
    public static VideoMoreDetails cache_detailMoreInfo;
    public static Map<String, VideoIntroduction> cache_introductionMap;
    public static ONALoadMoreAction cache_moreAction;
    public static TextAction cache_pageDesc;
    public static ONAPosterTitle cache_title;
    public static ArrayList<VideoItemData> cache_videoList;
    public int errCode;
    public int fetchDataType;
    public boolean hasNextPage;
    public Map<String, VideoIntroduction> introductionMap;
    public VideoMoreDetails detailMoreInfo;
    public ONALoadMoreAction moreAction;
    public String pageContext;
    public TextAction pageDesc;
    public ONAPosterTitle title;
    public int uiType;
    public ArrayList<VideoItemData> videoList;

    static {
        cache_videoList = new ArrayList();
        // A single VideoItemData element lets the decoder see the element type for the list at tag
        // 2.
        cache_videoList.add(new VideoItemData());
        cache_detailMoreInfo = new VideoMoreDetails();
        cache_title = new ONAPosterTitle();
        cache_introductionMap = new HashMap();
        // The one entry pairs a String key with a VideoIntroduction value, which tells the decoder
        // the key and value types of the map at tag 6.
        cache_introductionMap.put("", new VideoIntroduction());
        cache_moreAction = new ONALoadMoreAction();
        cache_pageDesc = new TextAction();
    }

    public DetailVideoListResponse() {
        this.errCode = 0;
        this.pageContext = "";
        this.videoList = null;
        // hasNextPage defaults to true, and readFrom keeps that value when tag 3 is missing.
        this.hasNextPage = true;
        this.detailMoreInfo = null;
        this.title = null;
        this.introductionMap = null;
        this.moreAction = null;
        this.uiType = 0;
        this.fetchDataType = 0;
        this.pageDesc = null;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 1);
        }
        if (this.videoList != null) {
            jceOutputStream.write(this.videoList, 2);
        }
        // hasNextPage, uiType and fetchDataType are primitives, so they are always written, while
        // the reference fields around them are skipped when null.
        jceOutputStream.write(this.hasNextPage, 3);
        if (this.detailMoreInfo != null) {
            jceOutputStream.write(this.detailMoreInfo, 4);
        }
        if (this.title != null) {
            jceOutputStream.write(this.title, 5);
        }
        if (this.introductionMap != null) {
            jceOutputStream.write(this.introductionMap, 6);
        }
        if (this.moreAction != null) {
            jceOutputStream.write(this.moreAction, 7);
        }
        jceOutputStream.write(this.uiType, 8);
        jceOutputStream.write(this.fetchDataType, 9);
        if (this.pageDesc != null) {
            jceOutputStream.write(this.pageDesc, 10);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // errCode is required, so a stream without tag 0 fails to decode. Every other tag is
        // optional.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.pageContext = jceInputStream.readString(1, false);
        // The cast is unchecked: the decoded list's element type comes from the cache template,
        // not from the declared generic type.
        this.videoList = (ArrayList) jceInputStream.read(cache_videoList, 2, false);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
        this.detailMoreInfo = (VideoMoreDetails) jceInputStream.read(cache_detailMoreInfo, 4, false);
        this.title = (ONAPosterTitle) jceInputStream.read(cache_title, 5, false);
        // The decoded map is a new object built from the template's key and value types; the
        // template's own entry is not copied into it.
        this.introductionMap = (Map) jceInputStream.read(cache_introductionMap, 6, false);
        this.moreAction = (ONALoadMoreAction) jceInputStream.read(cache_moreAction, 7, false);
        // uiType and fetchDataType pass their current values as fallbacks, so they stay 0 after
        // default construction when tags 8 or 9 are absent.
        this.uiType = jceInputStream.read(this.uiType, 8, false);
        this.fetchDataType = jceInputStream.read(this.fetchDataType, 9, false);
        // When tag 10 is absent, no TextAction is decoded, matching the null default for pageDesc.
        this.pageDesc = (TextAction) jceInputStream.read(cache_pageDesc, 10, false);
    }

    /**
     * Every argument overwrites its default. Null references passed in remain null and are omitted
     * by writeTo, while the primitives always take the given values.
     */
    public DetailVideoListResponse(int errCode, String pageContext, ArrayList<VideoItemData> videoList, boolean hasNextPage, VideoMoreDetails detailMoreInfo, ONAPosterTitle title, Map<String, VideoIntroduction> introductionMap, ONALoadMoreAction moreAction, int uiType, int fetchDataType, TextAction pageDesc) {
        this.errCode = 0;
        this.pageContext = "";
        this.videoList = null;
        this.hasNextPage = true;
        this.detailMoreInfo = null;
        this.title = null;
        this.introductionMap = null;
        this.moreAction = null;
        this.uiType = 0;
        this.fetchDataType = 0;
        this.pageDesc = null;
        this.errCode = errCode;
        this.pageContext = pageContext;
        this.videoList = videoList;
        this.hasNextPage = hasNextPage;
        this.detailMoreInfo = detailMoreInfo;
        this.title = title;
        this.introductionMap = introductionMap;
        this.moreAction = moreAction;
        this.uiType = uiType;
        this.fetchDataType = fetchDataType;
        this.pageDesc = pageDesc;
    }
}
