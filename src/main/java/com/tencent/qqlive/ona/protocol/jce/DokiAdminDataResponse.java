/*
 * Encodes admin entry data: a required errCode at tag 0, then optional adminEntryTips,
 * adminEntryAction and msgCount at tags 1 to 3. writeTo omits the two reference fields when null
 * but always writes msgCount. readFrom treats all three as optional and uses the static
 * cache_adminEntryAction only as the struct type for tag 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiAdminDataResponse extends JceStruct {
    /**
     * Shared template created in the static block; it only identifies the type decoded at tag 2.
     */
    public static Action cache_adminEntryAction;
    public int errCode;
    public String adminEntryTips;
    public Action adminEntryAction;
    public int msgCount;

    public DokiAdminDataResponse() {
        this.errCode = 0;
        this.adminEntryTips = "";
        this.adminEntryAction = null;
        this.msgCount = 0;
    }

    public DokiAdminDataResponse(final int errCode, final String adminEntryTips, final Action adminEntryAction,
            final int msgCount) {
        this.errCode = errCode;
        this.adminEntryTips = adminEntryTips;
        this.adminEntryAction = adminEntryAction;
        this.msgCount = msgCount;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.adminEntryTips = jceInputStream.readString(1, false);
        this.adminEntryAction = (Action) jceInputStream.read(DokiAdminDataResponse.cache_adminEntryAction, 2, false);
        // A missing tag 3 keeps whatever msgCount already held, so a fresh instance yields 0 and a
        // reused one keeps its earlier count.
        this.msgCount = jceInputStream.read(this.msgCount, 3, false);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.adminEntryTips != null) {
            jceOutputStream.write(this.adminEntryTips, 1);
        }
        if (this.adminEntryAction != null) {
            jceOutputStream.write(this.adminEntryAction, 2);
        }
        // Written after the guarded tags to keep the tags in ascending order.
        jceOutputStream.write(this.msgCount, 3);
    }

    static {
        DokiAdminDataResponse.cache_adminEntryAction = new Action();
    }
}
