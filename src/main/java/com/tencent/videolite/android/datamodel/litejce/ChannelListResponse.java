/*
 * Response with an error code, a message, a list of ChannelItem and a string map, stored as JCE
 * tags 0 to 3. Only the error code is required on read. The other three are written only when
 * non-null and read as optional, so a message holding only tag 0 still decodes.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 频道列表响应体
 */
public final class ChannelListResponse extends JceStruct {

    public int errCode = 0;
    public String errMsg = "";
    public ArrayList<ChannelItem> channelList = null;
    public Map<String, String> businessMap = null;

    public ChannelListResponse() {

    }

    public ChannelListResponse(int errCode, String errMsg, ArrayList<ChannelItem> channelList, Map<String, String> businessMap) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.channelList = channelList;
        this.businessMap = businessMap;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(errCode, 0);
        if (null != errMsg) {
            jceOutputStream.write(errMsg, 1);
        }

        if (null != channelList) {
            jceOutputStream.write(channelList, 2);
        }

        if (null != businessMap) {
            jceOutputStream.write(businessMap, 3);
        }

    }

    /**
     * A sample list holding one default ChannelItem. Its element tells the stream that tag 2 is a
     * list of ChannelItem, and each element is decoded by ChannelItem.readFrom.
     */
    static ArrayList<ChannelItem> cacheChannelList;

    static {
        cacheChannelList = new ArrayList<>();
        ChannelItem init = new ChannelItem();
        cacheChannelList.add(init);
    }

    /**
     * A sample map with a single string entry, telling the stream that tag 3 is a Map of String to
     * String.
     */
    static Map<String, String> cacheBusinessMap;

    static {
        cacheBusinessMap = new HashMap<>();
        cacheBusinessMap.put("", "");
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        errCode = jceInputStream.read(errCode, 0, true);
        errMsg = jceInputStream.readString(1, false);
        // Both collection reads cast the stream's result back to the declared generic types given
        // by the samples.
        channelList = (ArrayList<ChannelItem>) jceInputStream.read(cacheChannelList, 2, false);
        businessMap = (Map<String, String>) jceInputStream.read(cacheBusinessMap, 3, false);
    }
}
