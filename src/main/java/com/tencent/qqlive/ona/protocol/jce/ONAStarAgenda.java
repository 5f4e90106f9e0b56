/*
 * An agenda card for an actor: UI type, actor, agenda time, description, three icon-text lines for
 * a top tip, the time and the address, an action, a status and report strings, encoded as JCE tags
 * 0 to 10. Only uiType is required on read; struct fields are decoded from static templates that
 * only tell the stream which type to build. writeTo always writes uiType and status and skips any
 * null struct or string, so a freshly built instance writes tags 0, 3, 8, 9 and 10 only.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAStarAgenda extends JceStruct {
    public static ActorInfo cache_actor = new ActorInfo();
    public static AgendaTime cache_agendaTime = new AgendaTime();
    /**
     * Three separate IconTagText templates back tags 4, 5 and 6; they carry no data of their own.
     */
    public static IconTagText cache_topTips = new IconTagText();
    public static IconTagText cache_activityTime = new IconTagText();
    public static IconTagText cache_activityAddr = new IconTagText();
    public static Action cache_action = new Action();
    public int uiType = 0;
    public ActorInfo actor = null;
    public AgendaTime agendaTime = null;
    public String desc = "";
    public IconTagText topTips = null;
    public IconTagText activityTime = null;
    public IconTagText activityAddr = null;
    public Action action = null;
    public int status = 0;
    public String reportKey = "";
    public String reportParams = "";

    public ONAStarAgenda() {
    }

    /**
     * Arguments follow tag order 0 to 10 and are stored directly as given.
     */
    public ONAStarAgenda(int uiType, ActorInfo actor, AgendaTime agendaTime, String desc, IconTagText topTips, IconTagText activityTime, IconTagText activityAddr, Action action, int status, String reportKey, String reportParams) {
        this.uiType = uiType;
        this.actor = actor;
        this.agendaTime = agendaTime;
        this.desc = desc;
        this.topTips = topTips;
        this.activityTime = activityTime;
        this.activityAddr = activityAddr;
        this.action = action;
        this.status = status;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Required: a message without tag 0 is rejected before any optional field is read.
        this.uiType = jceInputStream.read(this.uiType, 0, true);
        this.actor = (ActorInfo) jceInputStream.read(cache_actor, 1, false);
        this.agendaTime = (AgendaTime) jceInputStream.read(cache_agendaTime, 2, false);
        this.desc = jceInputStream.readString(3, false);
        // Tags 4, 5 and 6 share the IconTagText type but are decoded independently, each from its
        // own template.
        this.topTips = (IconTagText) jceInputStream.read(cache_topTips, 4, false);
        this.activityTime = (IconTagText) jceInputStream.read(cache_activityTime, 5, false);
        this.activityAddr = (IconTagText) jceInputStream.read(cache_activityAddr, 6, false);
        this.action = (Action) jceInputStream.read(cache_action, 7, false);
        // status keeps its prior value when tag 8 is absent, because the current field value is
        // passed as the fallback.
        this.status = jceInputStream.read(this.status, 8, false);
        this.reportKey = jceInputStream.readString(9, false);
        this.reportParams = jceInputStream.readString(10, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // uiType is written unconditionally, matching its required read.
        jceOutputStream.write(this.uiType, 0);
        if (this.actor != null) {
            jceOutputStream.write(this.actor, 1);
        }
        if (this.agendaTime != null) {
            jceOutputStream.write(this.agendaTime, 2);
        }
        if (this.desc != null) {
            jceOutputStream.write(this.desc, 3);
        }
        if (this.topTips != null) {
            jceOutputStream.write(this.topTips, 4);
        }
        if (this.activityTime != null) {
            jceOutputStream.write(this.activityTime, 5);
        }
        if (this.activityAddr != null) {
            jceOutputStream.write(this.activityAddr, 6);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 7);
        }
        // status is emitted even when zero, so a receiver always sees tag 8 from this class.
        jceOutputStream.write(this.status, 8);
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 9);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 10);
        }
    }
}
