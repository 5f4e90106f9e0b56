/*
 * Returns a batch of emoticon items: an error code, the item list, a page context string and a
 * hasNextPage flag, at JCE tags 0 to 3. Only errCode is required on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class EmoticonGroupResponse extends JceStruct {
    /**
     * Template list that the static block seeds with one DokiEmoticonItem so the reader knows the
     * element type; it carries no response data.
     */
    public static ArrayList<DokiEmoticonItem> cache_emoticonList = new ArrayList<>();
    public int errCode = 0;
    public ArrayList<DokiEmoticonItem> emoticonList = null;
    public String pageContext = "";
    /**
     * Defaults to true, so a freshly created response that decodes a stream without tag 3 reports
     * true.
     */
    public boolean hasNextPage = true;

    static {
        cache_emoticonList.add(new DokiEmoticonItem());
    }

    public EmoticonGroupResponse() {
    }

    @Override // com.qq.taf.jce.JceStruct
    public final void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // The list is optional on read, matching writeTo, which skips it when null.
        this.emoticonList = (ArrayList) jceInputStream.read(cache_emoticonList, 1, false);
        this.pageContext = jceInputStream.readString(2, false);
        // The current hasNextPage is the fallback: reading into a new instance without tag 3 gives
        // true, but an instance reused after its flag was set to false keeps false.
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.emoticonList != null) {
            jceOutputStream.write(this.emoticonList, 1);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
        // The flag is always written, so a reader of this output always gets an explicit value
        // rather than the fallback.
        jceOutputStream.write(this.hasNextPage, 3);
    }

    public EmoticonGroupResponse(int errCode, ArrayList<DokiEmoticonItem> emoticonList, String pageContext, boolean hasNextPage) {
        this.errCode = 0;
        this.emoticonList = null;
        this.pageContext = "";
        this.hasNextPage = true;
        this.errCode = errCode;
        this.emoticonList = emoticonList;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
    }
}
