/*
 * Holds one page of a live video list response and encodes it in Jce tagged form. errCode sits at
 * required tag 0, followed by the optional uiData, pageContext and isHaveNextPage. readFrom and
 * writeTo use the same tag numbers. The static one-element cache_uiData tells the reader to decode
 * tag 1 as a list of TempletLine.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class LiveVideoListResponse extends JceStruct {
    public static ArrayList<TempletLine> cache_uiData = new ArrayList<>();
    public int errCode = 0;
    public ArrayList<TempletLine> uiData;
    public String pageContext = "";
    public boolean isHaveNextPage = true;

    static {
        cache_uiData.add(new TempletLine());
    }

    public LiveVideoListResponse() {
        this.uiData = null;
    }

    public LiveVideoListResponse(int errCode, ArrayList<TempletLine> uiData, String pageContext, boolean isHaveNextPage) {
        this.uiData = null;
        this.errCode = errCode;
        this.uiData = uiData;
        this.pageContext = pageContext;
        this.isHaveNextPage = isHaveNextPage;
    }

    public void readFrom(JceInputStream _os) {
        this.errCode = _os.read(this.errCode, 0, true);
        this.uiData = (ArrayList) _os.read(cache_uiData, 1, false);
        this.pageContext = _os.readString(2, false);
        // If tag 3 is absent, the flag keeps its current value, which is true on a freshly built
        // instance.
        this.isHaveNextPage = _os.read(this.isHaveNextPage, 3, false);
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        if (this.uiData != null) {
            _os.write(this.uiData, 1);
        }
        if (this.pageContext != null) {
            _os.write(this.pageContext, 2);
        }
        _os.write(this.isHaveNextPage, 3);
    }
}
