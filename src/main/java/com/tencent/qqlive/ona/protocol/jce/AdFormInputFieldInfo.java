/*
 * Describes one form input field (hints, an id, a keyboard hint, a length limit and a pattern
 * string) and moves it to and from JCE bytes under tags 0 to 5. AdFormInfo holds a list of these
 * at its tag 3, so any tag change here also changes how that list decodes.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: errorHint 0, hint 1, inputId 2, keyBoardHint 3, maxLength 4, regular 5. Every tag is optional on read; null objects are not written.
 */
public final class AdFormInputFieldInfo extends JceStruct implements Cloneable {
    public String errorHint = "";
    public String hint = "";
    public String inputId = "";
    public String keyBoardHint = "";
    /**
     * The only primitive field; a new object keeps 0 when tag 4 is absent because readFrom passes
     * the current value as the fallback.
     */
    public int maxLength = 0;
    public String regular = "";

    public AdFormInputFieldInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errorHint = jceInputStream.readString(0, false);
        this.hint = jceInputStream.readString(1, false);
        this.inputId = jceInputStream.readString(2, false);
        this.keyBoardHint = jceInputStream.readString(3, false);
        this.maxLength = jceInputStream.read(this.maxLength, 4, false);
        this.regular = jceInputStream.readString(5, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.errorHint != null) {
            jceOutputStream.write(this.errorHint, 0);
        }
        if (this.hint != null) {
            jceOutputStream.write(this.hint, 1);
        }
        if (this.inputId != null) {
            jceOutputStream.write(this.inputId, 2);
        }
        if (this.keyBoardHint != null) {
            jceOutputStream.write(this.keyBoardHint, 3);
        }
        // Written every time, so tag 4 appears in each encoding, holding 0 when unset.
        jceOutputStream.write(this.maxLength, 4);
        if (this.regular != null) {
            jceOutputStream.write(this.regular, 5);
        }
    }
}
