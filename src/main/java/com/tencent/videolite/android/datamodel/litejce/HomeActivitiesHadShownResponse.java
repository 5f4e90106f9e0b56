/*
 * Carries an error code and a message at JCE tags 0 and 1, and writeTo writes both
 * unconditionally.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class HomeActivitiesHadShownResponse extends JceStruct {
    public int errCode = 0;
    public String errMsg = "";

    public HomeActivitiesHadShownResponse() {
    }

    public HomeActivitiesHadShownResponse(
            int errCode,
            String errMsg) {
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(errCode, 0);
        _os.write(errMsg, 1);
    }

    public void readFrom(JceInputStream _is) {
        this.errCode = _is.read(this.errCode, 0, true);

        // The message is read as required too, so a payload needs both tag 0 and tag 1.
        this.errMsg = _is.readString(1, true);
    }
}
