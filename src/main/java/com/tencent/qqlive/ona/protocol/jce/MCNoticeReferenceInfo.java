/*
 * Encodes a reference shown with a subscription notice as an image string, a title and an action
 * on tags 0 to 2, all optional in both directions.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MCNoticeReferenceInfo extends JceStruct {
    /**
     * Template instance that only tells the reader to decode tag 2 as an Action.
     */
    public static Action cache_action = new Action();
    public String image = "";
    public String title = "";
    public Action action = null;

    public MCNoticeReferenceInfo() {
    }

    public MCNoticeReferenceInfo(String image, String title, Action action) {
        this.image = image;
        this.title = title;
        this.action = action;
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        this.image = inputStream.readString(0, false);
        this.title = inputStream.readString(1, false);
        this.action = (Action) inputStream.read(cache_action, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        // Each field is written only when non-null. An instance with every field null therefore
        // produces no tags and still reads back, since no tag is required.
        String imageValue = this.image;
        if (imageValue != null) {
            outputStream.write(imageValue, 0);
        }
        String titleValue = this.title;
        if (titleValue != null) {
            outputStream.write(titleValue, 1);
        }
        Action actionValue = this.action;
        if (actionValue != null) {
            outputStream.write(actionValue, 2);
        }
    }
}
