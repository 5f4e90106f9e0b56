/*
 * Describes an external component as an int type plus h5Url and tel strings, encoded as optional
 * JCE tags 0, 1 and 2 in the same order for reading and writing.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdExternalComponentItem extends JceStruct {

    private static final long serialVersionUID = 0L;
    public int type = 0;
    @Nullable
    public String h5Url = "";
    @Nullable
    public String tel = "";

    public AdExternalComponentItem() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.type = jceInputStream.read(this.type, 0, false);
        this.h5Url = jceInputStream.readString(1, false);
        this.tel = jceInputStream.readString(2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.type, 0);
        // Null strings are skipped, so an item built with a null h5Url or tel writes only the tags
        // that are set.
        if (this.h5Url != null) {
            jceOutputStream.write(this.h5Url, 1);
        }
        if (this.tel != null) {
            jceOutputStream.write(this.tel, 2);
        }
    }

    public AdExternalComponentItem(int type, String h5Url, String tel) {
        this.type = type;
        this.h5Url = h5Url;
        this.tel = tel;
    }
}
