/*
 * Carries a single int scene as a JCE struct: writeTo puts it under tag 0 and readFrom requires
 * tag 0, so a stream lacking it fails to parse instead of defaulting to 0.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserCenterActivitiesRequest extends JceStruct {
    public int scene = 0;

    public UserCenterActivitiesRequest() {
    }

    public UserCenterActivitiesRequest(int scene) {
        this.scene = scene;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.scene, 0);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.scene = jceInputStream.read(this.scene, 0, true);
    }
}
