/*
 * Carries the reply to a video-details query as a JCE struct of twelve fields at tags 0 to 11.
 * They are an error code and message, the vid, lid and cid identifiers, play keys, a list of
 * TemplateItem entries, further keys, an int downloadCopyRight and a string map. errCode at tag 0
 * is the only field readFrom requires. writeTo emits the two ints unconditionally and each
 * reference field only when non-null. readFrom walks the same tags in the same order, with the
 * static cache_ values as element-type templates.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class VideoDetailsResponse extends JceStruct {
    static ArrayList<String> cache_sequentPlayKeys = new ArrayList<>();
    static ArrayList<TemplateItem> cache_data = new ArrayList<>();
    static Map<String, String> cache_businessMap = new HashMap();

    static {
        // Each template collection holds one sample: a String for the tag 6 list, a TemplateItem
        // for the tag 7 list and a String pair for the tag 11 map, which is how the reader learns
        // their element types.
        cache_sequentPlayKeys.add("");
        cache_data.add(new TemplateItem());
        cache_businessMap.put("", "");
    }

    public int errCode = 0;
    public String errMsg = "";
    /**
     * Tags here differ from VideoDetailsRequest: vid, lid and cid sit at 2, 3 and 4 in that order,
     * so the two structs do not share tag numbers.
     */
    public String vid = "";
    public String lid = "";
    public String cid = "";
    public String defaultPlayKey = "";
    public ArrayList<String> sequentPlayKeys = null;
    public ArrayList<TemplateItem> data = null;
    public String pastCoverDataKey = "";
    public int downloadCopyRight = 0;
    public String collectionKey = "";
    public Map<String, String> businessMap = null;

    public VideoDetailsResponse() {
    }

    public VideoDetailsResponse(int errCode, String errMsg, String vid, String lid, String cid, String defaultPlayKey, ArrayList<String> sequentPlayKeys, ArrayList<TemplateItem> data, String pastCoverDataKey, int downloadCopyRight, String collectionKey, Map<String, String> businessMap) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.vid = vid;
        this.lid = lid;
        this.cid = cid;
        this.defaultPlayKey = defaultPlayKey;
        this.sequentPlayKeys = sequentPlayKeys;
        this.data = data;
        this.pastCoverDataKey = pastCoverDataKey;
        this.downloadCopyRight = downloadCopyRight;
        this.collectionKey = collectionKey;
        this.businessMap = businessMap;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        String errMsg = this.errMsg;
        if (errMsg != null) {
            jceOutputStream.write(errMsg, 1);
        }
        String vid = this.vid;
        if (vid != null) {
            jceOutputStream.write(vid, 2);
        }
        String lid = this.lid;
        if (lid != null) {
            jceOutputStream.write(lid, 3);
        }
        String cid = this.cid;
        if (cid != null) {
            jceOutputStream.write(cid, 4);
        }
        String defaultPlayKey = this.defaultPlayKey;
        if (defaultPlayKey != null) {
            jceOutputStream.write(defaultPlayKey, 5);
        }
        ArrayList<String> sequentPlayKeys = this.sequentPlayKeys;
        if (sequentPlayKeys != null) {
            jceOutputStream.write(sequentPlayKeys, 6);
        }
        ArrayList<TemplateItem> data = this.data;
        if (data != null) {
            jceOutputStream.write(data, 7);
        }
        String pastCoverDataKey = this.pastCoverDataKey;
        if (pastCoverDataKey != null) {
            jceOutputStream.write(pastCoverDataKey, 8);
        }
        // downloadCopyRight is a primitive and is always written, so a serialized response always
        // carries tag 9, even when it is 0.
        jceOutputStream.write(this.downloadCopyRight, 9);
        String collectionKey = this.collectionKey;
        if (collectionKey != null) {
            jceOutputStream.write(collectionKey, 10);
        }
        Map<String, String> businessMap = this.businessMap;
        if (businessMap != null) {
            jceOutputStream.write(businessMap, 11);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Only tag 0 is required; the reply fails to decode without an error code.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.errMsg = jceInputStream.readString(1, false);
        this.vid = jceInputStream.readString(2, false);
        this.lid = jceInputStream.readString(3, false);
        this.cid = jceInputStream.readString(4, false);
        this.defaultPlayKey = jceInputStream.readString(5, false);
        this.sequentPlayKeys = (ArrayList) jceInputStream.read(cache_sequentPlayKeys, 6, false);
        this.data = (ArrayList) jceInputStream.read(cache_data, 7, false);
        this.pastCoverDataKey = jceInputStream.readString(8, false);
        // When tag 9 is absent the field keeps its current value, 0 on a new object.
        this.downloadCopyRight = jceInputStream.read(this.downloadCopyRight, 9, false);
        this.collectionKey = jceInputStream.readString(10, false);
        this.businessMap = (Map) jceInputStream.read(cache_businessMap, 11, false);
    }
}
