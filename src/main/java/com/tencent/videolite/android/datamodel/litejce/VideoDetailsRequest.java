/*
 * Builds a video-details query as a JCE struct of five strings and one string map at tags 0 to 5.
 * Every field is optional: writeTo leaves out any null field, and readFrom reads each tag with the
 * required flag off. A stream holding only some of the fields still decodes.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class VideoDetailsRequest extends JceStruct {
    static Map<String, String> cache_expansionMap = new HashMap();

    static {
        // The lone entry lets the reader resolve the tag 4 map as String keys to String values.
        cache_expansionMap.put("", "");
    }

    public String lid = "";
    public String cid = "";
    public String vid = "";
    public String historyVid = "";
    public Map<String, String> expansionMap = null;
    public String sessionId = "";

    public VideoDetailsRequest() {
    }

    public VideoDetailsRequest(String lid, String cid, String vid, String historyVid, Map<String, String> expansionMap, String sessionId) {
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
        this.historyVid = historyVid;
        this.expansionMap = expansionMap;
        this.sessionId = sessionId;
    }

    /**
     * No field is mandatory, so every write is guarded; an all-null request serializes to an empty
     * struct body.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        String lid = this.lid;
        if (lid != null) {
            jceOutputStream.write(lid, 0);
        }
        String cid = this.cid;
        if (cid != null) {
            jceOutputStream.write(cid, 1);
        }
        String vid = this.vid;
        if (vid != null) {
            jceOutputStream.write(vid, 2);
        }
        String historyVid = this.historyVid;
        if (historyVid != null) {
            jceOutputStream.write(historyVid, 3);
        }
        Map<String, String> expansionMap = this.expansionMap;
        if (expansionMap != null) {
            jceOutputStream.write(expansionMap, 4);
        }
        String sessionId = this.sessionId;
        if (sessionId != null) {
            jceOutputStream.write(sessionId, 5);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.lid = jceInputStream.readString(0, false);
        this.cid = jceInputStream.readString(1, false);
        this.vid = jceInputStream.readString(2, false);
        this.historyVid = jceInputStream.readString(3, false);
        // expansionMap sits between historyVid and sessionId in tag order, so it must stay at tag
        // 4 on both sides.
        this.expansionMap = (Map) jceInputStream.read(cache_expansionMap, 4, false);
        this.sessionId = jceInputStream.readString(5, false);
    }
}
