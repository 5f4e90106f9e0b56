/*
 * Page of self-video view data: a required error code, an optional list of TempletLine rows, a
 * paging context, a has-more flag and a view title at tags 0 to 4. It has the same paging fields
 * as UserFollowListResponse, with uiData in place of the user list and an added title.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class UserHomeSelfVideoONAViewsResponse extends JceStruct {
    /**
     * 错误码
     */

    public int errCode;
    /**
     * 视频列表
     */

    public ArrayList<TempletLine> uiData;
    /**
     * 翻页上下文
     */

    public String pageContext;
    /**
     * 是否有后续数据
     */

    public boolean hasNextPage;
    /**
     * view级别名称
     */

    public String title;

    public UserHomeSelfVideoONAViewsResponse() {
        this.errCode = 0;
        this.uiData = null;
        this.pageContext = "";
        // hasNextPage starts true and keeps that value through readFrom when tag 3 is absent.
        this.hasNextPage = true;
        this.title = "";
    }

    public UserHomeSelfVideoONAViewsResponse(int errCode, ArrayList<TempletLine> uiData, String pageContext, boolean hasNextPage, String title) {
        this.errCode = errCode;
        this.uiData = uiData;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
        this.title = title;
    }

    public void readFrom(JceInputStream _os) {
        this.errCode = _os.read(this.errCode, 0, true);
        // cache_uiData supplies the TempletLine element type; an absent tag 1 leaves uiData null.
        this.uiData = (ArrayList) _os.read(cache_uiData, 1, false);
        this.pageContext = _os.readString(2, false);
        this.hasNextPage = _os.read(this.hasNextPage, 3, false);
        // title is the last tag; a missing one reads as null.
        this.title = _os.readString(4, false);
    }

    /**
     * Null references are skipped, while the primitive errCode and hasNextPage are always emitted.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        if (this.uiData != null) {
            _os.write(this.uiData, 1);
        }
        if (this.pageContext != null) {
            _os.write(this.pageContext, 2);
        }
        _os.write(this.hasNextPage, 3);
        if (this.title != null) {
            _os.write(this.title, 4);
        }
    }

    public static ArrayList<TempletLine> cache_uiData;

    static {
        // Holds one default TempletLine so the stream can determine the element class when
        // decoding.
        cache_uiData = new ArrayList();
        cache_uiData.add(new TempletLine());
    }
}
