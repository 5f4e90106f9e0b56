/*
 * Describes a poster as JCE tags 0 to 6: a required imageUrl string, four optional TextInfo lines,
 * an optional Action and an optional Impression. writeTo skips any null struct and readFrom reads
 * each struct tag as optional against a shared static template, so a poster may arrive with any
 * mix of lines. Only imageUrl must be set before encoding.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PosterInfo extends com.qq.taf.jce.JceStruct  {
    /**
     * One template per tag tells the decoder which struct type to build, and they are shared by
     * every instance.
     */
    static TextInfo cache_firstLine = new TextInfo();
    static TextInfo cache_secondLine = new TextInfo();
    static TextInfo cache_thirdLine = new TextInfo();
    static TextInfo cache_fourthLine = new TextInfo();
    static Action cache_action = new Action();
    static Impression cache_impression = new Impression();

    public String imageUrl = "";
    public TextInfo firstLine = null;
    public TextInfo secondLine = null;
    public TextInfo thirdLine = null;
    public TextInfo fourthLine = null;
    public Action action = null;
    public Impression impression = null;

    public PosterInfo() {
    }

    public PosterInfo(String imageUrl, TextInfo firstLine, TextInfo secondLine, TextInfo thirdLine, TextInfo fourthLine, Action action, Impression impression) {
        this.imageUrl = imageUrl;
        this.firstLine = firstLine;
        this.secondLine = secondLine;
        this.thirdLine = thirdLine;
        this.fourthLine = fourthLine;
        this.action = action;
        this.impression = impression;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Unguarded because tag 0 is required on read.
        jceOutputStream.write(this.imageUrl, 0);
        // Lines are independent: a null firstLine does not stop secondLine from being written, so
        // any line can be absent.
        if (this.firstLine != null) {
            jceOutputStream.write((JceStruct) this.firstLine, 1);
        }
        if (this.secondLine != null) {
            jceOutputStream.write((JceStruct) this.secondLine, 2);
        }
        if (this.thirdLine != null) {
            jceOutputStream.write((JceStruct) this.thirdLine, 3);
        }
        if (this.fourthLine != null) {
            jceOutputStream.write((JceStruct) this.fourthLine, 4);
        }
        if (this.action != null) {
            jceOutputStream.write((JceStruct) this.action, 5);
        }
        if (this.impression != null) {
            jceOutputStream.write((JceStruct) this.impression, 6);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Decoding fails if tag 0 is missing, before any of the later tags are read.
        this.imageUrl = jceInputStream.readString(0, true);
        // An absent line decodes as null, so callers must check each line and the action before
        // use.
        this.firstLine = (TextInfo) jceInputStream.read(cache_firstLine, 1, false);
        this.secondLine = (TextInfo) jceInputStream.read(cache_secondLine, 2, false);
        this.thirdLine = (TextInfo) jceInputStream.read(cache_thirdLine, 3, false);
        this.fourthLine = (TextInfo) jceInputStream.read(cache_fourthLine, 4, false);
        this.action = (Action) jceInputStream.read(cache_action, 5, false);
        this.impression = (Impression) jceInputStream.read(cache_impression, 6, false);
    }
}
