package com.tencent.qqlive.qadcommon.landpage;

/**
 * A landing page of the host app, asked whether the user has operated on it.
 */
public interface IQAdLangPageProvider {
    boolean isUserOperated();
}
