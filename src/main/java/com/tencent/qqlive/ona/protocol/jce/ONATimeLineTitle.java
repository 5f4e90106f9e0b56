/*
 * Pairs an int UI type with a title string as a JCE struct, with tag 0 required and tag 1
 * optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONATimeLineTitle extends JceStruct
{

    public ONATimeLineTitle()
    {
        uiType = 0;
        title = "";
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        uiType = jceinputstream.read(uiType, 0, true);
        title = jceinputstream.readString(1, false);
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(uiType, 0);
        // A null title is left out, so readers see tag 1 as absent. The default empty string is
        // still written.
        if (title != null)
        {
            jceoutputstream.write(title, 1);
        }
    }

    public int uiType;
    public String title;

    public ONATimeLineTitle(int uiType, String title)
    {
        this.uiType = 0;
        this.title = "";
        this.uiType = uiType;
        this.title = title;
    }
}
