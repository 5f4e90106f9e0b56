/*
 * Encodes and decodes a channelId, a filter value and filterType, and the refreshContext and
 * pageContext strings as JCE tags 0 to 4.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoListRequest extends JceStruct {

    public String channelId = "";
    public String filterValue = "";
    public String refreshContext = "";
    public String pageContext = "";
    public int filterType = 0;

    public VideoListRequest() {
    }

    public VideoListRequest(String channelId, String filterValue, String refreshContext,
                            String pageContext, int filterType) {
        this.channelId = channelId;
        this.filterValue = filterValue;
        this.refreshContext = refreshContext;
        this.pageContext = pageContext;
        this.filterType = filterType;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // channelId, tag 0, is written with no null check and is the one field readFrom requires.
        _os.write(this.channelId, 0);
        if (null != this.filterValue) {
            _os.write(this.filterValue, 1);
        }
        if (null != this.refreshContext) {
            _os.write(this.refreshContext, 2);
        }
        if (null != this.pageContext) {
            _os.write(this.pageContext, 3);
        }
        // filterType is an int, so it is written on every call, even when it is 0.
        _os.write(this.filterType, 4);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.channelId = _is.readString(0, true);
        this.filterValue = _is.readString(1, false);
        this.refreshContext = _is.readString(2, false);
        this.pageContext = _is.readString(3, false);
        // The current filterType is passed in as the fallback value for an absent tag 4.
        this.filterType = _is.read(this.filterType, 4, false);
    }
}
