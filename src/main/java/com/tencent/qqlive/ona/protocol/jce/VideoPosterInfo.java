/*
 * Groups seven strings, dateString, imgUrl, videoTypeInfo, directorInfo, mainActorInfo, detailInfo
 * and videoTitle, as optional JCE tags 0 to 6 in that order. readFrom and writeTo must keep the
 * same tag-to-field mapping. Because every field is a string, swapping two tags in only one of the
 * methods would silently exchange those fields on a round trip, and the reader could not detect
 * the mismatch.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoPosterInfo extends JceStruct {
    public String dateString;
    public String detailInfo;
    public String directorInfo;
    public String imgUrl;
    public String mainActorInfo;
    public String videoTitle;
    public String videoTypeInfo;

    public VideoPosterInfo() {
        this.dateString = "";
        this.imgUrl = "";
        this.videoTypeInfo = "";
        this.directorInfo = "";
        this.mainActorInfo = "";
        this.detailInfo = "";
        this.videoTitle = "";
    }

    /**
     * The argument order matches the tag order. Each argument replaces its default, so null
     * arguments stay null.
     */
    public VideoPosterInfo(String dateString, String imgUrl, String videoTypeInfo, String directorInfo, String mainActorInfo, String detailInfo, String videoTitle) {
        this.dateString = "";
        this.imgUrl = "";
        this.videoTypeInfo = "";
        this.directorInfo = "";
        this.mainActorInfo = "";
        this.detailInfo = "";
        this.videoTitle = "";
        this.dateString = dateString;
        this.imgUrl = imgUrl;
        this.videoTypeInfo = videoTypeInfo;
        this.directorInfo = directorInfo;
        this.mainActorInfo = mainActorInfo;
        this.detailInfo = detailInfo;
        this.videoTitle = videoTitle;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // No tag is required, so a stream lacking any of tags 0 to 6 still decodes.
        this.dateString = jceInputStream.readString(0, false);
        this.imgUrl = jceInputStream.readString(1, false);
        this.videoTypeInfo = jceInputStream.readString(2, false);
        this.directorInfo = jceInputStream.readString(3, false);
        this.mainActorInfo = jceInputStream.readString(4, false);
        this.detailInfo = jceInputStream.readString(5, false);
        this.videoTitle = jceInputStream.readString(6, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Each string is emitted only when non-null; a null field is left out of the output rather
        // than written as an empty string.
        if (this.dateString != null) {
            jceOutputStream.write(this.dateString, 0);
        }
        if (this.imgUrl != null) {
            jceOutputStream.write(this.imgUrl, 1);
        }
        if (this.videoTypeInfo != null) {
            jceOutputStream.write(this.videoTypeInfo, 2);
        }
        if (this.directorInfo != null) {
            jceOutputStream.write(this.directorInfo, 3);
        }
        if (this.mainActorInfo != null) {
            jceOutputStream.write(this.mainActorInfo, 4);
        }
        if (this.detailInfo != null) {
            jceOutputStream.write(this.detailInfo, 5);
        }
        if (this.videoTitle != null) {
            jceOutputStream.write(this.videoTitle, 6);
        }
    }
}
