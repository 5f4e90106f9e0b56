/*
 * Request carrying two integer codes at tags 0 and 1 plus seven id and text strings at tags 2 to
 * 8. The integers are always written and required on read. Each string is skipped when null and
 * read as optional, so a request may fill any subset of the strings.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 频道插件数据请求体
 */
public final class ChannelModPluginDataRequest extends JceStruct {

    public int scence = 0;
    public int modId = 0;
    public String channelItemId = ""; //频道ID
    public String lid = ""; //专辑ID
    public String cid = ""; //合辑ID
    public String vid = ""; //视频ID
    public String historyVid = ""; //历史vid
    public String expansion = ""; //扩展字段
    public String outWebId = "";

    public ChannelModPluginDataRequest() {

    }

    /**
     * Constructor arguments follow tag order, from scence at tag 0 to outWebId at tag 8.
     */
    public ChannelModPluginDataRequest(int scence, int modId, String channelItemId, String lid, String cid, String vid, String historyVid, String expansion, String outWebId) {
        this.scence = scence;
        this.modId = modId;
        this.channelItemId = channelItemId;
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
        this.historyVid = historyVid;
        this.expansion = expansion;
        this.outWebId = outWebId;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // The two integers are written with no guard. This matches readFrom, which requires tags 0
        // and 1.
        jceOutputStream.write(scence, 0);
        jceOutputStream.write(modId, 1);
        // From here each string has its own null check, so a null field leaves its tag out instead
        // of writing it.
        if (null != channelItemId) {
            jceOutputStream.write(channelItemId, 2);
        }

        if (null != lid) {
            jceOutputStream.write(lid, 3);
        }

        if (null != cid) {
            jceOutputStream.write(cid, 4);
        }

        if (null != vid) {
            jceOutputStream.write(vid, 5);
        }

        if (null != historyVid) {
            jceOutputStream.write(historyVid, 6);
        }

        if (null != expansion) {
            jceOutputStream.write(expansion, 7);
        }

        if (null != outWebId) {
            jceOutputStream.write(outWebId, 8);
        }

    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tags 0 and 1 are read as required, so a stream missing either cannot be decoded. Tags 2
        // to 8 are all read as optional.
        scence = jceInputStream.read(scence, 0, true);
        modId = jceInputStream.read(modId, 1, true);
        channelItemId = jceInputStream.readString(2, false);
        lid = jceInputStream.readString(3, false);
        cid = jceInputStream.readString(4, false);
        vid = jceInputStream.readString(5, false);
        historyVid = jceInputStream.readString(6, false);
        expansion = jceInputStream.readString(7, false);
        outWebId = jceInputStream.readString(8, false);
    }
}
