/*
 * Builds order-based ad reports: the constructor copies the channel, positions, ad space and order
 * id from an AdOrderItem, and getReportUrl2 joins the path and query that subclasses supply into
 * the report URL.
 */
package com.tencent.qqlive.qadreport.core;

import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;

public abstract class AbstractOrderReport extends AdReportBase {

    public String channelId;

    protected int position;
    protected int absPosition;
    protected String extra;

    public AbstractOrderReport(AdReport adReport, String adId, String adPos, String adKey,
                               String adParams, Object item, String extra){
        super(adReport, adId, adPos, adKey, adParams);
        // An override of applyOrderItem runs here, before the subclass's own field initializers
        // and constructor body.
        if (item != null){
            applyOrderItem(item);
        }
        this.extra = extra;
    }

    protected void applyOrderItem(Object object){
        if (!(object instanceof AdOrderItem)){
            return;
        }

        AdOrderItem item = (AdOrderItem)object;
        // channelId is only overwritten by a non-null value, while adId below is replaced by
        // orderId even when orderId is null.
        if (item.positionItem != null && item.positionItem.channelId != null){
            this.channelId = item.positionItem.channelId;
        }

        if (item.positionItem != null){
            this.position = item.positionItem.position;
            this.absPosition = item.positionItem.absPosition;
            this.adSource = item.positionItem.adSpace;
        }

        this.adId = item.orderId;
    }

    public abstract String getQuery();

    public abstract String getPath();

    @Override
    public String getReportUrl2() {
        StringBuilder stringBuilder = new StringBuilder();
        String query = getQuery();
        String path = getPath();

        // Path "/r" with query "a=1" gives "/r?a=1", and an empty path gives just "?a=1".
        if (path != null && path.length() > 0){
            stringBuilder.append(path);
        }

        if (query != null && query.length() > 0){
            stringBuilder.append("?");
            stringBuilder.append(query);
        }

        return stringBuilder.toString();
    }

}
