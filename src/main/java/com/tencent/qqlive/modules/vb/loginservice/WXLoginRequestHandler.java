/*
 * Handles WeChat login as login type 1 for the shared request handler. onPrepareToken either
 * starts app-switch login at once, or first requests an SDK ticket through GetTicketModel and
 * starts QR login with that ticket once it arrives. Channel finish, QR image and scan callbacks
 * reach the base class's onRequestToken methods only while mLoginId equals mRequestId. The WeChat
 * code travels in a Bundle under "wx_code": onGetLoginToken turns it into a WX_CODE token, and
 * onCreateAccount copies it into the WX account. onGetAccountToken builds the tokens for an
 * account that is already logged in.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.spp_rpc.bazel.CurLoginToken;
import com.tencent.spp_rpc.bazel.TokenKeyType;

import java.util.ArrayList;

class WXLoginRequestHandler extends LoginRequestHandler<IVBWXLoginConfig> implements
        WXLoginChannelAdapter.IWXLoginChannelAdapterListener,
        GetTicketModel.IGetTicketModelListener {
    private static final String TAG = "WXLoginRequestHandler";

    private static final String TOKEN_KEY_WX_CODE = "wx_code";

    private WXLoginChannelAdapter mWXLoginAdapter;

    private GetTicketModel mTicketModel;

    /**
     * mRequestId holds the current ticket request id or the caller's id. mLoginId catches up only
     * when a login actually starts, so callbacks that arrive between a ticket request and its
     * reply are ignored.
     */
    private int mRequestId;
    private long mLoginId;

    /**
     * Taken from the latest ticket reply and sent along with each QR image.
     */
    private long mTicketExpireTime;

    public WXLoginRequestHandler(Context context, IVBWXLoginConfig loginConfig) {
        super(1, context, loginConfig);
    }

    /**
     * Null or empty codes give null instead of an empty Bundle; e.g. "abc" gives a Bundle whose
     * "wx_code" is "abc".
     */
    public static Bundle parcelTokenData(String wxCode) {
        if (TextUtils.isEmpty(wxCode)) {
            return null;
        }
        Bundle data = new Bundle();
        data.putString(TOKEN_KEY_WX_CODE, wxCode);
        return data;
    }

    /**
     * Returns null for a null Bundle or a missing key.
     */
    private String unParcelTokenData(Bundle data) {
        if (data == null) {
            return null;
        }
        return data.getString(TOKEN_KEY_WX_CODE);
    }

    public void handleIntent(Context context, Intent intent) {
        if (mWXLoginAdapter != null) {
            mWXLoginAdapter.handleIntent(context, intent);
        }
    }

    @Override
    public VBLoginAccountInfo onCreateAccount(Bundle loginTokenData,
                                              VBLoginAccountInfo baseAccount) {
        // Builds the base account through the type-1 factory and casts it to the WX type. The WX
        // code may be null when the token data holds none.
        if (baseAccount == null) {
            return null;
        }
        VBLoginWXAccountInfo loginAccount =
                (VBLoginWXAccountInfo) VBLoginAccountInfoFactoryManager.create(1).createAccount(baseAccount);
        loginAccount.setWXCode(unParcelTokenData(loginTokenData));
        loginAccount.setAppId(mConfig.getAppID());
        return loginAccount;
    }

    @Override
    public ArrayList<CurLoginToken> onGetAccountToken(VBLoginAccountInfo userInfo) {
        ArrayList<CurLoginToken> tokenList = new ArrayList<>();
        // Returns an empty list, never null, so callers can iterate without a check.
        if (userInfo == null) {
            return tokenList;
        }

        tokenList.add(new CurLoginToken.Builder()
                .token_appid(mConfig.getAppID())
                .token_key_type(TokenKeyType.TOKEN_KEY_TYPE_VUID)
                .token_uin(Long.valueOf(userInfo.getVideoUserId()))
                .token_value(userInfo.getVideoSessionKey())
                .build());

        // The WX token uses the openId as token id and carries both the access token and the
        // refresh token.
        tokenList.add(new CurLoginToken.Builder()
                .token_appid(mConfig.getAppID())
                .token_key_type(TokenKeyType.TOKEN_KEY_TYPE_WX_TOKEN)
                .tokenid(userInfo.getOpenId())
                .token_value(userInfo.getAccessToken())
                .refresh_value(userInfo.getRefreshToken())
                .build());

        // A third token is added only when a server token exists and LoginConfig enables it, so
        // the list has two or three entries.
        if (!TextUtils.isEmpty(userInfo.getVUServerToken()) && LoginConfig.isUseVideoServerToken()) {
            tokenList.add(new CurLoginToken.Builder()
                    .token_appid(String.valueOf(mConfig.getAppID()))
                    .token_key_type(TokenKeyType.TOKEN_KEY_TYPE_VIDEO_SERVER_TOKEN)
                    .token_uin(Long.valueOf(userInfo.getVUServerUserId()))
                    .tokenid(userInfo.getOpenId())
                    .token_value(userInfo.getVUServerToken())
                    .token_code(null)
                    .build());
        }
        return tokenList;
    }

    @Override
    public ArrayList<CurLoginToken> onGetLoginToken(Bundle loginTokenData) {
        String wxCode = unParcelTokenData(loginTokenData);
        ArrayList<CurLoginToken> tokenList = new ArrayList<>();
        // Without a code the list is empty, so no login token is sent.
        if (TextUtils.isEmpty(wxCode)) {
            return tokenList;
        }
        tokenList.add(new CurLoginToken.Builder()
                .token_appid(mConfig.getAppID())
                .token_key_type(TokenKeyType.TOKEN_KEY_TYPE_WX_CODE)
                .token_code(wxCode)
                .build());
        return tokenList;
    }

    @Override
    public void onGetTicketFinish(int requestId, int errCode, String errMsg,
                                  String sdkTicket, long expireTime) {
        // Replies for an earlier ticket request are ignored.
        if (mRequestId != requestId) {
            return;
        }
        mTicketExpireTime = expireTime;
        if (errCode == 0) {
            // Aligning mLoginId here lets the QR callbacks that follow pass the id check.
            mLoginId = mRequestId;
            mWXLoginAdapter.loginQrCode(sdkTicket);
        } else {
            // On ticket failure the finish is reported with request id 1, the QR-code id, and no
            // token data.
            onRequestTokenFinish(1, errCode, errMsg, null);
        }
    }

    @Override
    public void onPrepareToken(Context context, boolean needRefreshQRCodeTicket, int requestId) {
        // The adapter is created once and reused for both paths.
        if (mWXLoginAdapter == null) {
            mWXLoginAdapter = new WXLoginChannelAdapter(mConfig);
            mWXLoginAdapter.setListener(this);
        }
        if (needRefreshQRCodeTicket) {
            if (mTicketModel == null) {
                mTicketModel = new GetTicketModel(this);
            }
            // In the QR path the caller's requestId is not used; mRequestId becomes the ticket
            // request id.
            mRequestId = mTicketModel.requestTicket(mConfig.getAppID());
        } else {
            // The app-switch path starts at once, with both ids set to the caller's id.
            mRequestId = requestId;
            mLoginId = mRequestId;
            mWXLoginAdapter.loginFast(context);
        }
    }

    @Override
    public void onWXChannelGetQRCode(String wxOpenId, byte[] qrCodeUrl) {
        // QR images are reported only for the current login, together with the ticket's expiry.
        if (mLoginId != mRequestId) {
            return;
        }
        onRequestTokenGetQRCode(wxOpenId, qrCodeUrl, mTicketExpireTime);
    }

    @Override
    public void onWXChannelLoginCancel(int requestId) {
        // Cancels are forwarded without the id check that finish and scan events go through.
        onRequestTokenCancel(requestId);
    }

    @Override
    public void onWXChannelLoginFinish(int requestId, int errCode, String errMsg,
                                       String wxCode) {
        LoginLog.i(TAG, "onWXChannelLoginFinish code:" + errCode + " msg:" + errMsg +
                " wxcode empty:" + TextUtils.isEmpty(wxCode));
        if (mLoginId != mRequestId) {
            LoginLog.i(TAG, "onWXChannelLoginFinish, requestId not match:" + mLoginId
                    + " - " + mRequestId);
            return;
        }
        // The requestId passed on is the channel's (0 for app switch, 1 for QR code), not
        // mRequestId.
        onRequestTokenFinish(requestId, errCode, errMsg, parcelTokenData(wxCode));
    }

    @Override
    public void onWXChannelLoginStart(int requestId) {
        onRequestTokenStart(requestId);
    }

    @Override
    public void onWXChannelQRCodeScanned() {
        if (mLoginId != mRequestId) {
            LoginLog.i(TAG, "onWXChannelQRCodeScanned, requestId not match:" + mLoginId
                    + " - " + mRequestId);
            return;
        }
        onRequestTokenQRCodeScanned();
    }

}
