/*
 * Encodes and decodes a record of two strings, a float, two longs and five nested structs as JCE
 * tags 0 to 9. Only vid is required on read. The primitives fall back to their current values, and
 * the nested structs are decoded through shared static prototypes. writeTo and readFrom must list
 * the same tag for each field.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoStreamInfo extends JceStruct {

    /**
     * One prototype per nested-struct tag, 5 to 9. They are static, so every instance shares them,
     * and they only fix the decoded type.
     */
    static Action cache_complaintAction = new Action();
    static ShareItem cache_shareItem = new ShareItem();
    static LikeInfo cache_likeInfo = new LikeInfo();
    static TextInfo cache_playCount = new TextInfo();
    static CollectionInfo cache_collectionInfo = new CollectionInfo();
    public String vid = "";
    public String parentId = "";
    public float streamRatio = 0.0F;
    public long videoType = 0;
    public long videoFileSize = 0;
    public Action complaintAction = null;
    public ShareItem shareItem = null;
    public LikeInfo likeInfo = null;
    public TextInfo playCount = null;
    public CollectionInfo collectionInfo = null;

    public VideoStreamInfo() {
    }

    public VideoStreamInfo(String vid, String parentId, float streamRatio, long videoType,
                           long videoFileSize, Action complaintAction, ShareItem shareItem,
                           LikeInfo likeInfo, TextInfo playCount, CollectionInfo collectionInfo) {
        this.vid = vid;
        this.parentId = parentId;
        this.streamRatio = streamRatio;
        this.videoType = videoType;
        this.videoFileSize = videoFileSize;
        this.complaintAction = complaintAction;
        this.shareItem = shareItem;
        this.likeInfo = likeInfo;
        this.playCount = playCount;
        this.collectionInfo = collectionInfo;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // vid is written without a null check, in line with tag 0 being required on read.
        _os.write(this.vid, 0);
        if (null != this.parentId) {
            _os.write(this.parentId, 1);
        }
        // The primitive fields at tags 2 to 4 are written on every call, zero values included.
        _os.write(this.streamRatio, 2);
        _os.write(this.videoType, 3);
        _os.write(this.videoFileSize, 4);
        if (null != this.complaintAction) {
            _os.write(this.complaintAction, 5);
        }
        if (null != this.shareItem) {
            _os.write(this.shareItem, 6);
        }
        if (null != this.likeInfo) {
            _os.write(this.likeInfo, 7);
        }
        if (null != this.playCount) {
            _os.write(this.playCount, 8);
        }
        if (null != this.collectionInfo) {
            _os.write(this.collectionInfo, 9);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.vid = _is.readString(0, true);
        this.parentId = _is.readString(1, false);
        // Each primitive read passes the field's current value as the fallback, so a
        // default-constructed object keeps 0 for any missing tag.
        this.streamRatio = _is.read(this.streamRatio, 2, false);
        this.videoType = _is.read(this.videoType, 3, false);
        this.videoFileSize = _is.read(this.videoFileSize, 4, false);
        // Tags 5 to 9 are optional; each result is cast to the field type, which matches the
        // prototype passed for that tag.
        this.complaintAction = (Action) _is.read(cache_complaintAction, 5, false);
        this.shareItem = (ShareItem) _is.read(cache_shareItem, 6, false);
        this.likeInfo = (LikeInfo) _is.read(cache_likeInfo, 7, false);
        this.playCount = (TextInfo) _is.read(cache_playCount, 8, false);
        this.collectionInfo = (CollectionInfo) _is.read(cache_collectionInfo, 9, false);
    }
}
