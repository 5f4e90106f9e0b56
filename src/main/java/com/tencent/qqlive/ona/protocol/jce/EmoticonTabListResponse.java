/*
 * Returns the list of tabs. It holds a required error code and message at tags 0 and 1 and an
 * optional list of EmoticonTabItem at tag 2, which writeTo skips when null. A static one-element
 * list names the element type for decoding.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class EmoticonTabListResponse extends JceStruct {

    public int errCode;
    public String errMsg;
    public ArrayList<EmoticonTabItem> tabList;
    /**
     * Contains one empty EmoticonTabItem as the element-type template for tag 2. It is shared by
     * every instance.
     */
    public static ArrayList<EmoticonTabItem> cache_tabList;

    static {
        cache_tabList = new ArrayList<EmoticonTabItem>();
        cache_tabList.add(new EmoticonTabItem());
    }

    /**
     * tabList starts null, so a default response encodes only tags 0 and 1.
     */
    public EmoticonTabListResponse() {
        this.errCode = 0;
        this.errMsg = "";
        this.tabList = null;
    }

    /**
     * Every decoded tab must carry EmoticonTabItem's required tabId and title, because each
     * element goes through that type's readFrom.
     */
    public void readFrom(final JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.errMsg = jceInputStream.readString(1, true);
        this.tabList = (ArrayList<EmoticonTabItem>) jceInputStream.read(EmoticonTabListResponse.cache_tabList, 2, false);
    }

    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.errMsg, 1);
        // A null tabList leaves tag 2 out; an empty list is still written.
        if (this.tabList != null) {
            jceOutputStream.write(this.tabList, 2);
        }
    }

    /**
     * The list reference is kept, not copied.
     */
    public EmoticonTabListResponse(final int errCode, final String errMsg, final ArrayList<EmoticonTabItem> tabList) {
        this.errCode = 0;
        this.errMsg = "";
        this.tabList = null;
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.tabList = tabList;
    }
}
