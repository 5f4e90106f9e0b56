/*
 * Carries reward account state, display texts, an idolAccount AccountInfo, and optional video info
 * and URL for JCE transfer. Tags 0 to 5 are required on read and written with no null check.
 * videoInfo (tag 6) and rewardUrl (tag 7) are optional and left out when null. The three static
 * cache_ structs are shared templates that the reader decodes against.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAReward extends JceStruct {
    public static AccountState cache_accountState = new AccountState();
    public static AccountInfo cache_idolAccount = new AccountInfo();
    public static VideoInfo cache_videoInfo = new VideoInfo();
    public AccountState accountState = null;
    public String infoNoReward = "";
    public String infoHasReward = "";
    public String rewardTip = "";
    public String rewardKey1 = "";
    public AccountInfo idolAccount = null;
    public VideoInfo videoInfo = null;
    public String rewardUrl = "";

    public ONAReward() {
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.accountState = (AccountState) jceInputStream.read(cache_accountState, 0, true);
        // Tags 1 to 4 are read with the required flag set, unlike the optional string at tag 7, so
        // writeTo emits them without null checks to keep the layout the reader expects.
        this.infoNoReward = jceInputStream.readString(1, true);
        this.infoHasReward = jceInputStream.readString(2, true);
        this.rewardTip = jceInputStream.readString(3, true);
        this.rewardKey1 = jceInputStream.readString(4, true);
        this.idolAccount = (AccountInfo) jceInputStream.read(cache_idolAccount, 5, true);
        this.videoInfo = (VideoInfo) jceInputStream.read(cache_videoInfo, 6, false);
        this.rewardUrl = jceInputStream.readString(7, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.accountState, 0);
        jceOutputStream.write(this.infoNoReward, 1);
        jceOutputStream.write(this.infoHasReward, 2);
        jceOutputStream.write(this.rewardTip, 3);
        jceOutputStream.write(this.rewardKey1, 4);
        jceOutputStream.write(this.idolAccount, 5);
        // videoInfo and rewardUrl are the only null-checked fields, matching their optional reads
        // at tags 6 and 7.
        if (this.videoInfo != null) {
            jceOutputStream.write(this.videoInfo, 6);
        }
        if (this.rewardUrl != null) {
            jceOutputStream.write(this.rewardUrl, 7);
        }
    }

    /**
     * Parameters follow tag order 0 to 7, so the constructor's argument order lines up with
     * readFrom and writeTo.
     */
    public ONAReward(AccountState accountState, String infoNoReward, String infoHasReward, String rewardTip, String rewardKey1, AccountInfo idolAccount, VideoInfo videoInfo, String rewardUrl) {
        this.accountState = accountState;
        this.infoNoReward = infoNoReward;
        this.infoHasReward = infoHasReward;
        this.rewardTip = rewardTip;
        this.rewardKey1 = rewardKey1;
        this.idolAccount = idolAccount;
        this.videoInfo = videoInfo;
        this.rewardUrl = rewardUrl;
    }
}
