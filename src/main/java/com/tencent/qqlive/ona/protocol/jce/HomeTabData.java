/*
 * Holds the settings of one home-screen tab and converts them to and from tagged JCE binary form.
 * readFrom fills each field from its numbered tag, and writeTo emits the same numbering in the
 * same ascending order, so the two stay symmetric. Tags 0 to 4 are read as required, so decoding
 * fails when any of them is absent; tags 5 to 20 are optional. The two static cache fields are
 * type templates shared by all instances and passed to the stream when it decodes the nested
 * structs at tags 9 and 11.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class HomeTabData extends JceStruct {
    /**
     * Shared template handed to the stream in readFrom so it knows which struct type tag 9 holds;
     * it is created once in the static block.
     */
    public static ElementReportData cache_elementReportData;
    public static RedDotConfig cache_redDotConfig;
    public int pageType = 0;
    public int requestType = 0;
    public String tabName = "";
    public String unSelectIcon = "";
    public String selectIcon = "";
    public String dataKey = "";
    public String selectColor = "";
    public String unSelectColor = "";
    public String lottieUrl = "";
    public ElementReportData elementReportData = null;
    public int viewType = 0;
    public RedDotConfig redDotConfig = null;
    public String returnAppearLottieUrl = "";
    public String returnDisAppearLottieUrl = "";
    public String returnTabName = "";
    public String refreshAppearLottieUrl = "";
    public String refreshDisAppearLottieUrl = "";
    public String refreshTabName = "";
    public String darkModeLottieUrl = "";
    /**
     * Both flags start as true, and a decoded message that omits tag 19 or 20 leaves them
     * unchanged, because read returns the value passed in when an optional tag is missing.
     */
    public boolean needTintSelectedIcon = true;
    public boolean needTintUnselectedIcon = true;

    static {
        // Built when the class loads, before any readFrom can run, so the templates are never null
        // at decode time.
        cache_elementReportData = new ElementReportData();
        cache_redDotConfig = new RedDotConfig();
    }

    public HomeTabData() {
    }

    /**
     * Assigns every field as given, with no null checks. writeTo skips null optional fields, but
     * tabName, unSelectIcon and selectIcon go to writes for tags 2 to 4 that have no null check,
     * so they are expected to be non-null before encoding.
     */
    public HomeTabData(int pageType, int requestType, String tabName, String unSelectIcon, String selectIcon, String dataKey, String selectColor, String unSelectColor, String lottieUrl, ElementReportData elementReportData, int viewType, RedDotConfig redDotConfig, String returnAppearLottieUrl, String returnDisAppearLottieUrl, String returnTabName, String refreshAppearLottieUrl, String refreshDisAppearLottieUrl, String refreshTabName, String darkModeLottieUrl, boolean needTintSelectedIcon, boolean needTintUnselectedIcon) {
        this.pageType = pageType;
        this.requestType = requestType;
        this.tabName = tabName;
        this.unSelectIcon = unSelectIcon;
        this.selectIcon = selectIcon;
        this.dataKey = dataKey;
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        this.lottieUrl = lottieUrl;
        this.elementReportData = elementReportData;
        this.viewType = viewType;
        this.redDotConfig = redDotConfig;
        this.returnAppearLottieUrl = returnAppearLottieUrl;
        this.returnDisAppearLottieUrl = returnDisAppearLottieUrl;
        this.returnTabName = returnTabName;
        this.refreshAppearLottieUrl = refreshAppearLottieUrl;
        this.refreshDisAppearLottieUrl = refreshDisAppearLottieUrl;
        this.refreshTabName = refreshTabName;
        this.darkModeLottieUrl = darkModeLottieUrl;
        this.needTintSelectedIcon = needTintSelectedIcon;
        this.needTintUnselectedIcon = needTintUnselectedIcon;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Tags 0 to 4 are required: if one is missing, the stream raises an error instead of
        // returning a default, and any fields already read keep their new values.
        this.pageType = jceInputStream.read(this.pageType, 0, true);
        this.requestType = jceInputStream.read(this.requestType, 1, true);
        this.tabName = jceInputStream.readString(2, true);
        this.unSelectIcon = jceInputStream.readString(3, true);
        this.selectIcon = jceInputStream.readString(4, true);
        // From here on the tags are optional; a missing string tag yields null rather than the
        // empty-string default, which is why writeTo checks each of these fields for null.
        this.dataKey = jceInputStream.readString(5, false);
        this.selectColor = jceInputStream.readString(6, false);
        this.unSelectColor = jceInputStream.readString(7, false);
        this.lottieUrl = jceInputStream.readString(8, false);
        // The stream builds the value from the template's type, so the cast holds; if tag 9 is
        // missing, elementReportData becomes null.
        this.elementReportData = (ElementReportData) jceInputStream.read(cache_elementReportData, 9, false);
        // For primitives the current value goes in and comes back unchanged when the tag is
        // absent, so viewType stays 0 on an instance fresh from the no-arg constructor.
        this.viewType = jceInputStream.read(this.viewType, 10, false);
        // As with tag 9, a missing tag 11 leaves redDotConfig null.
        this.redDotConfig = (RedDotConfig) jceInputStream.read(cache_redDotConfig, 11, false);
        this.returnAppearLottieUrl = jceInputStream.readString(12, false);
        this.returnDisAppearLottieUrl = jceInputStream.readString(13, false);
        this.returnTabName = jceInputStream.readString(14, false);
        this.refreshAppearLottieUrl = jceInputStream.readString(15, false);
        this.refreshDisAppearLottieUrl = jceInputStream.readString(16, false);
        this.refreshTabName = jceInputStream.readString(17, false);
        this.darkModeLottieUrl = jceInputStream.readString(18, false);
        this.needTintSelectedIcon = jceInputStream.read(this.needTintSelectedIcon, 19, false);
        this.needTintUnselectedIcon = jceInputStream.read(this.needTintUnselectedIcon, 20, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // Required tags 0 to 4 are written unconditionally, and each nullable optional field that
        // follows is omitted when null, so a reader treats that tag as absent.
        jceOutputStream.write(this.pageType, 0);
        jceOutputStream.write(this.requestType, 1);
        jceOutputStream.write(this.tabName, 2);
        jceOutputStream.write(this.unSelectIcon, 3);
        jceOutputStream.write(this.selectIcon, 4);
        String dataKey = this.dataKey;
        if (dataKey != null) {
            jceOutputStream.write(dataKey, 5);
        }
        String selectColor = this.selectColor;
        if (selectColor != null) {
            jceOutputStream.write(selectColor, 6);
        }
        String unSelectColor = this.unSelectColor;
        if (unSelectColor != null) {
            jceOutputStream.write(unSelectColor, 7);
        }
        String lottieUrl = this.lottieUrl;
        if (lottieUrl != null) {
            jceOutputStream.write(lottieUrl, 8);
        }
        ElementReportData elementReportData = this.elementReportData;
        if (elementReportData != null) {
            jceOutputStream.write(elementReportData, 9);
        }
        jceOutputStream.write(this.viewType, 10);
        RedDotConfig redDotConfig = this.redDotConfig;
        if (redDotConfig != null) {
            jceOutputStream.write(redDotConfig, 11);
        }
        String returnAppearLottieUrl = this.returnAppearLottieUrl;
        if (returnAppearLottieUrl != null) {
            jceOutputStream.write(returnAppearLottieUrl, 12);
        }
        String returnDisAppearLottieUrl = this.returnDisAppearLottieUrl;
        if (returnDisAppearLottieUrl != null) {
            jceOutputStream.write(returnDisAppearLottieUrl, 13);
        }
        String returnTabName = this.returnTabName;
        if (returnTabName != null) {
            jceOutputStream.write(returnTabName, 14);
        }
        String refreshAppearLottieUrl = this.refreshAppearLottieUrl;
        if (refreshAppearLottieUrl != null) {
            jceOutputStream.write(refreshAppearLottieUrl, 15);
        }
        String refreshDisAppearLottieUrl = this.refreshDisAppearLottieUrl;
        if (refreshDisAppearLottieUrl != null) {
            jceOutputStream.write(refreshDisAppearLottieUrl, 16);
        }
        String refreshTabName = this.refreshTabName;
        if (refreshTabName != null) {
            jceOutputStream.write(refreshTabName, 17);
        }
        String darkModeLottieUrl = this.darkModeLottieUrl;
        if (darkModeLottieUrl != null) {
            jceOutputStream.write(darkModeLottieUrl, 18);
        }
        // The two boolean flags are always written, so the receiver decodes the sender's values
        // and never falls back to its own defaults for them.
        jceOutputStream.write(this.needTintSelectedIcon, 19);
        jceOutputStream.write(this.needTintUnselectedIcon, 20);
    }
}
