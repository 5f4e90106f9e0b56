/*
 * Holds a list of NavigationItem entries and a default data key as optional JCE tags 0 and 1.
 * readFrom decodes the list using the one-element cache_navigationItemList as its type template.
 * writeTo omits either tag when its field is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.util.ArrayList;

public final class Navigation extends com.qq.taf.jce.JceStruct
{

    public Navigation()
    {
        navigationItemList = null;
        defaultDataKey = "";
    }

    public void readFrom(com.qq.taf.jce.JceInputStream jceinputstream)
    {
        navigationItemList = (ArrayList)jceinputstream.read(cache_navigationItemList, 0, false);
        defaultDataKey = jceinputstream.readString(1, false);
    }

    public void writeTo(com.qq.taf.jce.JceOutputStream jceoutputstream)
    {
        if(navigationItemList != null)
            jceoutputstream.write(navigationItemList, 0);
        if(defaultDataKey != null)
            jceoutputstream.write(defaultDataKey, 1);
    }

    /**
     * A null list argument is kept as null, and writeTo then writes no tag 0.
     */
    public Navigation(ArrayList<NavigationItem> navigationItemList, String defaultDataKey)
    {
        this.navigationItemList = null;
        this.defaultDataKey = "";
        this.navigationItemList = navigationItemList;
        this.defaultDataKey = defaultDataKey;
    }

    static 
    {
        // One default NavigationItem marks the element type for decoding tag 0. This static list
        // is shared by every Navigation.
        cache_navigationItemList = new ArrayList();
        Navigation.cache_navigationItemList.add(new NavigationItem());
    }

    public ArrayList<NavigationItem> navigationItemList;
    public String defaultDataKey;
    public static ArrayList<NavigationItem> cache_navigationItemList;
}
