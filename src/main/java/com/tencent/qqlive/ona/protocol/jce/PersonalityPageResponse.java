/*
 * Carries the reply to a personality page request: an error code, a list of TempletLine rows, a
 * paging context with a has-next flag, title texts and reporting fields. readFrom decodes tags 0
 * to 3 and 5 to 9, and writeTo emits the same tags in the same ascending order; tag 4 is used by
 * neither. The static cache_uiData list is a shared decoding template, not per-instance data.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PersonalityPageResponse extends JceStruct {
    /**
     * Holds one empty TempletLine, added in the static block, so the reader knows which element
     * type to decode for tag 1; it is shared by all instances and is not meant to hold real rows.
     */
    public static ArrayList<TempletLine> cache_uiData = new ArrayList<>();
    public String pageContext;
    public String reportKey;
    public String reportParams;
    public String subTitle;
    public String title;
    public int titleUiType;
    public ArrayList<TempletLine> uiData;
    public int errCode = 0;
    public boolean isHaveNextPage = true;

    public void readFrom(JceInputStream _is) {
        // Tag 0 is read as required, so a reply stream without an error code fails to decode.
        this.errCode = _is.read(this.errCode, 0, true);
        this.uiData = (ArrayList) _is.read(cache_uiData, 1, false);
        this.pageContext = _is.readString(2, false);
        // isHaveNextPage starts true and is passed as the fallback, so a reply that omits tag 3
        // reads as having another page.
        this.isHaveNextPage = _is.read(this.isHaveNextPage, 3, false);
        this.title = _is.readString(5, false);
        this.subTitle = _is.readString(6, false);
        this.titleUiType = _is.read(this.titleUiType, 7, false);
        this.reportParams = _is.readString(8, false);
        this.reportKey = _is.readString(9, false);
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        ArrayList<TempletLine> uiData = this.uiData;
        if (uiData != null) {
            _os.write(uiData, 1);
        }
        String pageContext = this.pageContext;
        if (pageContext != null) {
            _os.write(pageContext, 2);
        }
        _os.write(this.isHaveNextPage, 3);
        String title = this.title;
        if (title != null) {
            _os.write(title, 5);
        }
        String subTitle = this.subTitle;
        if (subTitle != null) {
            _os.write(subTitle, 6);
        }
        _os.write(this.titleUiType, 7);
        String reportParams = this.reportParams;
        if (reportParams != null) {
            _os.write(reportParams, 8);
        }
        String reportKey = this.reportKey;
        if (reportKey != null) {
            _os.write(reportKey, 9);
        }
    }

    /**
     * The optional strings start as "" but uiData starts null, and writeTo leaves out tag 1 while
     * it stays null.
     */
    public PersonalityPageResponse() {
        this.pageContext = "";
        this.title = "";
        this.subTitle = "";
        this.titleUiType = 0;
        this.reportParams = "";
        this.reportKey = "";
    }

    public PersonalityPageResponse(int errCode, ArrayList<TempletLine> uiData, String pageContext, boolean isHaveNextPage, String title, String subTitle, int titleUiType, String reportParams, String reportKey) {
        this.errCode = errCode;
        this.uiData = uiData;
        this.pageContext = pageContext;
        this.isHaveNextPage = isHaveNextPage;
        this.title = title;
        this.subTitle = subTitle;
        this.titleUiType = titleUiType;
        this.reportParams = reportParams;
        this.reportKey = reportKey;
    }

    static {
        cache_uiData.add(new TempletLine());
    }
}
