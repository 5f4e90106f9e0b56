/*
 * Response carrying an error code, an optional list of attention items, and an optional map from
 * string keys to extra item info, encoded at JCE tags 0, 1 and 2. Only errCode is required on
 * reading. The static list and map each hold one sample entry: an empty VideoAttentItem, and a
 * string key mapped to an empty VideoAttentItemExtInfo. These entries give the reader the element,
 * key and value types.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class VideoAttentOptionResponse extends JceStruct {
    public static ArrayList<VideoAttentItem> cache_attentItemList;
    public static Map<String, VideoAttentItemExtInfo> cache_videoAttentItemExtInfo;
    public int errCode;
    public ArrayList<VideoAttentItem> attentItemList;
    public Map<String, VideoAttentItemExtInfo> videoAttentItemExtInfo;

    public VideoAttentOptionResponse() {
        this.errCode = 0;
        this.attentItemList = null;
        this.videoAttentItemExtInfo = null;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // errCode passes its current value as the default. The list and map are decoded with the
        // static collections as type templates.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.attentItemList = (ArrayList)jceInputStream.read(cache_attentItemList, 1, false);
        this.videoAttentItemExtInfo = (Map)jceInputStream.read(cache_videoAttentItemExtInfo, 2, false);
    }

    /**
     * errCode is always written, even when it is 0. A null list or map is left out, so the reader
     * sees no tag 1 or tag 2.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.attentItemList != null) {
            jceOutputStream.write(this.attentItemList, 1);
        }

        if (this.videoAttentItemExtInfo != null) {
            jceOutputStream.write(this.videoAttentItemExtInfo, 2);
        }

    }

    public VideoAttentOptionResponse(int errCode, ArrayList<VideoAttentItem> attentItemList, Map<String, VideoAttentItemExtInfo> videoAttentItemExtInfo) {
        this.errCode = 0;
        this.attentItemList = null;
        this.videoAttentItemExtInfo = null;
        this.errCode = errCode;
        this.attentItemList = attentItemList;
        this.videoAttentItemExtInfo = videoAttentItemExtInfo;
    }

    static {
        cache_attentItemList = new ArrayList();
        VideoAttentItem item = new VideoAttentItem();
        cache_attentItemList.add(item);
        // Only the key and value types of this entry matter; this class never uses its contents.
        cache_videoAttentItemExtInfo = new HashMap();
        VideoAttentItemExtInfo info = new VideoAttentItemExtInfo();
        cache_videoAttentItemExtInfo.put("", info);
    }
}
