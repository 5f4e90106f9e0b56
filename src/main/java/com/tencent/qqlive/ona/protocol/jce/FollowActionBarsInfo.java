/*
 * Groups four ActionBarInfo bars, dokiBar, followBar, fansBar and favoratesBar, into one JCE
 * struct on tags 0 to 3. Each bar is optional: readFrom does not require its tag and writeTo skips
 * it when null. A struct can therefore carry any subset of the bars, and a reader must expect any
 * of them to be missing.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FollowActionBarsInfo extends JceStruct
{

    public FollowActionBarsInfo()
    {
        dokiBar = null;
        followBar = null;
        fansBar = null;
        favoratesBar = null;
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // Each read passes its own static prototype so the reader knows to build an ActionBarInfo
        // for that tag.
        dokiBar = (ActionBarInfo)jceinputstream.read(cache_dokiBar, 0, false);
        followBar = (ActionBarInfo)jceinputstream.read(cache_followBar, 1, false);
        fansBar = (ActionBarInfo)jceinputstream.read(cache_fansBar, 2, false);
        favoratesBar = (ActionBarInfo)jceinputstream.read(cache_favoratesBar, 3, false);
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        if (dokiBar != null)
            jceoutputstream.write(dokiBar, 0);
        if (followBar != null)
            jceoutputstream.write(followBar, 1);
        if (fansBar != null)
            jceoutputstream.write(fansBar, 2);
        if (favoratesBar != null)
            jceoutputstream.write(favoratesBar, 3);
    }

    public ActionBarInfo dokiBar;
    public ActionBarInfo followBar;
    public ActionBarInfo fansBar;
    public ActionBarInfo favoratesBar;
    public static ActionBarInfo cache_dokiBar;
    public static ActionBarInfo cache_followBar;
    public static ActionBarInfo cache_fansBar;
    public static ActionBarInfo cache_favoratesBar;

    /**
     * Four separate prototypes are created once when the class loads, one for each tag, and all
     * instances share them.
     */
    static 
    {
        cache_dokiBar = new ActionBarInfo();
        cache_followBar = new ActionBarInfo();
        cache_fansBar = new ActionBarInfo();
        cache_favoratesBar = new ActionBarInfo();
    }

    /**
     * Any argument may be null, in which case that bar is left out by writeTo.
     */
    public FollowActionBarsInfo(ActionBarInfo dokiBar, ActionBarInfo followBar, ActionBarInfo fansBar, ActionBarInfo favoratesBar)
    {
        this.dokiBar = null;
        this.followBar = null;
        this.fansBar = null;
        this.favoratesBar = null;
        this.dokiBar = dokiBar;
        this.followBar = followBar;
        this.fansBar = fansBar;
        this.favoratesBar = favoratesBar;
    }
}
