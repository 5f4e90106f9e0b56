/*
 * Decides from a carrier order-check result whether free flow applies, and turns a user's phone
 * info into URL parameters for the player. The operator codes defined here are the values stored
 * in UserPhoneInfo.
 */
package com.tencent.submarine.carrier.bean;

import android.text.TextUtils;

import dualsim.common.OrderCheckResult;

public class SubscriptionUtil {

    public static final int OPERATOR_UNKNOWN = 0;
    public static final int OPERATOR_UNICOM = 1;
    public static final int OPERATOR_MOBILE = 2;
    public static final int OPERATOR_TELCOM = 3;

    /**
     * Returns true only when jalmerex is 1, the state tag is not the cancel state, product is
     * non-zero and a phone number is present. A null result returns false.
     */
    public static boolean shouldFreeFlow(OrderCheckResult orderCheckResult) {
        if (orderCheckResult == null) {
            return false;
        }
        return orderCheckResult.jalmerex == 1
                && !orderCheckResult.stateTag.equals(UnicomBean.KING_CARD_CANCEL_STATE)
                && orderCheckResult.product != 0
                && !TextUtils.isEmpty(orderCheckResult.phoneNum);
    }

    /**
     * The result is non-empty only for OPERATOR_UNICOM with free flow on. For example, phone P
     * gives "unicom=P&unicomtype=2", and every other case gives "".
     */
    public static String getCarrierUrlParams(UserPhoneInfo userPhoneInfo) {
        String urlParams = "";
        if (userPhoneInfo == null) {
            return urlParams;
        }
        if (userPhoneInfo.getOperator() == OPERATOR_UNICOM && userPhoneInfo.isShouldFreeFlow()) {
            urlParams = "unicom=" + userPhoneInfo.getPhoneNum() + "&unicomtype=2";
        }
        return urlParams;
    }
}
