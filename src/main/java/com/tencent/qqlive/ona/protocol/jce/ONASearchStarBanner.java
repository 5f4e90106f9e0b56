/*
 * Holds the data for a search result banner about one star and converts it to and from the tagged
 * binary form of the JCE library. readFrom fills the public fields from a JceInputStream by tag
 * number, and writeTo emits them under the same tags, so the two methods must keep the same
 * tag-to-field mapping. Tags 0 (starName) and 1 (bannerType) are required; tags 2 to 14 are
 * optional and are skipped on write when null. The two static Action instances are shared by every
 * instance and are only handed to the reader as type templates for tags 11 and 12.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONASearchStarBanner extends JceStruct {
    /**
     * Shared type templates for decoding tags 11 and 12. Every ONASearchStarBanner passes these
     * same objects to the reader, and the decoded values are stored in the instance fields.
     */
    public static Action cache_action;
    public static Action cache_rankAction;
    public String artAImageUrl;
    public String artBImageUrl;
    public Action action;
    /**
     * Single signed byte on the wire under required tag 1, so it holds values from -128 to 127.
     */
    public byte bannerType;
    public String backgroundUrl;
    public String buttonUrl;
    public String intro;
    public String leftNum;
    public String leftTitle;
    public String reportKey;
    public String reportParams;
    public Action rankAction;
    public String rightNum;
    public String rightTitle;
    public String starName;

    static {

        // 初始化
        cache_action = new Action();
        cache_rankAction = new Action();
    }



    /**
     * Strings start as "" and the two actions as null. A later readFrom still replaces each
     * optional string with whatever the stream yields for its tag, so a tag the stream lacks
     * leaves null here rather than "".
     */
    public ONASearchStarBanner() {
        this.starName = "";
        this.bannerType = 0;
        this.intro = "";
        this.leftTitle = "";
        this.leftNum = "";
        this.rightTitle = "";
        this.rightNum = "";
        this.artAImageUrl = "";
        this.artBImageUrl = "";
        this.backgroundUrl = "";
        this.buttonUrl = "";
        this.action = null;
        this.rankAction = null;
        this.reportKey = "";
        this.reportParams = "";
    }

    /**
     * Reads tags in ascending order, 0 to 14, because the stream only scans forward to find a tag.
     * Reading a higher tag first would move past the lower ones. A stream missing tag 0 or 1 makes
     * the read fail, since both are read as required.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.starName = jceInputStream.readString(0, true);
        // The current bannerType is passed in as the default, so the field keeps that value if the
        // tag is absent. Here the tag is required, though, so an absent tag fails the read
        // instead.
        this.bannerType = jceInputStream.read(this.bannerType, 1, true);
        this.intro = jceInputStream.readString(2, false);
        this.leftTitle = jceInputStream.readString(3, false);
        this.leftNum = jceInputStream.readString(4, false);
        this.rightTitle = jceInputStream.readString(5, false);
        this.rightNum = jceInputStream.readString(6, false);
        this.artAImageUrl = jceInputStream.readString(7, false);
        this.artBImageUrl = jceInputStream.readString(8, false);
        this.backgroundUrl = jceInputStream.readString(9, false);
        this.buttonUrl = jceInputStream.readString(10, false);
        // The cast is needed because read returns the template's general type. An absent optional
        // tag 11 leaves action null.
        this.action = (Action) jceInputStream.read(cache_action, 11, false);
        this.rankAction = (Action) jceInputStream.read(cache_rankAction, 12, false);
        this.reportKey = jceInputStream.readString(13, false);
        this.reportParams = jceInputStream.readString(14, false);
    }

    /**
     * starName and bannerType are written without a null check, so starName must be set before
     * writing. Every optional field that is null is left out of the stream. A reader of that
     * stream then sees the tag as absent, which gives the same result as a null string.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.starName, 0);
        jceOutputStream.write(this.bannerType, 1);
        if (this.intro != null) {
            jceOutputStream.write(this.intro, 2);
        }
        if (this.leftTitle != null) {
            jceOutputStream.write(this.leftTitle, 3);
        }
        if (this.leftNum != null) {
            jceOutputStream.write(this.leftNum, 4);
        }
        if (this.rightTitle != null) {
            jceOutputStream.write(this.rightTitle, 5);
        }
        if (this.rightNum != null) {
            jceOutputStream.write(this.rightNum, 6);
        }
        if (this.artAImageUrl != null) {
            jceOutputStream.write(this.artAImageUrl, 7);
        }
        if (this.artBImageUrl != null) {
            jceOutputStream.write(this.artBImageUrl, 8);
        }
        if (this.backgroundUrl != null) {
            jceOutputStream.write(this.backgroundUrl, 9);
        }
        if (this.buttonUrl != null) {
            jceOutputStream.write(this.buttonUrl, 10);
        }
        if (this.action != null) {
            jceOutputStream.write((JceStruct) this.action, 11);
        }
        if (this.rankAction != null) {
            jceOutputStream.write((JceStruct) this.rankAction, 12);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 13);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 14);
        }
    }

    /**
     * Stores each argument as given, with no copying and no null checks. starName is the one field
     * that later has to be non-null for writeTo.
     */
    public ONASearchStarBanner(String starName, byte bannerType, String intro, String leftTitle, String leftNum, String rightTitle, String rightNum, String artAImageUrl, String artBImageUrl, String backgroundUrl, String buttonUrl, Action action, Action rankAction, String reportKey, String reportParams) {
        this.starName = starName;
        this.bannerType = bannerType;
        this.intro = intro;
        this.leftTitle = leftTitle;
        this.leftNum = leftNum;
        this.rightTitle = rightTitle;
        this.rightNum = rightNum;
        this.artAImageUrl = artAImageUrl;
        this.artBImageUrl = artBImageUrl;
        this.backgroundUrl = backgroundUrl;
        this.buttonUrl = buttonUrl;
        this.action = action;
        this.rankAction = rankAction;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }
}
