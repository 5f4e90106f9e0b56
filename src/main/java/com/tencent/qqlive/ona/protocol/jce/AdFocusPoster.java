/*
 * Holds one focus-poster ad entry and converts it to and from the JCE tagged binary format.
 * readFrom fills each field from tags 0 to 21, and writeTo emits the same tags, so a field's tag
 * number must match in both methods and in whatever peer reads the bytes. Reference fields that
 * are null are left out of the output, while the int and boolean fields are always written. The
 * static cache_ instances are shared by every decode call as type templates for the nested
 * structs, the list and the maps.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 广告焦点图(个性化焦点图)
 */
public final class AdFocusPoster extends JceStruct{

    private static final long serialVersionUID = 0L;

    @Nullable
    public String adId = "";
    @Nullable
    public String title = "";
    @Nullable
    public String subtitle = "";
    @Nullable
    public AdCorner corner = null;
    @Nullable
    public ArrayList<MarkLabel> markLabelList = null;
    @Nullable
    public String imageUrl = "";
    @Nullable
    public AdReport clickReport = null;
    @Nullable
    public AdReport exposureReport = null;
    @Nullable
    public AdReport effectReport = null;
    public int type = 0;
    @Nullable
    public String downloadUrl = "";
    @Nullable
    public Map<String, String> extraParam = null;
    public int insertIndex = 0;
    @Nullable
    public String adReportKey = "";
    @Nullable
    public String adReportParams = "";
    public int downloadType = 0;
    @Nullable
    public AdReport playReport = null;
    @Nullable
    public String vid = "";
    @Nullable
    public Map<String, String> adExperiment = null;
    /**
     * Starts true, so a decoded poster whose stream lacks tag 19 keeps true, because readFrom
     * passes this current value in as the fallback.
     */
    public boolean isAutoPlayer = true;
    public int playDuration = 0;
    @Nullable
    public AdTipItem adTipItem = null;

    /**
     * Leaves every field at its declared default: empty strings, null nested objects and
     * collections, zero ints, and isAutoPlayer set to true.
     */
    public AdFocusPoster() {

    }

    /**
     * Stores each argument as given, without copying or null checks, so the list and maps stay
     * shared with the caller, and a null argument later drops that tag from writeTo.
     */
    public AdFocusPoster(
            String adId,
            String title,
            String subtitle,
            AdCorner corner,
            ArrayList<MarkLabel> markLabelList,
            String imageUrl,
            AdReport clickReport,
            AdReport exposureReport,
            AdReport effectReport,
            int type,
            String downloadUrl,
            Map<String,String> extraParam,
            int insertIndex,
            String adReportKey,
            String adReportParams,
            int downloadType,
            AdReport playReport,
            String vid,
            Map<String,String> adExperiment,
            boolean isAutoPlayer,
            int playDuration,
            AdTipItem adTipItem) {
        this.adId = adId;
        this.title = title;
        this.subtitle = subtitle;
        this.corner = corner;
        this.markLabelList = markLabelList;
        this.imageUrl = imageUrl;
        this.clickReport = clickReport;
        this.exposureReport = exposureReport;
        this.effectReport = effectReport;
        this.type = type;
        this.downloadUrl = downloadUrl;
        this.extraParam = extraParam;
        this.insertIndex = insertIndex;
        this.adReportKey = adReportKey;
        this.adReportParams = adReportParams;
        this.downloadType = downloadType;
        this.playReport = playReport;
        this.vid = vid;
        this.adExperiment = adExperiment;
        this.isAutoPlayer = isAutoPlayer;
        this.playDuration = playDuration;
        this.adTipItem = adTipItem;
    }

