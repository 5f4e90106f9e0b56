/*
 * Response that pairs a required common response struct at tag 0 with an optional account state
 * struct at tag 1. Decoding uses static templates for both types, and encoding skips the state
 * when it is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetRewardFansHeadAndNumResponse extends JceStruct
{

    public GetRewardFansHeadAndNumResponse()
    {
        stCommRsp = null;
        stIdolState = null;
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        stCommRsp = (CommRsp)jceinputstream.read(cache_stCommRsp, 0, true);
        // The optional read leaves stIdolState unset when tag 1 is absent, and writeTo already
        // treats null as absent.
        stIdolState = (AccountState)jceinputstream.read(cache_stIdolState, 1, false);
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(stCommRsp, 0);
        if (stIdolState != null)
            jceoutputstream.write(stIdolState, 1);
    }

    /**
     * These templates are built once in the static block and shared by every instance; they supply
     * the struct types for tags 0 and 1.
     */
    public static CommRsp cache_stCommRsp;
    public static AccountState cache_stIdolState;
    public CommRsp stCommRsp;
    public AccountState stIdolState;

    static 
    {
        cache_stCommRsp = new CommRsp();
        cache_stIdolState = new AccountState();
    }

    /**
     * Arguments replace the null defaults directly, with no copying.
     */
    public GetRewardFansHeadAndNumResponse(CommRsp commrsp, AccountState accountstate)
    {
        stCommRsp = null;
        stIdolState = null;
        stCommRsp = commrsp;
        stIdolState = accountstate;
    }
}
