/*
 * Carries one theme id string at tag 0, which is required when read, for a JCE request.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UseThemeRequest extends JceStruct {
    public String startThemeId = "";

    public UseThemeRequest() {
    }

    public UseThemeRequest(String startThemeId) {
        this.startThemeId = startThemeId;
    }

    public final void readFrom(JceInputStream stream) {
        this.startThemeId = stream.readString(0, true);
    }

    public final void writeTo(JceOutputStream stream) {
        // Written without a null check, matching the required read of tag 0.
        stream.write(this.startThemeId, 0);
    }
}
