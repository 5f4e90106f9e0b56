/*
 * Callback with no arguments that VipPayManager fires when VIP information changes.
 */
package com.tencent.videolite.android.business;

public interface VipChangeListener {

    void onUserVipInfoChange();
}
