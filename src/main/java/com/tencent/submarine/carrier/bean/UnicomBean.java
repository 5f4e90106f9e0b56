/*
 * Holds the order state tags that are compared against OrderCheckResult.stateTag, and the sub-type
 * codes stored in UserPhoneInfo. SUB_TYPE_NORMAL is the default after a reset, and
 * SUB_TYPE_UNKNOWN is -1.
 */
package com.tencent.submarine.carrier.bean;

public class UnicomBean {
    public static String KING_CARD_CANCEL_STATE = "CANCEL";

    public static String KING_CARD_GOODCHG_STATE = "GOODCHG";

    public static String KING_CARD_ACTIVESUCC_STATE = "ACTIVESUCC";
    public static String KING_CARD_ORDER_STATE = "ORDER";


    public static final int SUB_TYPE_BIG_JOKER = 2;
    public static final int SUB_TYPE_SMALL_JOKER = 1;
    public static final int SUB_TYPE_NORMAL_20 = 3;
    public static final int SUB_TYPE_NORMAL = 0;
    public static final int SUB_TYPE_UNKNOWN = -1;
}
