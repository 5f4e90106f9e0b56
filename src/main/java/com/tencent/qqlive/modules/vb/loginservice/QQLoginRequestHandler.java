/*
 * Connects QQ login to the generic login request handler. onPrepareToken starts a QQ login through
 * a channel adapter created on first use. The adapter's start, cancel and finish callbacks become
 * the base class's onRequestToken events. Token data moves between these steps as a Bundle,
 * written by parcelTokenData and read back by unParcelTokenData. From that Bundle the handler
 * builds the login token list (onGetLoginToken) and fills a QQ account object (onCreateAccount).
 * onGetAccountToken builds the token list for an account that is already logged in.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.spp_rpc.bazel.CurLoginToken;
import com.tencent.spp_rpc.bazel.TokenKeyType;

import java.util.ArrayList;

/**
 * QQ关联登录适配器实现类
 */
class QQLoginRequestHandler
        extends LoginRequestHandler<IVBQQLoginConfig>
        implements QQLoginChannelAdapter.IQQLoginChannelAdapterListener {

    /**
     * These four keys must stay identical between parcelTokenData and unParcelTokenData, or fields
     * read back as null or 0.
     */
    private static final String TOKEN_KEY_ACCESS_TOKEN = "access_token";
    private static final String TOKEN_KEY_AUTH_CODE = "auth_code";
    private static final String TOKEN_KEY_OPENID = "open_id";
    private static final String TOKEN_KEY_EXPIRE_IN = "expire_in";

    private QQLoginChannelAdapter mQQLoginAdapter;

    public QQLoginRequestHandler(Context context, IVBQQLoginConfig config) {
        super(0, context, config);
    }

    /**
     * 从QQ token中获取appToken
     * @param tokenData token 数据
     */
    private ArrayList<CurLoginToken> getLoginToken(QQTokenData tokenData) {
        ArrayList<CurLoginToken> currentLoginTokens = new ArrayList<>();

        // Missing token data or config gives an empty list, never null.
        if (tokenData == null || mConfig == null) {
            return currentLoginTokens;
        }

        // A QQ_HULIAN token needs both open id and access token. After a server-side login,
        // parseTokenData leaves the access token null and moves the value into the auth code, so
        // only the QQ_CODE token below is produced.
        if (!TextUtils.isEmpty(tokenData.getOpenId()) && !TextUtils.isEmpty(tokenData.getAccessToken())) {
            CurLoginToken qqLoginToken = new CurLoginToken.Builder()
                    .token_appid(String.valueOf(mConfig.getAppID()))
                    .token_key_type(TokenKeyType.TOKEN_KEY_TYPE_QQ_HULIAN) //登录态的类型
                    .tokenid(tokenData.getOpenId()) // AccountID
                    .token_value(tokenData.getAccessToken()) // AccessToken
                    .build();

            currentLoginTokens.add(qqLoginToken);
        }

        // An auth code alone is enough for the code token; its tokenid is whatever open id came
        // back, possibly empty.
        if (!TextUtils.isEmpty(tokenData.getAuthCode())) {
            CurLoginToken channelToken = new CurLoginToken.Builder()
                    .token_appid(String.valueOf(mConfig.getAppID()))
                    .token_key_type(TokenKeyType.TOKEN_KEY_TYPE_QQ_CODE) //登录态类型
                    .tokenid(tokenData.getOpenId())
                    .token_code(tokenData.getAuthCode())
                    .build();
            currentLoginTokens.add(channelToken);
        }
        return currentLoginTokens;
    }

    /**
     * Returns null for null input; otherwise each field is stored under its own key, null strings
     * included.
     */
    public static Bundle parcelTokenData(QQTokenData tokenData) {
        if (tokenData == null) {
            return null;
        }

        Bundle bundle = new Bundle();
        bundle.putString(TOKEN_KEY_ACCESS_TOKEN, tokenData.getAccessToken());
        bundle.putString(TOKEN_KEY_AUTH_CODE, tokenData.getAuthCode());
        bundle.putLong(TOKEN_KEY_EXPIRE_IN, tokenData.getExpireIn());
        bundle.putString(TOKEN_KEY_OPENID, tokenData.getOpenId());
        return bundle;
    }

    private static QQTokenData unParcelTokenData(Bundle bundle) {
        if (bundle == null) {
            return null;
        }

        String accessToken = bundle.getString(TOKEN_KEY_ACCESS_TOKEN);
        String authCode = bundle.getString(TOKEN_KEY_AUTH_CODE);
        String openId = bundle.getString(TOKEN_KEY_OPENID);
        // getLong returns 0 when the key is absent, so a Bundle without an expiry reads back with
        // expireIn 0.
        long expireIn = bundle.getLong(TOKEN_KEY_EXPIRE_IN);

        return new QQTokenData(accessToken, authCode, openId, expireIn);
    }

    @Override
    public ArrayList<CurLoginToken> onGetAccountToken(VBLoginAccountInfo user) {
        ArrayList<CurLoginToken> currentLoginTokens = new ArrayList<>();

        if (user == null || mConfig == null) {
            return currentLoginTokens;
        }

        // The list holds up to three tokens, in this order: VUID when the video user id is
        // non-zero, QQ_HULIAN when open id and access token are both set, and the video server
        // token when it is set and LoginConfig enables it. For example, a user with video user id
        // 123, an open id and an empty access token gets only the VUID token.
        if (user.getVideoUserId() != 0L) {
            CurLoginToken vuid = new CurLoginToken.Builder()
                    .token_appid(String.valueOf(mConfig.getAppID()))
                    .token_key_type(TokenKeyType.TOKEN_KEY_TYPE_VUID) //登录态类型
                    .token_uin(user.getVideoUserId())
                    .tokenid(user.getOpenId())
                    .token_value(user.getVideoSessionKey()) //vusession
                    .refresh_value(user.getRefreshToken()) // vresh
                    .token_code(null)
                    .build();
            currentLoginTokens.add(vuid);
        }

        if (!TextUtils.isEmpty(user.getOpenId()) && !TextUtils.isEmpty(user.getAccessToken())) {
            CurLoginToken qqToken = new CurLoginToken.Builder()
                    .token_appid(String.valueOf(mConfig.getAppID()))
                    .token_key_type(TokenKeyType.TOKEN_KEY_TYPE_QQ_HULIAN) //登录态的类型
                    .tokenid(user.getOpenId()) // AccountID
                    .token_value(user.getAccessToken()) // AccessToken
                    .refresh_value(user.getRefreshToken()) //refreshtoken
                    .build();
            currentLoginTokens.add(qqToken);
        }

        if (!TextUtils.isEmpty(user.getVUServerToken()) && LoginConfig.isUseVideoServerToken()) {
            CurLoginToken videoServerToken = new CurLoginToken.Builder()
                    .token_appid(String.valueOf(mConfig.getAppID()))
                    .token_key_type(TokenKeyType.TOKEN_KEY_TYPE_VIDEO_SERVER_TOKEN) //登录态类型
                    .token_uin(user.getVUServerUserId())
                    .tokenid(user.getOpenId())
                    .token_value(user.getVUServerToken())
                    .token_code(null)
                    .build();
            currentLoginTokens.add(videoServerToken);
        }

        return currentLoginTokens;
    }

    @Override
    public ArrayList<CurLoginToken> onGetLoginToken(Bundle bundle) {
        return getLoginToken(unParcelTokenData(bundle));
    }

    @Override
    public VBLoginAccountInfo onCreateAccount(Bundle bundle, VBLoginAccountInfo videoUserId) {
        // A null account gives null. Otherwise the factory-made account is cast to
        // VBLoginQQAccountInfo. The QQ fields are copied only when the Bundle holds token data,
        // while the app id is always set.
        if(videoUserId == null) return null;

        VBLoginQQAccountInfo accountInfo = (VBLoginQQAccountInfo) VBLoginAccountInfoFactoryManager.create(0)
                    .createAccount(videoUserId);

        QQTokenData qqTokenData = unParcelTokenData(bundle);
        if (qqTokenData != null) {
            accountInfo.setQQAccessToken(qqTokenData.getAccessToken());
            accountInfo.setQQOpenId(qqTokenData.getOpenId());
            accountInfo.setQQExpireTime(qqTokenData.getExpireIn());
            accountInfo.setQQAuthCode(qqTokenData.getAuthCode());
        }

        accountInfo.setAppId(String.valueOf(mConfig.getAppID()));
        return accountInfo;
    }

    @Override
    public void onPrepareToken(Context context, boolean qrLogin, int loginType) {
        // Created once and reused. The listener is attached before the first login call, so a
        // failure reported synchronously by login still reaches this handler.
        if (mQQLoginAdapter == null) {
            mQQLoginAdapter = new QQLoginChannelAdapter(context.getApplicationContext(), mConfig);
            mQQLoginAdapter.setListener(this);
        }
        mQQLoginAdapter.login(context, qrLogin);
    }

    @Override
    public void onQQChannelLoginCancel(int loginMode) {
        onRequestTokenCancel(loginMode);
    }

    @Override
    public void onQQChannelLoginFinish(int errorCode, String errorMsg, int loginMode,
                                        QQTokenData tokenData) {
        // Packs the token data into a Bundle, or null when the login failed. This is the form
        // onGetLoginToken and onCreateAccount read back.
        onRequestTokenFinish(loginMode, errorCode, errorMsg, parcelTokenData(tokenData));
    }

    @Override
    public void onQQChannelLoginStart(int loginMode) {
        onRequestTokenStart(loginMode);
    }
}
