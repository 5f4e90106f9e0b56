/*
 * Holds three tip strings, needloginTips, loginedNonVipTips and loginedIsVipTips, and maps them
 * one-to-one onto optional JCE tags 0, 1 and 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class KnowledgePayBarSingleInfo extends JceStruct {
    public String needloginTips;
    public String loginedNonVipTips;
    public String loginedIsVipTips;

    /**
     * Defaults are empty strings, so a freshly constructed object writes all three tags.
     */
    public KnowledgePayBarSingleInfo() {
        this.needloginTips = "";
        this.loginedNonVipTips = "";
        this.loginedIsVipTips = "";
    }

    public KnowledgePayBarSingleInfo(final String needloginTips, final String loginedNonVipTips, final String loginedIsVipTips) {
        this.needloginTips = "";
        this.loginedNonVipTips = "";
        this.loginedIsVipTips = "";
        this.needloginTips = needloginTips;
        this.loginedNonVipTips = loginedNonVipTips;
        this.loginedIsVipTips = loginedIsVipTips;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        // Each tag is read independently, so a message carrying only tag 1 yields null for the
        // other two tips.
        this.needloginTips = jceInputStream.readString(0, false);
        this.loginedNonVipTips = jceInputStream.readString(1, false);
        this.loginedIsVipTips = jceInputStream.readString(2, false);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        // Null tips are omitted, which matches readFrom, where an omitted tag decodes back to
        // null.
        if (this.needloginTips != null) {
            jceOutputStream.write(this.needloginTips, 0);
        }
        if (this.loginedNonVipTips != null) {
            jceOutputStream.write(this.loginedNonVipTips, 1);
        }
        if (this.loginedIsVipTips != null) {
            jceOutputStream.write(this.loginedIsVipTips, 2);
        }
    }
}
