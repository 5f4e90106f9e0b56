/*
 * Two string type codes, "1" and "2", built from ints.
 */
package com.tencent.qqlive.pay;

public class PayType {

    public static final String typeOne = String.valueOf(1);
    public static final String typeTwo = String.valueOf(2);

}
