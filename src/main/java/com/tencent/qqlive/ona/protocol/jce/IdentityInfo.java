/*
 * Pairs a byte identity type with a rich label string, encoded as optional JCE tags 0 and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class IdentityInfo extends JceStruct {
    public byte identityType;
    public String richLabel;

    public IdentityInfo() {
        this.identityType = 0;
        this.richLabel = "";
    }

    /**
     * Fields are first reset to their defaults and then overwritten with the arguments, so the
     * result holds exactly what was passed.
     */
    public IdentityInfo(byte identityType, String richLabel) {
        this.identityType = 0;
        this.richLabel = "";
        this.identityType = identityType;
        this.richLabel = richLabel;
    }

    @Override
    public void readFrom(JceInputStream input) {
        // Both tags are optional; the byte keeps its current value when tag 0 is absent.
        this.identityType = input.read(this.identityType, 0, false);
        this.richLabel = input.readString(1, false);
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.write(this.identityType, 0);
        // A null richLabel is left out of the output, while identityType is always written.
        String richLabel = this.richLabel;
        if (richLabel != null) {
            output.write(richLabel, 1);
        }
    }
}
