/*
 * Request struct carrying a required dataKey (tag 0) and an optional list of option id strings
 * (tag 1), encoded and decoded with JCE.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DislikeVideoRequest extends JceStruct {
    /**
     * Template list with one empty string so the reader knows tag 1 holds strings; that empty
     * value is never used as data.
     */
    public static ArrayList<String> cache_optionIds;
    public String dataKey;
    public ArrayList<String> optionIds;

    public DislikeVideoRequest() {
        this.dataKey = "";
        this.optionIds = null;
    }

    public DislikeVideoRequest(final String dataKey, final ArrayList<String> optionIds) {
        this.dataKey = dataKey;
        this.optionIds = optionIds;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, true);
        // An absent tag 1 is allowed here, and writeTo likewise skips the list when it is null.
        this.optionIds = (ArrayList<String>) jceInputStream.read(DislikeVideoRequest.cache_optionIds, 1, false);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.dataKey, 0);
        if (this.optionIds != null) {
            jceOutputStream.write(this.optionIds, 1);
        }
    }

    static {
        (DislikeVideoRequest.cache_optionIds = new ArrayList<String>()).add("");
    }
}
