/*
 * Wraps an ONAUserActionTitle with a title colour for JCE encoding. The nested title at tag 0 is
 * required and decoded against the static cache_actionTitle template. The colour at tag 1 is
 * optional and dropped from the output when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAThemeUserActionTitle extends JceStruct
{

    public ONAThemeUserActionTitle()
    {
        actionTitle = null;
        titleColor = "";
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        actionTitle = (ONAUserActionTitle)jceinputstream.read(cache_actionTitle, 0, true);
        titleColor = jceinputstream.readString(1, false);
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(actionTitle, 0);
        if (titleColor != null)
        {
            jceoutputstream.write(titleColor, 1);
        }
    }

    public static ONAUserActionTitle cache_actionTitle;
    public ONAUserActionTitle actionTitle;
    public String titleColor;

    static 
    {
        cache_actionTitle = new ONAUserActionTitle();
    }

    /**
     * Both defaults are overwritten, so actionTitle holds whatever the caller passes, including
     * null.
     */
    public ONAThemeUserActionTitle(ONAUserActionTitle actionTitle, String titleColor)
    {
        this.actionTitle = null;
        this.titleColor = "";
        this.actionTitle = actionTitle;
        this.titleColor = titleColor;
    }
}
