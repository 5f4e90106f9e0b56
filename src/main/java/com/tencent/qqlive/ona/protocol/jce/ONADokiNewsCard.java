/*
 * Describes one news card: an avatar list, two lines of text, a type byte, optional comment and
 * live info, reporting fields, a tap action, colour strings, an animation resource URL and a left
 * action bar. readFrom and writeTo map each field to a fixed JCE tag. Tags 0 (actorList) and 3
 * (newsType) are required when reading and are written without a null check. The other tags are
 * optional and are skipped on write when their field is null. Tag 6 is neither read nor written,
 * so the numbering jumps from 5 to 7 on both sides.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONADokiNewsCard extends JceStruct {

    /**
     * 头像列表
     **/
    public ArrayList<ActorInfo> actorList = null;

    /**
     * 首行文案
     **/
    public String firstLineText = "";

    /**
     * 次行文案
     **/
    public String secondLineText = "";

    /**
     * 消息类型
     **/
    public byte newsType = 0;

    /**
     * 可评消息的信息
     **/
    public DokiCommentInfo commentInfo = null;

    /**
     * 可听消息的信息
     **/
    public DokiLiveInfo liveInfo = null;

    /**
     * 上报key
     **/
    public String reportKey = "";

    /**
     * 上报params
     **/
    public String reportParams = "";

    /**
     * 点击卡片响应
     **/
    public Action action = null;

    /**
     * 主色调
     **/
    public String mainColor = "";

    /**
     * 头像圆圈颜色
     **/
    public ArrayList<String> actorCircleColors = null;

    /**
     * lottie资源文件地址
     **/
    public String lottieSourceUrl = "";

    /**
     * 左侧展示区域
     **/
    public ActionBarInfo leftActionBar = null;

    public ONADokiNewsCard() {
    }

    /**
     * Stores each argument as given. Both lists are kept by reference, not copied.
     */
    public ONADokiNewsCard(ArrayList<ActorInfo> actorList, String firstLineText, String secondLineText, byte newsType, DokiCommentInfo commentInfo, DokiLiveInfo liveInfo, String reportKey, String reportParams, Action action, String mainColor, ArrayList<String> actorCircleColors, String lottieSourceUrl, ActionBarInfo leftActionBar) {
        this.actorList = actorList;
        this.firstLineText = firstLineText;
        this.secondLineText = secondLineText;
        this.newsType = newsType;
        this.commentInfo = commentInfo;
        this.liveInfo = liveInfo;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.action = action;
        this.mainColor = mainColor;
        this.actorCircleColors = actorCircleColors;
        this.lottieSourceUrl = lottieSourceUrl;
        this.leftActionBar = leftActionBar;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // This is a required read, so the JCE stream treats a missing tag 0 as a decode failure
        // instead of falling back to the template.
        actorList = (ArrayList<ActorInfo>) jceInputStream.read(cache_actorList, 0, true);
        firstLineText = jceInputStream.readString(1, false);
        secondLineText = jceInputStream.readString(2, false);
        // newsType is required too. The current value passed here only selects the byte overload
        // of read.
        newsType = jceInputStream.read(newsType, 3, true);
        // commentInfo and liveInfo are optional, and each is decoded into the type of its matching
        // cache_ template.
        commentInfo = (DokiCommentInfo) jceInputStream.read(cache_commentInfo, 4, false);
        liveInfo = (DokiLiveInfo) jceInputStream.read(cache_liveInfo, 5, false);
        // Reading goes straight from tag 5 to tag 7, so nothing is read into this class for tag 6.
        reportKey = jceInputStream.readString(7, false);
        reportParams = jceInputStream.readString(8, false);
        action = (Action) jceInputStream.read(cache_action, 9, false);
        mainColor = jceInputStream.readString(10, false);
        // Decoded using cache_actorCircleColors, whose one empty-string element marks the list
        // elements as strings.
        actorCircleColors = (ArrayList<String>) jceInputStream.read(cache_actorCircleColors, 11, false);
        lottieSourceUrl = jceInputStream.readString(12, false);
        leftActionBar = (ActionBarInfo) jceInputStream.read(cache_leftActionBar, 13, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Written unconditionally to match the required read at tag 0. newsType at tag 3 below is
        // handled the same way.
        jceOutputStream.write(actorList, 0);
        if (firstLineText != null) {
            jceOutputStream.write(firstLineText, 1);
        }
        if (secondLineText != null) {
            jceOutputStream.write(secondLineText, 2);
        }
        jceOutputStream.write(newsType, 3);
        if (commentInfo != null) {
            jceOutputStream.write(commentInfo, 4);
        }
        if (liveInfo != null) {
            jceOutputStream.write(liveInfo, 5);
        }
        // Written at tag 7, which keeps the same gap at tag 6 that readFrom has.
        if (reportKey != null) {
            jceOutputStream.write(reportKey, 7);
        }
        if (reportParams != null) {
            jceOutputStream.write(reportParams, 8);
        }
        if (action != null) {
            jceOutputStream.write(action, 9);
        }
        if (mainColor != null) {
            jceOutputStream.write(mainColor, 10);
        }
        if (actorCircleColors != null) {
            jceOutputStream.write(actorCircleColors, 11);
        }
        if (lottieSourceUrl != null) {
            jceOutputStream.write(lottieSourceUrl, 12);
        }
        if (leftActionBar != null) {
            jceOutputStream.write(leftActionBar, 13);
        }
    }

    /**
     * Each cache holds a sample value that is passed to read. The list caches get exactly one
     * element in the static block, which gives the stream an element template.
     */
    public static ArrayList<ActorInfo> cache_actorList = new ArrayList<ActorInfo>();
    public static DokiCommentInfo cache_commentInfo;
    public static DokiLiveInfo cache_liveInfo;
    public static Action cache_action;
    public static ArrayList<String> cache_actorCircleColors;
    public static ActionBarInfo cache_leftActionBar;

    static {
        cache_actorList.add(new ActorInfo());
        cache_commentInfo = new DokiCommentInfo();
        cache_liveInfo = new DokiLiveInfo();
        cache_action = new Action();
        // This list is created here rather than at its declaration, and it gets its template
        // element on the next line.
        cache_actorCircleColors = new ArrayList<String>();
        cache_actorCircleColors.add("");
        cache_leftActionBar = new ActionBarInfo();
    }
}
