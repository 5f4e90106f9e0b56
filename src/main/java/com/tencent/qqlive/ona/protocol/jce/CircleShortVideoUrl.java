/*
 * Describes one short video entry and serializes it over JCE tags 0 to 13, reading and writing
 * them in the same order. vid, h5Url, time and imageUrl at tags 0 to 3 are required on read and
 * are written without null checks; the later tags are optional. CirclePubMsgRequest uses a default
 * instance of this type as the element template for its video list. cache_immersiveAction plays
 * the same role for the nested Action at tag 13.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleShortVideoUrl extends JceStruct {
    /**
     * Static template shared by all instances. readFrom passes it so the stream knows to build an
     * Action for tag 13.
     */
    public static Action cache_immersiveAction = new Action();
    public String vid = "";
    public String h5Url = "";
    /**
     * time and videoFileSize are longs, so the long overloads of read and write are selected for
     * tags 2 and 9. Changing their Java type changes which overload is called.
     */
    public long time = 0;
    public String imageUrl = "";
    public String playUrl = "";
    public String description = "";
    public boolean isDemoVideo = false;
    public String reportParams = "";
    public String originVid = "";
    public long videoFileSize = 0;
    public String reportKey = "";
    public String title = "";
    public String originCid = "";
    public Action immersiveAction = null;

    public CircleShortVideoUrl() {
    }

    public CircleShortVideoUrl(String vid, String h5Url, long time, String imageUrl, String playUrl, String description, boolean isDemoVideo, String reportParams, String originVid, long videoFileSize, String reportKey, String title, String originCid, Action immersiveAction) {
        this.vid = vid;
        this.h5Url = h5Url;
        this.time = time;
        this.imageUrl = imageUrl;
        this.playUrl = playUrl;
        this.description = description;
        this.isDemoVideo = isDemoVideo;
        this.reportParams = reportParams;
        this.originVid = originVid;
        this.videoFileSize = videoFileSize;
        this.reportKey = reportKey;
        this.title = title;
        this.originCid = originCid;
        this.immersiveAction = immersiveAction;
    }

    /**
     * The true flag makes tags 0 to 3 required, and tags 4 to 13 may be absent. When isDemoVideo
     * or videoFileSize is missing, the field keeps the current value that was passed as the
     * default, for example false and 0 on a fresh instance.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.vid = jceInputStream.readString(0, true);
        this.h5Url = jceInputStream.readString(1, true);
        this.time = jceInputStream.read(this.time, 2, true);
        this.imageUrl = jceInputStream.readString(3, true);
        this.playUrl = jceInputStream.readString(4, false);
        this.description = jceInputStream.readString(5, false);
        this.isDemoVideo = jceInputStream.read(this.isDemoVideo, 6, false);
        this.reportParams = jceInputStream.readString(7, false);
        this.originVid = jceInputStream.readString(8, false);
        this.videoFileSize = jceInputStream.read(this.videoFileSize, 9, false);
        this.reportKey = jceInputStream.readString(10, false);
        this.title = jceInputStream.readString(11, false);
        this.originCid = jceInputStream.readString(12, false);
        this.immersiveAction = (Action) jceInputStream.read(cache_immersiveAction, 13, false);
    }

    /**
     * Tags 0 to 3 are written without checks, so vid, h5Url and imageUrl must be non-null strings
     * before calling. The boolean at tag 6 and the long at tag 9 are always written. The remaining
     * strings and immersiveAction are skipped when null.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.vid, 0);
        jceOutputStream.write(this.h5Url, 1);
        jceOutputStream.write(this.time, 2);
        jceOutputStream.write(this.imageUrl, 3);
        if (this.playUrl != null) {
            jceOutputStream.write(this.playUrl, 4);
        }
        if (this.description != null) {
            jceOutputStream.write(this.description, 5);
        }
        jceOutputStream.write(this.isDemoVideo, 6);
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 7);
        }
        if (this.originVid != null) {
            jceOutputStream.write(this.originVid, 8);
        }
        jceOutputStream.write(this.videoFileSize, 9);
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 10);
        }
        if (this.title != null) {
            jceOutputStream.write(this.title, 11);
        }
        if (this.originCid != null) {
            jceOutputStream.write(this.originCid, 12);
        }
        if (this.immersiveAction != null) {
            jceOutputStream.write(this.immersiveAction, 13);
        }
    }
}
