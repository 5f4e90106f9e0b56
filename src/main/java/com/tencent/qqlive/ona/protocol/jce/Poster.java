/*
 * Holds one poster entry as a JCE struct. readFrom decodes tags 0 to 27 from a JceInputStream into
 * the public fields, and writeTo encodes the same fields under the same tag numbers, so each
 * field's tag must match in both methods. Every tag is optional on read: primitives keep their
 * current values when a tag is absent, while strings, lists, the map and nested structs may come
 * back null. The static cache_ objects are built once in the static initializer and shared by all
 * instances; they only tell the stream which list element, struct and map types to decode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class Poster extends JceStruct {
    private static final long serialVersionUID = 0;
    /**
     * Template list shared by every Poster. Its single MarkLabel tells the stream that tag 3 holds
     * MarkLabel structs, so changing its contents changes how all instances decode that tag.
     */
    public static ArrayList<MarkLabel> cache_markLabelList;
    public static Action cache_action;
    public static VoteData cache_voteData;
    public static Map<String, String> cache_configstrs;
    public static DebugInfo cache_debugInfo;
    public static PosterExpansion cache_posterExpansion;
    @Nullable
    public String firstLine = "";
    @Nullable
    public String secondLine = "";
    @Nullable
    public String thirdLine = "";
    @Nullable
    public ArrayList<MarkLabel> markLabelList = null;
    @Nullable
    public String imageUrl = "";
    public long playCount = 0;
    @Nullable
    public Action action = null;
    public byte imageUiType = 0;
    public int rating = 0;
    @Nullable
    public String reportParams = "";
    @Nullable
    public VoteData voteData = null;
    @Nullable
    public String reportKey = "";
    @Nullable
    public Map<String, String> configstrs = null;
    public long playCountL = 0;
    public int replaceType = 0;
    @Nullable
    public String replaceKey = "";
    public int style = 0;
    @Nullable
    public DebugInfo debugInfo = null;
    public byte adType = 0;
    public int adKey = 0;
    @Nullable
    public String adExtend = "";
    @Nullable
    public PosterExpansion posterExpansion = null;
    @Nullable
    public String fourthLine = "";
    @Nullable
    public String gifUrl = "";
    public float pictureRatio = 0.0f;
    public float progress = 0.0f;
    @Nullable
    public String titleColor = "";
    public boolean notPlayAble = false;
    static {
        // Each list template holds exactly one element because the stream takes the element type
        // from its first entry.
        cache_markLabelList = new ArrayList<>();
        cache_markLabelList.add(new MarkLabel());
        cache_action = new Action();
        cache_voteData = new VoteData();
        // The map template's single entry matters only for its key and value types, which mark tag
        // 12 as a map of strings to strings.
        cache_configstrs = new HashMap();
        cache_configstrs.put("", "");
        cache_debugInfo = new DebugInfo();
        cache_posterExpansion = new PosterExpansion();
    }

    /**
     * Leaves fields at their declared defaults, which readFrom then replaces; only primitives
     * whose tags are absent keep these defaults.
     */
    public Poster() {
    }

    /**
     * Reads tags in ascending order, matching writeTo, because the stream scans forward for each
     * tag. Every read passes false for required, so a stream carrying only some of the tags still
     * decodes without error.
     */
    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        this.firstLine = jceInputStream.readString(0, false);
        this.secondLine = jceInputStream.readString(1, false);
        this.thirdLine = jceInputStream.readString(2, false);
        // Unchecked raw cast to ArrayList; the element type comes from cache_markLabelList.
        this.markLabelList = (ArrayList) jceInputStream.read(cache_markLabelList, 3, false);
        this.imageUrl = jceInputStream.readString(4, false);
        // Passing the current value as the default means an absent tag 5 leaves playCount
        // unchanged (0 on a fresh instance) instead of resetting it.
        this.playCount = jceInputStream.read(this.playCount, 5, false);
        // Nested structs are decoded as the template's type; if tag 6 is absent, action is left
        // null.
        this.action = (Action) jceInputStream.read(cache_action, 6, false);
        this.imageUiType = jceInputStream.read(this.imageUiType, 7, false);
        this.rating = jceInputStream.read(this.rating, 8, false);
        this.reportParams = jceInputStream.readString(9, false);
        this.voteData = (VoteData) jceInputStream.read(cache_voteData, 10, false);
        this.reportKey = jceInputStream.readString(11, false);
        // Unchecked raw cast; the key and value types come from cache_configstrs.
        this.configstrs = (Map) jceInputStream.read(cache_configstrs, 12, false);
        this.playCountL = jceInputStream.read(this.playCountL, 13, false);
        this.replaceType = jceInputStream.read(this.replaceType, 14, false);
        this.replaceKey = jceInputStream.readString(15, false);
        this.style = jceInputStream.read(this.style, 16, false);
        this.debugInfo = (DebugInfo) jceInputStream.read(cache_debugInfo, 17, false);
        this.adType = jceInputStream.read(this.adType, 18, false);
        this.adKey = jceInputStream.read(this.adKey, 19, false);
        this.adExtend = jceInputStream.readString(20, false);
        this.posterExpansion = (PosterExpansion) jceInputStream.read(cache_posterExpansion, 21, false);
        this.fourthLine = jceInputStream.readString(22, false);
        this.gifUrl = jceInputStream.readString(23, false);
        this.pictureRatio = jceInputStream.read(this.pictureRatio, 24, false);
        this.progress = jceInputStream.read(this.progress, 25, false);
        this.titleColor = jceInputStream.readString(26, false);
        this.notPlayAble = jceInputStream.read(this.notPlayAble, 27, false);
    }

    /**
     * Writes tags in the same ascending order readFrom reads them. Nullable fields are skipped
     * when null, so their tags are absent and readFrom yields null for them again. Primitives are
     * always written, so a default Poster still emits tag 5 as 0, tag 24 as 0.0 and tag 27 as
     * false.
     */
    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.firstLine != null) {
            jceOutputStream.write(this.firstLine, 0);
        }
        if (this.secondLine != null) {
            jceOutputStream.write(this.secondLine, 1);
        }
        if (this.thirdLine != null) {
            jceOutputStream.write(this.thirdLine, 2);
        }
        if (this.markLabelList != null) {
            jceOutputStream.write(this.markLabelList, 3);
        }
        if (this.imageUrl != null) {
            jceOutputStream.write(this.imageUrl, 4);
        }
        jceOutputStream.write(this.playCount, 5);
        if (this.action != null) {
            jceOutputStream.write(this.action, 6);
        }
        jceOutputStream.write(this.imageUiType, 7);
        jceOutputStream.write(this.rating, 8);
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 9);
        }
        if (this.voteData != null) {
            jceOutputStream.write(this.voteData, 10);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 11);
        }
        if (this.configstrs != null) {
            jceOutputStream.write(this.configstrs, 12);
        }
        jceOutputStream.write(this.playCountL, 13);
        jceOutputStream.write(this.replaceType, 14);
        if (this.replaceKey != null) {
            jceOutputStream.write(this.replaceKey, 15);
        }
        jceOutputStream.write(this.style, 16);
        if (this.debugInfo != null) {
            jceOutputStream.write(this.debugInfo, 17);
        }
        jceOutputStream.write(this.adType, 18);
        jceOutputStream.write(this.adKey, 19);
        if (this.adExtend != null) {
            jceOutputStream.write(this.adExtend, 20);
        }
        if (this.posterExpansion != null) {
            jceOutputStream.write(this.posterExpansion, 21);
        }
        if (this.fourthLine != null) {
            jceOutputStream.write(this.fourthLine, 22);
        }
        if (this.gifUrl != null) {
            jceOutputStream.write(this.gifUrl, 23);
        }
        jceOutputStream.write(this.pictureRatio, 24);
        jceOutputStream.write(this.progress, 25);
        if (this.titleColor != null) {
            jceOutputStream.write(this.titleColor, 26);
        }
        jceOutputStream.write(this.notPlayAble, 27);
    }

    /**
     * Assigns all 28 arguments as given, with no copy or null check. The list, map and nested
     * structs therefore stay shared with the caller, and any null argument later drops out of
     * writeTo output.
     */
    public Poster(String firstLine, String secondLine, String thirdLine, ArrayList<MarkLabel> markLabelList, String imageUrl, long playCount, Action action, byte imageUiType, int rating, String reportParams, VoteData voteData, String reportKey, Map<String, String> configstrs, long playCountL, int replaceType, String replaceKey, int style, DebugInfo debugInfo, byte adType, int adKey, String adExtend, PosterExpansion posterExpansion, String fourthLine, String gifUrl, float pictureRatio, float progress, String titleColor, boolean notPlayAble) {
        this.firstLine = firstLine;
        this.secondLine = secondLine;
        this.thirdLine = thirdLine;
        this.markLabelList = markLabelList;
        this.imageUrl = imageUrl;
        this.playCount = playCount;
        this.action = action;
        this.imageUiType = imageUiType;
        this.rating = rating;
        this.reportParams = reportParams;
        this.voteData = voteData;
        this.reportKey = reportKey;
        this.configstrs = configstrs;
        this.playCountL = playCountL;
        this.replaceType = replaceType;
        this.replaceKey = replaceKey;
        this.style = style;
        this.debugInfo = debugInfo;
        this.adType = adType;
        this.adKey = adKey;
        this.adExtend = adExtend;
        this.posterExpansion = posterExpansion;
        this.fourthLine = fourthLine;
        this.gifUrl = gifUrl;
        this.pictureRatio = pictureRatio;
        this.progress = progress;
        this.titleColor = titleColor;
        this.notPlayAble = notPlayAble;
    }
}
