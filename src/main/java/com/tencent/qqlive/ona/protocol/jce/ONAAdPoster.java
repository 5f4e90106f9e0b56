/*
 * Holds one ad poster record of 29 fields and converts it to and from the JCE tagged binary
 * format, one field per tag from 0 to 28. readFrom decodes the tags in ascending order into the
 * fields, passing the static cache_ objects to the stream as type templates for struct, list and
 * map tags. writeTo emits the same tags in the same order. Every tag is optional on read. On
 * write, object fields that are null are left out, while int and boolean fields are always
 * written. The tag numbers in both methods must stay paired with each other and with whatever peer
 * encodes or decodes this record, so a new field needs the same new tag in both methods.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ONAAdPoster extends JceStruct {
    private static final long serialVersionUID = 0;
    /**
     * Template instances shared by every ONAAdPoster. readFrom hands them to the stream so it
     * knows which type to decode at each tag, and the returned value is cast back to that type.
     */
    public static AdCorner cache_corner = new AdCorner();
    /**
     * A list template must hold one sample element, because the stream takes the element type from
     * the template's contents. This one gets its element in the static block below.
     */
    public static ArrayList<MarkLabel> cache_markLabelList = new ArrayList<>();
    /**
     * The map templates are only declared here and are built in the static block, each with one
     * sample entry so the stream can see the key and value types.
     */
    public static Map<String, AdReport> cache_report;
    public static AdShareItem cache_shareItem;
    public static Map<String, String> cache_adExperiment;
    public static Map<String, String> cache_extraParam;
    public static AdRemarktingItem cache_adRemarktingItem;
    public static AdExternalComponentItem cache_externalComponentItem;
    public static AdActionItem cache_actionItem;
    public static ArrayList<String> cache_destUrlList;
    @Nullable
    public AdActionItem actionItem;
    @Nullable
    public Map<String, String> adExperiment;
    @Nullable
    public String adId;
    @Nullable
    public String adRedirectContext;
    @Nullable
    public AdRemarktingItem adRemarktingItem;
    @Nullable
    public String adReportKey;
    @Nullable
    public String adReportParams;
    @Nullable
    public String advertiserId;
    public int bannerHighlightDelay;
    @Nullable
    public AdCorner corner;
    @Nullable
    public String creativeId;
    @Nullable
    public ArrayList<String> destUrlList;
    public int downloadType;
    @Nullable
    public String downloadUrl;
    public boolean enablePreload;
    @Nullable
    public AdExternalComponentItem externalComponentItem;
    @Nullable
    public Map<String, String> extraParam;
    public int feedsUiStyle;
    @Nullable
    public String imageUrl;
    @Nullable
    public ArrayList<MarkLabel> markLabelList;
    public int picType;
    @Nullable
    public Map<String, AdReport> report;
    @Nullable
    public AdShareItem shareItem;
    @Nullable
    public String subtitle;
    @Nullable
    public String title;
    public int type;
    public int uiStyle;
    @Nullable
    public String vid;
    @Nullable
    public String vnCanvasContent;

    static {
        // Each collection template receives exactly one sample element or entry here. That sample
        // is what tells readFrom's stream calls the element, key and value types for tags 4, 6,
        // 12, 16 and 27.
        cache_markLabelList.add(new MarkLabel());
        cache_report = new HashMap();
        AdReport adReport = new AdReport();
        cache_report.put("", adReport);
        cache_shareItem = new AdShareItem();
        cache_extraParam = new HashMap();
        cache_extraParam.put("", "");
        cache_adExperiment = new HashMap();
        cache_adExperiment.put("", "");
        cache_adRemarktingItem = new AdRemarktingItem();
        cache_externalComponentItem = new AdExternalComponentItem();
        cache_actionItem = new AdActionItem();
        cache_destUrlList = new ArrayList<>();
        cache_destUrlList.add("");
    }

    /**
     * The defaults are empty strings, null for structs, lists and maps, zero for ints and false
     * for enablePreload. With these, writeTo still emits every string and number tag but skips all
     * nine object-valued tags: 3, 4, 6, 10, 12, 16, 21, 23, 24 and 27, except that it is ten tags
     * in total.
     */
    public ONAAdPoster() {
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
        this.adExperiment = null;
        this.vid = "";
        this.feedsUiStyle = 0;
        this.vnCanvasContent = "";
        this.advertiserId = "";
        this.adRemarktingItem = null;
        this.adRedirectContext = "";
        this.externalComponentItem = null;
        this.actionItem = null;
        this.creativeId = "";
        this.enablePreload = false;
        this.destUrlList = null;
        this.bannerHighlightDelay = 0;
    }

    /**
     * First applies the same defaults as the no-argument constructor, then overwrites every field
     * with the matching argument. References are stored as passed, so a null argument for a
     * struct, list, map or string makes writeTo omit that tag.
     */
    public ONAAdPoster(String adId, String title, String subtitle, AdCorner corner, ArrayList<MarkLabel> markLabelList, String imageUrl, Map<String, AdReport> report, int type, int picType, String downloadUrl, AdShareItem shareItem, int uiStyle, Map<String, String> extraParam, String adReportKey, String adReportParams, int downloadType, Map<String, String> adExperiment, String vid, int feedsUiStyle, String vnCanvasContent, String advertiserId, AdRemarktingItem adRemarktingItem, String adRedirectContext, AdExternalComponentItem externalComponentItem, AdActionItem actionItem, String creativeId, boolean enablePreload, ArrayList<String> destUrlList, int bannerHighlightDelay) {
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
        this.adExperiment = null;
        this.vid = "";
        this.feedsUiStyle = 0;
        this.vnCanvasContent = "";
        this.advertiserId = "";
        this.adRemarktingItem = null;
        this.adRedirectContext = "";
        this.externalComponentItem = null;
        this.actionItem = null;
        this.creativeId = "";
        this.enablePreload = false;
        this.destUrlList = null;
        this.bannerHighlightDelay = 0;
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
        this.adExperiment = adExperiment;
        this.vid = vid;
        this.feedsUiStyle = feedsUiStyle;
        this.vnCanvasContent = vnCanvasContent;
        this.advertiserId = advertiserId;
        this.adRemarktingItem = adRemarktingItem;
        this.adRedirectContext = adRedirectContext;
        this.externalComponentItem = externalComponentItem;
        this.actionItem = actionItem;
        this.creativeId = creativeId;
        this.enablePreload = enablePreload;
        this.destUrlList = destUrlList;
        this.bannerHighlightDelay = bannerHighlightDelay;
    }

    /**
     * Decodes tags 0 to 28 in ascending order, each with the required flag off. For the int and
     * boolean tags, the field's current value is passed in and returned when the tag is absent.
     * For example, on a freshly constructed poster with no tag 7, type stays 0.
     */
    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.adId = jceInputStream.readString(0, false);
        this.title = jceInputStream.readString(1, false);
        this.subtitle = jceInputStream.readString(2, false);
        // The stream returns the template's declared type, so each struct, list and map result is
        // cast back to the field's type.
        this.corner = (AdCorner) jceInputStream.read((JceStruct) cache_corner, 3, false);
        this.markLabelList = (ArrayList) jceInputStream.read(cache_markLabelList, 4, false);
        this.imageUrl = jceInputStream.readString(5, false);
        this.report = (Map) jceInputStream.read(cache_report, 6, false);
        // Passing this.type as the first argument makes the existing value the fallback, so the
        // call order relative to the constructor matters: whatever the constructor set survives an
        // absent tag.
        this.type = jceInputStream.read(this.type, 7, false);
        this.picType = jceInputStream.read(this.picType, 8, false);
        this.downloadUrl = jceInputStream.readString(9, false);
        this.shareItem = (AdShareItem) jceInputStream.read((JceStruct) cache_shareItem, 10, false);
        this.uiStyle = jceInputStream.read(this.uiStyle, 11, false);
        this.extraParam = (Map) jceInputStream.read(cache_extraParam, 12, false);
        this.adReportKey = jceInputStream.readString(13, false);
        this.adReportParams = jceInputStream.readString(14, false);
        this.downloadType = jceInputStream.read(this.downloadType, 15, false);
        this.adExperiment = (Map) jceInputStream.read(cache_adExperiment, 16, false);
        this.vid = jceInputStream.readString(17, false);
        this.feedsUiStyle = jceInputStream.read(this.feedsUiStyle, 18, false);
        this.vnCanvasContent = jceInputStream.readString(19, false);
        this.advertiserId = jceInputStream.readString(20, false);
        this.adRemarktingItem = (AdRemarktingItem) jceInputStream.read((JceStruct) cache_adRemarktingItem, 21, false);
        this.adRedirectContext = jceInputStream.readString(22, false);
        this.externalComponentItem = (AdExternalComponentItem) jceInputStream.read((JceStruct) cache_externalComponentItem, 23, false);
        this.actionItem = (AdActionItem) jceInputStream.read((JceStruct) cache_actionItem, 24, false);
        this.creativeId = jceInputStream.readString(25, false);
        this.enablePreload = jceInputStream.read(this.enablePreload, 26, false);
        this.destUrlList = (ArrayList) jceInputStream.read(cache_destUrlList, 27, false);
        this.bannerHighlightDelay = jceInputStream.read(this.bannerHighlightDelay, 28, false);
    }

    /**
     * Writes the same tag numbers as readFrom. Each object field is copied to a local and checked,
     * so a null string, struct, list or map produces no tag at all, and a reader of the result
     * sees that tag as absent.
     */
    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        String adId = this.adId;
        if (adId != null) {
            jceOutputStream.write(adId, 0);
        }
        String title = this.title;
        if (title != null) {
            jceOutputStream.write(title, 1);
        }
        String subtitle = this.subtitle;
        if (subtitle != null) {
            jceOutputStream.write(subtitle, 2);
        }
        AdCorner corner = this.corner;
        if (corner != null) {
            jceOutputStream.write((JceStruct) corner, 3);
        }
        ArrayList<MarkLabel> markLabelList = this.markLabelList;
        if (markLabelList != null) {
            jceOutputStream.write(markLabelList, 4);
        }
        String imageUrl = this.imageUrl;
        if (imageUrl != null) {
            jceOutputStream.write(imageUrl, 5);
        }
        Map<String, AdReport> report = this.report;
        if (report != null) {
            jceOutputStream.write((Map) report, 6);
        }
        // Ints have no null state and are written unconditionally. A type of 0 is still encoded at
        // tag 7, unlike a null string, which is skipped.
        jceOutputStream.write(this.type, 7);
        jceOutputStream.write(this.picType, 8);
        String downloadUrl = this.downloadUrl;
        if (downloadUrl != null) {
            jceOutputStream.write(downloadUrl, 9);
        }
        AdShareItem shareItem = this.shareItem;
        if (shareItem != null) {
            jceOutputStream.write((JceStruct) shareItem, 10);
        }
        jceOutputStream.write(this.uiStyle, 11);
        Map<String, String> extraParam = this.extraParam;
        if (extraParam != null) {
            jceOutputStream.write((Map) extraParam, 12);
        }
        String adReportKey = this.adReportKey;
        if (adReportKey != null) {
            jceOutputStream.write(adReportKey, 13);
        }
        String adReportParams = this.adReportParams;
        if (adReportParams != null) {
            jceOutputStream.write(adReportParams, 14);
        }
        jceOutputStream.write(this.downloadType, 15);
        Map<String, String> adExperiment = this.adExperiment;
        if (adExperiment != null) {
            jceOutputStream.write((Map) adExperiment, 16);
        }
        String vid = this.vid;
        if (vid != null) {
            jceOutputStream.write(vid, 17);
        }
        jceOutputStream.write(this.feedsUiStyle, 18);
        String vnCanvasContent = this.vnCanvasContent;
        if (vnCanvasContent != null) {
            jceOutputStream.write(vnCanvasContent, 19);
        }
        String advertiserId = this.advertiserId;
        if (advertiserId != null) {
            jceOutputStream.write(advertiserId, 20);
        }
        AdRemarktingItem adRemarktingItem = this.adRemarktingItem;
        if (adRemarktingItem != null) {
            jceOutputStream.write((JceStruct) adRemarktingItem, 21);
        }
        String adRedirectContext = this.adRedirectContext;
        if (adRedirectContext != null) {
            jceOutputStream.write(adRedirectContext, 22);
        }
        AdExternalComponentItem externalComponentItem = this.externalComponentItem;
        if (externalComponentItem != null) {
            jceOutputStream.write((JceStruct) externalComponentItem, 23);
        }
        AdActionItem actionItem = this.actionItem;
        if (actionItem != null) {
            jceOutputStream.write((JceStruct) actionItem, 24);
        }
        String creativeId = this.creativeId;
        if (creativeId != null) {
            jceOutputStream.write(creativeId, 25);
        }
        // The boolean is written even when false, so a reader always finds tag 26.
        jceOutputStream.write(this.enablePreload, 26);
        ArrayList<String> destUrlList = this.destUrlList;
        if (destUrlList != null) {
            jceOutputStream.write(destUrlList, 27);
        }
        // Tag 28 is the highest tag. Any field added later needs a higher tag here and the
        // matching read in readFrom.
        jceOutputStream.write(this.bannerHighlightDelay, 28);
    }
}
