/*
 * Carries one page of cover results: a required errCode at tag 0, plus an optional pageContext, a
 * list of CoverItemData and a hasNextPage flag. readFrom uses a one-element template list to build
 * the CoverItemData entries. writeTo mirrors it in tag order and skips null references.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CommonCoverListResponse extends JceStruct {
    public static ArrayList<CoverItemData> cache_coverList = new ArrayList<>();
    public int errCode = 0;
    public String pageContext = "";
    public ArrayList<CoverItemData> coverList = null;
    /**
     * Defaults to true, and readFrom keeps the current value when tag 3 is absent, so on a new
     * object a response without the flag reads as having a next page.
     */
    public boolean hasNextPage = true;

    static {
        // One element is enough, because the decoder uses it only to learn the element type.
        CoverItemData data = new CoverItemData();
        cache_coverList.add(data);
    }

    public CommonCoverListResponse() {
    }

    public CommonCoverListResponse(int errCode, String pageContext, ArrayList<CoverItemData> coverList, boolean hasNextPage) {
        this.errCode = errCode;
        this.pageContext = pageContext;
        this.coverList = coverList;
        this.hasNextPage = hasNextPage;
    }

    @Override
    public void readFrom(JceInputStream _os) {
        this.errCode = _os.read(this.errCode, 0, true);
        this.pageContext = _os.readString(1, false);
        // Unchecked raw cast; the entries are built from the CoverItemData template.
        this.coverList = (ArrayList) _os.read(cache_coverList, 2, false);
        this.hasNextPage = _os.read(this.hasNextPage, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        if (this.pageContext != null) {
            _os.write(this.pageContext, 1);
        }
        if (this.coverList != null) {
            _os.write(this.coverList, 2);
        }
        // hasNextPage is a primitive and is always written.
        _os.write(this.hasNextPage, 3);
    }
}
