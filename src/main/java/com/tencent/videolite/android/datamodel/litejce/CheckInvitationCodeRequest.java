/*
 * Wraps one clipboard string as a JCE struct on tag 0, which is written unconditionally and read
 * as required.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CheckInvitationCodeRequest extends JceStruct
{
    public String clipText = "";
    
    public CheckInvitationCodeRequest()
    {
    }
    
    public CheckInvitationCodeRequest(String clipText)
    {
        this.clipText = clipText;
    }
    
    @Override
    public void writeTo(JceOutputStream stream)
    {
        // There is no null check here, unlike the optional fields elsewhere, so callers are
        // expected to set clipText before encoding.
        stream.write(clipText, 0);
    }
    
    @Override
    public void readFrom(JceInputStream stream)
    {
        clipText = stream.readString(0, true);
    }
}
