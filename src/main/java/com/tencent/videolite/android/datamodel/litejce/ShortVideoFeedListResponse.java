/*
 * Holds one page of a short video feed reply and turns it to and from the JCE tagged binary form.
 * writeTo emits tags 0 to 5 in field order and skips any null reference field. readFrom reads the
 * same tags back and requires only tag 0. For the struct, map and list fields it passes the static
 * cache_ objects as type samples. Any peer that encodes or decodes this reply must use the same
 * tag numbers for the two sides to agree.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ShortVideoFeedListResponse extends JceStruct {
    /**
     * Tag 0 is the only field readFrom requires, so a stream without it fails to decode.
     */
    public int errCode = 0;
    public String errMsg = "";

    /**
     * 分页信息
     */
    public Paging paging = null;
    public Map<String, String> businessContextMap = null;
    public ArrayList<TemplateItem> data = null;
    public VideoIntroduction videoIntroduction = null;

    public ShortVideoFeedListResponse() {
    }

    public ShortVideoFeedListResponse(int errCode, String errMsg, Paging paging, Map<String, String> businessContextMap, ArrayList<TemplateItem> data, VideoIntroduction videoIntroduction) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.paging = paging;
        this.businessContextMap = businessContextMap;
        this.data = data;
        this.videoIntroduction = videoIntroduction;
    }

    @Override
    public void writeTo(JceOutputStream JceOutputStream) {
        JceOutputStream.write(this.errCode, 0);
        // Null reference fields are left out of the output rather than written, which matches
        // their being optional on read.
        if (this.errMsg != null) {
            JceOutputStream.write(this.errMsg, 1);
        }
        if (this.paging != null) {
            JceOutputStream.write(this.paging, 2);
        }
        if (this.businessContextMap != null) {
            JceOutputStream.write(this.businessContextMap, 3);
        }
        if (this.data != null) {
            JceOutputStream.write(this.data, 4);
        }
        if (this.videoIntroduction != null) {
            JceOutputStream.write(this.videoIntroduction, 5);
        }
    }

    static Paging cache_paging = new Paging();
    static Map<String, String> cache_businessContextMap = new HashMap<>();
    static ArrayList<TemplateItem> cache_data;

    static {
        // The single empty-string entry is not data; it gives read the key and value types it
        // needs to decode the map at tag 3.
        cache_businessContextMap.put("", "");
        cache_data = new ArrayList<>();
        cache_data.add(new TemplateItem());


    }

    static VideoIntroduction cache_videoIntroduction = new VideoIntroduction();

    @Override
    public void readFrom(JceInputStream JceInputStream) {
        this.errCode = JceInputStream.read(this.errCode, 0, true);
        this.errMsg = JceInputStream.readString(1, false);
        this.paging = (Paging) JceInputStream.read(cache_paging, 2, false);
        this.businessContextMap = (Map<String, String>) JceInputStream.read(cache_businessContextMap, 3, false);
        this.data = (ArrayList<TemplateItem>) JceInputStream.read(cache_data, 4, false);
        this.videoIntroduction = (VideoIntroduction) JceInputStream.read(cache_videoIntroduction, 5, false);
    }
}
