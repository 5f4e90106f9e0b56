/*
 * Builds the pay-info query from a collection id, a title id and a video id plus three integer
 * options, mapped to JCE tags 0 to 5. Null string ids are left out of the output, the three
 * integers are written unconditionally, and readFrom treats every tag as optional.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetVideoPayInfoRequest extends JceStruct {
    /** 合集id */
    public String lid = "";
    /** 合集id */
    public String cid = "";
    /** 视频id */
    public String vid = "";
    /** 请求的合集类型,1:合集别名页,2:合集剧头搜索页,3:合集搜索页 */
    public int type = 0;
    /**
     * Written at tag 4, between type and payStatus. On read, a missing tag keeps the current
     * value.
     */
    public int queryType = 0;
    /** 支付状态 */
    public int payStatus = 0;

    public GetVideoPayInfoRequest() {
    }

    public GetVideoPayInfoRequest(
            String lid,
            String cid,
            String vid,
            int type,
            int queryType,
            int payStatus) {
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
        this.type = type;
        this.queryType = queryType;
        this.payStatus = payStatus;
    }

    public void writeTo(JceOutputStream _os) {
        if (null != this.lid) {
            _os.write(this.lid, 0);
        }
        if (null != this.cid) {
            _os.write(this.cid, 1);
        }
        if (null != this.vid) {
            _os.write(this.vid, 2);
        }
        _os.write(this.type, 3);
        _os.write(this.queryType, 4);
        _os.write(this.payStatus, 5);
    }

    public void readFrom(JceInputStream _is) {
        this.lid = _is.readString(0, false);

        this.cid = _is.readString(1, false);

        this.vid = _is.readString(2, false);

        // Integer reads pass the current field as the fallback, so absent tags leave the values
        // set by the constructor or initializer in place.
        this.type = _is.read(this.type, 3, false);

        this.queryType = _is.read(this.queryType, 4, false);

        this.payStatus = _is.read(this.payStatus, 5, false);
    }
}
