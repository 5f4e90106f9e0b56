/*
 * One tab entry. tabId and title are required at tags 0 and 1, and two optional report strings sit
 * at tags 2 and 3. writeTo omits the report strings when they are null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class EmoticonTabItem extends JceStruct {

    public String tabId;
    public String title;
    public String reportKey;
    public String reportParams;

    /**
     * All four strings default to empty, so a default instance writes every tag.
     */
    public EmoticonTabItem() {
        this.tabId = "";
        this.title = "";
        this.reportKey = "";
        this.reportParams = "";
    }

    /**
     * Missing tag 0 or 1 fails the decode. Tags 2 and 3 may be absent.
     */
    public void readFrom(final JceInputStream jceInputStream) {
        this.tabId = jceInputStream.readString(0, true);
        this.title = jceInputStream.readString(1, true);
        this.reportKey = jceInputStream.readString(2, false);
        this.reportParams = jceInputStream.readString(3, false);
    }

    /**
     * The tag numbers here must stay equal to those in readFrom.
     */
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.tabId, 0);
        jceOutputStream.write(this.title, 1);
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 2);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 3);
        }
    }

    /**
     * Keeps the arguments as given. Null report strings are dropped on write, but null tabId or
     * title are written without a check.
     */
    public EmoticonTabItem(final String tabId, final String title, final String reportKey, final String reportParams) {
        this.tabId = "";
        this.title = "";
        this.reportKey = "";
        this.reportParams = "";
        this.tabId = tabId;
        this.title = title;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }
}
