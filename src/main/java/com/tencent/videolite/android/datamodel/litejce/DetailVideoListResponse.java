/*
 * Response carrying an error code, its message, Paging data and a list of VideoData under JCE tags
 * 0 to 3. Its layout matches the cover-list response apart from the element type. errCode is the
 * only required tag when reading, and null optional fields are not written.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/** 
 * 视频列表返回
 */
public final class DetailVideoListResponse extends JceStruct {

    static Paging cache_paging = new Paging();
    /**
     * Static templates for decoding tags 2 and 3; the one VideoData in the list gives the reader
     * the element type.
     */
    static ArrayList<VideoData> cache_videoList = new ArrayList<VideoData>();

    static {
        VideoData tmp = new VideoData();
        cache_videoList.add(tmp);
    }

    /** 
    * 错误码
    */
    public int errCode = 0;
    /** 
    * 错误码描述
    */
    public String errMsg = "";
    public Paging paging = null;
    public ArrayList<VideoData> videoList = null;

    public DetailVideoListResponse() {
    }

    public DetailVideoListResponse(int errCode, String errMsg, Paging paging, ArrayList<VideoData> videoList) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.paging = paging;
        this.videoList = videoList;
    }

    public void writeTo(JceOutputStream _os) {
        // errCode is written unconditionally as an int; the three object fields are guarded.
        _os.write(errCode, 0);
        if (null != errMsg) {
            _os.write(errMsg, 1);
        }
        if (null != paging) {
            _os.write(paging, 2);
        }
        if (null != videoList) {
            _os.write(videoList, 3);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.errCode = _is.read(errCode, 0, true);
        this.errMsg = _is.readString(1, false);
        this.paging = (Paging) _is.read(cache_paging, 2, false);
        this.videoList = (ArrayList<VideoData>) _is.read(cache_videoList, 3, false);
    }
}
