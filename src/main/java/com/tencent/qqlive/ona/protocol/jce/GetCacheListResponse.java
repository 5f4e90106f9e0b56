/*
 * Response struct for one page of a cache list: a required int error code plus fifteen optional
 * fields under tags 1 to 15. These cover paging state, the CacheItem list, Definition choices,
 * display strings, several boolean flags and a VipDownloadRightConfig. Three static templates, two
 * one-element lists and one bare config, are handed to the decoder so it knows which element and
 * struct types to build. writeTo always writes the int and boolean fields and drops null
 * references, following readFrom's tag order so an encoded response decodes back into the same
 * values.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetCacheListResponse extends JceStruct {
    /**
     * Static templates shared by every instance; readFrom passes these same objects to the decoder
     * on each call.
     */
    public static ArrayList<CacheItem> cache_cacheList;
    public static ArrayList<Definition> cache_definitionList;
    public static VipDownloadRightConfig cache_vipDownloadRightConfig;
    public ArrayList<CacheItem> cacheList;
    public String definition;
    public ArrayList<Definition> definitionList;
    public String downloadRightName;
    public int errCode;
    public boolean hasNextPage;
    public boolean hasPreviousPage;
    public boolean needLoginFirst;
    public boolean needMultipleChoice;
    public boolean needPreCheckDownloadCopyRight;
    public String name;
    public String pageContext;
    public String preText;
    public String previousPageContext;
    public int uiType;
    public VipDownloadRightConfig vipDownloadRightConfig;

    static {
        ArrayList<CacheItem> itemList = new ArrayList<>();
        cache_cacheList = itemList;
        itemList.add(new CacheItem());
        ArrayList<Definition> defList = new ArrayList<>();
        cache_definitionList = defList;
        defList.add(new Definition());
        cache_vipDownloadRightConfig = new VipDownloadRightConfig();
    }

    /**
     * These defaults matter because readFrom passes each primitive's current value as its
     * fallback. hasNextPage, hasPreviousPage and needPreCheckDownloadCopyRight start true, so a
     * response that omits tag 1, 11 or 13 reads that flag as true, while needMultipleChoice and
     * needLoginFirst fall back to false.
     */
    public GetCacheListResponse() {
        this.errCode = 0;
        this.hasNextPage = true;
        this.pageContext = "";
        this.uiType = 0;
        this.cacheList = null;
        this.name = "";
        this.downloadRightName = "";
        this.definitionList = null;
        this.definition = "";
        this.preText = "";
        this.previousPageContext = "";
        this.hasPreviousPage = true;
        this.needMultipleChoice = false;
        this.needPreCheckDownloadCopyRight = true;
        this.vipDownloadRightConfig = null;
        this.needLoginFirst = false;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Only the error code is required; a missing tag 0 makes decoding fail rather than
        // defaulting.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 1, false);
        this.pageContext = jceInputStream.readString(2, false);
        this.uiType = jceInputStream.read(this.uiType, 3, false);
        this.cacheList = (ArrayList) jceInputStream.read(cache_cacheList, 4, false);
        this.name = jceInputStream.readString(5, false);
        this.downloadRightName = jceInputStream.readString(6, false);
        this.definitionList = (ArrayList) jceInputStream.read(cache_definitionList, 7, false);
        this.definition = jceInputStream.readString(8, false);
        this.preText = jceInputStream.readString(9, false);
        this.previousPageContext = jceInputStream.readString(10, false);
        this.hasPreviousPage = jceInputStream.read(this.hasPreviousPage, 11, false);
        this.needMultipleChoice = jceInputStream.read(this.needMultipleChoice, 12, false);
        this.needPreCheckDownloadCopyRight = jceInputStream.read(this.needPreCheckDownloadCopyRight, 13, false);
        this.vipDownloadRightConfig = (VipDownloadRightConfig) jceInputStream.read(cache_vipDownloadRightConfig, 14, false);
        this.needLoginFirst = jceInputStream.read(this.needLoginFirst, 15, false);
    }

    /**
     * Written in strictly ascending tag order, 0 to 15; null reference fields are skipped, so the
     * decoding side falls back to its own defaults for those tags.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // Booleans and ints cannot be null, so tags 0, 1, 3, 11, 12, 13 and 15 are always on the
        // wire.
        jceOutputStream.write(this.hasNextPage, 1);
        String pageContextValue = this.pageContext;
        if (pageContextValue != null) {
            jceOutputStream.write(pageContextValue, 2);
        }
        jceOutputStream.write(this.uiType, 3);
        ArrayList<CacheItem> cacheListValue = this.cacheList;
        if (cacheListValue != null) {
            jceOutputStream.write(cacheListValue, 4);
        }
        String nameValue = this.name;
        if (nameValue != null) {
            jceOutputStream.write(nameValue, 5);
        }
        String downloadRightNameValue = this.downloadRightName;
        if (downloadRightNameValue != null) {
            jceOutputStream.write(downloadRightNameValue, 6);
        }
        ArrayList<Definition> definitionListValue = this.definitionList;
        if (definitionListValue != null) {
            jceOutputStream.write(definitionListValue, 7);
        }
        String definitionValue = this.definition;
        if (definitionValue != null) {
            jceOutputStream.write(definitionValue, 8);
        }
        String preTextValue = this.preText;
        if (preTextValue != null) {
            jceOutputStream.write(preTextValue, 9);
        }
        String previousPageContextValue = this.previousPageContext;
        if (previousPageContextValue != null) {
            jceOutputStream.write(previousPageContextValue, 10);
        }
        jceOutputStream.write(this.hasPreviousPage, 11);
        jceOutputStream.write(this.needMultipleChoice, 12);
        jceOutputStream.write(this.needPreCheckDownloadCopyRight, 13);
        // A null config leaves tag 14 out entirely, which the optional read of that tag accepts.
        VipDownloadRightConfig rightConfig = this.vipDownloadRightConfig;
        if (rightConfig != null) {
            jceOutputStream.write(rightConfig, 14);
        }
        jceOutputStream.write(this.needLoginFirst, 15);
    }

    /**
     * Takes all sixteen fields in tag order. The defaults are assigned first and then each one is
     * overwritten by its argument, so the flags that default to true stay true only if true is
     * passed.
     */
    public GetCacheListResponse(int errCode, boolean hasNextPage, String pageContext, int uiType, ArrayList<CacheItem> cacheList, String name, String downloadRightName, ArrayList<Definition> definitionList, String definition, String preText, String previousPageContext, boolean hasPreviousPage, boolean needMultipleChoice, boolean needPreCheckDownloadCopyRight, VipDownloadRightConfig vipDownloadRightConfig, boolean needLoginFirst) {
        this.errCode = 0;
        this.hasNextPage = true;
        this.pageContext = "";
        this.uiType = 0;
        this.cacheList = null;
        this.name = "";
        this.downloadRightName = "";
        this.definitionList = null;
        this.definition = "";
        this.preText = "";
        this.previousPageContext = "";
        this.hasPreviousPage = true;
        this.needMultipleChoice = false;
        this.needPreCheckDownloadCopyRight = true;
        this.vipDownloadRightConfig = null;
        this.needLoginFirst = false;
        this.errCode = errCode;
        this.hasNextPage = hasNextPage;
        this.pageContext = pageContext;
        this.uiType = uiType;
        this.cacheList = cacheList;
        this.name = name;
        this.downloadRightName = downloadRightName;
        this.definitionList = definitionList;
        this.definition = definition;
        this.preText = preText;
        this.previousPageContext = previousPageContext;
        this.hasPreviousPage = hasPreviousPage;
        this.needMultipleChoice = needMultipleChoice;
        this.needPreCheckDownloadCopyRight = needPreCheckDownloadCopyRight;
        this.vipDownloadRightConfig = vipDownloadRightConfig;
        this.needLoginFirst = needLoginFirst;
    }
}
