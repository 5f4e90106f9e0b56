/*
 * Holds a pull-style ad poster with title, subtitle, corner badge, image, action and report
 * fields, and maps it to JCE tags 0 to 9. readFrom treats every tag as optional and uses the two
 * static templates for the struct tags. writeTo writes the same tags in the same order, skipping
 * null strings and structs but always writing the two ints. The tag numbers in both methods must
 * stay paired.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAAppPullAdPoster extends JceStruct {
    private static final long serialVersionUID = 0;
    /**
     * Shared templates that readFrom passes to the stream to decode tags 2 and 6. They are created
     * at class load time, so they exist before any read.
     */
    public static AdCorner cache_corner = new AdCorner();
    public static Action cache_action = new Action();
    @Nullable
    public Action action;
    @Nullable
    public AdCorner corner;
    @Nullable
    public String downloadUrl;
    @Nullable
    public String imageUrl;
    @Nullable
    public String reportKey;
    @Nullable
    public String reportParam;
    @Nullable
    public String subtitle;
    @Nullable
    public String title;
    public int type;
    public int uiStyle;

    /**
     * Strings start empty and both structs start null. Encoding a default object therefore writes
     * tags 0, 1, 3, 4, 5, 7, 8 and 9, but not tags 2 or 6.
     */
    public ONAAppPullAdPoster() {
        this.title = "";
        this.subtitle = "";
        this.corner = null;
        this.imageUrl = "";
        this.type = 0;
        this.uiStyle = 0;
        this.action = null;
        this.reportKey = "";
        this.reportParam = "";
        this.downloadUrl = "";
    }

    /**
     * Applies the default-constructor values, then overwrites all ten fields with the arguments. A
     * null string or struct argument makes writeTo drop that tag.
     */
    public ONAAppPullAdPoster(String title, String subtitle, AdCorner corner, String imageUrl, int type, int uiStyle, Action action, String reportKey, String reportParam, String downloadUrl) {
        this.title = "";
        this.subtitle = "";
        this.corner = null;
        this.imageUrl = "";
        this.type = 0;
        this.uiStyle = 0;
        this.action = null;
        this.reportKey = "";
        this.reportParam = "";
        this.downloadUrl = "";
        this.title = title;
        this.subtitle = subtitle;
        this.corner = corner;
        this.imageUrl = imageUrl;
        this.type = type;
        this.uiStyle = uiStyle;
        this.action = action;
        this.reportKey = reportKey;
        this.reportParam = reportParam;
        this.downloadUrl = downloadUrl;
    }

    /**
     * Each read is optional. For type and uiStyle, the current value is returned when the tag is
     * missing, so a fresh object keeps 0 for both.
     */
    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.title = jceInputStream.readString(0, false);
        this.subtitle = jceInputStream.readString(1, false);
        this.corner = (AdCorner) jceInputStream.read((JceStruct) cache_corner, 2, false);
        this.imageUrl = jceInputStream.readString(3, false);
        this.type = jceInputStream.read(this.type, 4, false);
        this.uiStyle = jceInputStream.read(this.uiStyle, 5, false);
        this.action = (Action) jceInputStream.read((JceStruct) cache_action, 6, false);
        this.reportKey = jceInputStream.readString(7, false);
        this.reportParam = jceInputStream.readString(8, false);
        this.downloadUrl = jceInputStream.readString(9, false);
    }

    /**
     * Null checks on each object field keep absent values out of the stream, so a reader sees
     * those tags as missing rather than empty.
     */
    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        String title = this.title;
        if (title != null) {
            jceOutputStream.write(title, 0);
        }
        String subtitle = this.subtitle;
        if (subtitle != null) {
            jceOutputStream.write(subtitle, 1);
        }
        AdCorner corner = this.corner;
        if (corner != null) {
            jceOutputStream.write((JceStruct) corner, 2);
        }
        String imageUrl = this.imageUrl;
        if (imageUrl != null) {
            jceOutputStream.write(imageUrl, 3);
        }
        // type and uiStyle are ints and are always emitted, even when 0.
        jceOutputStream.write(this.type, 4);
        jceOutputStream.write(this.uiStyle, 5);
        Action action = this.action;
        if (action != null) {
            jceOutputStream.write((JceStruct) action, 6);
        }
        String reportKey = this.reportKey;
        if (reportKey != null) {
            jceOutputStream.write(reportKey, 7);
        }
        String reportParam = this.reportParam;
        if (reportParam != null) {
            jceOutputStream.write(reportParam, 8);
        }
        String downloadUrl = this.downloadUrl;
        if (downloadUrl != null) {
            jceOutputStream.write(downloadUrl, 9);
        }
    }
}
