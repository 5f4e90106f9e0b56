/*
 * Describes one sticker material with a single picture URL in a 13-tag JCE layout, tags 0 to 12.
 * The tags are field for field like EmoticonInfo, but without its thumbnail, preview and image
 * URLs. readFrom and writeTo must keep the same tag numbers. Only tags 0 and 1 are required, and
 * writeTo skips null optional strings and lists while always writing the numbers. Two static
 * lists, each holding one empty EmoticonTagInfo, tell the stream the element type of the tag
 * lists.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class EmoticonMaterialInfo extends JceStruct {

    /**
     * 贴纸ID
     */
    public String materialId;
    /**
     * 贴纸图片url
     */
    public String picUrl;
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
     * Type template for the list at tag 4. It is shared by every instance and not used as the
     * decoded value.
     */
    public static ArrayList<EmoticonTagInfo> cache_vecTag;
    /**
     * Type template for the list at tag 5.
     */
    public static ArrayList<EmoticonTagInfo> cache_vecTagM;

    static {
        cache_vecTag = new ArrayList<EmoticonTagInfo>();
        cache_vecTag.add(new EmoticonTagInfo());

        EmoticonMaterialInfo.cache_vecTagM = new ArrayList<EmoticonTagInfo>();
        EmoticonMaterialInfo.cache_vecTagM.add(new EmoticonTagInfo());
    }

    /**
     * Defaults mirror EmoticonInfo: empty strings, null lists, zeros and -1 for imageType.
     */
    public EmoticonMaterialInfo() {
        this.materialId = "";
        this.picUrl = "";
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
     * materialId and picUrl are required, so input missing tag 0 or 1 fails to decode. All other
     * tags fall back when absent.
     */
    public void readFrom(final JceInputStream jceInputStream) {
        this.materialId = jceInputStream.readString(0, true);
        this.picUrl = jceInputStream.readString(1, true);
        this.description = jceInputStream.readString(2, false);
        this.stickerData = jceInputStream.readString(3, false);
        this.vecTag = (ArrayList<EmoticonTagInfo>) jceInputStream
                .read(EmoticonMaterialInfo.cache_vecTag, 4, false);
        this.vecTagM = (ArrayList<EmoticonTagInfo>) jceInputStream
                .read(EmoticonMaterialInfo.cache_vecTagM, 5, false);
        // Numeric reads pass the current value as the fallback. On a fresh instance, a record
        // without tag 12 leaves imageType at -1, and one without tag 6 leaves status at 0.
        this.status = jceInputStream.read(this.status, 6, false);
        this.ulVuid = jceInputStream.read(this.ulVuid, 7, false);
        this.ulAppId = jceInputStream.read(this.ulAppId, 8, false);
        this.source = jceInputStream.read(this.source, 9, false);
        this.createTime = jceInputStream.read(this.createTime, 10, false);
        this.rtxName = jceInputStream.readString(11, false);
        this.imageType = jceInputStream.read(this.imageType, 12, false);
    }

    /**
     * Tag numbers here shift by two relative to EmoticonInfo, for example imageType is tag 12 here
     * and tag 14 there, so the two types are not interchangeable on the wire.
     */
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.materialId, 0);
        jceOutputStream.write(this.picUrl, 1);
        if (this.description != null) {
            jceOutputStream.write(this.description, 2);
        }
        if (this.stickerData != null) {
            jceOutputStream.write(this.stickerData, 3);
        }
        if (this.vecTag != null) {
            jceOutputStream.write(this.vecTag, 4);
        }
        if (this.vecTagM != null) {
            jceOutputStream.write(this.vecTagM, 5);
        }
        // Numeric tags 6 to 10 and 12 are written unconditionally, even when they hold their
        // defaults.
        jceOutputStream.write(this.status, 6);
        jceOutputStream.write(this.ulVuid, 7);
        jceOutputStream.write(this.ulAppId, 8);
        jceOutputStream.write(this.source, 9);
        jceOutputStream.write(this.createTime, 10);
        if (this.rtxName != null) {
            jceOutputStream.write(this.rtxName, 11);
        }
        jceOutputStream.write(this.imageType, 12);
    }

    /**
     * Stores all thirteen arguments as given, sharing the list references with the caller.
     */
    public EmoticonMaterialInfo(final String materialId, final String picUrl, final String description, final String stickerData, final ArrayList<EmoticonTagInfo> vecTag, final ArrayList<EmoticonTagInfo> vecTagM, final int status, final long ulVuid, final long ulAppId, final int source, final long createTime, final String rtxName, final int imageType) {
        this.materialId = "";
        this.picUrl = "";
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
        this.materialId = materialId;
        this.picUrl = picUrl;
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
