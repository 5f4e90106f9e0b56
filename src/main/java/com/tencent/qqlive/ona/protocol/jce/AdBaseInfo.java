/*
 * Carries the base fields of one ad record in the JCE tagged binary format. readFrom and writeTo
 * must agree on the tag for each field: 0 adId, 1 reportInfo, 2 extraParam, 3 adCookie and 4
 * isEmptyAd. Only tag 0 is read as required. The nested report struct and the string map are
 * decoded through the static cache templates.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class AdBaseInfo extends JceStruct {
    private static final long serialVersionUID = 0L;
    /**
     * Shared template that the stream uses as a type sample when it decodes tag 1; the decoded
     * value goes into reportInfo, not here.
     */
    public static AdCoreReportInfo cache_reportInfo = new AdCoreReportInfo();
    public static Map<String, String> cache_extraParam;
    @Nullable
    public String adId = "";
    @Nullable
    public AdCoreReportInfo reportInfo = null;
    @Nullable
    public Map<String, String> extraParam = null;
    @Nullable
    public String adCookie = "";
    public int isEmptyAd = 0;

    static {
        // The single empty-string entry tells the map reader that both keys and values are
        // strings.
        cache_extraParam = new HashMap();
        cache_extraParam.put("", "");
    }

    public AdBaseInfo() {
    }

    public AdBaseInfo(@Nullable String adId, @Nullable AdCoreReportInfo reportInfo, @Nullable Map<String, String> extraParam, @Nullable String adCookie, int isEmptyAd) {
        this.adId = adId;
        this.reportInfo = reportInfo;
        this.extraParam = extraParam;
        this.adCookie = adCookie;
        this.isEmptyAd = isEmptyAd;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.adId = jceInputStream.readString(0, true);
        this.reportInfo = (AdCoreReportInfo) jceInputStream.read(cache_reportInfo, 1, false);
        this.extraParam = (Map) jceInputStream.read(cache_extraParam, 2, false);
        this.adCookie = jceInputStream.readString(3, false);
        // The current value is passed as the fallback, so a missing tag 4 leaves isEmptyAd
        // unchanged, which is 0 on a fresh instance.
        this.isEmptyAd = jceInputStream.read(this.isEmptyAd, 4, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.adId, 0);
        if (this.reportInfo != null) {
            jceOutputStream.write(this.reportInfo, 1);
        }
        if (this.extraParam != null) {
            jceOutputStream.write(this.extraParam, 2);
        }
        if (this.adCookie != null) {
            jceOutputStream.write(this.adCookie, 3);
        }
        jceOutputStream.write(this.isEmptyAd, 4);
    }
}
