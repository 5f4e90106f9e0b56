/*
 * A JCE struct for an ad feed image poster. It holds an ad id, title and subtitle, a corner
 * struct, a list of mark labels and an image URL. It also holds a string-keyed report map, type
 * and picture type, a download URL, a share item and a UI style. Last come a string-to-string
 * extra-parameter map, a report key and params, and a download type, at tags 0 to 15. All tags are
 * optional. readFrom decodes them in ascending order, using static prototypes for the struct, list
 * and map tags. writeTo writes the same order, skipping null references and always writing the
 * four int fields.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ONAAdFeedImagePoster extends JceStruct {
    public static AdCorner cache_corner = new AdCorner();
    public static ArrayList<AdMarkLableInfo> cache_markLabelList = new ArrayList<>();
    public static Map<String, AdReport> cache_report = new HashMap<>();
    public static AdShareItem cache_shareItem = new AdShareItem();
    public static Map<String, String> cache_extraParam = new HashMap<>();
    private static final long serialVersionUID = 0;
    static {
        cache_markLabelList.add(new AdMarkLableInfo());
        cache_report.put("", new AdReport());
        cache_extraParam.put("", "");
    }

    /**
     * Each reference field marked Nullable may be null when a caller sets it so, and writeTo
     * checks every one of them before writing its tag.
     */
    @Nullable
    public String adId;
    @Nullable
    public String title;
    @Nullable
    public String subtitle;
    @Nullable
    public AdCorner corner;
    @Nullable
    public ArrayList<AdMarkLableInfo> markLabelList;
    @Nullable
    public String imageUrl;
    @Nullable
    public Map<String, AdReport> report;
    public int type;
    public int picType;
    @Nullable
    public String downloadUrl;
    @Nullable
    public AdShareItem shareItem;
    public int uiStyle;
    @Nullable
    public Map<String, String> extraParam;
    @Nullable
    public String adReportKey;
    @Nullable
    public String adReportParams;
    public int downloadType;

    /**
     * Strings start empty while structs, lists and maps start null. A fresh instance therefore
     * writes tags 0, 1, 2, 5, 7, 8, 9, 11, 13, 14 and 15, and skips 3, 4, 6, 10 and 12.
     */
    public ONAAdFeedImagePoster() {
        this.adId = "";
        this.title = "";
        this.subtitle = "";
        this.corner = null;
        this.markLabelList = null;
        this.imageUrl = "";
        this.report = null;
        this.type = 0;
        this.picType = 0;
        this.downloadUrl = "";
        this.shareItem = null;
        this.uiStyle = 0;
        this.extraParam = null;
        this.adReportKey = "";
        this.adReportParams = "";
        this.downloadType = 0;
    }

    public ONAAdFeedImagePoster(String adId, String title, String subtitle, AdCorner corner, ArrayList<AdMarkLableInfo> markLabelList, String imageUrl, Map<String, AdReport> report, int type, int picType, String downloadUrl, AdShareItem shareItem, int uiStyle, Map<String, String> extraParam, String adReportKey, String adReportParams, int downloadType) {
        this.adId = adId;
        this.title = title;
        this.subtitle = subtitle;
        this.corner = corner;
        this.markLabelList = markLabelList;
        this.imageUrl = imageUrl;
        this.report = report;
        this.type = type;
        this.picType = picType;
        this.downloadUrl = downloadUrl;
        this.shareItem = shareItem;
        this.uiStyle = uiStyle;
        this.extraParam = extraParam;
        this.adReportKey = adReportKey;
        this.adReportParams = adReportParams;
        this.downloadType = downloadType;
    }

    @Override
    public void readFrom(JceInputStream stream) {
        this.adId = stream.readString(0, false);
        this.title = stream.readString(1, false);
        this.subtitle = stream.readString(2, false);
        this.corner = (AdCorner) stream.read(cache_corner, 3, false);
        // The raw cast relies on the sample element in cache_markLabelList to shape the decoded
        // list items.
        this.markLabelList = (ArrayList) stream.read(cache_markLabelList, 4, false);
        this.imageUrl = stream.readString(5, false);
        // The decoded map takes its string keys and AdReport values from the sample entry in
        // cache_report.
        this.report = (Map) stream.read(cache_report, 6, false);
        // Each int is read with its current value as the default, so absent tags 7, 8, 11 or 15
        // leave 0 on a new instance.
        this.type = stream.read(this.type, 7, false);
        this.picType = stream.read(this.picType, 8, false);
        this.downloadUrl = stream.readString(9, false);
        this.shareItem = (AdShareItem) stream.read(cache_shareItem, 10, false);
        this.uiStyle = stream.read(this.uiStyle, 11, false);
        this.extraParam = (Map) stream.read(cache_extraParam, 12, false);
        this.adReportKey = stream.readString(13, false);
        this.adReportParams = stream.readString(14, false);
        this.downloadType = stream.read(this.downloadType, 15, false);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        if (this.adId != null) {
            stream.write(this.adId, 0);
        }
        if (this.title != null) {
            stream.write(this.title, 1);
        }
        if (this.subtitle != null) {
            stream.write(this.subtitle, 2);
        }
        if (this.corner != null) {
            stream.write(this.corner, 3);
        }
        if (this.markLabelList != null) {
            stream.write(this.markLabelList, 4);
        }
        if (this.imageUrl != null) {
            stream.write(this.imageUrl, 5);
        }
        if (this.report != null) {
            stream.write(this.report, 6);
        }
        // type and picType have no null state and are written every time, even when 0.
        stream.write(this.type, 7);
        stream.write(this.picType, 8);
        if (this.downloadUrl != null) {
            stream.write(this.downloadUrl, 9);
        }
        if (this.shareItem != null) {
            stream.write(this.shareItem, 10);
        }
        stream.write(this.uiStyle, 11);
        if (this.extraParam != null) {
            stream.write(this.extraParam, 12);
        }
        if (this.adReportKey != null) {
            stream.write(this.adReportKey, 13);
        }
        if (this.adReportParams != null) {
            stream.write(this.adReportParams, 14);
        }
        stream.write(this.downloadType, 15);
    }
}
