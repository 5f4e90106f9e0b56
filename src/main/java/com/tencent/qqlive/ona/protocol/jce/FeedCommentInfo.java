/*
 * Identifies a feed's comment data by a required data key at tag 0. It also carries an optional
 * reporting key and reporting parameters at tags 1 and 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FeedCommentInfo extends JceStruct
{
    public String dataKey;
    public String reportKey;
    public String reportParams;

    public FeedCommentInfo()
    {
        dataKey = "";
        reportKey = "";
        reportParams = "";
    }

    public FeedCommentInfo(String key, String reportingKey, String reportingParams)
    {
        dataKey = "";
        reportKey = "";
        reportParams = "";
        // The defaults are overwritten at once, so null arguments give null fields.
        dataKey = key;
        reportKey = reportingKey;
        reportParams = reportingParams;
    }

    public void readFrom(JceInputStream inputStream)
    {
        // Decoding fails without tag 0; the two report strings are optional.
        dataKey = inputStream.readString(0, true);
        reportKey = inputStream.readString(1, false);
        reportParams = inputStream.readString(2, false);
    }

    public void writeTo(JceOutputStream outputStream)
    {
        // dataKey is written unconditionally, so it is expected to be non-null. The report strings
        // are left out when null.
        outputStream.write(dataKey, 0);
        if (reportKey != null)
        {
            outputStream.write(reportKey, 1);
        }
        if (reportParams != null)
        {
            outputStream.write(reportParams, 2);
        }
    }
}
