/*
 * One page of an emoticon group: an error code, layout lines, a paging context, a more-pages flag
 * and an optional title. Tags 0 to 3 are required on read, so decoding fails if any of them is
 * absent, while tag 4 may be missing. writeTo writes tags 0 to 3 unconditionally and writes the
 * title only when it is non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DokiEmoticonGroupPageResponse extends JceStruct {

    public static ArrayList<TempletLine> cache_uiData = new ArrayList<TempletLine>();

    static {
        // The sample element tells the decoder the list's element type at tag 1.
        cache_uiData.add(new TempletLine());
    }

    /**
     * 错误码
     */
    public int errCode = 0;
    /**
     * 每个item的数据
     */
    public ArrayList<TempletLine> uiData = null;

    public String pageContext = "";
    /**
     * 是否还有下一页
     */
    public boolean hasNextPage = true;
    /**
     * 页面标题
     */
    public String title = "";

    public DokiEmoticonGroupPageResponse() {
    }

    public DokiEmoticonGroupPageResponse(int errCode, ArrayList<TempletLine> uiData, String pageContext, boolean hasNextPage, String title) {
        this.errCode = errCode;
        this.uiData = uiData;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
        this.title = title;
    }

    @Override
    public void readFrom(JceInputStream _os) {
        this.errCode = _os.read(this.errCode, 0, true);
        this.uiData = (ArrayList<TempletLine>) _os.read(cache_uiData, 1, true);
        // Unlike in the combined list response, pageContext and hasNextPage are required here, so
        // a payload that omits either one fails to decode.
        this.pageContext = _os.readString(2, true);
        this.hasNextPage = _os.read(this.hasNextPage, 3, true);
        this.title = _os.readString(4, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        // uiData and pageContext have no null check, so both must be set before encoding.
        _os.write(this.uiData, 1);
        _os.write(this.pageContext, 2);
        _os.write(this.hasNextPage, 3);
        if (this.title != null) {
            _os.write(this.title, 4);
        }
    }

}
