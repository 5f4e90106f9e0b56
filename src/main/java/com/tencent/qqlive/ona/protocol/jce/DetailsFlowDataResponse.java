/*
 * Decodes and encodes a paged response record in the JCE tagged format, with seven fields at tags
 * 0 to 6. errCode is the only required field. The list, the nested structs and the two strings are
 * written only when non-null, while hasNextPage is always written. The static cache_ fields are
 * templates that tell the reader which element or struct type to decode. The static block fills
 * them once when the class is initialized, before any readFrom can run.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DetailsFlowDataResponse extends JceStruct {
    public static ArrayList<TempletLine> cache_uiData = new ArrayList();
    public static RecommendRespExtInfo cache_recmdInfo;
    public static CoralSummaryInfo cache_coralSummaryInfo;
    public int errCode;
    public ArrayList<TempletLine> uiData;
    public String pageContext;
    public boolean hasNextPage;
    public String reportContext;
    public RecommendRespExtInfo recmdInfo;
    public CoralSummaryInfo coralSummaryInfo;

    static {
        // A list template needs one sample element so the reader knows to decode TempletLine
        // entries.
        cache_uiData.add(new TempletLine());
        cache_recmdInfo = new RecommendRespExtInfo();
        cache_coralSummaryInfo = new CoralSummaryInfo();
    }

    public void readFrom(JceInputStream jceInputStream) {
        // The current value is passed in as the default for the typed read overload, but tag 0 is
        // required, so a missing tag fails instead.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.uiData = (ArrayList) jceInputStream.read(cache_uiData, 1, false);
        this.pageContext = jceInputStream.readString(2, false);
        // Optional: if tag 3 is missing, the field keeps its previous value, which is true on an
        // instance built by the no-argument constructor.
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
        this.reportContext = jceInputStream.readString(4, false);
        this.recmdInfo = (RecommendRespExtInfo) jceInputStream.read(cache_recmdInfo, 5, false);
        this.coralSummaryInfo = (CoralSummaryInfo) jceInputStream.read(cache_coralSummaryInfo, 6, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        ArrayList arrayList = this.uiData;
        if (arrayList != null) {
            jceOutputStream.write(arrayList, 1);
        }
        String value = this.pageContext;
        if (value != null) {
            jceOutputStream.write(value, 2);
        }
        // A boolean primitive cannot be null, so it is written every time.
        jceOutputStream.write(this.hasNextPage, 3);
        value = this.reportContext;
        if (value != null) {
            jceOutputStream.write(value, 4);
        }
        RecommendRespExtInfo recommendRespExtInfo = this.recmdInfo;
        if (recommendRespExtInfo != null) {
            jceOutputStream.write(recommendRespExtInfo, 5);
        }
        CoralSummaryInfo coralSummaryInfo = this.coralSummaryInfo;
        if (coralSummaryInfo != null) {
            jceOutputStream.write(coralSummaryInfo, 6);
        }
    }

    public DetailsFlowDataResponse() {
        this.errCode = 0;
        this.uiData = null;
        this.pageContext = "";
        // hasNextPage defaults to true, unlike the other fields, which start at 0, empty or null.
        this.hasNextPage = true;
        this.reportContext = "";
        this.recmdInfo = null;
        this.coralSummaryInfo = null;
    }

    /**
     * Each argument replaces the defaults set just above. Nulls are stored as given, and writeTo
     * then omits those optional tags.
     */
    public DetailsFlowDataResponse(int errCode, ArrayList<TempletLine> uiData, String pageContext, boolean hasNextPage, String reportContext, RecommendRespExtInfo recmdInfo, CoralSummaryInfo coralSummaryInfo) {
        this.errCode = 0;
        this.uiData = null;
        this.pageContext = "";
        this.hasNextPage = true;
        this.reportContext = "";
        this.recmdInfo = null;
        this.coralSummaryInfo = null;
        this.errCode = errCode;
        this.uiData = uiData;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
        this.reportContext = reportContext;
        this.recmdInfo = recmdInfo;
        this.coralSummaryInfo = coralSummaryInfo;
    }
}
