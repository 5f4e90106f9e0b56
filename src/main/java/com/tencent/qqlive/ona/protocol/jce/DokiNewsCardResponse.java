/*
 * Wire response struct for one page of TempletLine entries. errCode and newsList at tags 0 and 1
 * are required, and a pageContext string and a boolean isHaveNextPage are optional. Tags are read
 * and written in the same order, and the static block seeds the list template with one
 * TempletLine.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DokiNewsCardResponse extends JceStruct {
    public static ArrayList<TempletLine> cache_newsList = new ArrayList<>();
    public int errCode = 0;
    public ArrayList<TempletLine> newsList = null;
    public String pageContext = "";
    /**
     * The default is true, so when tag 3 is absent a fresh instance keeps true after decoding.
     */
    public boolean isHaveNextPage = true;

    public DokiNewsCardResponse() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // newsList is required even on error, so a response missing tag 1 fails to decode.
        this.newsList = (ArrayList) jceInputStream.read(cache_newsList, 1, true);
        this.pageContext = jceInputStream.readString(2, false);
        this.isHaveNextPage = jceInputStream.read(this.isHaveNextPage, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.newsList, 1);
        String pageContext = this.pageContext;
        if (pageContext != null) {
            jceOutputStream.write(pageContext, 2);
        }
        // isHaveNextPage is always written, so the reader never falls back to its own default for
        // tag 3.
        jceOutputStream.write(this.isHaveNextPage, 3);
    }

    public DokiNewsCardResponse(int errCode, ArrayList<TempletLine> newsList, String pageContext, boolean isHaveNextPage) {
        this.errCode = errCode;
        this.newsList = newsList;
        this.pageContext = pageContext;
        this.isHaveNextPage = isHaveNextPage;
    }

    static {
        cache_newsList.add(new TempletLine());
    }
}
