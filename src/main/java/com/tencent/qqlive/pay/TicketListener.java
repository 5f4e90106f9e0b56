/*
 * A VipInfoListener that also receives per-app ticket updated and cleared events.
 */
package com.tencent.qqlive.pay;

public interface TicketListener extends VipInfoListener {

    void onTicketUpdated(int appId);

    void onTicketCleared(int appId);

}
