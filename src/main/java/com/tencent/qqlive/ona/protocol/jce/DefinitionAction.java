/*
 * Carries an int code and four strings and maps them to and from JCE tags 0–4. readFrom fills the
 * fields from those tags, and writeTo emits the same tags in the same order, so both methods must
 * stay in step with each other and with the peer's schema. Tag 0 is required on read. The four
 * strings are optional and are left out on write when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DefinitionAction extends JceStruct {
    public int action = 0;
    public String actionOneApp = "";
    public String actionOneScheme = "";
    public String actionOneH5Url = "";
    public String actionOneLabel = "";

    public DefinitionAction() {
    }

    /**
     * The int read passes in the current value, which the stream returns if an optional tag is
     * absent. Tag 0 is read as required, so a stream without it is rejected instead of leaving
     * action at 0.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.action = jceInputStream.read(this.action, 0, true);
        this.actionOneApp = jceInputStream.readString(1, false);
        this.actionOneScheme = jceInputStream.readString(2, false);
        this.actionOneH5Url = jceInputStream.readString(3, false);
        this.actionOneLabel = jceInputStream.readString(4, false);
    }

    /**
     * action is a primitive, so it is always written. Each string is copied to a local and
     * checked, so a null field produces no tag at all rather than an empty one.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.action, 0);
        String actionOneApp = this.actionOneApp;
        if (actionOneApp != null) {
            jceOutputStream.write(actionOneApp, 1);
        }
        String actionOneScheme = this.actionOneScheme;
        if (actionOneScheme != null) {
            jceOutputStream.write(actionOneScheme, 2);
        }
        String actionOneH5Url = this.actionOneH5Url;
        if (actionOneH5Url != null) {
            jceOutputStream.write(actionOneH5Url, 3);
        }
        String actionOneLabel = this.actionOneLabel;
        if (actionOneLabel != null) {
            jceOutputStream.write(actionOneLabel, 4);
        }
    }

    /**
     * Arguments are assigned as given, with no null check, so null strings passed here simply mean
     * those tags are omitted by writeTo.
     */
    public DefinitionAction(int action, String actionOneApp, String actionOneScheme, String actionOneH5Url, String actionOneLabel) {
        this.action = action;
        this.actionOneApp = actionOneApp;
        this.actionOneScheme = actionOneScheme;
        this.actionOneH5Url = actionOneH5Url;
        this.actionOneLabel = actionOneLabel;
    }
}
