/*
 * Describes one emoticon as JCE tags 0 to 10: its image and thumbnail addresses, a GIF flag,
 * source ids, user info, a jump action, share data and whether it is collected. Only the image url
 * at tag 0 is required on read. writeTo always writes the url and both booleans, and skips the
 * other strings and structs when they are null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiEmoticonItem extends JceStruct {
    /**
     * Type templates for the nested structs at tags 3, 6 and 7.
     */
    public static ActorInfo cache_userInfo = new ActorInfo();
    public static Action cache_action = new Action();
    public static ShareItem cache_shareItem = new ShareItem();
    /**
     * 表情url
     */
    public String url = "";
    /**
     * 是否gif
     */
    public boolean isGif = true;
    /**
     * 来源的itemKey
     */
    public String feedId = "";
    /**
     * 用户信息
     */
    public ActorInfo userInfo = null;
    /**
     * 来源的behaviorKey
     */
    public String opeartionDataKey = "";
    /**
     * 表情ID
     */
    public String EmoticonId = "";
    /**
     * 跳转
     */
    public Action action = null;
    /**
     * 表情收藏分享数据源
     */
    public ShareItem shareItem = null;
    /**
     * 缩略图
     */
    public String thumbUrl = "";
    /**
     * 当前item的itemKey
     */
    public String emoiDataKey = "";
    /**
     * 是否收藏过
     */
    public boolean isCollected = false;

    public DokiEmoticonItem() {
    }

    public DokiEmoticonItem(String url, boolean isGif, String feedId, ActorInfo userInfo, String opeartionDataKey, String EmoticonId, Action action, ShareItem shareItem, String thumbUrl, String emoiDataKey, boolean isCollected) {
        this.url = url;
        this.isGif = isGif;
        this.feedId = feedId;
        this.userInfo = userInfo;
        this.opeartionDataKey = opeartionDataKey;
        this.EmoticonId = EmoticonId;
        this.action = action;
        this.shareItem = shareItem;
        this.thumbUrl = thumbUrl;
        this.emoiDataKey = emoiDataKey;
        this.isCollected = isCollected;
    }

    @Override
    public void readFrom(JceInputStream _os) {
        this.url = _os.readString(0, true);
        // When tag 1 is missing, isGif falls back to its current value, which is true on a fresh
        // instance, so an item without the flag reads as a GIF.
        this.isGif = _os.read(this.isGif, 1, false);
        this.feedId = _os.readString(2, false);
        this.userInfo = (ActorInfo) _os.read(cache_userInfo, 3, false);
        this.opeartionDataKey = _os.readString(4, false);
        this.EmoticonId = _os.readString(5, false);
        this.action = (Action) _os.read(cache_action, 6, false);
        this.shareItem = (ShareItem) _os.read(cache_shareItem, 7, false);
        this.thumbUrl = _os.readString(8, false);
        this.emoiDataKey = _os.readString(9, false);
        // When tag 10 is absent, isCollected falls back to its current value, which is false on a
        // fresh instance.
        this.isCollected = _os.read(this.isCollected, 10, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // readFrom requires url and writeTo writes it with no null check, so it must be set before
        // encoding.
        _os.write(this.url, 0);
        _os.write(this.isGif, 1);
        if (this.feedId != null) {
            _os.write(this.feedId, 2);
        }
        if (this.userInfo != null) {
            _os.write(this.userInfo, 3);
        }
        if (this.opeartionDataKey != null) {
            _os.write(this.opeartionDataKey, 4);
        }
        if (this.EmoticonId != null) {
            _os.write(this.EmoticonId, 5);
        }
        if (this.action != null) {
            _os.write(this.action, 6);
        }
        if (this.shareItem != null) {
            _os.write(this.shareItem, 7);
        }
        if (this.thumbUrl != null) {
            _os.write(this.thumbUrl, 8);
        }
        if (this.emoiDataKey != null) {
            _os.write(this.emoiDataKey, 9);
        }
        // isCollected is a primitive and is always written, so tag 10 appears in every encoded
        // item.
        _os.write(this.isCollected, 10);
    }

}
