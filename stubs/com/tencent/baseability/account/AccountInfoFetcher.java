package com.tencent.baseability.account;

import android.os.Handler;
import android.os.Looper;

import com.tencent.commoninterface.login.AccountInfo;

import org.json.JSONObject;

/**
 * Plain stand-in for the live-room sign-in exchange (a host account for a live-room account,
 * answered by the plug-in SDK's account service, which is outside): every request is answered on
 * the main thread with error 2, "not signed in", so the callers' sign-in fallbacks run.
 */
public class AccountInfoFetcher {

    public static final int ERROR_NOT_SIGNED_IN = 2;

    private static final AccountInfoFetcher INSTANCE = new AccountInfoFetcher();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface AccountInfoCallback {
        /**
         * @param info the live-room account: tiny_id, a2 and uid
         */
        void onAccountInfoRecv(JSONObject info);

        void onError(int errorType);
    }

    public static AccountInfoFetcher getInstance() {
        return INSTANCE;
    }

    public void requestAccountInfo(int clientType, AccountInfo accountInfo, final AccountInfoCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(ERROR_NOT_SIGNED_IN);
            }
        });
    }
}
