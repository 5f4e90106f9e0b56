/*
 * Describes a personal page entry: actor info, a status icon and title, a follow button bar, and a
 * header animation URL. These fields are converted to and from JCE tags 0 to 4. Only actorInfo
 * (tag 0) is required. It is read as required and written without a null check, while the other
 * fields are optional and skipped when null. The two static templates are created where they are
 * declared, with no static block.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONADokiPersonalPageEntry extends JceStruct {

    /**
     * 演员信息
     **/
    public ActorInfo actorInfo = null;

    /**
     * 状态图标地址
     **/
    public String statusIconUrl = "";

    /**
     * 状态标题
     **/
    public String statusTitle = "";

    /**
     * 关注按钮
     **/
    public ActionBarInfo followActionBar = null;

    /**
     * doki头部展示区域的lottie url
     **/
    public String headLottieUrl = "";

    public ONADokiPersonalPageEntry() {
    }

    /**
     * Stores each argument as given, with no null checks or copies.
     */
    public ONADokiPersonalPageEntry(ActorInfo actorInfo, String statusIconUrl, String statusTitle, ActionBarInfo followActionBar, String headLottieUrl) {
        this.actorInfo = actorInfo;
        this.statusIconUrl = statusIconUrl;
        this.statusTitle = statusTitle;
        this.followActionBar = followActionBar;
        this.headLottieUrl = headLottieUrl;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Required read, so a stream without tag 0 is treated as malformed by the JCE reader.
        actorInfo = (ActorInfo) jceInputStream.read(cache_actorInfo, 0, true);
        statusIconUrl = jceInputStream.readString(1, false);
        statusTitle = jceInputStream.readString(2, false);
        followActionBar = (ActionBarInfo) jceInputStream.read(cache_followActionBar, 3, false);
        headLottieUrl = jceInputStream.readString(4, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Written unconditionally, paired with the required read of tag 0.
        jceOutputStream.write(actorInfo, 0);
        if (statusIconUrl != null) {
            jceOutputStream.write(statusIconUrl, 1);
        }
        if (statusTitle != null) {
            jceOutputStream.write(statusTitle, 2);
        }
        if (followActionBar != null) {
            jceOutputStream.write(followActionBar, 3);
        }
        if (headLottieUrl != null) {
            jceOutputStream.write(headLottieUrl, 4);
        }
    }

    /**
     * Shared templates that only tell read which struct types to decode tags 0 and 3 into.
     */
    public static ActorInfo cache_actorInfo = new ActorInfo();
    public static ActionBarInfo cache_followActionBar = new ActionBarInfo();
}
