/*
 * Carries an error code and two counts as JCE tags 0, 1 and 2, and writeTo writes all three every
 * time.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 拉取已选剧集信息
 */
public final class GetTicketListResponse extends JceStruct {
    public int errCode = 0;
    /**
     * 总数
     */
    public int total = 0;
    /**
     * 回看历史播放剧集总数
     */
    public int visiterTotal = 0;

    public GetTicketListResponse() {
    }

    public GetTicketListResponse(int errCode, int total, int visiterTotal) {
        this.errCode = errCode;
        this.total = total;
        this.visiterTotal = visiterTotal;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        _os.write(this.total, 1);
        _os.write(this.visiterTotal, 2);
    }

    public void readFrom(JceInputStream _is) {
        // Only the error code is required. A missing count tag keeps the field's current value, so
        // on a fresh object a payload holding just tag 0 yields total 0 and visiterTotal 0.
        this.errCode = _is.read(this.errCode, 0, true);
        this.total = _is.read(this.total, 1, false);
        this.visiterTotal = _is.read(this.visiterTotal, 2, false);
    }
}
