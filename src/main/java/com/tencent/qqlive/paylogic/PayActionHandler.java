/*
 * Declares a handle() contract and an empty abstract ActionBase class with no members.
 */
package com.tencent.qqlive.paylogic;

public interface PayActionHandler {

    void handle();

    abstract class ActionBase {
    }
}
