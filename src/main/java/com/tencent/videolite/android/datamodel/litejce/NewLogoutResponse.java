/*
 * Encodes and decodes a logout result as a JCE struct. errCode at tag 0 is always written and must
 * be present on read, while strErrMsg at tag 1 is written only when non-null and is optional on
 * read.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class NewLogoutResponse extends JceStruct {

    public int errCode = 0;
    public String strErrMsg = "";

    public NewLogoutResponse() {
    }

    public NewLogoutResponse(
            int errCode,
            String strErrMsg
    ) {
        this.errCode = errCode;
        this.strErrMsg = strErrMsg;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(errCode, 0);
        if (null != strErrMsg) {
            jceOutputStream.write(strErrMsg, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        errCode = jceInputStream.read(errCode, 0, true);
        strErrMsg = jceInputStream.readString(1, false);
    }
}
