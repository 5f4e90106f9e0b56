/*
 * Carries a match schedule entry: a required int status, display strings, an attention item, an
 * action, a list of action bars and report strings, encoded as JCE tags 0 to 9. The three static
 * templates are passed to the decoder for tags 4, 5 and 6. Only status is required, and it is the
 * only field written without a null check. Constructor arguments follow tag order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.Collection;

public final class ONAMatchSchedule extends JceStruct {
    // Template instances the decoder uses to know which types to read
    public static VideoAttentItem cache_attentItem = new VideoAttentItem();
    public static Action cache_action = new Action();
    public static ArrayList<ActionBarInfo> cache_actionBars = new ArrayList<>();
    public int status = 0;
    public String matchIcon = "";
    public String firstText = "";
    public String secondText = "";
    public VideoAttentItem attentItem = null;
    public Action action = null;
    public ArrayList<ActionBarInfo> actionBars = null;
    public String infoTitle = "";
    public String reportKey = "";
    public String reportParams = "";

    static {
        ActionBarInfo info = new ActionBarInfo();
        cache_actionBars.add(info);
    }

    public ONAMatchSchedule() {
    }

    public ONAMatchSchedule(int status, String matchIcon, String firstText, String secondText, VideoAttentItem attentItem, Action action, ArrayList<ActionBarInfo> actionBars, String infoTitle, String reportKey, String reportParams) {
        this.status = status;
        this.matchIcon = matchIcon;
        this.firstText = firstText;
        this.secondText = secondText;
        this.attentItem = attentItem;
        this.action = action;
        this.actionBars = actionBars;
        this.infoTitle = infoTitle;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // status is required; a stream missing tag 0 makes the decoder fail.
        this.status = jceInputStream.read(this.status, 0, true);
        this.matchIcon = jceInputStream.readString(1, false);
        this.firstText = jceInputStream.readString(2, false);
        this.secondText = jceInputStream.readString(3, false);
        // An absent tag 4 or 5 gives null for the struct, so later code that reads attentItem or
        // action must handle null.
        this.attentItem = (VideoAttentItem) jceInputStream.read((JceStruct) cache_attentItem, 4, false);
        this.action = (Action) jceInputStream.read((JceStruct) cache_action, 5, false);
        // The decoder builds a list of ActionBarInfo from the single sample in cache_actionBars;
        // an absent tag 6 leaves actionBars null.
        this.actionBars = (ArrayList) jceInputStream.read((Object) cache_actionBars, 6, false);
        this.infoTitle = jceInputStream.readString(7, false);
        this.reportKey = jceInputStream.readString(8, false);
        this.reportParams = jceInputStream.readString(9, false);
    }

    /**
     * Writes in ascending tag order; every tag after 0 is skipped when its field is null, so a
     * freshly constructed object emits tag 0 and the empty strings but no structs or list.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.status, 0);
        if (this.matchIcon != null) {
            jceOutputStream.write(this.matchIcon, 1);
        }
        if (this.firstText != null) {
            jceOutputStream.write(this.firstText, 2);
        }
        if (this.secondText != null) {
            jceOutputStream.write(this.secondText, 3);
        }
        if (this.attentItem != null) {
            jceOutputStream.write((JceStruct) this.attentItem, 4);
        }
        if (this.action != null) {
            jceOutputStream.write((JceStruct) this.action, 5);
        }
        // A null list is left out, while an empty list is still written as tag 6.
        if (this.actionBars != null) {
            jceOutputStream.write((Collection) this.actionBars, 6);
        }
        if (this.infoTitle != null) {
            jceOutputStream.write(this.infoTitle, 7);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 8);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 9);
        }
    }
}
