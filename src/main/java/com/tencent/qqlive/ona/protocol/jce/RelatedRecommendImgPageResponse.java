/*
 * Page response holding an error code, a list of TempletLine rows, the next page context, a
 * has-more flag and a title, encoded as JCE tags 0 to 4. Only errCode at tag 0 is required on
 * read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.Collection;

public final class RelatedRecommendImgPageResponse extends JceStruct {
    public static ArrayList<TempletLine> cache_uiData = new ArrayList<>();
    public int errCode = 0;
    /**
     * Defaults to true. readFrom passes the current value as the fallback for tag 3, so a fresh
     * object that receives no tag 3 reports that a next page exists.
     */
    public boolean hasNextPage = true;
    public String pageContext = "";
    public String title = "";
    public ArrayList<TempletLine> uiData = null;

    static {
        // The list prototype holds one element so the stream can tell which element type to decode
        // at tag 1.
        cache_uiData.add(new TempletLine());
    }

    public RelatedRecommendImgPageResponse() {
    }

    public void readFrom(JceInputStream _is) {
        this.errCode = _is.read(this.errCode, 0, true);
        this.uiData = (ArrayList) _is.read((Object) cache_uiData, 1, false);
        this.pageContext = _is.readString(2, false);
        this.hasNextPage = _is.read(this.hasNextPage, 3, false);
        this.title = _is.readString(4, false);
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        if (this.uiData != null) {
            _os.write((Collection) this.uiData, 1);
        }
        if (this.pageContext != null) {
            _os.write(this.pageContext, 2);
        }
        // hasNextPage is a primitive and is always written, whereas uiData, pageContext and title
        // are skipped when null.
        _os.write(this.hasNextPage, 3);
        if (this.title != null) {
            _os.write(this.title, 4);
        }
    }

    public RelatedRecommendImgPageResponse(int errCode, ArrayList<TempletLine> uiData, String pageContext, boolean hasNextPage, String title) {
        this.errCode = errCode;
        this.uiData = uiData;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
        this.title = title;
    }
}
