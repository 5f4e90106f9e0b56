/*
 * Holds the data for an actor title row: actor info, title and subtitle strings, and an action
 * with tip text and arrow settings. It also holds report key, params and event id, a list of
 * circle color strings, and colors for the title and the arrow. All tags 0 to 12 are optional.
 * readFrom decodes them in ascending order, using static prototypes for the struct and list tags.
 * writeTo mirrors that order, skipping null references and always writing the boolean and the int.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAActorTitle extends JceStruct {
    public static ActorInfo cache_actorInfo = new ActorInfo();
    public static Action cache_action = new Action();
    public static ArrayList<String> cache_actorCircleColors = new ArrayList<>();

    static {
        // A one-element list holding an empty string tells the stream that tag 8 holds a list of
        // strings.
        cache_actorCircleColors.add("");
    }

    public ActorInfo actorInfo;
    public String title;
    public String subTitle;
    public String actionTips;
    public Action action;
    public boolean hasActionArrow;
    public String reportKey;
    public String reportParams;
    public ArrayList<String> actorCircleColors;
    public int actionArrowPosition;
    public String titleColor;
    public String actionArrowColor;
    public String reportEventId;

    /**
     * hasActionArrow starts true, unlike the other fields, which start empty or null, so a decoded
     * message that lacks tag 5 still shows the arrow.
     */
    public ONAActorTitle() {
        this.actorInfo = null;
        this.title = "";
        this.subTitle = "";
        this.actionTips = "";
        this.action = null;
        this.hasActionArrow = true;
        this.reportKey = "";
        this.reportParams = "";
        this.actorCircleColors = null;
        this.actionArrowPosition = 0;
        this.titleColor = "";
        this.actionArrowColor = "";
        this.reportEventId = "";
    }

    public ONAActorTitle(ActorInfo actorInfo, String title, String subTitle, String actionTips, Action action, boolean hasActionArrow, String reportKey, String reportParams, ArrayList<String> actorCircleColors, int actionArrowPosition, String titleColor, String actionArrowColor, String reportEventId) {
        this.actorInfo = actorInfo;
        this.title = title;
        this.subTitle = subTitle;
        this.actionTips = actionTips;
        this.action = action;
        this.hasActionArrow = hasActionArrow;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.actorCircleColors = actorCircleColors;
        this.actionArrowPosition = actionArrowPosition;
        this.titleColor = titleColor;
        this.actionArrowColor = actionArrowColor;
        this.reportEventId = reportEventId;
    }

    @Override
    public void readFrom(JceInputStream stream) {
        this.actorInfo = (ActorInfo) stream.read(cache_actorInfo, 0, false);
        this.title = stream.readString(1, false);
        this.subTitle = stream.readString(2, false);
        this.actionTips = stream.readString(3, false);
        this.action = (Action) stream.read(cache_action, 4, false);
        // The current value is passed as the default, so on a freshly built instance a missing tag
        // 5 leaves hasActionArrow true.
        this.hasActionArrow = stream.read(this.hasActionArrow, 5, false);
        this.reportKey = stream.readString(6, false);
        this.reportParams = stream.readString(7, false);
        // This cast is raw, so the element type rests on the string sample in
        // cache_actorCircleColors.
        this.actorCircleColors = (ArrayList) stream.read(cache_actorCircleColors, 8, false);
        this.actionArrowPosition = stream.read(this.actionArrowPosition, 9, false);
        this.titleColor = stream.readString(10, false);
        this.actionArrowColor = stream.readString(11, false);
        this.reportEventId = stream.readString(12, false);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        if (this.actorInfo != null) {
            stream.write(this.actorInfo, 0);
        }
        if (this.title != null) {
            stream.write(this.title, 1);
        }
        if (this.subTitle != null) {
            stream.write(this.subTitle, 2);
        }
        if (this.actionTips != null) {
            stream.write(this.actionTips, 3);
        }
        if (this.action != null) {
            stream.write(this.action, 4);
        }
        // The boolean is written even when it equals the default true, so a reader always receives
        // tag 5.
        stream.write(this.hasActionArrow, 5);
        if (this.reportKey != null) {
            stream.write(this.reportKey, 6);
        }
        if (this.reportParams != null) {
            stream.write(this.reportParams, 7);
        }
        if (this.actorCircleColors != null) {
            stream.write(this.actorCircleColors, 8);
        }
        // actionArrowPosition is an int, so it is written every time, as 0 when it was never set.
        stream.write(this.actionArrowPosition, 9);
        if (this.titleColor != null) {
            stream.write(this.titleColor, 10);
        }
        if (this.actionArrowColor != null) {
            stream.write(this.actionArrowColor, 11);
        }
        if (this.reportEventId != null) {
            stream.write(this.reportEventId, 12);
        }
    }
}
