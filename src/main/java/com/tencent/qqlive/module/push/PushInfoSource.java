/*
 * Supplies a push message for a given sequence number and class name.
 */
package com.tencent.qqlive.module.push;

public interface PushInfoSource {
    PushMessage getInfo(long seq, String className);
}
