/*
 * Carries a required list of SimpleFeedDiscuss entries with an optional action and two report
 * strings as a JCE struct. readFrom and writeTo both encode these at tags 0 to 3.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAHotFeedDiscuss extends JceStruct {
    public static ArrayList<SimpleFeedDiscuss> cache_list = new ArrayList<>();
    public static Action cache_action = new Action();
    public Action action;
    public ArrayList<SimpleFeedDiscuss> list;
    public String reportKey;
    public String reportParams;

    static {
        // The reader takes the list's element type from this one entry.
        SimpleFeedDiscuss simpleFeedDiscuss = new SimpleFeedDiscuss();
        cache_list.add(simpleFeedDiscuss);
    }

    /**
     * A fresh instance has a null list, and writeTo writes tag 0 unguarded, so assign list before
     * writing.
     */
    public ONAHotFeedDiscuss() {
        this.list = null;
        this.action = null;
        this.reportParams = "";
        this.reportKey = "";
    }

    public ONAHotFeedDiscuss(ArrayList<SimpleFeedDiscuss> list, Action action, String reportParams, String reportKey) {
        this.list = list;
        this.action = action;
        this.reportParams = reportParams;
        this.reportKey = reportKey;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        // Missing tag 0 aborts decoding, since it is read as required; tags 1 to 3 may be absent.
        this.list = (ArrayList) jceInputStream.read(cache_list, 0, true);
        this.action = (Action) jceInputStream.read(cache_action, 1, false);
        this.reportParams = jceInputStream.readString(2, false);
        this.reportKey = jceInputStream.readString(3, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.list, 0);
        // The action and both strings are optional, so null values are left out of the output and
        // read back as absent tags.
        if (this.action != null) {
            jceOutputStream.write(this.action, 1);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 2);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 3);
        }
    }
}
