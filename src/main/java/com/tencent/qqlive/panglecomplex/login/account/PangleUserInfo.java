/*
 * Holds the parsed login fields. An account counts as logged in only when uid is non-zero and all
 * three string fields are non-empty, and clear restores that logged-out state.
 */
package com.tencent.qqlive.panglecomplex.login.account;

import android.text.TextUtils;

public class PangleUserInfo {
    
    public long uid;
    public String wxOpenId;
    public String wxRefreshToken;
    public String wxAccessToken;

    public void clear() {
        uid = 0;
        wxOpenId = null;
        wxRefreshToken = null;
        wxAccessToken = null;
    }

    public boolean isValid() {
        return uid != 0 &&
                !TextUtils.isEmpty(wxAccessToken) &&
                !TextUtils.isEmpty(wxRefreshToken) &&
                !TextUtils.isEmpty(wxOpenId);
    }
}
