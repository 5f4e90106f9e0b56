/*
 * Account and display settings for the pay logic: subclasses must report VIP status, level, ticket
 * count and aid id and accept a server value, while text lookup, the two prefixes, the aid code
 * and the resource ids have overridable defaults.
 */
package com.tencent.qqlive.paylogic.support;

import com.tencent.videolite.android.R;

public abstract class PayConfig {
    public String getTextByCode(int code) {
        return null;
    }

    public String getCopyrightPrefix() {
        return "hollywood-copyright-android-";
    }

    public int getAidCode() {
        return 40;
    }

    public String getWxCopyrightPrefix() {
        return "hollywood-copyright-wx-";
    }

    public abstract boolean isVip();

    public abstract void setServer(String value);

    public abstract int getTicketCount();

    public abstract int getVipLevel();

    public abstract int getAidId();

    public int getIconResId() {
        return R.drawable.hx;
    }

    public int getTitleResId() {
        return R.string.eb;
    }
}
