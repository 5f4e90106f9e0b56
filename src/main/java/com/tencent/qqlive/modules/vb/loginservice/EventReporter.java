/*
 * Reports named error, stat and general events, each with one params string.
 */
package com.tencent.qqlive.modules.vb.loginservice;

public interface EventReporter {
    void reportError(String name, String params);

    void reportStat(String name, String params);

    void reportEvent(String name, String params);
}
