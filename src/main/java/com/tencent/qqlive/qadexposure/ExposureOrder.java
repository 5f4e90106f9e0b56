/*
 * Wraps one ad order with an alias object and dispatches on the order's runtime type. The order is
 * a PB order item, a JCE order item or a PB empty order. getOrderIDOrKey gives a key for the
 * order, and reportOrigin and reportValid build the matching standard report info and send it. An
 * order of any other type, or null, sends nothing. Both fields are final, but the order is held by
 * reference, not copied.
 */
package com.tencent.qqlive.qadexposure;

import android.text.TextUtils;

import com.tencent.qqlive.protocol.pb.AdEmptyInfo;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.qadreport.adclick.QAdStandardEmptyReportInfo;
import com.tencent.qqlive.qadreport.adexposure.QAdStandardExposureReportInfo;

import java.util.Map;

/**
 * The order an exposure check reports for: a PB or JCE order item or a PB empty order, with the
 * alias object handed back to the exposure listener.
 */
public class ExposureOrder {
    /**
     * Exposure type codes passed to the report builders. Origin reports go with flag 1 and valid
     * reports with flag 0.
     */
    private static final int ORIGIN_EXPOSURE = 1000;
    private static final int VALID_EXPOSURE = 1001;

    private final Object mOrder;
    private final Object mAlias;

    public ExposureOrder(Object order, Object alias) {
        mOrder = order;
        mAlias = alias;
    }

    public Object getOrder() {
        return mOrder;
    }

    public Object getAlias() {
        return mAlias;
    }

    public boolean isEmptyOrder() {
        return mOrder instanceof AdEmptyInfo;
    }

    /**
     * Orders of the older JCE protocol.
     */
    public boolean isJceOrder() {
        return mOrder instanceof com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
    }

    /**
     * Only PB order items carry experiment attributes. JCE orders, empty orders and a null order
     * all give null.
     */
    public Map<String, String> getAttrs() {
        if (mOrder instanceof AdOrderItem) {
            return ((AdOrderItem) mOrder).ad_experiment;
        }
        return null;
    }

    /**
     * A PB order gives its order id, or its report key when the id is null or empty. A JCE order
     * gives its orderId as is. Any other non-null order, such as an empty order, gives its
     * hashCode as a decimal string, and a null order gives null.
     */
    public String getOrderIDOrKey() {
        if (mOrder instanceof AdOrderItem) {
            AdOrderItem item = (AdOrderItem) mOrder;
            return !TextUtils.isEmpty(item.order_id) ? item.order_id : item.ad_report_key;
        }
        if (mOrder instanceof com.tencent.qqlive.ona.protocol.jce.AdOrderItem) {
            com.tencent.qqlive.ona.protocol.jce.AdOrderItem item = (com.tencent.qqlive.ona.protocol.jce.AdOrderItem) mOrder;
            return item.orderId;
        }
        return mOrder == null ? null : String.valueOf(mOrder.hashCode());
    }

    public void reportOrigin() {
        report(ORIGIN_EXPOSURE, 1);
    }

    public void reportValid() {
        report(VALID_EXPOSURE, 0);
    }

    /**
     * The builder is picked by the order's type. The empty-order report gets only the flag, not
     * the exposure type. When a builder returns null, nothing is sent.
     */
    private void report(int exposureType, int flag) {
        if (mOrder instanceof AdOrderItem) {
            QAdStandardExposureReportInfo info = QAdStandardExposureReportInfo.createPBExposureInfo(
                    (AdOrderItem) mOrder, exposureType, 0, "", 0L, flag);
            if (info != null) {
                info.sendReport(null);
            }
        } else if (mOrder instanceof com.tencent.qqlive.ona.protocol.jce.AdOrderItem) {
            QAdStandardExposureReportInfo info = QAdStandardExposureReportInfo.createExposureInfo(
                    (com.tencent.qqlive.ona.protocol.jce.AdOrderItem) mOrder, exposureType, "", 0);
            if (info != null) {
                info.sendReport(null);
            }
        } else if (mOrder instanceof AdEmptyInfo) {
            QAdStandardEmptyReportInfo info = QAdStandardEmptyReportInfo.createEmptyReportInfo((AdEmptyInfo) mOrder, flag);
            if (info != null) {
                info.sendReport(null);
            }
        }
    }
}
