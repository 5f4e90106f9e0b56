/*
 * Describes an image by URL, width, height and a color value, encoded as JCE tags 0 to 3 where
 * only the URL is required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Image extends JceStruct {
    public String imageUrl;
    public int width;
    public int height;
    public int color;

    public Image() {
        this.imageUrl = "";
        this.width = 0;
        this.height = 0;
        this.color = 0;
    }

    /**
     * Defaults are assigned first and then replaced by the arguments, so the result holds exactly
     * what was passed.
     */
    public Image(String imageUrl, int width, int height, int color) {
        this.imageUrl = "";
        this.width = 0;
        this.height = 0;
        this.color = 0;
        this.imageUrl = imageUrl;
        this.width = width;
        this.height = height;
        this.color = color;
    }

    @Override
    public void readFrom(JceInputStream input) {
        this.imageUrl = input.readString(0, true);
        // Width, height and color fall back to their current values when absent, so a buffer with
        // only tag 0 yields 0, 0 and 0 on a new instance.
        this.width = input.read(this.width, 1, false);
        this.height = input.read(this.height, 2, false);
        this.color = input.read(this.color, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream output) {
        // All four tags are always written, zeros included.
        output.write(this.imageUrl, 0);
        output.write(this.width, 1);
        output.write(this.height, 2);
        output.write(this.color, 3);
    }
}
