/*
 * Answers a group-data page request with an error code, a list of template lines, a page context
 * string, a has-next-page flag and a title, carried as JCE tags 0 to 4. Only the error code is
 * required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONADokiGroupDataPageResponse extends JceStruct {
    /**
     * Single-element template that tells the decoder to build TempletLine items for tag 1.
     */
    public static ArrayList<TempletLine> cache_uiData = new ArrayList<>();
    public int errorCode = 0;
    public boolean hasNextPage = true;
    public String pageContext = "";
    public String title = "";
    public ArrayList<TempletLine> uiData = null;

    static {
        cache_uiData.add(new TempletLine());
    }

    public ONADokiGroupDataPageResponse() {
    }

    public ONADokiGroupDataPageResponse(int errorCode, ArrayList<TempletLine> uiData, String pageContext, boolean hasNextPage, String title) {
        this.errorCode = errorCode;
        this.uiData = uiData;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
        this.title = title;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errorCode = jceInputStream.read(this.errorCode, 0, true);
        this.uiData = (ArrayList) jceInputStream.read(cache_uiData, 1, false);
        this.pageContext = jceInputStream.readString(2, false);
        // When tag 3 is absent, hasNextPage keeps its current value, which is true on a freshly
        // built instance.
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
        this.title = jceInputStream.readString(4, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errorCode, 0);
        if (this.uiData != null) {
            jceOutputStream.write(this.uiData, 1);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
        // The primitives errorCode and hasNextPage are always written; only the reference fields
        // are null-checked.
        jceOutputStream.write(this.hasNextPage, 3);
        if (this.title != null) {
            jceOutputStream.write(this.title, 4);
        }
    }
}
