/*
 * Carries the parameters of a detail-page ad request and encodes them with JCE tags 0 to 10. These
 * are three string IDs, string lists, a map from string keys to display counts, paging contexts, a
 * flag and an optional SDK sub-request. The static cache_ fields are filled once in the static
 * block. They act only as type templates that readFrom hands to the stream, telling it the
 * element, key and value types of the lists, the map and the nested struct. Reference fields
 * become null when their tag is absent, and writeTo omits null ones. The boolean at tag 9 is
 * always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class AdDetailRequest extends JceStruct {
    private static final long serialVersionUID = 0L;
    /**
     * These templates have no initializers and are created in the static block at the end of the
     * class. That block runs during class initialization, before any readFrom call can use them.
     */
    public static ArrayList<String> cache_appContext;
    public static Map<String, AdDetailShowSizeInfo> cache_dataMap;
    public static ArrayList<String> cache_detailInsidePageAdFreshDataList;
    public static ArrayList<String> cache_adFreshDataList;
    public static AdSdkRequestInfo cache_adSdkRequestInfo;
    @Nullable
    public String vid = "";

    @Nullable
    public String cid = "";

    @Nullable
    public String lid = "";

    @Nullable
    public ArrayList<String> appContext = null;

    /**
     * Maps a string key to content and display counts. It is null unless a caller sets it or tag 4
     * is decoded.
     */
    @Nullable
    public Map<String, AdDetailShowSizeInfo> dataMap = null;

    @Nullable
    public String pageContext = "";

    @Nullable
    public String detailInsidePageAdFreshPageContext = "";

    @Nullable
    public ArrayList<String> detailInsidePageAdFreshDataList = null;

    @Nullable
    public ArrayList<String> adFreshDataList = null;

    
    public boolean isRequestDetailInsidePageAd = false;

    @Nullable
    public AdSdkRequestInfo adSdkRequestInfo = null;
    
    public AdDetailRequest() {
    }

    public AdDetailRequest(
            String vid,
            String cid,
            String lid,
            ArrayList<String> appContext,
            Map<String, AdDetailShowSizeInfo> dataMap,
            String pageContext,
            String detailInsidePageAdFreshPageContext,
            ArrayList<String> detailInsidePageAdFreshDataList,
            ArrayList<String> adFreshDataList,
            boolean isRequestDetailInsidePageAd,
            AdSdkRequestInfo adSdkRequestInfo
    ) {
        this.vid = vid;
        this.cid = cid;
        this.lid = lid;
        this.appContext = appContext;
        this.dataMap = dataMap;
        this.pageContext = pageContext;
        this.detailInsidePageAdFreshPageContext = detailInsidePageAdFreshPageContext;
        this.detailInsidePageAdFreshDataList = detailInsidePageAdFreshDataList;
        this.adFreshDataList = adFreshDataList;
        this.isRequestDetailInsidePageAd = isRequestDetailInsidePageAd;
        this.adSdkRequestInfo = adSdkRequestInfo;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.vid = jceInputStream.readString(0, false);
        this.cid = jceInputStream.readString(1, false);
        this.lid = jceInputStream.readString(2, false);
        // The cast holds because the stream builds the list from the template's single String
        // element. It yields an ArrayList of strings, or null if tag 3 is absent.
        this.appContext = (ArrayList<String>) jceInputStream.read(cache_appContext, 3, false);
        // For a map, the stream takes the key and value types from the template's one entry: here,
        // a String key and an AdDetailShowSizeInfo value.
        this.dataMap =
                (Map<String, AdDetailShowSizeInfo>) jceInputStream.read(cache_dataMap, 4, false);
        this.pageContext = jceInputStream.readString(5, false);
        this.detailInsidePageAdFreshPageContext = jceInputStream.readString(6, false);
        this.detailInsidePageAdFreshDataList =
                (ArrayList<String>) jceInputStream.read(cache_detailInsidePageAdFreshDataList, 7,
                        false);
        this.adFreshDataList =
                (ArrayList<String>) jceInputStream.read(cache_adFreshDataList, 8, false);
        // This is the only primitive field. A missing tag 9 keeps the current value, which is
        // false on a new instance.
        this.isRequestDetailInsidePageAd =
                jceInputStream.read(this.isRequestDetailInsidePageAd, 9, false);
        this.adSdkRequestInfo =
                (AdSdkRequestInfo) jceInputStream.read(cache_adSdkRequestInfo, 10, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Each reference field is written only when non-null, so leaving a field null keeps it out
        // of the encoded request.
        if (null != this.vid) {
            jceOutputStream.write(this.vid, 0);
        }

        if (null != this.cid) {
            jceOutputStream.write(this.cid, 1);
        }

        if (null != this.lid) {
            jceOutputStream.write(this.lid, 2);
        }

        if (null != this.appContext) {
            jceOutputStream.write(this.appContext, 3);
        }

        if (null != this.dataMap) {
            jceOutputStream.write(this.dataMap, 4);
        }

        if (null != this.pageContext) {
            jceOutputStream.write(this.pageContext, 5);
        }

        if (null != this.detailInsidePageAdFreshPageContext) {
            jceOutputStream.write(this.detailInsidePageAdFreshPageContext, 6);
        }

        if (null != this.detailInsidePageAdFreshDataList) {
            jceOutputStream.write(this.detailInsidePageAdFreshDataList, 7);
        }

        if (null != this.adFreshDataList) {
            jceOutputStream.write(this.adFreshDataList, 8);
        }

        // Always written, so the receiver sees tag 9 even when it is false.
        jceOutputStream.write(this.isRequestDetailInsidePageAd, 9);

        if (null != this.adSdkRequestInfo) {
            jceOutputStream.write(this.adSdkRequestInfo, 10);
        }
    }

    static {
        // Each list template holds one element and the map holds one entry. The empty strings are
        // placeholders the reader uses for type information, not values that are sent.
        cache_appContext = new ArrayList<String>();
        cache_appContext.add("");

        cache_dataMap = new HashMap<String, AdDetailShowSizeInfo>();
        AdDetailShowSizeInfo info = new AdDetailShowSizeInfo();
        cache_dataMap.put("", info);

        cache_detailInsidePageAdFreshDataList = new ArrayList<String>();
        cache_detailInsidePageAdFreshDataList.add("");

        cache_adFreshDataList = new ArrayList<String>();
        cache_adFreshDataList.add("");

        // A default instance is enough as the nested-struct template for tag 10.
        cache_adSdkRequestInfo = new AdSdkRequestInfo();
    }
}
