/*
 * Decodes the server's reply to a detail ad request: an error code, a map from string keys to
 * lists of line objects, context and paging fields, and two string lists, each at a fixed JCE tag
 * from 0 to 7. Unlike the other tags, tag 0 is read as required, so the stream throws a decode
 * error if errCode is missing. The remaining tags fall back to null or to the current value. The
 * static templates use the same one-placeholder pattern as the request.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class AdDetailResponse extends JceStruct {
    private static final long serialVersionUID = 0L;
    /**
     * Created at declaration but filled only in the static block. The reader learns from its
     * single entry that each value is a list of AdONATempletLine.
     */
    public static Map<String, ArrayList<AdONATempletLine>> cache_dataMap = new HashMap<String, ArrayList<AdONATempletLine>>();
    public static ArrayList<String> cache_appContext;
    public static ArrayList<String> cache_detailInsidePageAdFreshDataList;
    public static ArrayList<String> cache_adFreshDataList;
    
    /**
     * Required on read, so readFrom never falls back to this 0; a missing tag fails the decode
     * instead.
     */
    public int errCode = 0;

    @Nullable
    public Map<String, ArrayList<AdONATempletLine>> dataMap = null;

    @Nullable
    public ArrayList<String> appContext = null;

    @Nullable
    public String pageContext = "";

    
    /**
     * A missing tag 4 keeps the current value, false on a new instance, so its absence reads as no
     * further page.
     */
    public boolean hasNextPage = false;

    @Nullable
    public String detailInsidePageAdFreshPageContext = "";

    @Nullable
    public ArrayList<String> detailInsidePageAdFreshDataList = null;

    @Nullable
    public ArrayList<String> adFreshDataList = null;
    
    public AdDetailResponse() {
    }

    public AdDetailResponse(
            int errCode,
            Map<String, ArrayList<AdONATempletLine>> dataMap,
            ArrayList<String> appContext,
            String pageContext,
            boolean hasNextPage,
            String detailInsidePageAdFreshPageContext,
            ArrayList<String> detailInsidePageAdFreshDataList,
            ArrayList<String> adFreshDataList
    ) {
        this.errCode = errCode;
        this.dataMap = dataMap;
        this.appContext = appContext;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
        this.detailInsidePageAdFreshPageContext = detailInsidePageAdFreshPageContext;
        this.detailInsidePageAdFreshDataList = detailInsidePageAdFreshDataList;
        this.adFreshDataList = adFreshDataList;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // Two-level generic read: the template's key gives String, and the first element of its
        // value list gives AdONATempletLine. The result is a map of lists, or null if tag 1 is
        // absent.
        this.dataMap =
                (Map<String, ArrayList<AdONATempletLine>>) jceInputStream.read(cache_dataMap, 1,
                        false);
        this.appContext = (ArrayList<String>) jceInputStream.read(cache_appContext, 2, false);
        this.pageContext = jceInputStream.readString(3, false);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 4, false);
        this.detailInsidePageAdFreshPageContext = jceInputStream.readString(5, false);
        this.detailInsidePageAdFreshDataList =
                (ArrayList<String>) jceInputStream.read(cache_detailInsidePageAdFreshDataList, 6,
                        false);
        this.adFreshDataList =
                (ArrayList<String>) jceInputStream.read(cache_adFreshDataList, 7, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Always written, so output from this method meets the required tag 0 on the reading side.
        jceOutputStream.write(this.errCode, 0);

        if (null != this.dataMap) {
            jceOutputStream.write(this.dataMap, 1);
        }

        if (null != this.appContext) {
            jceOutputStream.write(this.appContext, 2);
        }

        if (null != this.pageContext) {
            jceOutputStream.write(this.pageContext, 3);
        }

        jceOutputStream.write(this.hasNextPage, 4);

        if (null != this.detailInsidePageAdFreshPageContext) {
            jceOutputStream.write(this.detailInsidePageAdFreshPageContext, 5);
        }

        if (null != this.detailInsidePageAdFreshDataList) {
            jceOutputStream.write(this.detailInsidePageAdFreshDataList, 6);
        }

        if (null != this.adFreshDataList) {
            jceOutputStream.write(this.adFreshDataList, 7);
        }
    }

    static {
        // Builds the nested template: a list holding one blank line object, stored under an
        // empty-string key. The reader takes both levels of type from this one entry.
        ArrayList<AdONATempletLine> list = new ArrayList<AdONATempletLine>();
        list.add(new AdONATempletLine());
        cache_dataMap.put("", list);

        cache_appContext = new ArrayList<String>();
        cache_appContext.add("");

        cache_detailInsidePageAdFreshDataList = new ArrayList<String>();
        cache_detailInsidePageAdFreshDataList.add("");

        cache_adFreshDataList = new ArrayList<String>();
        cache_adFreshDataList.add("");
    }
}
