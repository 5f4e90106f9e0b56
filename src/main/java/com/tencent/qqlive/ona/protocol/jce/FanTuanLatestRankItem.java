/*
 * Describes one rank card in the latest battle report: a required list of actors plus an optional
 * background image, two text lines, click action, main color, UI type and animation URL under JCE
 * tags 0 to 7. readFrom and writeTo use the same tag for each field, and static cache fields give
 * the decoder its list element and struct types.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 应援最新战报榜单详情
 */
public final class FanTuanLatestRankItem extends JceStruct {

    //演员信息单体
    public ArrayList<ActorInfo> actorList = null;
    //背景图
    public String maskImgUrl = "";
    //第一行文案
    public String firstLine = "";
    //第二行文案
    public String secondLine = "";
    //点击跳转
    public Action action = null;
    //获取的背景色
    public String mainColor = "";

    // UI类型
    public int uiType = 0;

    // 动效url
    public String lottieUrl = "";

    public FanTuanLatestRankItem() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        // actorList is the only required tag; decoding fails without tag 0.
        this.actorList = (ArrayList) jceInputStream.read(cache_actorList, 0, true);
        this.maskImgUrl = jceInputStream.readString(1, false);
        this.firstLine = jceInputStream.readString(2, false);
        this.secondLine = jceInputStream.readString(3, false);
        this.action = (Action) jceInputStream.read(cache_action, 4, false);
        this.mainColor = jceInputStream.readString(5, false);
        this.uiType = jceInputStream.read(this.uiType, 6, false);
        this.lottieUrl = jceInputStream.readString(7, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Written with no null check, so actorList must be set before encoding.
        jceOutputStream.write(this.actorList, 0);
        if (null != this.maskImgUrl) {
            jceOutputStream.write(this.maskImgUrl, 1);
        }
        if (null != this.firstLine) {
            jceOutputStream.write(this.firstLine, 2);
        }
        if (null != this.secondLine) {
            jceOutputStream.write(this.secondLine, 3);
        }
        if (null != this.action) {
            jceOutputStream.write(this.action, 4);
        }
        if (null != this.mainColor) {
            jceOutputStream.write(this.mainColor, 5);
        }
        // uiType is an int and is always written; on read, an absent tag 6 keeps the current
        // value, 0 on a fresh object.
        jceOutputStream.write(this.uiType, 6);
        if (null != this.lottieUrl) {
            jceOutputStream.write(this.lottieUrl, 7);
        }
    }

    public FanTuanLatestRankItem(ArrayList<ActorInfo> actorList, String maskImgUrl, String firstLine, String secondLine, Action action, String mainColor, int uiType, String lottieUrl) {
        this.actorList = actorList;
        this.maskImgUrl = maskImgUrl;
        this.firstLine = firstLine;
        this.secondLine = secondLine;
        this.action = action;
        this.mainColor = mainColor;
        this.uiType = uiType;
        this.lottieUrl = lottieUrl;
    }

    public static ArrayList<ActorInfo> cache_actorList = new ArrayList();
    /**
     * Type template for the optional action at tag 4; when that tag is absent, action stays null.
     */
    public static Action cache_action = new Action();

    static {
        // One ActorInfo in the template tells the decoder the element type of the actor list.
        ActorInfo info = new ActorInfo();
        cache_actorList.add(info);
    }

}
