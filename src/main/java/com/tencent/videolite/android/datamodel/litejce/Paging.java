/*
 * Carries paging state as JCE tags 0 to 5: two context strings, a byte hasNextPage, refreshTips,
 * an int layoutType and a byte hasPrePage. All tags are optional on read, and only the strings can
 * be omitted on write.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 分页信息
 */
public final class Paging extends com.qq.taf.jce.JceStruct  {

    public String refreshContext = "";
    public String pageContext = "";
    public byte hasNextPage = 0;
    public String refreshTips = "";
    public int layoutType = 0;
    public byte hasPrePage = 0;

    public Paging() {
    }

    public Paging(String refreshContext, String pageContext, byte hasNextPage, String refreshTips, int layoutType, byte hasPrePage) {
        this.refreshContext = refreshContext;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
        this.refreshTips = refreshTips;
        this.layoutType = layoutType;
        this.hasPrePage = hasPrePage;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.refreshContext != null) {
            jceOutputStream.write(this.refreshContext, 0);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 1);
        }
        // Byte and int fields are always written, so their tags appear even with value 0.
        jceOutputStream.write(this.hasNextPage, 2);
        if (this.refreshTips != null) {
            jceOutputStream.write(this.refreshTips, 3);
        }
        jceOutputStream.write(this.layoutType, 4);
        jceOutputStream.write(this.hasPrePage, 5);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.refreshContext = jceInputStream.readString(0, false);
        this.pageContext = jceInputStream.readString(1, false);
        // An absent numeric tag returns the value passed in. For example, decoding a stream with
        // only tags 0 and 1 into a fresh Paging leaves hasNextPage, layoutType and hasPrePage at
        // 0.
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 2, false);
        this.refreshTips = jceInputStream.readString(3, false);
        this.layoutType = jceInputStream.read(this.layoutType, 4, false);
        this.hasPrePage = jceInputStream.read(this.hasPrePage, 5, false);
    }
}
