/*
 * Carries one page of notice messages as a tagged JCE struct. readFrom decodes tags 0 to 5 in
 * ascending order, and writeTo emits them in the same order, so both must stay aligned with the
 * peer's schema. Tags 0 to 2 are required on read, while the message list, the second paging flag
 * and the version are optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class MCGetNoticeListV1Response extends JceStruct {
    /**
     * Shared template handed to the reader for tag 3. The single MCMessageItem that the static
     * block places in it tells the reader which element type to decode.
     */
    public static ArrayList<MCMessageItem> cache_msgItemList;
    public int errCode = 0;
    public String pageContext = "";
    public boolean hasNextPage = true;
    public ArrayList<MCMessageItem> msgItemList = null;
    public boolean hasNextPageNewNotice = true;
    public String version = "";

    static {
        ArrayList<MCMessageItem> templateList = new ArrayList<>();
        cache_msgItemList = templateList;
        templateList.add(new MCMessageItem());
    }

    public MCGetNoticeListV1Response() {
    }

    public MCGetNoticeListV1Response(int errCode, String pageContext, boolean hasNextPage, ArrayList<MCMessageItem> msgItemList, boolean hasNextPageNewNotice, String version) {
        this.errCode = errCode;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
        this.msgItemList = msgItemList;
        this.hasNextPageNewNotice = hasNextPageNewNotice;
        this.version = version;
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        // Tags 0, 1 and 2 are read as required, so a payload lacking any of them makes the read
        // fail instead of keeping the defaults.
        this.errCode = inputStream.read(this.errCode, 0, true);
        this.pageContext = inputStream.readString(1, true);
        this.hasNextPage = inputStream.read(this.hasNextPage, 2, true);
        this.msgItemList = (ArrayList) inputStream.read(cache_msgItemList, 3, false);
        this.hasNextPageNewNotice = inputStream.read(this.hasNextPageNewNotice, 4, false);
        this.version = inputStream.readString(5, false);
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.write(this.errCode, 0);
        outputStream.write(this.pageContext, 1);
        outputStream.write(this.hasNextPage, 2);
        ArrayList<MCMessageItem> items = this.msgItemList;
        // A null list is left out entirely, so tag 3 is absent for the reader, which reads it as
        // optional.
        if (items != null) {
            outputStream.write(items, 3);
        }
        outputStream.write(this.hasNextPageNewNotice, 4);
        String versionValue = this.version;
        if (versionValue != null) {
            outputStream.write(versionValue, 5);
        }
    }
}
