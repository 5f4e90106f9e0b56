/*
 * Profile page response: a required error code, a status code and optional tips text, avatar url,
 * nickname and introduction at tags 0 to 5.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserProfilePageResponse extends JceStruct {
    /**
     * 错误码
     */

    public int errCode;
    /**
     * 状态
     */

    public int status;
    /**
     * 头部提示文案
     */

    public String topTips;
    /**
     * 头像图片url
     */

    public String avatarUrl;
    /**
     * 昵称
     */

    public String nikeName;
    /**
     * 简介
     */

    public String introduction;

    public UserProfilePageResponse() {
        this.errCode = 0;
        // status starts at 0 and stays 0 after decoding when tag 1 is absent, because readFrom
        // passes the current value as fallback.
        this.status = 0;
        this.topTips = "";
        this.avatarUrl = "";
        this.nikeName = "";
        this.introduction = "";
    }

    public UserProfilePageResponse(int errCode, int status, String topTips, String avatarUrl, String nikeName, String introduction) {
        this.errCode = errCode;
        this.status = status;
        this.topTips = topTips;
        this.avatarUrl = avatarUrl;
        this.nikeName = nikeName;
        this.introduction = introduction;
    }

    public void readFrom(JceInputStream _os) {
        // errCode is the only required tag; each of the four strings may decode to null.
        this.errCode = _os.read(this.errCode, 0, true);
        this.status = _os.read(this.status, 1, false);
        this.topTips = _os.readString(2, false);
        this.avatarUrl = _os.readString(3, false);
        // Only the tag number 4 links this field to the peer; the Java field name does not travel
        // in the message.
        this.nikeName = _os.readString(4, false);
        this.introduction = _os.readString(5, false);
    }

    public void writeTo(JceOutputStream _os) {
        // Both integers are always written; strings are written only when non-null, in ascending
        // tag order.
        _os.write(this.errCode, 0);
        _os.write(this.status, 1);
        if (this.topTips != null) {
            _os.write(this.topTips, 2);
        }
        if (this.avatarUrl != null) {
            _os.write(this.avatarUrl, 3);
        }
        if (this.nikeName != null) {
            _os.write(this.nikeName, 4);
        }
        if (this.introduction != null) {
            _os.write(this.introduction, 5);
        }
    }
}
