/*
 * One activity entry: a required id plus an optional title, introduction, description and integer
 * type, encoded under JCE tags 0 to 4.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PubActivityInfo extends JceStruct {
    public int activityType = 0;
    public String description = "";
    public String id = "";
    public String introduction = "";
    public String title = "";

    public PubActivityInfo() {
    }

    public PubActivityInfo(String id, String title, String introduction, String description, int activityType) {
        this.id = id;
        this.title = title;
        this.introduction = introduction;
        this.description = description;
        this.activityType = activityType;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Only the id under tag 0 is required; the other four tags may be absent, and a missing
        // tag 4 leaves activityType at its current value.
        this.id = jceInputStream.readString(0, true);
        this.title = jceInputStream.readString(1, false);
        this.introduction = jceInputStream.readString(2, false);
        this.description = jceInputStream.readString(3, false);
        this.activityType = jceInputStream.read(this.activityType, 4, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // The id is written unconditionally to satisfy its required tag; the three optional
        // strings are skipped when null, while activityType is always written.
        jceOutputStream.write(this.id, 0);
        String title = this.title;
        if (title != null) {
            jceOutputStream.write(title, 1);
        }
        String introduction = this.introduction;
        if (introduction != null) {
            jceOutputStream.write(introduction, 2);
        }
        String description = this.description;
        if (description != null) {
            jceOutputStream.write(description, 3);
        }
        jceOutputStream.write(this.activityType, 4);
    }
}
