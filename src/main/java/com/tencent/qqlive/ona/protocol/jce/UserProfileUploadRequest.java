/*
 * Profile edit request with four optional strings: avatar url, nickname, introduction and
 * background image url at tags 0 to 3. No tag is required, so any subset may be sent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserProfileUploadRequest extends JceStruct {
    /**
     * 头像图片url
     */

    public String avatarUrl;
    /**
     * 昵称
     */

    public String nickName;
    /**
     * 个人简介，限制1-100个字
     */

    public String introduction;
    /**
     * 背景图url
     */

    public String backgroundImageUrl;

    public UserProfileUploadRequest() {
        this.avatarUrl = "";
        this.nickName = "";
        this.introduction = "";
        this.backgroundImageUrl = "";
    }

    public UserProfileUploadRequest(String avatarUrl, String nickName, String introduction, String backgroundImageUrl) {
        this.avatarUrl = avatarUrl;
        this.nickName = nickName;
        this.introduction = introduction;
        this.backgroundImageUrl = backgroundImageUrl;
    }

    public void readFrom(JceInputStream _os) {
        // Every tag is optional; absent ones decode to null rather than the empty strings set by
        // the default constructor.
        this.avatarUrl = _os.readString(0, false);
        this.nickName = _os.readString(1, false);
        this.introduction = _os.readString(2, false);
        this.backgroundImageUrl = _os.readString(3, false);
    }

    /**
     * Null fields are left out of the message, whereas empty strings are written, so null and an
     * empty string produce different encodings.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.avatarUrl != null) {
            _os.write(this.avatarUrl, 0);
        }
        if (this.nickName != null) {
            _os.write(this.nickName, 1);
        }
        // No length check is made here; the 1 to 100 character limit in the field comment must
        // already hold before sending.
        if (this.introduction != null) {
            _os.write(this.introduction, 2);
        }
        if (this.backgroundImageUrl != null) {
            _os.write(this.backgroundImageUrl, 3);
        }
    }
}
