/*
 * Request body carrying one theme id under JCE tag 0, which is required on read and always
 * written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SingleStarThemeDetailRequest extends JceStruct {
    public String startThemeId = "";

    public SingleStarThemeDetailRequest(String _startThemeId) {
        this.startThemeId = _startThemeId;
    }

    public SingleStarThemeDetailRequest() {
    }

    public void readFrom(JceInputStream _is) {
        this.startThemeId = _is.readString(0, true);
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.startThemeId, 0);
    }
}
