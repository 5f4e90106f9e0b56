/*
 * Response for the VIP entry button: a required error code at tag 0, plus optional icon, title and
 * subtitle strings at tags 1 to 3. Reading and writing walk the tags in the same ascending order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserCenterVipEntryResponse extends JceStruct {
    /**
     * 错误码
     */

    public int errCode;
    /**
     * 按钮旁边icon
     */

    public String iconUrl;
    /**
     * 按钮标题
     */

    public String title;
    /**
     * 按钮副标题
     */

    public String subtitle;

    public UserCenterVipEntryResponse() {
        this.errCode = 0;
        this.iconUrl = "";
        this.title = "";
        this.subtitle = "";
    }

    public UserCenterVipEntryResponse(int errCode, String iconUrl, String title, String subtitle) {
        this.errCode = errCode;
        this.iconUrl = iconUrl;
        this.title = title;
        this.subtitle = subtitle;
    }

    public void readFrom(JceInputStream _os) {
        // errCode is the only field read with the required flag set.
        this.errCode = _os.read(this.errCode, 0, true);
        // Optional strings that are absent from the message become null, replacing the empty
        // defaults.
        this.iconUrl = _os.readString(1, false);
        this.title = _os.readString(2, false);
        this.subtitle = _os.readString(3, false);
    }

    public void writeTo(JceOutputStream _os) {
        // The error code is written unconditionally; each string is written only when non-null.
        _os.write(this.errCode, 0);
        if (this.iconUrl != null) {
            _os.write(this.iconUrl, 1);
        }
        if (this.title != null) {
            _os.write(this.title, 2);
        }
        if (this.subtitle != null) {
            _os.write(this.subtitle, 3);
        }
    }
}
