/*
 * Holds a button's title, action, type, two colour strings and target-page frame as a JCE struct.
 * All six tags are optional when read. readFrom reads tags 0 to 5 and writeTo writes the same
 * tags, so an instance that is written can be read back by the same tag numbers.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ActionButton extends JceStruct {
    /**
     * Static prototypes shared by every instance; readFrom passes them to the stream to name the
     * struct type it decodes for tags 1 and 5.
     */
    public static Action cache_action = new Action();
    public static FrameRect cache_targetPageFrame = new FrameRect();
    public String buttonBackgroundColor;
    public String buttonTextColor;
    public Action action;
    public FrameRect targetPageFrame;
    public int type;
    public String title;

    public ActionButton() {
        this.title = "";
        this.action = null;
        this.type = 0;
        this.buttonBackgroundColor = "";
        this.buttonTextColor = "";
        this.targetPageFrame = null;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.title = jceInputStream.readString(0, false);
        this.action = (Action) jceInputStream.read(cache_action, 1, false);
        // The current value is passed as the default, so a stream without tag 2 leaves type as it
        // was, 0 on a new instance.
        this.type = jceInputStream.read(this.type, 2, false);
        this.buttonBackgroundColor = jceInputStream.readString(3, false);
        this.buttonTextColor = jceInputStream.readString(4, false);
        this.targetPageFrame = (FrameRect) jceInputStream.read(cache_targetPageFrame, 5, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Only null drops a string field; an empty title from the default constructor is still
        // written as tag 0.
        if (this.title != null) {
            jceOutputStream.write(this.title, 0);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 1);
        }
        // The int is written every time, even at 0, while each reference-typed field is skipped
        // when it is null.
        jceOutputStream.write(this.type, 2);
        if (this.buttonBackgroundColor != null) {
            jceOutputStream.write(this.buttonBackgroundColor, 3);
        }
        if (this.buttonTextColor != null) {
            jceOutputStream.write(this.buttonTextColor, 4);
        }
        if (this.targetPageFrame != null) {
            jceOutputStream.write(this.targetPageFrame, 5);
        }
    }

    public ActionButton(String title, Action action, int type, String buttonBackgroundColor, String buttonTextColor, FrameRect targetPageFrame) {
        this.title = title;
        this.action = action;
        this.type = type;
        this.buttonBackgroundColor = buttonBackgroundColor;
        this.buttonTextColor = buttonTextColor;
        this.targetPageFrame = targetPageFrame;
    }
}
