/*
 * Holds one player error: a mode code, a what code, the player state and the texts shown to the
 * user. The constructor puts in a default tip from app resources when none is given. initMessages
 * then builds the code text and the retry tip, so both getters have a value once construction
 * ends.
 */
package com.tencent.videolite.android.component.player.error;

import android.text.TextUtils;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.component.player.meta.PlayerState;
import com.tencent.videolite.android.util.AppGlobals;

public final class ErrorInfo {

    /**
     * 信息模式码
     */
    private final int mode;

    /**
     * 信息码
     */
    private final int what;

    private final PlayerState state;

    private String tip;
    private String retryTip;
    private String errorCodeText;

    public ErrorInfo(int mode, int what, PlayerState state, String tip) {
        this.mode = mode;
        this.what = what;
        this.state = state;
        // TextUtils.isEmpty is true for both null and "", so either case gets the resource tip.
        if (TextUtils.isEmpty(tip)) {
            this.tip = AppGlobals.getAppContext().getString(R.string.i6);
        } else {
            this.tip = tip;
        }
        initMessages();
    }

    /**
     * Builds the no-network error with fixed codes, the ERROR_NO_NET state and its own resource
     * tip.
     */
    public static ErrorInfo createNoNetError() {
        String tip = AppGlobals.getAppContext().getString(R.string.i4);
        return new ErrorInfo(30001, 100001, PlayerState.ERROR_NO_NET, tip);
    }

    private void initMessages() {
        // For example, mode 30001 and what 100001 give "30001, 100001".
        errorCodeText = mode + ", " + what;
        retryTip = AppGlobals.getAppContext().getString(R.string.hx);
    }

    public String getErrorCodeText() {
        return errorCodeText;
    }

    public String getTip() {
        return tip;
    }

    @Override
    public String toString() {
        return "ErrorInfo{" +
                " mode: " + mode +
                ", what: " + what +
                ", tip: " + tip +
                ", retry: " + retryTip +
                ", errorState: " + state +
                ", ";
    }
}
