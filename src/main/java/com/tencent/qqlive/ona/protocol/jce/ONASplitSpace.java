/*
 * A blank spacer with a color, a height and a bottom padding, encoded as optional JCE tags 0 to 2.
 * Reads keep the current numeric value when a tag is missing; writes always emit height and
 * bottomPadding and emit the color only when it is non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONASplitSpace extends JceStruct {
    public int bottomPadding = 0;
    public String color = "";
    public int height = 0;

    public ONASplitSpace() {
    }

    /**
     * Arguments follow tag order: color at 0, height at 1, bottomPadding at 2.
     */
    public ONASplitSpace(String color, int height, int bottomPadding) {
        this.color = color;
        this.height = height;
        this.bottomPadding = bottomPadding;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.color = jceInputStream.readString(0, false);
        this.height = jceInputStream.read(this.height, 1, false);
        this.bottomPadding = jceInputStream.read(this.bottomPadding, 2, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.color != null) {
            jceOutputStream.write(this.color, 0);
        }
        // Numbers are written even when zero, so a default instance emits all three tags.
        jceOutputStream.write(this.height, 1);
        jceOutputStream.write(this.bottomPadding, 2);
    }
}
