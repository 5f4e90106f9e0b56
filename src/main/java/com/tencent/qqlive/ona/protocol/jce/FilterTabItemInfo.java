/*
 * Holds a tab's title and datakey, both required on read at tags 0 and 1 and both written without
 * null checks.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FilterTabItemInfo extends JceStruct {
    public String datakey;
    public String title;

    public FilterTabItemInfo() {
        this.title = "";
        this.datakey = "";
    }

    /**
     * Arguments replace the empty-string defaults; because writeTo checks neither field, both must
     * be non-null before encoding.
     */
    public FilterTabItemInfo(String title, String datakey) {
        this.title = "";
        this.datakey = "";
        this.title = title;
        this.datakey = datakey;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.title = jceInputStream.readString(0, true);
        this.datakey = jceInputStream.readString(1, true);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.title, 0);
        jceOutputStream.write(this.datakey, 1);
    }
}
