/*
 * Declares two no-argument callbacks that setBaseListener hands to the view and event
 * sub-controllers.
 */
package com.tencent.qqlive.modules.qadsdk.impl.v2.controller.literature;

public interface IQADLiteratureBaseListener {
    void removeFeedBackItem();

    void noInteresting();
}
