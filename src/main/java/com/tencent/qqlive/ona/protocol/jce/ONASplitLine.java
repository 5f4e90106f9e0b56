/*
 * Describes a divider line with color, spacing, UI type, title and its position, location, bottom
 * padding and an optional style block, as eight optional JCE fields at tags 0 to 7. Numeric reads
 * pass the current value as the fallback, so an absent tag leaves the field at its default.
 * writeTo always emits the five numeric tags and skips null strings and a null onaCSS.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONASplitLine extends JceStruct {
    /**
     * Template used only to tell the stream to decode tag 7 as an ONAViewCSS.
     */
    public static ONAViewCSS cache_onaCSS = new ONAViewCSS();
    public int bottomPadding = 0;
    /**
     * A byte, written as a one-byte value at tag 1; its type must stay matched with the peer.
     */
    public byte aroundSpace = 0;
    public String color = "";
    public int location = 0;
    public ONAViewCSS onaCSS = null;
    public int titlePosition = 0;
    public String title = "";
    public int uiType = 0;

    public ONASplitLine() {
    }

    /**
     * Parameter order follows tag order, from color at tag 0 to onaCSS at tag 7, not the order the
     * fields are declared in.
     */
    public ONASplitLine(String color, byte aroundSpace, int uiType, String title, int titlePosition, int location, int bottomPadding, ONAViewCSS onaCSS) {
        this.color = color;
        this.aroundSpace = aroundSpace;
        this.uiType = uiType;
        this.title = title;
        this.titlePosition = titlePosition;
        this.location = location;
        this.bottomPadding = bottomPadding;
        this.onaCSS = onaCSS;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.color = jceInputStream.readString(0, false);
        // Every tag is optional, so any subset of fields may be present in the input.
        this.aroundSpace = jceInputStream.read(this.aroundSpace, 1, false);
        this.uiType = jceInputStream.read(this.uiType, 2, false);
        this.title = jceInputStream.readString(3, false);
        this.titlePosition = jceInputStream.read(this.titlePosition, 4, false);
        this.location = jceInputStream.read(this.location, 5, false);
        this.bottomPadding = jceInputStream.read(this.bottomPadding, 6, false);
        this.onaCSS = (ONAViewCSS) jceInputStream.read(cache_onaCSS, 7, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // Example: a default instance writes empty strings at tags 0 and 3, zeros at tags 1, 2, 4,
        // 5 and 6, and nothing for tag 7 because onaCSS is null.
        if (this.color != null) {
            jceOutputStream.write(this.color, 0);
        }
        jceOutputStream.write(this.aroundSpace, 1);
        jceOutputStream.write(this.uiType, 2);
        if (this.title != null) {
            jceOutputStream.write(this.title, 3);
        }
        jceOutputStream.write(this.titlePosition, 4);
        jceOutputStream.write(this.location, 5);
        jceOutputStream.write(this.bottomPadding, 6);
        if (this.onaCSS != null) {
            jceOutputStream.write(this.onaCSS, 7);
        }
    }
}
