/*
 * Encodes and decodes a list reply under JCE tags 0 to 5: an error code and message, paging data,
 * a list of VideoFilter, a list of TemplateItem and a column count. Only errCode is required when
 * reading, and every other tag may be missing.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class VideoListResponse extends JceStruct {

    public int errCode = 0;
    public String errMsg = "";
    public Paging paging = null;
    public ArrayList<VideoFilter> filterList = null;
    public ArrayList<TemplateItem> data = null;
    public int feedColumn = 0;
    /**
     * Prototype for tag 2, shared across instances and used only to tell the stream which type to
     * decode.
     */
    static Paging cache_paging = new Paging();
    static ArrayList<VideoFilter> cache_filterList = new ArrayList<VideoFilter>();
    static ArrayList<TemplateItem> cache_data;

    static {
        // Each list prototype holds one sample element so the stream can tell the element type,
        // VideoFilter or TemplateItem, when decoding tags 3 and 4.
        VideoFilter filter = new VideoFilter();
        cache_filterList.add(filter);
        cache_data = new ArrayList<TemplateItem>();
        TemplateItem item = new TemplateItem();
        cache_data.add(item);
    }

    public VideoListResponse() {
    }

    public VideoListResponse(int errCode, String errMsg, Paging paging, ArrayList<VideoFilter> filterList,
                             ArrayList<TemplateItem> data, int feedColumn) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.paging = paging;
        this.filterList = filterList;
        this.data = data;
        this.feedColumn = feedColumn;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        if (null != this.errMsg) {
            _os.write(this.errMsg, 1);
        }
        if (null != this.paging) {
            _os.write(this.paging, 2);
        }
        if (null != this.filterList) {
            _os.write(this.filterList, 3);
        }
        if (null != this.data) {
            _os.write(this.data, 4);
        }
        // feedColumn is a primitive and is written on every call, 0 included.
        _os.write(this.feedColumn, 5);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.errCode = _is.read(this.errCode, 0, true);
        this.errMsg = _is.readString(1, false);
        this.paging = (Paging) _is.read(cache_paging, 2, false);
        this.filterList = (ArrayList<VideoFilter>) _is.read(cache_filterList, 3, false);
        this.data = (ArrayList<TemplateItem>) _is.read(cache_data, 4, false);
        this.feedColumn = _is.read(this.feedColumn, 5, false);
    }
}
