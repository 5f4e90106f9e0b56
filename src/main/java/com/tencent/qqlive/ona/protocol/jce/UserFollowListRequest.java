/*
 * Paged request for a user's follower or following list: tag 0 picks the list kind, tag 1 the
 * business type, tag 2 carries the paging context and tag 3 names the user whose list is fetched.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserFollowListRequest extends JceStruct {
    /**
     * 1 粉丝列表   2 关注列表
     */

    public int followType;
    /**
     * 业务类型
     */

    public int followBusiness;
    /**
     * 翻页上下文
     */

    public String pageContext;
    /**
     * 被查询的用户，为空时表示当前登录用户
     */

    public String userId;

    /**
     * followType starts at 0, which is neither of the two values listed in its field comment.
     */
    public UserFollowListRequest() {
        this.followType = 0;
        this.followBusiness = 0;
        this.pageContext = "";
        this.userId = "";
    }

    public UserFollowListRequest(int followType, int followBusiness, String pageContext, String userId) {
        this.followType = followType;
        this.followBusiness = followBusiness;
        this.pageContext = pageContext;
        this.userId = userId;
    }

    public void readFrom(JceInputStream _os) {
        // followType is required on the wire; followBusiness keeps its current value when tag 1 is
        // absent.
        this.followType = _os.read(this.followType, 0, true);
        this.followBusiness = _os.read(this.followBusiness, 1, false);
        this.pageContext = _os.readString(2, false);
        this.userId = _os.readString(3, false);
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.followType, 0);
        // Both integers are always written; the two strings are written only when non-null.
        _os.write(this.followBusiness, 1);
        if (this.pageContext != null) {
            _os.write(this.pageContext, 2);
        }
        // userId is written whenever it is non-null, including the empty string, which its field
        // comment gives as the logged-in user.
        if (this.userId != null) {
            _os.write(this.userId, 3);
        }
    }
}
