/*
 * Sends one activity id string as JCE tag 0.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class HomeActivitiesHadShownRequest extends JceStruct {
    public String id = "";

    public HomeActivitiesHadShownRequest() {
    }

    public HomeActivitiesHadShownRequest(String id) {
        this.id = id;
    }

    public void writeTo(JceOutputStream _os) {
        // Written without a null check; readFrom treats tag 0 as required, and the field defaults
        // to the empty string.
        _os.write(id, 0);
    }

    public void readFrom(JceInputStream _is) {
        this.id = _is.readString(0, true);
    }
}
