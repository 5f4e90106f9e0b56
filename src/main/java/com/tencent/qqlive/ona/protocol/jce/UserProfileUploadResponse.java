/*
 * Response to a profile upload: a required error code, optional error text, a build status and
 * optional status text at tags 0 to 3.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserProfileUploadResponse extends JceStruct {
    /**
     * 错误码
     */

    public int errCode;
    /**
     * 错误文案
     */

    public String errTips;
    /**
     * 0 个人页数据构建中  1 个人页已构建完成
     */

    public int status;
    /**
     * 具体该状态下的文案，比如说个人页构建后的引导文案
     */

    public String statusTips;

    public UserProfileUploadResponse() {
        this.errCode = 0;
        this.errTips = "";
        // status 0 on a new instance equals the in-progress value listed in the field comment.
        this.status = 0;
        this.statusTips = "";
    }

    public UserProfileUploadResponse(int errCode, String errTips, int status, String statusTips) {
        this.errCode = errCode;
        this.errTips = errTips;
        this.status = status;
        this.statusTips = statusTips;
    }

    public void readFrom(JceInputStream _os) {
        this.errCode = _os.read(this.errCode, 0, true);
        this.errTips = _os.readString(1, false);
        // status keeps its current value if tag 2 is absent, so a freshly constructed instance
        // decodes it as 0.
        this.status = _os.read(this.status, 2, false);
        this.statusTips = _os.readString(3, false);
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        if (this.errTips != null) {
            _os.write(this.errTips, 1);
        }
        // status is always written, between the two optional strings in tag order.
        _os.write(this.status, 2);
        if (this.statusTips != null) {
            _os.write(this.statusTips, 3);
        }
    }
}
