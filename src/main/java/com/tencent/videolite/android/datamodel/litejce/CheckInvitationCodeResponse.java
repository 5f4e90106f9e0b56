/*
 * Holds the reply to an invitation-code check as a JCE struct. errCode and errMsg are mandatory on
 * tags 0 and 1, and the code itself is optional on tag 2.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CheckInvitationCodeResponse extends JceStruct
{
    public int errCode = 0;
    public String errMsg = "";
    public String invitationCode = "";
    
    public CheckInvitationCodeResponse()
    {
    }
    
    public CheckInvitationCodeResponse(int errCode, String errMsg, String invitationCode)
    {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.invitationCode = invitationCode;
    }
    
    @Override
    public void writeTo(JceOutputStream stream)
    {
        stream.write(errCode, 0);
        // errMsg is written without a null guard and is read back as required, so it must be
        // non-null when encoding.
        stream.write(errMsg, 1);
        if (invitationCode != null) {
            stream.write(invitationCode, 2);
        }
    }
    
    @Override
    public void readFrom(JceInputStream stream)
    {
        errCode = stream.read(errCode, 0, true);
        // Tag 1 is read as required, matching the unconditional write above.
        errMsg = stream.readString(1, true);
        invitationCode = stream.readString(2, false);
    }
}
