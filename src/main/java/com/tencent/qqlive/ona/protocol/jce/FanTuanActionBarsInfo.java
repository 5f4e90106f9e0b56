/*
 * Holds a set of action bars, five fixed slots plus a string-keyed map of extra bars, and converts
 * them to and from the JCE tagged binary format. readFrom pulls each field by its tag, 0 through
 * 5, all optional, using the static cache objects as type templates. writeTo emits only the
 * non-null fields under the same tags. The tag numbers form the wire contract, so a field's tag in
 * readFrom must match its tag in writeTo.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class FanTuanActionBarsInfo extends JceStruct {

    /**
     * The cache_ objects are static and shared by every instance. They are only passed to read as
     * templates of the expected type, and the instance fields below receive what read returns.
     */
    public static ActionBarInfo cache_rankBar = new ActionBarInfo();
    public static ActionBarInfo cache_fansBar = new ActionBarInfo();
    public static ActionBarInfo cache_presentBar = new ActionBarInfo();
    public static ActionBarInfo cache_taskBar = new ActionBarInfo();
    public static ActionBarInfo cache_updateInfoBar = new ActionBarInfo();
    public static Map<String, ActionBarInfo> cache_extraBars = new HashMap<>();
    public ActionBarInfo rankBar = null;
    public ActionBarInfo fansBar = null;
    public ActionBarInfo presentBar = null;
    public ActionBarInfo taskBar = null;
    public ActionBarInfo updateInfoBar = null;
    public Map<String, ActionBarInfo> extraBars = null;

    static {
        // Prototype entry so the stream knows the map's key and value types
        cache_extraBars.put("", new ActionBarInfo());
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Every field is read with required set to false, so a message carrying none of tags 0 to
        // 5 still decodes.
        this.rankBar = (ActionBarInfo) jceInputStream.read(cache_rankBar, 0, false);
        this.fansBar = (ActionBarInfo) jceInputStream.read(cache_fansBar, 1, false);
        this.presentBar = (ActionBarInfo) jceInputStream.read(cache_presentBar, 2, false);
        this.taskBar = (ActionBarInfo) jceInputStream.read(cache_taskBar, 3, false);
        this.updateInfoBar = (ActionBarInfo) jceInputStream.read(cache_updateInfoBar, 4, false);
        // The raw Map cast takes whatever map read builds, with key and value types following the
        // prototype entry in cache_extraBars.
        this.extraBars = (Map) jceInputStream.read(cache_extraBars, 5, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Null fields are skipped on write, so encoding an instance with some bars unset produces
        // a message without those tags, which the optional reads above accept.
        if (this.rankBar != null) {
            jceOutputStream.write(this.rankBar, 0);
        }
        if (this.fansBar != null) {
            jceOutputStream.write(this.fansBar, 1);
        }
        if (this.presentBar != null) {
            jceOutputStream.write(this.presentBar, 2);
        }
        if (this.taskBar != null) {
            jceOutputStream.write(this.taskBar, 3);
        }
        if (this.updateInfoBar != null) {
            jceOutputStream.write(this.updateInfoBar, 4);
        }
        if (this.extraBars != null) {
            jceOutputStream.write(this.extraBars, 5);
        }
    }

    public FanTuanActionBarsInfo() {
    }

    public FanTuanActionBarsInfo(ActionBarInfo rankBar, ActionBarInfo fansBar, ActionBarInfo presentBar, ActionBarInfo taskBar, ActionBarInfo updateInfoBar, Map<String, ActionBarInfo> extraBars) {
        this.rankBar = rankBar;
        this.fansBar = fansBar;
        this.presentBar = presentBar;
        this.taskBar = taskBar;
        this.updateInfoBar = updateInfoBar;
        this.extraBars = extraBars;
    }
}
