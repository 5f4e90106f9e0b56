/*
 * Describes a progress bar as a JCE struct under tags 0 to 6: text, a maximum and target value,
 * two background colors, a foreground color and an image URL, all optional on read. writeTo always
 * emits the two int values and emits each string only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PowerGenerationProgress extends JceStruct {
    public String progressText = "";
    public int progressMaxValue = 0;
    public int progressTagetValue = 0;
    public String backgroundBeginColor = "";
    public String backgroundEndColor = "";
    public String foregroundColor = "";
    public String imageUrl = "";

    public PowerGenerationProgress() {
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        this.progressText = jceInputStream.readString(0, false);
        // Absent tags 1 and 2 keep the fields' current values (0 on a fresh object). Values pass
        // through unchanged: a target of 150 with a maximum of 100 is stored and re-encoded as 150
        // and 100.
        this.progressMaxValue = jceInputStream.read(this.progressMaxValue, 1, false);
        this.progressTagetValue = jceInputStream.read(this.progressTagetValue, 2, false);
        // Color strings are stored as raw text; readFrom does not parse or validate them, and an
        // absent tag may leave them null.
        this.backgroundBeginColor = jceInputStream.readString(3, false);
        this.backgroundEndColor = jceInputStream.readString(4, false);
        this.foregroundColor = jceInputStream.readString(5, false);
        this.imageUrl = jceInputStream.readString(6, false);
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.progressText != null) {
            jceOutputStream.write(this.progressText, 0);
        }
        jceOutputStream.write(this.progressMaxValue, 1);
        jceOutputStream.write(this.progressTagetValue, 2);
        if (this.backgroundBeginColor != null) {
            jceOutputStream.write(this.backgroundBeginColor, 3);
        }
        if (this.backgroundEndColor != null) {
            jceOutputStream.write(this.backgroundEndColor, 4);
        }
        if (this.foregroundColor != null) {
            jceOutputStream.write(this.foregroundColor, 5);
        }
        if (this.imageUrl != null) {
            jceOutputStream.write(this.imageUrl, 6);
        }
    }

    /**
     * Stores the arguments as given. Null strings become absent tags in writeTo, while both ints
     * are always written.
     */
    public PowerGenerationProgress(String progressText, int progressMaxValue, int progressTagetValue, String backgroundBeginColor, String backgroundEndColor, String foregroundColor, String imageUrl) {
        this.progressText = progressText;
        this.progressMaxValue = progressMaxValue;
        this.progressTagetValue = progressTagetValue;
        this.backgroundBeginColor = backgroundBeginColor;
        this.backgroundEndColor = backgroundEndColor;
        this.foregroundColor = foregroundColor;
        this.imageUrl = imageUrl;
    }
}
