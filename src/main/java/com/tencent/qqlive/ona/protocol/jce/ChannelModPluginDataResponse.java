/*
 * Carries a reply made of a required error code (tag 0), optional data lines (tag 1), and three
 * string-keyed maps of video, cover and navigation data (tags 2 to 4). readFrom and writeTo use
 * the same tag numbers. The static cache_ collections act as shared decoding templates, and
 * writeTo leaves out any field that is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ChannelModPluginDataResponse extends JceStruct {
    /**
     * Decoding templates shared by every instance. The list holds one TempletLine, and each map
     * holds one entry with an empty-string key, so the stream can learn the element, key and value
     * types.
     */
    public static ArrayList<TempletLine> cache_data = new ArrayList<>();
    public static Map<String, CoverDataList> cache_coverDataMap;
    public static Map<String, Navigation> cache_navigationMap;
    public static Map<String, VideoDataList> cache_videoDataMap;
    public Map<String, CoverDataList> coverDataMap;
    public ArrayList<TempletLine> data;
    public int errCode;
    public Map<String, Navigation> navigationMap;
    public Map<String, VideoDataList> videoDataMap;

    static {
        cache_data.add(new TempletLine());
        cache_videoDataMap = new HashMap<>();
        cache_videoDataMap.put("", new VideoDataList());
        cache_coverDataMap = new HashMap<>();
        cache_coverDataMap.put("", new CoverDataList());
        cache_navigationMap = new HashMap<>();
        cache_navigationMap.put("", new Navigation());
    }

    /**
     * errCode starts at 0 and every collection at null, so writeTo on a fresh instance emits only
     * tag 0.
     */
    public ChannelModPluginDataResponse() {
        this.errCode = 0;
        this.data = null;
        this.videoDataMap = null;
        this.coverDataMap = null;
        this.navigationMap = null;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // errCode is the only required tag. The four collections are decoded against their static
        // templates.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.data = (ArrayList) jceInputStream.read(cache_data, 1, false);
        this.videoDataMap = (Map) jceInputStream.read(cache_videoDataMap, 2, false);
        this.coverDataMap = (Map) jceInputStream.read(cache_coverDataMap, 3, false);
        this.navigationMap = (Map) jceInputStream.read(cache_navigationMap, 4, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Tag 0 always goes out; each collection is written only when non-null.
        jceOutputStream.write(this.errCode, 0);
        if (this.data != null) {
            jceOutputStream.write(this.data, 1);
        }
        if (this.videoDataMap != null) {
            jceOutputStream.write(this.videoDataMap, 2);
        }
        if (this.coverDataMap != null) {
            jceOutputStream.write(this.coverDataMap, 3);
        }
        if (this.navigationMap != null) {
            jceOutputStream.write(this.navigationMap, 4);
        }
    }

    public ChannelModPluginDataResponse(int errCode, ArrayList<TempletLine> data, Map<String, VideoDataList> videoDataMap, Map<String, CoverDataList> coverDataMap, Map<String, Navigation> navigationMap) {
        this.errCode = errCode;
        this.data = data;
        this.videoDataMap = videoDataMap;
        this.coverDataMap = coverDataMap;
        this.navigationMap = navigationMap;
    }
}
