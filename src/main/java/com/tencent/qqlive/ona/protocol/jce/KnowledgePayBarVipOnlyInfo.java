/*
 * Uses the same layout as KnowledgePayBarSingleInfo without its third tip: needloginTips and
 * loginedNonVipTips travel as optional JCE tags 0 and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class KnowledgePayBarVipOnlyInfo extends JceStruct {
    public String needloginTips;
    public String loginedNonVipTips;

    public KnowledgePayBarVipOnlyInfo() {
        this.needloginTips = "";
        this.loginedNonVipTips = "";
    }

    public KnowledgePayBarVipOnlyInfo(final String needloginTips, final String loginedNonVipTips) {
        this.needloginTips = "";
        this.loginedNonVipTips = "";
        this.needloginTips = needloginTips;
        this.loginedNonVipTips = loginedNonVipTips;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        // A missing tag leaves its field null, not the empty default set by the constructor.
        this.needloginTips = jceInputStream.readString(0, false);
        this.loginedNonVipTips = jceInputStream.readString(1, false);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        // Only non-null tips are written, so an empty string is still sent while a null one is
        // not.
        if (this.needloginTips != null) {
            jceOutputStream.write(this.needloginTips, 0);
        }
        if (this.loginedNonVipTips != null) {
            jceOutputStream.write(this.loginedNonVipTips, 1);
        }
    }
}
