/*
 * Holds header image and title strings, rank text, icon and colour, a subtitle, an optional
 * ActionBarInfo, a round-head flag and an animation URL. All of them sit under optional tags 0 to
 * 8. readFrom and writeTo walk the tags in the same ascending order. Any null field is skipped on
 * write, so the reader sees that tag as absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StarPickInfo extends JceStruct {
    public ActionBarInfo actionBarInfo = null;
    public String headTitle = "";
    public String headUrl = "";
    public boolean isHeadRound = false;
    public String lottieUrl = "";
    public String rankIcon = "";
    public String rankNum = "";
    public String rankNumColor = "";
    public String subTitle = "";
    /**
     * Shared template telling the decoder that tag 5 holds an ActionBarInfo.
     */
    public static ActionBarInfo cache_actionBarInfo = new ActionBarInfo();

    public StarPickInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.headUrl = jceInputStream.readString(0, false);
        this.headTitle = jceInputStream.readString(1, false);
        this.rankNum = jceInputStream.readString(2, false);
        this.rankIcon = jceInputStream.readString(3, false);
        this.subTitle = jceInputStream.readString(4, false);
        this.actionBarInfo = (ActionBarInfo) jceInputStream.read(cache_actionBarInfo, 5, false);
        // Tag 6 is read after the nested struct at tag 5, keeping the ascending tag order that
        // writeTo also uses.
        this.rankNumColor = jceInputStream.readString(6, false);
        // isHeadRound falls back to its current value, false for a fresh instance, when tag 7 is
        // missing.
        this.isHeadRound = jceInputStream.read(this.isHeadRound, 7, false);
        this.lottieUrl = jceInputStream.readString(8, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.headUrl != null) {
            jceOutputStream.write(this.headUrl, 0);
        }
        if (this.headTitle != null) {
            jceOutputStream.write(this.headTitle, 1);
        }
        if (this.rankNum != null) {
            jceOutputStream.write(this.rankNum, 2);
        }
        if (this.rankIcon != null) {
            jceOutputStream.write(this.rankIcon, 3);
        }
        if (this.subTitle != null) {
            jceOutputStream.write(this.subTitle, 4);
        }
        if (this.actionBarInfo != null) {
            jceOutputStream.write(this.actionBarInfo, 5);
        }
        if (this.rankNumColor != null) {
            jceOutputStream.write(this.rankNumColor, 6);
        }
        // The boolean is a primitive and cannot be null, so tag 7 is always present in the output,
        // unlike the string and struct fields around it.
        jceOutputStream.write(this.isHeadRound, 7);
        if (this.lottieUrl != null) {
            jceOutputStream.write(this.lottieUrl, 8);
        }
    }

    public StarPickInfo(String headUrl, String headTitle, String rankNum, String rankIcon, String subTitle, ActionBarInfo actionBarInfo, String rankNumColor, boolean isHeadRound, String lottieUrl) {
        this.headUrl = headUrl;
        this.headTitle = headTitle;
        this.rankNum = rankNum;
        this.rankIcon = rankIcon;
        this.subTitle = subTitle;
        this.actionBarInfo = actionBarInfo;
        this.rankNumColor = rankNumColor;
        this.isHeadRound = isHeadRound;
        this.lottieUrl = lottieUrl;
    }
}
