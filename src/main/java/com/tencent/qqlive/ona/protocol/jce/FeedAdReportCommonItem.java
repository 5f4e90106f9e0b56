/*
 * Bundles the ad reporting data attached to a feed as JCE tags 0 to 6. It holds a needs-report
 * flag, a required order ID, exposure, action, extra and position report structs, and an ad
 * cookie. The four static cache_ objects are decode templates for the nested structs at tags 2 to
 * 5. writeTo always writes the flag and the order ID, and skips any null nested struct or cookie.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FeedAdReportCommonItem extends JceStruct
{
    /**
     * These templates are shared by every instance. readFrom passes each one to the stream only to
     * name the struct type to decode, and stores the decoded result in the matching instance
     * field.
     */
    public static AdInSideVideoExposureItem cache_exposureItem = new AdInSideVideoExposureItem();
    public static AdActionReport cache_actionReport = new AdActionReport();
    public static AdInSideExtraReportItem cache_extraReportItem = new AdInSideExtraReportItem();
    public static AdPositionItem cache_positionItem = new AdPositionItem();
    public String adCookie;
    public AdActionReport actionReport;
    public AdInSideVideoExposureItem exposureItem;
    public AdInSideExtraReportItem extraReportItem;
    public boolean needAdReport;
    public String orderId;
    public AdPositionItem positionItem;

    public FeedAdReportCommonItem()
    {
        needAdReport = false;
        orderId = "";
        exposureItem = null;
        actionReport = null;
        extraReportItem = null;
        positionItem = null;
        adCookie = "";
    }

    /**
     * Arguments follow tag order 0 to 6. The defaults assigned first are all overwritten, so null
     * arguments give null fields, which writeTo leaves out.
     */
    public FeedAdReportCommonItem(boolean needReport, String id, AdInSideVideoExposureItem exposure, AdActionReport action, AdInSideExtraReportItem extraReport, AdPositionItem position, String cookie)
    {
        needAdReport = false;
        orderId = "";
        exposureItem = null;
        actionReport = null;
        extraReportItem = null;
        positionItem = null;
        adCookie = "";
        needAdReport = needReport;
        orderId = id;
        exposureItem = exposure;
        actionReport = action;
        extraReportItem = extraReport;
        positionItem = position;
        adCookie = cookie;
    }

    public void readFrom(JceInputStream inputStream)
    {
        needAdReport = inputStream.read(needAdReport, 0, false);
        // orderId is the only required tag here, so input lacking it fails to decode even though
        // the flag at tag 0 is optional.
        orderId = inputStream.readString(1, true);
        exposureItem = (AdInSideVideoExposureItem)inputStream.read(cache_exposureItem, 2, false);
        actionReport = (AdActionReport)inputStream.read(cache_actionReport, 3, false);
        extraReportItem = (AdInSideExtraReportItem)inputStream.read(cache_extraReportItem, 4, false);
        positionItem = (AdPositionItem)inputStream.read(cache_positionItem, 5, false);
        adCookie = inputStream.readString(6, false);
    }

    public void writeTo(JceOutputStream outputStream)
    {
        outputStream.write(needAdReport, 0);
        // Written with no null check, in line with its required status on read, so orderId is
        // expected to be non-null before encoding.
        outputStream.write(orderId, 1);
        if (exposureItem != null)
        {
            outputStream.write(exposureItem, 2);
        }
        if (actionReport != null)
        {
            outputStream.write(actionReport, 3);
        }
        if (extraReportItem != null)
        {
            outputStream.write(extraReportItem, 4);
        }
        if (positionItem != null)
        {
            outputStream.write(positionItem, 5);
        }
        if (adCookie != null)
        {
            outputStream.write(adCookie, 6);
        }
    }
}
