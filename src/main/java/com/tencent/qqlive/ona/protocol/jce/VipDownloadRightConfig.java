/*
 * Wraps a single optional ActionBarInfo at JCE tag 0. readFrom decodes it through the static
 * prototype, and writeTo emits it only when non-null, so an empty object serializes to no fields
 * at all.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VipDownloadRightConfig extends JceStruct {
    /**
     * A static template shared by all instances, used only to tell the decoder which struct type
     * to build at tag 0.
     */
    public static ActionBarInfo cache_actionBarInfo = new ActionBarInfo();
    public ActionBarInfo actionBarInfo = null;

    public VipDownloadRightConfig() {
    }

    public VipDownloadRightConfig(ActionBarInfo actionBarInfo) {
        this.actionBarInfo = actionBarInfo;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // An absent tag 0 yields null here, replacing any earlier actionBarInfo.
        this.actionBarInfo = (ActionBarInfo) jceInputStream.read(cache_actionBarInfo, 0, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // A null actionBarInfo writes nothing, which a reader sees as a missing optional tag.
        ActionBarInfo actionBarInfo = this.actionBarInfo;
        if (actionBarInfo != null) {
            jceOutputStream.write(actionBarInfo, 0);
        }
    }
}
