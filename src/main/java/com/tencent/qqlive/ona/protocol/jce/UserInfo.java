/*
 * Basic user record: a required user id at tag 0, then user type, nickname, avatar url, a numeric
 * user number and a join time at tags 1 to 5.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserInfo extends JceStruct {
    /**
     * 用户id
     */

    public String userId;
    /**
     * 用户类型{0:普通用户,1:自媒体用户}
     */

    public int userType;
    /**
     * 昵称
     */

    public String nickname;
    /**
     * 头像
     */

    public String headUrl;
    /**
     * qq号码
     */

    public int userNumber;
    /**
     * 登陆时间
     */

    public long joinTime;

    public UserInfo() {
        this.userId = "";
        // userType 0 is the ordinary-user value listed in the field comment.
        this.userType = 0;
        this.nickname = "";
        this.headUrl = "";
        this.userNumber = 0;
        this.joinTime = 0L;
    }

    public UserInfo(String userId, int userType, String nickname, String headUrl, int userNumber, long joinTime) {
        this.userId = userId;
        this.userType = userType;
        this.nickname = nickname;
        this.headUrl = headUrl;
        this.userNumber = userNumber;
        this.joinTime = joinTime;
    }

    public void readFrom(JceInputStream _os) {
        // Only userId is required; numeric fields keep their current values when their tags are
        // missing, while missing strings become null.
        this.userId = _os.readString(0, true);
        this.userType = _os.read(this.userType, 1, false);
        this.nickname = _os.readString(2, false);
        this.headUrl = _os.readString(3, false);
        this.userNumber = _os.read(this.userNumber, 4, false);
        this.joinTime = _os.read(this.joinTime, 5, false);
    }

    public void writeTo(JceOutputStream _os) {
        // userId and the three primitive fields are written unconditionally; only nickname and
        // headUrl are skipped when null.
        _os.write(this.userId, 0);
        _os.write(this.userType, 1);
        if (this.nickname != null) {
            _os.write(this.nickname, 2);
        }
        if (this.headUrl != null) {
            _os.write(this.headUrl, 3);
        }
        _os.write(this.userNumber, 4);
        // joinTime goes out as a long at tag 5 whatever its value, including 0 on a new instance.
        _os.write(this.joinTime, 5);
    }
}
