/*
 * Describes one sticker as a tagged JCE record. readFrom decodes tags 0 to 14 from a
 * JceInputStream, and writeTo encodes the same tags in the same order, so together the two methods
 * fix the wire layout. Tags 0 to 3 are read as required and the rest as optional. writeTo skips
 * optional object fields that are null but always writes the numeric ones. The two static cache
 * lists are shared by every instance and serve only as type templates for decoding the two tag
 * lists.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class EmoticonInfo extends JceStruct {

    /**
     * 贴纸ID
     */
    public String emoticonId;
    /**
     * 缩略图url
     */
    public String thumbnailUrl;
    /**
     * 预览图url
     */
    public String previewUrl;
    /**
     * 图片url
     */
    public String imageUrl;
    /**
     * 贴纸描述说明
     */
    public String description;
    public String stickerData;
    /**
     * 标签
     */
    public ArrayList<EmoticonTagInfo> vecTag;
    public ArrayList<EmoticonTagInfo> vecTagM;
    public int status;
    /**
     * 操作用户的vid
     */
    public long ulVuid;
    /**
     * appId
     */
    public long ulAppId;
    /**
     * 来源
     */
    public int source;
    /**
     * 创建时间
     */
    public long createTime;
    public String rtxName;
    /**
     * 图片文件类型
     */
    public int imageType;
    /**
     * Holds one empty EmoticonTagInfo so the stream knows the element type of the list at tag 6.
     * It is shared by all instances and is never the decoded result itself.
     */
    public static ArrayList<EmoticonTagInfo> cache_vecTag;
    /**
     * Plays the same template role for the list decoded at tag 7.
     */
    public static ArrayList<EmoticonTagInfo> cache_vecTagM;

    static {
        cache_vecTag = new ArrayList<EmoticonTagInfo>();
        cache_vecTag.add(new EmoticonTagInfo());

        EmoticonInfo.cache_vecTagM = new ArrayList<EmoticonTagInfo>();
        EmoticonInfo.cache_vecTagM.add(new EmoticonTagInfo());
    }

    /**
     * Defaults are empty strings, null lists, zero numbers and -1 for imageType. A record that is
     * never filled from a stream therefore still writes an imageType of -1 at tag 14.
     */
    public EmoticonInfo() {
        this.emoticonId = "";
        this.thumbnailUrl = "";
        this.previewUrl = "";
        this.imageUrl = "";
        this.description = "";
        this.stickerData = "";
        this.vecTag = null;
        this.vecTagM = null;
        this.status = 0;
        this.ulVuid = 0;
        this.ulAppId = 0;
        this.source = 0;
        this.createTime = 0;
        this.rtxName = "";
        this.imageType = -1;
    }

    /**
     * Each tag here must match writeTo one for one, or peers decoding the other side will mix up
     * fields. A missing required tag (0 to 3) is an error for the stream, not a silent default.
     */
    public void readFrom(final JceInputStream jceInputStream) {
        this.emoticonId = jceInputStream.readString(0, true);
        this.thumbnailUrl = jceInputStream.readString(1, true);
        this.previewUrl = jceInputStream.readString(2, true);
        this.imageUrl = jceInputStream.readString(3, true);
        this.description = jceInputStream.readString(4, false);
        this.stickerData = jceInputStream.readString(5, false);
        this.vecTag = (ArrayList<EmoticonTagInfo>) jceInputStream
                .read(EmoticonInfo.cache_vecTag, 6, false);
        this.vecTagM = (ArrayList<EmoticonTagInfo>) jceInputStream
                .read(EmoticonInfo.cache_vecTagM, 7, false);
        // For numeric tags the current field value is passed as the fallback, so an absent tag
        // keeps the value set before the call. For example, on a fresh instance with no tag 14,
        // imageType stays -1.
        this.status = jceInputStream.read(this.status, 8, false);
        this.ulVuid = jceInputStream.read(this.ulVuid, 9, false);
        this.ulAppId = jceInputStream.read(this.ulAppId, 10, false);
        this.source = jceInputStream.read(this.source, 11, false);
        this.createTime = jceInputStream.read(this.createTime, 12, false);
        this.rtxName = jceInputStream.readString(13, false);
        this.imageType = jceInputStream.read(this.imageType, 14, false);
    }

    /**
     * Tags 0 to 3 are written with no null check. description, stickerData, both lists and rtxName
     * are skipped when null, so the reader sees those tags as absent.
     */
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.emoticonId, 0);
        jceOutputStream.write(this.thumbnailUrl, 1);
        jceOutputStream.write(this.previewUrl, 2);
        jceOutputStream.write(this.imageUrl, 3);
        if (this.description != null) {
            jceOutputStream.write(this.description, 4);
        }
        if (this.stickerData != null) {
            jceOutputStream.write(this.stickerData, 5);
        }
        if (this.vecTag != null) {
            jceOutputStream.write(this.vecTag, 6);
        }
        if (this.vecTagM != null) {
            jceOutputStream.write(this.vecTagM, 7);
        }
        // Primitive fields cannot be null, so tags 8 to 12 and 14 are always written, zero values
        // included.
        jceOutputStream.write(this.status, 8);
        jceOutputStream.write(this.ulVuid, 9);
        jceOutputStream.write(this.ulAppId, 10);
        jceOutputStream.write(this.source, 11);
        jceOutputStream.write(this.createTime, 12);
        if (this.rtxName != null) {
            jceOutputStream.write(this.rtxName, 13);
        }
        jceOutputStream.write(this.imageType, 14);
    }

    /**
     * Stores every argument as given, with no copying of the lists and no null checks. A null
     * passed for an optional string or list is later left out by writeTo.
     */
    public EmoticonInfo(final String emoticonId, final String thumbnailUrl, final String previewUrl, final String imageUrl, final String description, final String stickerData, final ArrayList<EmoticonTagInfo> vecTag, final ArrayList<EmoticonTagInfo> vecTagM, final int status, final long ulVuid, final long ulAppId, final int source, final long createTime, final String rtxName, final int imageType) {
        this.emoticonId = "";
        this.thumbnailUrl = "";
        this.previewUrl = "";
        this.imageUrl = "";
        this.description = "";
        this.stickerData = "";
        this.vecTag = null;
        this.vecTagM = null;
        this.status = 0;
        this.ulVuid = 0;
        this.ulAppId = 0;
        this.source = 0;
        this.createTime = 0;
        this.rtxName = "";
        this.imageType = -1;
        this.emoticonId = emoticonId;
        this.thumbnailUrl = thumbnailUrl;
        this.previewUrl = previewUrl;
        this.imageUrl = imageUrl;
        this.description = description;
        this.stickerData = stickerData;
        this.vecTag = vecTag;
        this.vecTagM = vecTagM;
        this.status = status;
        this.ulVuid = ulVuid;
        this.ulAppId = ulAppId;
        this.source = source;
        this.createTime = createTime;
        this.rtxName = rtxName;
        this.imageType = imageType;
    }
}
