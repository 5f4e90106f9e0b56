/*
 * Holds a related-item card (image, name, optional button title, action and two report strings)
 * and converts it to and from the JCE tagged binary format. readFrom and writeTo both use tags 0
 * to 5, so the two methods and any peer that exchanges this struct must agree on that numbering.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RelatedDoki extends JceStruct {
    /**
     * Shared prototype passed to the stream so it knows which struct type to decode at tag 3. It
     * is static, so no instance should modify it.
     */
    public static Action cache_action = new Action();
    public String imageUrl = "";
    public String name = "";
    public String btnTitle = "";
    public Action action = null;
    public String reportKey = "";
    public String reportParams = "";

    public RelatedDoki() {
    }

    public void readFrom(JceInputStream _is) {
        // Tags 0 and 1 are read with the required flag set, while tags 2 to 5 are optional.
        this.imageUrl = _is.readString(0, true);
        this.name = _is.readString(1, true);
        this.btnTitle = _is.readString(2, false);
        this.action = (Action) _is.read((JceStruct) cache_action, 3, false);
        this.reportKey = _is.readString(4, false);
        this.reportParams = _is.readString(5, false);
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.imageUrl, 0);
        _os.write(this.name, 1);
        // Optional fields are skipped when null, but imageUrl and name at tags 0 and 1 are written
        // without a null check.
        if (this.btnTitle != null) {
            _os.write(this.btnTitle, 2);
        }
        if (this.action != null) {
            _os.write((JceStruct) this.action, 3);
        }
        if (this.reportKey != null) {
            _os.write(this.reportKey, 4);
        }
        if (this.reportParams != null) {
            _os.write(this.reportParams, 5);
        }
    }

    public RelatedDoki(String imageUrl, String name, String btnTitle, Action action, String reportKey, String reportParams) {
        this.imageUrl = imageUrl;
        this.name = name;
        this.btnTitle = btnTitle;
        this.action = action;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }
}
