/*
 * Describes one navigation entry. The title, data key and item type are required JCE tags 0 to 2,
 * and three string fields follow as optional tags 3 to 5. readFrom and writeTo walk the tags in
 * the same ascending order.
 */
package com.tencent.qqlive.ona.protocol.jce;

public final class NavigationItem extends com.qq.taf.jce.JceStruct
{

    public NavigationItem()
    {
        title = "";
        dataKey = "";
        navigationItemType = 0;
        reportKey = "";
        reportParams = "";
        dataType = "";
    }

    public void readFrom(com.qq.taf.jce.JceInputStream jceinputstream)
    {
        // The first three tags are read with the required flag, so the decoder expects every item
        // to carry them.
        title = jceinputstream.readString(0, true);
        dataKey = jceinputstream.readString(1, true);
        navigationItemType = jceinputstream.read(navigationItemType, 2, true);
        reportKey = jceinputstream.readString(3, false);
        reportParams = jceinputstream.readString(4, false);
        dataType = jceinputstream.readString(5, false);
    }

    public void writeTo(com.qq.taf.jce.JceOutputStream jceoutputstream)
    {
        // title and dataKey are written without a null check, so both must be non-null before
        // writeTo. The optional strings are written only when they are non-null.
        jceoutputstream.write(title, 0);
        jceoutputstream.write(dataKey, 1);
        jceoutputstream.write(navigationItemType, 2);
        if(reportKey != null)
            jceoutputstream.write(reportKey, 3);
        if(reportParams != null)
            jceoutputstream.write(reportParams, 4);
        if(dataType != null)
            jceoutputstream.write(dataType, 5);
    }

    /**
     * The arguments overwrite the defaults set just before, so the object ends up holding the
     * arguments as given.
     */
    public NavigationItem(String title, String dataKey, int navigationItemType, String reportKey, String reportParams, String dataType)
    {
        this.title = "";
        this.dataKey = "";
        this.navigationItemType = 0;
        this.reportKey = "";
        this.reportParams = "";
        this.dataType = "";
        this.title = title;
        this.dataKey = dataKey;
        this.navigationItemType = navigationItemType;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.dataType = dataType;
    }

    public static int cache_navigationItemType;
    public String title;
    public String dataKey;
    public int navigationItemType;
    public String reportKey;
    public String reportParams;
    public String dataType;
}