    /**
     * Overwrites every field in tag order, and every tag is optional (the false flag). For
     * primitives the current field value is passed in and comes back when the tag is missing.
     * Nested values are built by the reader using the matching static cache_ instance as a
     * template.
     */
    @Override
    public void readFrom(JceInputStream _os) {
        adId = _os.readString(0, false);
        title = _os.readString(1, false);
        subtitle = _os.readString(2, false);
        corner = (AdCorner) _os.read(cache_corner, 3, false);
        // The one-element cache list tells the reader that the elements are MarkLabel; the cast to
        // ArrayList<MarkLabel> is unchecked.
        markLabelList = (ArrayList<MarkLabel>) _os.read(cache_markLabelList, 4, false);
        imageUrl = _os.readString(5, false);
        clickReport = (AdReport) _os.read(cache_clickReport, 6, false);
        exposureReport = (AdReport) _os.read(cache_exposureReport, 7, false);
        effectReport = (AdReport) _os.read(cache_effectReport, 8, false);
        type = _os.read(type, 9, false);
        downloadUrl = _os.readString(10, false);
        // cache_extraParam holds a single String-to-String pair only so the reader knows the key
        // and value types; the same holds for adExperiment at tag 18.
        extraParam = (Map<String, String>) _os.read(cache_extraParam, 11, false);
        insertIndex = _os.read(insertIndex, 12, false);
        adReportKey = _os.readString(13, false);
        adReportParams = _os.readString(14, false);
        downloadType = _os.read(downloadType, 15, false);
        playReport = (AdReport) _os.read(cache_playReport, 16, false);
        vid = _os.readString(17, false);
        adExperiment = (Map<String, String>) _os.read(cache_adExperiment, 18, false);
        isAutoPlayer = _os.read(isAutoPlayer,19,false);
        playDuration = _os.read(playDuration,20,false);
        adTipItem = (AdTipItem) _os.read(cache_adTipItem,21,false);
    }

    /**
     * Writes fields in ascending tag order. A null reference field is skipped rather than written
     * as empty, so a reader sees that tag as absent. Example: with vid and adTipItem null, the
     * output has no tags 17 and 21, but tags 9, 12, 15, 19 and 20 are still present even if they
     * hold 0 or false.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        if (adId != null) {
            _os.write(adId, 0);
        }
        if (title != null) {
            _os.write(title, 1);
        }
        if (subtitle != null) {
            _os.write(subtitle, 2);
        }
        if (corner != null) {
            _os.write(corner, 3);
        }
        if (markLabelList != null) {
            _os.write(markLabelList, 4);
        }
        if (imageUrl != null) {
            _os.write(imageUrl, 5);
        }
        if (clickReport != null) {
            _os.write(clickReport, 6);
        }
        if (exposureReport != null) {
            _os.write(exposureReport, 7);
        }
        if (effectReport != null) {
            _os.write(effectReport, 8);
        }
        // Primitives have no null state, so type is written every time, including when it is 0.
        _os.write(type, 9);
        if (downloadUrl != null) {
            _os.write(downloadUrl, 10);
        }
        if (extraParam != null) {
            _os.write(extraParam, 11);
        }
        _os.write(insertIndex, 12);
        if (adReportKey != null) {
            _os.write(adReportKey, 13);
        }
        if (adReportParams != null) {
            _os.write(adReportParams, 14);
        }
        _os.write(downloadType, 15);
        if (playReport != null) {
            _os.write(playReport, 16);
        }
        if (vid != null) {
            _os.write(vid, 17);
        }
        if (adExperiment != null) {
            _os.write(adExperiment, 18);
        }
        _os.write(isAutoPlayer,19);
        _os.write(playDuration,20);
        if (adTipItem != null) {
            _os.write(adTipItem,21);
        }
    }

    /**
     * Shared, mutable templates used by readFrom on every instance; changing or replacing one
     * changes what all later decodes build for that tag.
     */
    public static AdCorner cache_corner = new AdCorner();
    public static ArrayList<MarkLabel> cache_markLabelList = new ArrayList<>();
    public static AdReport cache_clickReport;
    public static AdReport cache_exposureReport;
    public static AdReport cache_effectReport;
    public static Map<String, String> cache_extraParam;
    public static AdReport cache_playReport;
    public static Map<String, String> cache_adExperiment;
    public static AdTipItem cache_adTipItem;
    static {
        MarkLabel label = new MarkLabel();
        cache_markLabelList.add(label);
        cache_clickReport = new AdReport();
        cache_exposureReport = new AdReport();
        cache_effectReport = new AdReport();
        cache_extraParam = new HashMap<>();
        cache_extraParam.put("", "");
        cache_playReport = new AdReport();
        cache_adExperiment = new HashMap<>();
        cache_adExperiment.put("", "");
        cache_adTipItem = new AdTipItem();
    }
}
