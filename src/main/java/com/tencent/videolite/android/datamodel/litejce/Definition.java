/*
 * Carries three strings, value, sName and lName, as JCE tags 0 to 2.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Definition extends JceStruct {
    public String value = "";
    public String sName = "";
    public String lName = "";

    public Definition() {
    }

    public Definition(String value, String sName, String lName) {
        this.value = value;
        this.sName = sName;
        this.lName = lName;
    }

    /**
     * All three are written without a null check and read back with the required flag, so each
     * must be set; the empty-string defaults cover a new instance.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(value, 0);
        _os.write(sName, 1);
        _os.write(lName, 2);
    }

    public void readFrom(JceInputStream _is) {
        this.value = _is.readString(0, true);
        this.sName = _is.readString(1, true);
        this.lName = _is.readString(2, true);
    }
}
