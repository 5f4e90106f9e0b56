/*
 * Carries a title, its colour and an optional Action as a JCE struct: the title at required tag 0,
 * and the colour and Action optional at tags 1 and 2. readFrom decodes the Action against the
 * static cache_action template. writeTo writes the title unconditionally and omits a null colour
 * or Action.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAThemeTitlePoster extends JceStruct
{

    public ONAThemeTitlePoster()
    {
        title = "";
        titleColor = "";
        action = null;
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        title = jceinputstream.readString(0, true);
        titleColor = jceinputstream.readString(1, false);
        action = (Action)jceinputstream.read(cache_action, 2, false);
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(title, 0);
        if (titleColor != null)
        {
            jceoutputstream.write(titleColor, 1);
        }
        // A default instance has a null action, so it does not write tag 2.
        if (action != null)
        {
            jceoutputstream.write(action, 2);
        }
    }

    public static Action cache_action;
    public String title;
    public String titleColor;
    public Action action;

    static 
    {
        cache_action = new Action();
    }

    public ONAThemeTitlePoster(String title, String titleColor, Action action)
    {
        this.title = "";
        this.titleColor = "";
        this.action = null;
        this.title = title;
        this.titleColor = titleColor;
        this.action = action;
    }
}
