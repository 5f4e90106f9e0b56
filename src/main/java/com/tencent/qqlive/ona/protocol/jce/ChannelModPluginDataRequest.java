/*
 * Holds the parameters of one request and converts them to and from the tagged JCE binary form.
 * readFrom decodes tags 0 to 15 into the fields, and writeTo encodes them in the same tag order.
 * The two constructors fill the fields either with empty defaults or with the given values. Only
 * scence (tag 0) and modId (tag 1) are required on read and are always written; every other field
 * is optional. The static cache_ objects are shared by all instances and serve only as type
 * templates for decoding the list and struct fields.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ChannelModPluginDataRequest extends JceStruct {
    /**
     * Decoding templates for tags 13, 14 and 10. They are static, so one set is shared by every
     * instance and every readFrom call.
     */
    public static ArrayList<String> cache_adContextList;
    public static AdRequestInfo cache_adRequestInfo;
    public static ArrayList<String> cache_cids;
    public String cid;
    public ArrayList<String> adContextList;
    public AdRequestInfo adRequestInfo;
    public String channelItemId;
    public ArrayList<String> cids;
    public String dataKey;
    public String expansion;
    public String historyVid;
    public String lid;
    public int modId;
    public String outWebId;
    public String pid;
    public String position;
    public int scence;
    public String vid;

    static {
        // Each list template gets exactly one element because JCE list decoding takes the element
        // type from that sample entry. Here the element type is String.
        cache_cids = new ArrayList<>();
        cache_cids.add("");
        cache_adContextList = new ArrayList<>();
        cache_adContextList.add("");
        cache_adRequestInfo = new AdRequestInfo();
    }

    /**
     * Strings start empty, while cids, adContextList and adRequestInfo start null. On a fresh
     * instance, writeTo therefore skips tags 10, 13 and 14 but still writes empty strings for the
     * other optional tags.
     */
    public ChannelModPluginDataRequest() {
        this.scence = 0;
        this.modId = 0;
        this.channelItemId = "";
        this.lid = "";
        this.cid = "";
        this.vid = "";
        this.historyVid = "";
        this.expansion = "";
        this.outWebId = "";
        this.pid = "";
        this.cids = null;
        this.position = "";
        this.rawdata = "";
        this.adContextList = null;
        this.adRequestInfo = null;
        this.dataKey = "";
    }

    public String rawdata;

    public void readFrom(JceInputStream jceInputStream) {
        // Tags 0 and 1 are required, so the stream fails if either is missing. The current field
        // value is passed only as the value a primitive read falls back to when its tag is absent.
        this.scence = jceInputStream.read(this.scence, 0, true);
        this.modId = jceInputStream.read(this.modId, 1, true);
        // For an optional string tag that is absent, readString yields null instead of keeping the
        // constructor's empty string, so after a read any of these fields may be null.
        this.channelItemId = jceInputStream.readString(2, false);
        this.lid = jceInputStream.readString(3, false);
        this.cid = jceInputStream.readString(4, false);
        this.vid = jceInputStream.readString(5, false);
        this.historyVid = jceInputStream.readString(6, false);
        this.expansion = jceInputStream.readString(7, false);
        this.outWebId = jceInputStream.readString(8, false);
        this.pid = jceInputStream.readString(9, false);
        // The cache_ template is passed only to supply the element type; the decoded list is cast
        // to ArrayList and stored in the field.
        this.cids = (ArrayList) jceInputStream.read(cache_cids, 10, false);
        this.position = jceInputStream.readString(11, false);
        this.rawdata = jceInputStream.readString(12, false);
        this.adContextList = (ArrayList) jceInputStream.read(cache_adContextList, 13, false);
        this.adRequestInfo = (AdRequestInfo) jceInputStream.read(cache_adRequestInfo, 14, false);
        this.dataKey = jceInputStream.readString(15, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Tags are written in ascending order, matching readFrom. The two required ints go out
        // unconditionally.
        jceOutputStream.write(this.scence, 0);
        jceOutputStream.write(this.modId, 1);
        // Each optional object field is written only when non-null. A field left null by readFrom
        // or by the constructor is therefore omitted rather than written as empty.
        if (this.channelItemId != null) {
            jceOutputStream.write(this.channelItemId, 2);
        }
        if (this.lid != null) {
            jceOutputStream.write(this.lid, 3);
        }
        if (this.cid != null) {
            jceOutputStream.write(this.cid, 4);
        }
        if (this.vid != null) {
            jceOutputStream.write(this.vid, 5);
        }
        if (this.historyVid != null) {
            jceOutputStream.write(this.historyVid, 6);
        }
        if (this.expansion != null) {
            jceOutputStream.write(this.expansion, 7);
        }
        if (this.outWebId != null) {
            jceOutputStream.write(this.outWebId, 8);
        }
        if (this.pid != null) {
            jceOutputStream.write(this.pid, 9);
        }
        if (this.cids != null) {
            jceOutputStream.write(this.cids, 10);
        }
        if (this.position != null) {
            jceOutputStream.write(this.position, 11);
        }
        if (this.rawdata != null) {
            jceOutputStream.write(this.rawdata, 12);
        }
        if (this.adContextList != null) {
            jceOutputStream.write(this.adContextList, 13);
        }
        if (this.adRequestInfo != null) {
            jceOutputStream.write(this.adRequestInfo, 14);
        }
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 15);
        }
    }

    /**
     * Stores the arguments as given, nulls included. A null argument simply drops its tag from
     * writeTo's output.
     */
    public ChannelModPluginDataRequest(int scence, int modId, String channelItemId, String lid, String cid, String vid, String historyVid, String expansion, String outWebId, String pid, ArrayList<String> cids, String position, String rawdata, ArrayList<String> adContextList, AdRequestInfo adRequestInfo, String dataKey) {
        this.scence = scence;
        this.modId = modId;
        this.channelItemId = channelItemId;
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
        this.historyVid = historyVid;
        this.expansion = expansion;
        this.outWebId = outWebId;
        this.pid = pid;
        this.cids = cids;
        this.position = position;
        this.rawdata = rawdata;
        this.adContextList = adContextList;
        this.adRequestInfo = adRequestInfo;
        this.dataKey = dataKey;
    }
}
