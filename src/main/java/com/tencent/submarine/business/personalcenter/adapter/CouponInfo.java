/*
 * Holds one coupon entry: whether to show its icon, an action string and a mini-program URL. All
 * three are set only in the constructor and then just read back.
 */
package com.tencent.submarine.business.personalcenter.adapter;

public class CouponInfo {

    private boolean showIcon;
    private String action;
    private String openMiniProgramUrl;

    public CouponInfo(boolean show, String action, String openMiniProgramUrl) {
        this.showIcon = show;
        this.action = action;
        this.openMiniProgramUrl = openMiniProgramUrl;
    }

    public String getAction() {
        return action;
    }

    public String getOpenMiniProgramUrl() {
        return openMiniProgramUrl;
    }

    public boolean isShowIcon() {
        return showIcon;
    }
}
