/*
 * Callback that reports an event by id with any number of string arguments.
 */
package com.tencent.qqlive.modules.adaptive;

public interface EventReporter {

    void reportEvent(String eventId, String... args);
}
