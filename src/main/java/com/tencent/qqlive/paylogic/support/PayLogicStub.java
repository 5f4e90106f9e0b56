/*
 * Empty class with no fields or methods.
 */
package com.tencent.qqlive.paylogic.support;

public class PayLogicStub {
}
