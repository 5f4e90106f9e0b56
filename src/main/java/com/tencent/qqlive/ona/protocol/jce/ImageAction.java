/*
 * Pairs an image URL with an optional Action and a float aspect ratio, encoded as JCE tags 0 to 2
 * with only the URL required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ImageAction extends JceStruct {
    /**
     * Template telling the stream to decode tag 1 as an Action.
     */
    public static Action cache_action = new Action();
    public String imageUrl = "";
    public Action action = null;
    public float imageRatio = 0.f;

    public ImageAction() {
    }

    public ImageAction(String imageUrl, Action action, float imageRatio) {
        this.imageUrl = imageUrl;
        this.action = action;
        this.imageRatio = imageRatio;
    }

    @Override
    public void readFrom(JceInputStream input) {
        this.imageUrl = input.readString(0, true);
        this.action = (Action) input.read(cache_action, 1, false);
        this.imageRatio = input.read(this.imageRatio, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.write(this.imageUrl, 0);
        Action action = this.action;
        // A null action is omitted from the output, while imageRatio is always written, 0.0
        // included.
        if (action != null) {
            output.write(action, 1);
        }
        output.write(this.imageRatio, 2);
    }
}
