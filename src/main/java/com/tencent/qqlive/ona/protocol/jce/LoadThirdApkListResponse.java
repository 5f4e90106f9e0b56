/*
 * Decodes and encodes one page of AppInfo entries as a JCE struct: a required error code at tag 0,
 * the list at tag 1, a page context at tag 2 and a next-page flag at tag 3.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class LoadThirdApkListResponse extends JceStruct {
    public static ArrayList<AppInfo> cache_list = new ArrayList();
    public int errCode = 0;
    public ArrayList<AppInfo> list = null;
    public String pageContext = "";
    public boolean hasNextPage = true;

    // Prototype element used by JceInputStream to decode the list
    static {
        // One AppInfo element gives the decoder the list's element type.
        AppInfo info = new AppInfo();
        cache_list.add(info);
    }

    public LoadThirdApkListResponse() {
    }

    public LoadThirdApkListResponse(int errCode, ArrayList<AppInfo> list, String pageContext, boolean hasNextPage) {
        this.errCode = errCode;
        this.list = list;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Marked required, so a stream without tag 0 fails to decode.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.list = (ArrayList) jceInputStream.read(cache_list, 1, false);
        this.pageContext = jceInputStream.readString(2, false);
        // The current value is the fallback, so on a fresh instance a missing tag 3 leaves
        // hasNextPage true.
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // A null list is omitted, and the reader then treats tag 1 as absent.
        if (this.list != null) {
            jceOutputStream.write(this.list, 1);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
        jceOutputStream.write(this.hasNextPage, 3);
    }
}
