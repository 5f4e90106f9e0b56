/*
 * Carries one boolean flag as JCE tag 0, defaulting to true.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SettingsConfig extends JceStruct {
    public boolean useVnUserCenter;

    public SettingsConfig() {
        this.useVnUserCenter = true;
    }

    public SettingsConfig(boolean useVnUserCenter) {
        this.useVnUserCenter = true;
        this.useVnUserCenter = useVnUserCenter;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is optional and the current value is passed as the fallback, so a stream without
        // it leaves the field unchanged, which is true for a new instance.
        this.useVnUserCenter = jceInputStream.read(this.useVnUserCenter, 0, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.useVnUserCenter, 0);
    }
}
