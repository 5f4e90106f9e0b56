/*
 * Encodes a request with a type string, a dataKey string and a list of SPChannelItem at tags 0, 1
 * and 2, all optional. writeTo leaves out any field that is null, and readFrom decodes the list
 * with cache_channelList as its element template.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class UploadCustomizeChannelListRequest extends JceStruct {

    public static ArrayList<SPChannelItem> cache_channelList = new ArrayList<SPChannelItem>();

    static {
        // One blank SPChannelItem is added so the decoder knows the element type of the list at
        // tag 2.
        cache_channelList.add(new SPChannelItem());
    }

    public String type = "";
    public String dataKey = "";
    /**
     * Unlike the two strings, this starts as null, so an instance made by the no-argument
     * constructor writes no list.
     */
    public ArrayList<SPChannelItem> channelList = null;

    public UploadCustomizeChannelListRequest() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.type = jceInputStream.readString(0, false);  // 0表示index，即文件中每个字段的编号，从0到255；
        this.dataKey = jceInputStream.readString(1, false);
        this.channelList = (ArrayList<SPChannelItem>) jceInputStream.read(cache_channelList, 2, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if(type != null) {
            jceOutputStream.write(type, 0);
        }
        if(dataKey != null) {
            jceOutputStream.write(dataKey, 1);
        }
        if(channelList != null) {
            jceOutputStream.write(channelList, 2);
        }
    }

    public UploadCustomizeChannelListRequest(String type, String dataKey, ArrayList<SPChannelItem> channelList) {
        this.type = type;
        this.dataKey = dataKey;
        this.channelList = channelList;
    }
}
