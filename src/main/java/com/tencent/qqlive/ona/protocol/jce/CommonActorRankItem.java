/*
 * Describes one row of an actor ranking: a required ActorInfo at tag 0, optional strings for the
 * titles, rank number, colours and button text, an optional button Action, and a byte flag.
 * readFrom and writeTo walk tags 0 to 9 in the same order, and writeTo drops optional objects and
 * strings that are null. The two static instances are type templates that let the decoder build
 * the nested ActorInfo and Action.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CommonActorRankItem extends JceStruct {
    /**
     * Type template for tag 0, shared by all instances.
     */
    public static ActorInfo cache_actor = new ActorInfo();
    public static Action cache_btnAction = new Action();
    public ActorInfo actor = null;
    public String title = "";
    public String subTitle = "";
    public String rankNum = "";
    public String rankTextColor = "";
    public String rankBgColor = "";
    public String btnText = "";
    public Action btnAction = null;
    public String btnColor = "";
    /**
     * uiFlag is a primitive byte, so writeTo always emits tag 9.
     */
    public byte uiFlag = 0;

    public CommonActorRankItem() {
    }

    public CommonActorRankItem(ActorInfo actor, String title, String subTitle, String rankNum, String rankTextColor, String rankBgColor, String btnText, Action btnAction, String btnColor, byte uiFlag) {
        this.actor = actor;
        this.title = title;
        this.subTitle = subTitle;
        this.rankNum = rankNum;
        this.rankTextColor = rankTextColor;
        this.rankBgColor = rankBgColor;
        this.btnText = btnText;
        this.btnAction = btnAction;
        this.btnColor = btnColor;
        this.uiFlag = uiFlag;
    }

    @Override
    public void readFrom(JceInputStream _os) {
        // Tag 0 is required, so a stream without an actor fails to decode.
        this.actor = (ActorInfo) _os.read(cache_actor, 0, true);
        // Optional strings from tag 1 onward decode to null when absent.
        this.title = _os.readString(1, false);
        this.subTitle = _os.readString(2, false);
        this.rankNum = _os.readString(3, false);
        this.rankTextColor = _os.readString(4, false);
        this.rankBgColor = _os.readString(5, false);
        this.btnText = _os.readString(6, false);
        this.btnAction = (Action) _os.read(cache_btnAction, 7, false);
        this.btnColor = _os.readString(8, false);
        // If tag 9 is absent, uiFlag keeps its current value.
        this.uiFlag = _os.read(this.uiFlag, 9, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // actor is written unconditionally, so it must be set before serialising.
        _os.write(this.actor, 0);
        if (this.title != null) {
            _os.write(this.title, 1);
        }
        if (this.subTitle != null) {
            _os.write(this.subTitle, 2);
        }
        if (this.rankNum != null) {
            _os.write(this.rankNum, 3);
        }
        if (this.rankTextColor != null) {
            _os.write(this.rankTextColor, 4);
        }
        if (this.rankBgColor != null) {
            _os.write(this.rankBgColor, 5);
        }
        if (this.btnText != null) {
            _os.write(this.btnText, 6);
        }
        // The button Action is optional and is omitted when null.
        if (this.btnAction != null) {
            _os.write(this.btnAction, 7);
        }
        if (this.btnColor != null) {
            _os.write(this.btnColor, 8);
        }
        _os.write(this.uiFlag, 9);
    }
}
