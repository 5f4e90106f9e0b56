/*
 * Pairs an Action with an Impression and serializes them as optional JCE tags 0 and 1; a null
 * member is left out on write.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoPlayReportInfo extends JceStruct {

    /**
     * Shared prototypes that only tell readFrom which struct type each tag decodes as.
     */
    static Action cache_action = new Action();
    static Impression cache_impression = new Impression();
    public Action action = null;
    public Impression impression = null;

    public VideoPlayReportInfo() {
    }

    public VideoPlayReportInfo(Action action, Impression impression) {
        this.action = action;
        this.impression = impression;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != this.action) {
            _os.write(this.action, 0);
        }
        if (null != this.impression) {
            _os.write(this.impression, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Both reads are optional, so either member may come back absent.
        this.action = (Action) _is.read(cache_action, 0, false);
        this.impression = (Impression) _is.read(cache_impression, 1, false);
    }
}
