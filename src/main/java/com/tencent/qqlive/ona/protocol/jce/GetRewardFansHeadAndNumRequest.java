/*
 * Request that carries a required account struct at tag 0 and an optional video struct at tag 1.
 * readFrom builds each from its static template, and writeTo writes the account always and the
 * video only when it is not null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetRewardFansHeadAndNumRequest extends JceStruct
{

    public GetRewardFansHeadAndNumRequest()
    {
        stIdolAccount = null;
        stVideoInfo = null;
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        stIdolAccount = (AccountInfo)jceinputstream.read(cache_stIdolAccount, 0, true);
        stVideoInfo = (VideoInfo)jceinputstream.read(cache_stVideoInfo, 1, false);
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(stIdolAccount, 0);
        if (stVideoInfo != null)
            jceoutputstream.write(stVideoInfo, 1);
    }

    /**
     * Both static templates are created once in the static block and shared by all instances;
     * readFrom passes them to the decoder to name the struct types.
     */
    public static AccountInfo cache_stIdolAccount;
    public static VideoInfo cache_stVideoInfo;
    public AccountInfo stIdolAccount;
    public VideoInfo stVideoInfo;

    static 
    {
        cache_stIdolAccount = new AccountInfo();
        cache_stVideoInfo = new VideoInfo();
    }

    /**
     * Fields are nulled and then set from the arguments, so a null videoinfo keeps tag 1 out of
     * the encoded output.
     */
    public GetRewardFansHeadAndNumRequest(AccountInfo accountinfo, VideoInfo videoinfo)
    {
        stIdolAccount = null;
        stVideoInfo = null;
        stIdolAccount = accountinfo;
        stVideoInfo = videoinfo;
    }
}
