/*
 * Four-field account record (vuid, headImgUrl, nickName and accountType) at JCE tags 0 to 3, all
 * of which are required when reading.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VipActAccount extends JceStruct {

    public String vuid = "";
    public String headImgUrl = "";
    public String nickName = "";
    public int accountType = 0;

    public VipActAccount() {
    }

    public VipActAccount(String vuid, String headImgUrl, String nickName, int accountType) {
        this.vuid = vuid;
        this.headImgUrl = headImgUrl;
        this.nickName = nickName;
        this.accountType = accountType;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // No field is null-checked here, matching the read side, where every tag is required.
        _os.write(this.vuid, 0);
        _os.write(this.headImgUrl, 1);
        _os.write(this.nickName, 2);
        _os.write(this.accountType, 3);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.vuid = _is.readString(0, true);
        this.headImgUrl = _is.readString(1, true);
        this.nickName = _is.readString(2, true);
        // accountType is also read with the required flag set, so all four tags must be present.
        this.accountType = _is.read(this.accountType, 3, true);
    }
}
