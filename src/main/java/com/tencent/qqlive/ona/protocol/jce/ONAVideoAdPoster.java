/*
 * Holds one video ad poster record and converts it to and from the JCE tagged binary format.
 * readFrom decodes tags 0 to 32 into the public fields in ascending order, and writeTo emits the
 * same tags in the same order, so each field's tag number is its identity on the wire. Every tag
 * here is optional: reference fields are written only when non-null, while primitives are always
 * written. The static cache_ objects near the end act as shared type templates that tell the
 * reader which struct, element, key and value types to build for nested fields.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ONAVideoAdPoster extends JceStruct {
    private static final long serialVersionUID = 0L;
    @Nullable
    public String adId = "";
    //标题
    @Nullable
    public String title = "";
    //副标
    @Nullable
    public String subtitle = "";
    //角标
    @Nullable
    public AdCorner corner = null;
    /**
     * Decoded as a list whose element type comes from the sample in cache_markLabelList; it stays
     * null until it is assigned or read from a stream.
     */
    @Nullable
    public ArrayList<MarkLabel> markLabelList = null;
    //图片url
    @Nullable
    public String imageUrl = "";
    //跳转
    @Nullable
    public Action action = null;
    //vid
    @Nullable
    public String vid = "";
    //上报
    @Nullable
    public Map<String, AdReport> report = null;
    /**
     * Primitive fields are always written. When their tag is missing on read, the current value is
     * kept, so a freshly constructed object decodes 0 here.
     */
    public int type = 0;
    @Nullable
    public String downloadUrl = "";
    @Nullable
    public AdShareItem shareItem = null;
    @Nullable
    public Map<String, String> extraParam = null;
    //是否自动连播
    public boolean isAutoPlayNext = false;
    @Nullable
    public String adReportKey = "";
    @Nullable
    public String adReportParams = "";
    @Nullable
    public Map<String, String> adExperiment = null;
    public boolean isAutoPlayer = false;
    public int downloadType = 0;
    public boolean isShowMuteBtn = false;
    public int mutedPlay = 0;
    /**
     * Defaults to -1 rather than 0. readFrom passes the current value as the fallback, so a stream
     * without tag 21 leaves a fresh object at -1. writeTo always emits this field, so -1
     * round-trips as an explicit value.
     */
    public int autoPlayNextVideoInterval = -1;
    public int feedsUiStyle = 0;
    @Nullable
    public AdRemarktingItem adRemarktingItem = null;
    @Nullable
    public String adRedirectContext = "";
    @Nullable
    public AdExternalComponentItem externalComponentItem = null;
    @Nullable
    public AdActionItem actionItem = null;
    public int uiStyle = 0;
    @Nullable
    public ArrayList<AdReport> stageReport = null;
    public int exposureType = 0;
    @Nullable
    public ArrayList<AdReport> playReport = null;
    public int bannerHighlightDelay = 0;
    //广告主信息
    @Nullable
    public AdAdvertiserInfo adAdvertiserInfo = null;

    public ONAVideoAdPoster() {
    }

    /**
     * Assigns every field directly in tag order, including nulls. Lists and maps are stored by
     * reference, so the caller's collections are shared with this object rather than copied.
     */
    public ONAVideoAdPoster(String adId, String title, String subtitle, AdCorner corner, ArrayList<MarkLabel> markLabelList, String imageUrl, Action action, String vid, java.util.Map<String, AdReport> report, int type, String downloadUrl, AdShareItem shareItem, java.util.Map<String, String> extraParam, boolean isAutoPlayNext, String adReportKey, String adReportParams, java.util.Map<String, String> adExperiment, boolean isAutoPlayer, int downloadType, boolean isShowMuteBtn, int mutedPlay, int autoPlayNextVideoInterval, int feedsUiStyle, AdRemarktingItem adRemarktingItem, String adRedirectContext, AdExternalComponentItem externalComponentItem, AdActionItem actionItem, int uiStyle, ArrayList<AdReport> stageReport, int exposureType, ArrayList<AdReport> playReport, int bannerHighlightDelay, AdAdvertiserInfo adAdvertiserInfo) {
        this.adId = adId;
        this.title = title;
        this.subtitle = subtitle;
        this.corner = corner;
        this.markLabelList = markLabelList;
        this.imageUrl = imageUrl;
        this.action = action;
        this.vid = vid;
        this.report = report;
        this.type = type;
        this.downloadUrl = downloadUrl;
        this.shareItem = shareItem;
        this.extraParam = extraParam;
        this.isAutoPlayNext = isAutoPlayNext;
        this.adReportKey = adReportKey;
        this.adReportParams = adReportParams;
        this.adExperiment = adExperiment;
        this.isAutoPlayer = isAutoPlayer;
        this.downloadType = downloadType;
        this.isShowMuteBtn = isShowMuteBtn;
        this.mutedPlay = mutedPlay;
        this.autoPlayNextVideoInterval = autoPlayNextVideoInterval;
        this.feedsUiStyle = feedsUiStyle;
        this.adRemarktingItem = adRemarktingItem;
        this.adRedirectContext = adRedirectContext;
        this.externalComponentItem = externalComponentItem;
        this.actionItem = actionItem;
        this.uiStyle = uiStyle;
        this.stageReport = stageReport;
        this.exposureType = exposureType;
        this.playReport = playReport;
        this.bannerHighlightDelay = bannerHighlightDelay;
        this.adAdvertiserInfo = adAdvertiserInfo;
    }

    @Override
    public void readFrom(JceInputStream _ois) {
        this.adId = _ois.readString(0, false);
        this.title = _ois.readString(1, false);
        this.subtitle = _ois.readString(2, false);
        // The cache_ argument only tells the reader what type to decode; the result is then cast
        // back to the field's declared type.
        this.corner = (AdCorner) _ois.read(cache_corner, 3, false);
        this.markLabelList = (ArrayList) _ois.read(cache_markLabelList, 4, false);
        this.imageUrl = _ois.readString(5, false);
        this.action = (Action) _ois.read(cache_action, 6, false);
        this.vid = _ois.readString(7, false);
        // The raw Map and ArrayList casts are unchecked. The key and value types come from the
        // single sample entry placed in cache_report.
        this.report = (Map) _ois.read(cache_report, 8, false);
        this.type = _ois.read(this.type, 9, false);
        this.downloadUrl = _ois.readString(10, false);
        this.shareItem = (AdShareItem) _ois.read(cache_shareItem, 11, false);
        this.extraParam = (Map) _ois.read(cache_extraParam, 12, false);
        this.isAutoPlayNext = _ois.read(this.isAutoPlayNext, 13, false);
        this.adReportKey = _ois.readString(14, false);
        this.adReportParams = _ois.readString(15, false);
        this.adExperiment = (Map) _ois.read(cache_adExperiment, 16, false);
        this.isAutoPlayer = _ois.read(this.isAutoPlayer, 17, false);
        this.downloadType = _ois.read(this.downloadType, 18, false);
        this.isShowMuteBtn = _ois.read(this.isShowMuteBtn, 19, false);
        this.mutedPlay = _ois.read(this.mutedPlay, 20, false);
        this.autoPlayNextVideoInterval = _ois.read(this.autoPlayNextVideoInterval, 21, false);
        this.feedsUiStyle = _ois.read(this.feedsUiStyle, 22, false);
        this.adRemarktingItem = (AdRemarktingItem) _ois.read(cache_adRemarktingItem, 23, false);
        this.adRedirectContext = _ois.readString(24, false);
        this.externalComponentItem = (AdExternalComponentItem) _ois.read(cache_externalComponentItem, 25, false);
        this.actionItem = (AdActionItem) _ois.read(cache_actionItem, 26, false);
        this.uiStyle = _ois.read(this.uiStyle, 27, false);
        this.stageReport = (ArrayList) _ois.read(cache_stageReport, 28, false);
        this.exposureType = _ois.read(this.exposureType, 29, false);
        this.playReport = (ArrayList) _ois.read(cache_playReport, 30, false);
        this.bannerHighlightDelay = _ois.read(this.bannerHighlightDelay, 31, false);
        this.adAdvertiserInfo = (AdAdvertiserInfo) _ois.read(cache_adAdvertiserInfo, 32, false);
    }

    @Override
    public void writeTo(JceOutputStream _oos) {
        if (this.adId != null) {
            _oos.write(this.adId, 0);
        }
        if (this.title != null) {
            _oos.write(this.title, 1);
        }
        if (this.subtitle != null) {
            _oos.write(this.subtitle, 2);
        }
        if (this.corner != null) {
            _oos.write(this.corner, 3);
        }
        if (this.markLabelList != null) {
            _oos.write(this.markLabelList, 4);
        }
        if (this.imageUrl != null) {
            _oos.write(this.imageUrl, 5);
        }
        if (this.action != null) {
            _oos.write(this.action, 6);
        }
        if (this.vid != null) {
            _oos.write(this.vid, 7);
        }
        if (this.report != null) {
            _oos.write(this.report, 8);
        }
        _oos.write(this.type, 9);
        if (this.downloadUrl != null) {
            _oos.write(this.downloadUrl, 10);
        }
        if (this.shareItem != null) {
            _oos.write(this.shareItem, 11);
        }
        if (this.extraParam != null) {
            _oos.write(this.extraParam, 12);
        }
        _oos.write(this.isAutoPlayNext, 13);
        if (this.adReportKey != null) {
            _oos.write(this.adReportKey, 14);
        }
        if (this.adReportParams != null) {
            _oos.write(this.adReportParams, 15);
        }
        if (this.adExperiment != null) {
            _oos.write(this.adExperiment, 16);
        }
        // Tags 17 to 22 are all primitives, so each is written with no null check, even when it
        // holds its default.
        _oos.write(this.isAutoPlayer, 17);
        _oos.write(this.downloadType, 18);
        _oos.write(this.isShowMuteBtn, 19);
        _oos.write(this.mutedPlay, 20);
        _oos.write(this.autoPlayNextVideoInterval, 21);
        _oos.write(this.feedsUiStyle, 22);
        if (this.adRemarktingItem != null) {
            _oos.write(this.adRemarktingItem, 23);
        }
        if (this.adRedirectContext != null) {
            _oos.write(this.adRedirectContext, 24);
        }
        if (this.externalComponentItem != null) {
            _oos.write(this.externalComponentItem, 25);
        }
        if (this.actionItem != null) {
            _oos.write(this.actionItem, 26);
        }
        _oos.write(this.uiStyle, 27);
        if (this.stageReport != null) {
            _oos.write(this.stageReport, 28);
        }
        _oos.write(this.exposureType, 29);
        if (this.playReport != null) {
            _oos.write(this.playReport, 30);
        }
        // Tag numbers must match between readFrom and writeTo. A new field needs an unused number,
        // such as 33, in both methods; reusing a number would make two fields share one wire slot.
        _oos.write(this.bannerHighlightDelay, 31);
        if (this.adAdvertiserInfo != null) {
            _oos.write(this.adAdvertiserInfo, 32);
        }
    }

    /**
     * Static templates shared by all instances and created once when the class loads. readFrom
     * passes them to the stream only to convey the nested type.
     */
    public static AdCorner cache_corner = new AdCorner();

    public static ArrayList<MarkLabel> cache_markLabelList = new ArrayList();

    public static Action cache_action = new Action();

    /**
     * Left unassigned at its declaration and filled in by the static block below. That block runs
     * after the field initializers above it, in textual order.
     */
    public static Map<String, AdReport> cache_report;

    public static AdShareItem cache_shareItem = new AdShareItem();

    public static Map<String, String> cache_extraParam;

    public static Map<String, String> cache_adExperiment;

    public static AdRemarktingItem cache_adRemarktingItem = new AdRemarktingItem();

    public static AdExternalComponentItem cache_externalComponentItem = new AdExternalComponentItem();

    public static AdActionItem cache_actionItem = new AdActionItem();

    public static ArrayList<AdReport> cache_stageReport = new ArrayList();

    public static ArrayList<AdReport> cache_playReport = new ArrayList();

    public static AdAdvertiserInfo cache_adAdvertiserInfo = new AdAdvertiserInfo();

    static {
        // Each list and map template gets one placeholder element or entry because generic type
        // arguments are erased at run time. The JCE reader inspects that sample to learn what to
        // build for list items and for map keys and values.
        cache_markLabelList.add(new MarkLabel());
        cache_report = new HashMap();
        cache_report.put("", new AdReport());
        cache_extraParam = new HashMap();
        cache_extraParam.put("", "");
        cache_adExperiment = new HashMap();
        cache_adExperiment.put("", "");
        cache_stageReport.add(new AdReport());
        cache_playReport.add(new AdReport());
    }
}
