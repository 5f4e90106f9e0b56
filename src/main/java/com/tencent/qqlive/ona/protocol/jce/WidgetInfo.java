/*
 * Describes a widget with a lottieUrl string, an aspect ratio, an int position, a flag for
 * scrolling with a list, a click area given by X and Y start and end floats, and the Action run on
 * click. Every tag is optional, so a stream that lacks some still decodes, with numeric fields
 * kept at their current values.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class WidgetInfo extends JceStruct {
    /**
     * Prototype Action that tells the JCE reader which struct type to build for tag 6. It is
     * created in the static block.
     */
    public static Action cache_clickAction;
    public String lottieUrl;
    public float aspectRatio;
    public int position;
    public boolean scrollWithList;
    public float clickAreaXStart;
    public float clickAreaXEnd;
    public Action clickAction;
    public float clickAreaYStart;
    public float clickAreaYEnd;

    public WidgetInfo() {
        this.lottieUrl = "";
        // aspectRatio defaults to 5.0 rather than 0. Because readFrom passes the current value as
        // the fallback, an object built here and decoded from a stream without tag 1 keeps 5.0.
        this.aspectRatio = 5.0f;
        this.position = 0;
        this.scrollWithList = false;
        this.clickAreaXStart = 0.0f;
        this.clickAreaXEnd = 0.0f;
        this.clickAction = null;
        this.clickAreaYStart = 0.0f;
        this.clickAreaYEnd = 0.0f;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.lottieUrl = jceInputStream.readString(0, false);
        this.aspectRatio = jceInputStream.read(this.aspectRatio, 1, false);
        this.position = jceInputStream.read(this.position, 2, false);
        this.scrollWithList = jceInputStream.read(this.scrollWithList, 3, false);
        this.clickAreaXStart = jceInputStream.read(this.clickAreaXStart, 4, false);
        this.clickAreaXEnd = jceInputStream.read(this.clickAreaXEnd, 5, false);
        // The click area is split across tags 4, 5, 7 and 8, with the action at tag 6 between
        // them, so the X and Y pairs are not adjacent in the stream.
        this.clickAction = (Action) jceInputStream.read(cache_clickAction, 6, false);
        this.clickAreaYStart = jceInputStream.read(this.clickAreaYStart, 7, false);
        this.clickAreaYEnd = jceInputStream.read(this.clickAreaYEnd, 8, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.lottieUrl != null) {
            jceOutputStream.write(this.lottieUrl, 0);
        }
        jceOutputStream.write(this.aspectRatio, 1);
        jceOutputStream.write(this.position, 2);
        jceOutputStream.write(this.scrollWithList, 3);
        jceOutputStream.write(this.clickAreaXStart, 4);
        jceOutputStream.write(this.clickAreaXEnd, 5);
        if (this.clickAction != null) {
            jceOutputStream.write(this.clickAction, 6);
        }
        jceOutputStream.write(this.clickAreaYStart, 7);
        jceOutputStream.write(this.clickAreaYEnd, 8);
    }

    public WidgetInfo(String lottieUrl, float aspectRatio, int position, boolean scrollWithList, float clickAreaXStart,
            float clickAreaXEnd, Action clickAction, float clickAreaYStart, float clickAreaYEnd) {
        this.lottieUrl = lottieUrl;
        this.aspectRatio = aspectRatio;
        this.position = position;
        this.scrollWithList = scrollWithList;
        this.clickAreaXStart = clickAreaXStart;
        this.clickAreaXEnd = clickAreaXEnd;
        this.clickAction = clickAction;
        this.clickAreaYStart = clickAreaYStart;
        this.clickAreaYEnd = clickAreaYEnd;
    }
    static {
        cache_clickAction = new Action();
    }

}
