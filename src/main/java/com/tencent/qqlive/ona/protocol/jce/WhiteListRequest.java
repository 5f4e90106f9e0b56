/*
 * Encodes a whitelist query as a JCE struct with an int version and a rule name, both required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class WhiteListRequest extends JceStruct {
    public int version;
    public String rule_name;
    public WhiteListRequest() {
        this.version = 0;
        this.rule_name = "";
    }

    public final void readFrom(JceInputStream jceInputStream) {
        // Tags start at 1, not 0, and writeTo uses the same numbers. A peer must use this
        // numbering for the fields to match.
        this.version = jceInputStream.read(this.version, 1, true);
        this.rule_name = jceInputStream.readString(2, true);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.version, 1);
        jceOutputStream.write(this.rule_name, 2);
    }

    public WhiteListRequest(int version, String rule_name) {
        this.version = version;
        this.rule_name = rule_name;
    }

}
