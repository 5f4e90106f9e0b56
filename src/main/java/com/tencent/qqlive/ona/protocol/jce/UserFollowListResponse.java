/*
 * One page of followed-user results: a required error code, an optional list of
 * FollowUserDetailItem entries, the paging context and a flag telling whether more pages exist.
 * The list is decoded through the static cache_followUserList sample.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class UserFollowListResponse extends JceStruct {
    /**
     * 错误码
     */

    public int errCode;
    /**
     * 关注用户列表
     */

    public ArrayList<FollowUserDetailItem> followUserList;
    /**
     * 翻页上下文
     */

    public String pageContext;
    /**
     * 是否有后续数据
     */

    public boolean hasNextPage;

    public UserFollowListResponse() {
        this.errCode = 0;
        this.followUserList = null;
        this.pageContext = "";
        // hasNextPage defaults to true, and because readFrom passes the current value as fallback,
        // a decoded response lacking tag 3 still reports more pages.
        this.hasNextPage = true;
    }

    public UserFollowListResponse(int errCode, ArrayList<FollowUserDetailItem> followUserList, String pageContext, boolean hasNextPage) {
        this.errCode = errCode;
        this.followUserList = followUserList;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
    }

    public void readFrom(JceInputStream _os) {
        this.errCode = _os.read(this.errCode, 0, true);
        // Decoded with cache_followUserList as the element-type sample; an absent tag 1 yields
        // null, so check before iterating.
        this.followUserList = (ArrayList) _os.read(cache_followUserList, 1, false);
        this.pageContext = _os.readString(2, false);
        this.hasNextPage = _os.read(this.hasNextPage, 3, false);
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        if (this.followUserList != null) {
            _os.write(this.followUserList, 1);
        }
        if (this.pageContext != null) {
            _os.write(this.pageContext, 2);
        }
        // hasNextPage is written even when false, so the peer never depends on its own default.
        _os.write(this.hasNextPage, 3);
    }

    public static ArrayList<FollowUserDetailItem> cache_followUserList;

    static {
        // Exactly one default element gives the stream the element class to build for each entry.
        cache_followUserList = new ArrayList();
        cache_followUserList.add(new FollowUserDetailItem());
    }
}
