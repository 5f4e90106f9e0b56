/*
 * Implements every login callback with an empty body, so a subclass can override only the events
 * it needs.
 */
package com.tencent.qqlive.qadcore.productflavors.litevideo.video_ad;

public class SimpleLoginStatusChangedCallback implements ILoginStatusChangedCallback {

    @Override
    public void onLogin(int type, int loginType, String nickname) {

    }

    @Override
    public void onLogout(int type, int loginType) {

    }

    @Override
    public void onCancel(int type) {

    }
}
