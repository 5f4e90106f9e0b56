/*
 * JCE-serializable ad record with a required ad id, an optional nested AdCoreReportInfo, a
 * String-to-String extra parameter map, an ad cookie and an int empty-ad flag, under tags 0 to 4.
 * writeTo omits null objects. readFrom uses static templates to learn the nested struct type and
 * the map's key and value types.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * @描述: 广告信息
 */
public final class AdBaseInfo extends JceStruct {

    public String adId = "";  // 广告id
    public AdCoreReportInfo reportInfo = null;  // 广告上报
    public Map<String, String> extraParam = null;  // 额外参数
    public String adCookie = ""; // 广告cookie
    public int isEmptyAd = 0; // 是否是空广告

    public AdBaseInfo() {
    }

    public AdBaseInfo(String adId, AdCoreReportInfo reportInfo, Map<String, String> extraParam, String adCookie, int isEmptyAd) {
        this.adId = adId;
        this.reportInfo = reportInfo;
        this.extraParam = extraParam;
        this.adCookie = adCookie;
        this.isEmptyAd = isEmptyAd;
    }

    @Override public void writeTo(JceOutputStream os) {
        os.write(this.adId, 0);

        if (null != this.reportInfo) {
            os.write(this.reportInfo, 1);
        }

        if (null != this.extraParam) {
            os.write(this.extraParam, 2);
        }

        if (null != this.adCookie) {
            os.write(this.adCookie, 3);
        }
        // isEmptyAd is a primitive, so it is always written; on read, a missing tag 4 keeps the
        // current value, which is 0 on a new instance.
        os.write(this.isEmptyAd, 4);
    }

    static AdCoreReportInfo cache_reportInfo;
    static Map<String, String> cache_extraParam;

    static {
        cache_reportInfo = new AdCoreReportInfo();
        // The single entry only gives the decoder the String key and value types for the map at
        // tag 2.
        cache_extraParam = new HashMap<>();
        String key = "";
        String value = "";
        cache_extraParam.put(key, value);
    }

    @Override public void readFrom(JceInputStream is) {
        this.adId = is.readString(0, true);
        this.reportInfo = (AdCoreReportInfo) is.read(cache_reportInfo, 1, false);
        this.extraParam = (Map<String, String>) is.read(cache_extraParam, 2, false);
        this.adCookie = is.readString(3, false);
        this.isEmptyAd = is.read(this.isEmptyAd, 4, false);
    }
}
