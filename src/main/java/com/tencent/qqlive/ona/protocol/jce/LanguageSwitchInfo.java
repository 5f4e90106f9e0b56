/*
 * Links a language id to a required Action and an optional vid, encoded as JCE tags 0, 1 and 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LanguageSwitchInfo extends JceStruct {
    /**
     * Type template telling the decoder to build an Action for tag 1.
     */
    public static Action cache_action;
    public String vid;
    public String languageId;
    public Action action;

    /**
     * The no-argument constructor leaves action null, so action must be assigned before writeTo,
     * which writes tag 1 unconditionally.
     */
    public LanguageSwitchInfo() {
        this.languageId = "";
        this.action = null;
        this.vid = "";
    }

    public LanguageSwitchInfo(final String languageId, final Action action, final String vid) {
        this.languageId = "";
        this.action = null;
        this.vid = "";
        this.languageId = languageId;
        this.action = action;
        this.vid = vid;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.languageId = jceInputStream.readString(0, true);
        // Tag 1 is required, so a successfully decoded object has a non-null action.
        this.action = (Action)jceInputStream.read((JceStruct)LanguageSwitchInfo.cache_action, 1, true);
        this.vid = jceInputStream.readString(2, false);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.languageId, 0);
        jceOutputStream.write((JceStruct)this.action, 1);
        if (this.vid != null) {
            jceOutputStream.write(this.vid, 2);
        }
    }
    static {
        LanguageSwitchInfo.cache_action = new Action();
    }
}
