/*
 * Response to a combined list request: an error code, a list of layout lines, and paging data.
 * readFrom and writeTo share tags 0 to 3. Tags 0 and 1 are required on read, so a response without
 * the list fails to decode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DokiCombineListResponse extends JceStruct {

    public static ArrayList<TempletLine> cache_uiData = new ArrayList<TempletLine>();

    static {
        // This single element gives the decoder a sample of the list's element type when it reads
        // tag 1.
        cache_uiData.add(new TempletLine());
    }

    /**
     * 错误码
     */
    public int errCode = 0;


    /**
     * 每个Item 跟布局相关的数据
     */
    public ArrayList<TempletLine> uiData = null;


    /**
     * 下一页标识
     */
    public String pageContext = "";


    /**
     * 是否还有下一页
     */
    public boolean hasNextPage = true;


    public DokiCombineListResponse() {
    }

    public DokiCombineListResponse(int errCode, ArrayList<TempletLine> uiData, String pageContext, boolean hasNextPage) {
        this.errCode = errCode;
        this.uiData = uiData;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
    }

    @Override
    public void readFrom(JceInputStream _os) {
        this.errCode = _os.read(this.errCode, 0, true);
        this.uiData = (ArrayList<TempletLine>) _os.read(cache_uiData, 1, true);
        this.pageContext = _os.readString(2, false);
        // When tag 3 is absent, hasNextPage falls back to its current value, which is true on a
        // fresh instance.
        this.hasNextPage = _os.read(this.hasNextPage, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        // uiData is written without a null check, so it should be set before encoding.
        _os.write(this.uiData, 1);
        if (this.pageContext != null) {
            _os.write(this.pageContext, 2);
        }
        _os.write(this.hasNextPage, 3);
    }

}
