/*
 * Two boolean flags, both starting true, serialised at optional JCE tags 0 and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class STUserCategoryInfo extends JceStruct {
    public boolean isQier;
    public boolean isQierOriginalAuthor;

    public STUserCategoryInfo() {
        this.isQier = true;
        this.isQierOriginalAuthor = true;
    }
    
    /**
     * Each read passes the field's current value as the fallback. On a fresh instance, a missing
     * tag therefore leaves that flag true rather than false.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.isQier = jceInputStream.read(this.isQier, 0, false);
        this.isQierOriginalAuthor = jceInputStream.read(this.isQierOriginalAuthor, 1, false);
    }
    
    /**
     * Both flags are always written, so a later read never has to fall back.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.isQier, 0);
        jceOutputStream.write(this.isQierOriginalAuthor, 1);
    }
    
    public STUserCategoryInfo(boolean isQier, boolean isQierOriginalAuthor) {
        this.isQier = true;
        this.isQierOriginalAuthor = true;
        this.isQier = isQier;
        this.isQierOriginalAuthor = isQierOriginalAuthor;
    }
}
