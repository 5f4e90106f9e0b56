/*
 * Lists the outcomes an upgrade check can end in, such as a request or parse failure, the app
 * being in the background, no new version, or showing the dialog. Each constant carries a fixed
 * message that getMsg returns.
 */
package com.tencent.submarine.business.upgradeimpl.upgrade.constants;

public enum UpgradeStatus {
    LIFECYCLER_HAS_SEND_REQUEST("lifecycler已经发送过请求"),
    PARSE_FAIL("数据解析失败"),
    REQUEST_FAIL("请求失败"),

    BACKGROUND("界面在后台"),
    NON_NEWVERSION("没有新版本"),
    SHOWDIALOG("展示弹窗");

    private String msg;

    UpgradeStatus(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

}
