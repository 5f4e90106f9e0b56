/*
 * Supplies the account identifiers that the request reporter adds to every event.
 */
package com.tencent.videolite.android.business.protocol.jce.report;

public interface AccountInfoProvider {
    String getQq();

    String getWxOpenid();

    String getVuid();
}
