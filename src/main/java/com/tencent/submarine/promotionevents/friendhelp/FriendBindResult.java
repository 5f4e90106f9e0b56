/*
 * Bind result that also carries an integer result code. FriendHelpLayout treats 0 as success.
 */
package com.tencent.submarine.promotionevents.friendhelp;

import com.tencent.submarine.promotionevents.fission.bean.FissionBindResult;

/**
 * 互助助力结果
 *
 */
public class FriendBindResult extends FissionBindResult {

    private int mResultCode;

    public int getResultCode() {
        return mResultCode;
    }

    public void setResultCode(int resultCode) {
        mResultCode = resultCode;
    }
}
