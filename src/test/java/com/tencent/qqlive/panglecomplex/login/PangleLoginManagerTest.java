package com.tencent.qqlive.panglecomplex.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's login cookie gives the reward SDK's account, tokens included as the cookie holds them.
 */
@RunWith(RobolectricTestRunner.class)
public class PangleLoginManagerTest {

    @Test
    public void cookieTokensWithPaddingAreKeptWhole() {
        PangleLoginManager manager = PangleLoginManager.getInstance();
        manager.parseCookie("vuserid=100;openid=wx1;access_token=YWNjZXNz==;refresh_token=cmVmcmVzaA=");

        assertEquals("YWNjZXNz==", manager.mUserInfo.wxAccessToken);
        assertEquals("cmVmcmVzaA=", manager.mUserInfo.wxRefreshToken);
        assertTrue(manager.isLogin());
    }
}
