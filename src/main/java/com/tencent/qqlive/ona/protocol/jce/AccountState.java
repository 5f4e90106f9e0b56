/*
 * JCE struct describing an account's state. It has a required AccountInfo at tag 0 and a required
 * int state at tag 1, then an optional list of MyUserInfo at tag 2 and two optional reward
 * counters at tags 3 and 4. The static cache_ fields are templates the stream decodes the nested
 * struct and the list against.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AccountState extends JceStruct {
    /**
     * Template for the required tag 0, so a readFrom that completes has filled stAccountInfo from
     * the stream.
     */
    public static AccountInfo cache_stAccountInfo = new AccountInfo();
    public static ArrayList<MyUserInfo> cache_vecFansInfo = new ArrayList<>();
    public AccountInfo stAccountInfo = null;
    public int iState = 0;
    public ArrayList<MyUserInfo> vecFansInfo = null;
    public int iRewardNum = 0;
    public int iRewardCnt = 0;

    // Sample element so the stream knows the list's element type
    static {
        cache_vecFansInfo.add(new MyUserInfo());
    }

    public AccountState() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.stAccountInfo = (AccountInfo) jceInputStream.read(cache_stAccountInfo, 0, true);
        this.iState = jceInputStream.read(this.iState, 1, true);
        // Raw cast: the element type of the decoded list rests on the MyUserInfo sample added in
        // the static block.
        this.vecFansInfo = (ArrayList) jceInputStream.read(cache_vecFansInfo, 2, false);
        this.iRewardNum = jceInputStream.read(this.iRewardNum, 3, false);
        this.iRewardCnt = jceInputStream.read(this.iRewardCnt, 4, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // stAccountInfo is written without a null check. It is null after the no-arg constructor,
        // so it must be assigned before writeTo.
        jceOutputStream.write(this.stAccountInfo, 0);
        jceOutputStream.write(this.iState, 1);
        ArrayList<MyUserInfo> vecFansInfo = this.vecFansInfo;
        if (vecFansInfo != null) {
            jceOutputStream.write(vecFansInfo, 2);
        }
        // Both reward counters are always written, even at 0, whereas the fans list is skipped
        // when null.
        jceOutputStream.write(this.iRewardNum, 3);
        jceOutputStream.write(this.iRewardCnt, 4);
    }

    public AccountState(AccountInfo stAccountInfo, int iState, ArrayList<MyUserInfo> vecFansInfo, int iRewardNum, int iRewardCnt) {
        this.stAccountInfo = stAccountInfo;
        this.iState = iState;
        this.vecFansInfo = vecFansInfo;
        this.iRewardNum = iRewardNum;
        this.iRewardCnt = iRewardCnt;
    }
}
