/*
 * Requests a search ranking for an optional channel id and data key, both strings under JCE tags 0
 * and 1. writeTo leaves out a null field, and readFrom reads both tags as optional.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Struct: SearchRankRequest
 */
public final class SearchRankRequest extends JceStruct {

    /* ****************************************************
     *  选填,栏目id
     */
    public String channelId;

    /* ****************************************************
     *  选填
     */
    public String searchDataKey;

    public SearchRankRequest() {
        this.channelId = "";
        this.searchDataKey = "";
    }

    public SearchRankRequest(String channelId, String searchDataKey) {
        this.channelId = channelId;
        this.searchDataKey = searchDataKey;
    }

    public void writeTo(JceOutputStream out) {
        if (null != channelId) {
            out.write(channelId, 0);
        }
        if (null != searchDataKey) {
            out.write(searchDataKey, 1);
        }
    }

    public void readFrom(JceInputStream in) {
        // An absent optional string tag comes back from readString as null, not as the empty
        // default set by the constructor.
        channelId = in.readString(0, false);
        searchDataKey = in.readString(1, false);
    }

}
