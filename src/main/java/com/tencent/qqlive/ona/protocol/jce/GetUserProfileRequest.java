/*
 * Profile request carrying a version int, a list of field-name strings and an extension string
 * under tags 0, 1 and 2. Only iVersion is required on read. The list and the extension string are
 * optional and are left out of the output when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetUserProfileRequest extends JceStruct {
    /**
     * Holds one empty string only so the decoder knows tag 1 is a list of strings. It is shared by
     * every instance.
     */
    public static ArrayList<String> cache_vecFields;
    public int iVersion;
    public String strExt;
    public ArrayList<String> vecFields;

    static {
        cache_vecFields = new ArrayList();
        cache_vecFields.add("");
    }

    public GetUserProfileRequest() {
        this.iVersion = 0;
        this.vecFields = null;
        this.strExt = "";
    }

    public GetUserProfileRequest(int iVersion, ArrayList<String> vecFields, String strExt) {
        this.iVersion = 0;
        this.vecFields = null;
        this.strExt = "";
        this.iVersion = iVersion;
        this.vecFields = vecFields;
        this.strExt = strExt;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.iVersion = jceInputStream.read(this.iVersion, 0, true);
        this.vecFields = (ArrayList) jceInputStream.read(cache_vecFields, 1, false);
        this.strExt = jceInputStream.readString(2, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.iVersion, 0);
        // An empty but non-null list is still written as a present tag 1. A null list leaves tag 1
        // out entirely.
        if (this.vecFields != null) {
            jceOutputStream.write(this.vecFields, 1);
        }
        if (this.strExt != null) {
            jceOutputStream.write(this.strExt, 2);
        }
    }
}
