/*
 * Holds a text element with an action: main text and its color, an optional Action, and a
 * secondary text with its own color, on JCE tags 0 to 4. Only text is required on read, and it is
 * the only field written without a null check.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TextAction extends JceStruct {
    public String text;
    public String textColor;
    public Action action;
    public String subText;
    public String subTextColor;

    public TextAction() {
    	this.text = "";
    	this.textColor = "";
    	this.action = null;
    	this.subText = "";
    	this.subTextColor = "";
    }
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.text = jceInputStream.readString(0, true);
        this.textColor = jceInputStream.readString(1, false);
        // cache_action is a shared template that tells read to decode an Action; the instance
        // field receives the object read returns.
        this.action = (Action) jceInputStream.read(cache_action, 2, false);
        this.subText = jceInputStream.readString(3, false);
        this.subTextColor = jceInputStream.readString(4, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // text is written unconditionally, so set it before writeTo; the four optional fields are
        // skipped when null.
        jceOutputStream.write(this.text, 0);
        if (null != this.textColor) {
            jceOutputStream.write(this.textColor, 1);
        }
        if (null != this.action) {
            jceOutputStream.write(this.action, 2);
        }
        if (null != this.subText) {
            jceOutputStream.write(this.subText, 3);
        }
        if (null != this.subTextColor) {
            jceOutputStream.write(this.subTextColor, 4);
        }
    }

    public TextAction(String text, String textColor, Action action, String subText, String subTextColor) {
    	this.text = text;
    	this.textColor = textColor;
    	this.action = action;
    	this.subText = subText;
    	this.subTextColor = subTextColor;
    }
    /**
     * Shared by every instance and passed to read only as a type template.
     */
    public static Action cache_action = new Action();
}
