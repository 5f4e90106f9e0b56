/*
 * Builds login, logout, token-refresh and local-account requests from a list of current tokens,
 * sends them through LoginPBRequest, and turns each asynchronous reply into a callback on the
 * ILoginRequestModelListener given to the constructor. Each public send method returns the id
 * produced by LoginPBRequest.send, which callers use to match the later callback or to cancel the
 * request. Every reply passes through an on...Success or on...Failure handler. The handler maps
 * the server or transport error code to the module's own codes, builds a message of the form
 * text[code], and parses the response's token, user and extension sections into a
 * VBLoginAccountInfo. Three of the requests share RefreshTokenRequest but set different source
 * values and listeners, so the same response type ends in different callbacks. All callbacks are
 * dropped while the listener is null.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.spp_rpc.bazel.CurLoginToken;
import com.tencent.spp_rpc.bazel.LoginRequest;
import com.tencent.spp_rpc.bazel.LoginResponse;
import com.tencent.spp_rpc.bazel.LogoutRequest;
import com.tencent.spp_rpc.bazel.LogoutResponse;
import com.tencent.spp_rpc.bazel.RefreshSource;
import com.tencent.spp_rpc.bazel.RefreshTokenRequest;
import com.tencent.spp_rpc.bazel.RefreshTokenResponse;
import com.tencent.spp_rpc.bazel.TokenInfo;
import com.tencent.spp_rpc.bazel.UserInfo;
import com.tencent.spp_rpc.bazel.VideoToken;

import java.util.ArrayList;
import java.util.Map;

class LoginRequestModel {
    public static final String TAG = "LoginRequestModel";
    public static final int INVALID_REQUEST_ID = -1;

    /**
     * Server-side error codes recognised by translateLoginErrorCode and translateRefreshErrorCode.
     * Any other nonzero code falls to those methods' default result.
     */
    private static final int ERROR_OK = 0;
    private static final int ERR_TOKEN_OVERDUE = -895;
    private static final int ERR_INVALID_WX_REFRESH_CODE = 1006;// 微信登录: refresh_code转化为access_token失败
    private static final int ERR_WX_LOGIN_FAIL = 1111; // 微信登录失败
    private static final int ERR_INVALID_QQ_TOKEN = 1112;
    private static final int ERR_ACCOUNT_BE_FREEZE = 1120;
    private static final String ERRMSG_RESPONSE_NULL = "response is null";
    private static final String ERRMSG_ROUTE_ERROR = "route error";// 路由错误
    private static final String KEY_IM_TOKEN = "im_token";

    /**
     * Each handler path below calls exactly one of these methods. login and loginByLocalAccount
     * both end in onLoginFinish and are told apart by the boolean argument.
     */
    public interface ILoginRequestModelListener {
        void onLoginFinish(int requestId, int errorCode, String errMsg, boolean isRefreshForLocalAccount, VBLoginAccountInfo account);
        void onRefreshFinish(int requestId, int errorCode, String errMsg, VBLoginAccountInfo account);
        void onRefreshForLocalTokenFinish(int requestId, int errorCode, String errMsg, VBLoginAccountInfo account);
        void onLogoutFinish(int requestId, int errorCode, String errMsg);
    }

    /**
     * While null, every fire method returns without doing anything, so results of requests still
     * in flight are silently discarded.
     */
    @Nullable
    private ILoginRequestModelListener mListener = null;

    public LoginRequestModel(ILoginRequestModelListener listener) {
        mListener = listener;
    }

    // ========================================== Request ===========================================

    private final IVBLoginPBRequestListener<LoginRequest, LoginResponse> mLoginListener =
            new IVBLoginPBRequestListener<LoginRequest, LoginResponse>() {
            @Override
            public void onSuccess(int requestId, LoginRequest request, LoginResponse response) {
                // A success from the transport can still carry a server error code; onLoginSuccess
                // inspects err_code before treating the login as done.
                onLoginSuccess(requestId, request, response);
            }

            @Override
            public void onFailure(int requestId, int errorCode, LoginRequest request, LoginResponse response, Throwable cgiError) {
                LoginLog.i(TAG, "Login onFailure: " + requestId + " code:" + errorCode + " exception:" + cgiError);
                // Transport failures carry no response body, so only the raw code is forwarded and
                // the message uses ERRMSG_ROUTE_ERROR.
                onLoginFailure(requestId, errorCode);
            }
        };

    /**
     * Returns the id assigned by LoginPBRequest.send. The result arrives later through
     * mLoginListener and then onLoginFinish with isRefreshForLocalAccount false.
     */
    public int login(ArrayList<CurLoginToken> tokenList, boolean isUserInitiative) {
        LoginLog.i(TAG, "login, tokenList size " + tokenList.size() + " vuservertoken " + LoginConfig.isUseVideoServerToken()
                + " isUseQuickLogin " + LoginConfig.isUseQuickLogin());
        // The LoginConfig flags are read at send time, so a config change affects only requests
        // sent after it.
        return LoginPBRequest.send(new LoginRequest.Builder()
                .login_token(tokenList)
                .use_video_server_token(LoginConfig.isUseVideoServerToken())
                .is_user_initiative(isUserInitiative)
                .user_quick_login(LoginConfig.isUseQuickLogin())
                .build(), mLoginListener);
    }

    /**
     * One listener instance serves every logout request; the request id passed to each callback is
     * what separates concurrent calls.
     */
    private final IVBLoginPBRequestListener<LogoutRequest, LogoutResponse> mLogoutListener =
            new IVBLoginPBRequestListener<LogoutRequest, LogoutResponse>() {
                @Override
                public void onSuccess(int requestId, LogoutRequest request, LogoutResponse response) {
                    onLogoutSuccess(requestId, response);
                }

                @Override
                public void onFailure(int requestId, int errorCode, LogoutRequest request, LogoutResponse response, Throwable cgiError) {
                    LoginLog.i(TAG, "Logout onFailure, errorcode:" + errorCode + " exception:" + cgiError);
                    onLogoutFailed(requestId, errorCode);
                }
            };

    /**
     * Unlike login, no is_user_initiative flag is sent. The result is reported through
     * onLogoutFinish, which carries no account.
     */
    public int logout(ArrayList<CurLoginToken> tokenList) {
        LoginLog.i(TAG, "logout, tokenList size=" + tokenList.size() + " vuservertoken " + LoginConfig.isUseVideoServerToken()
                + " isUseQuickLogin " + LoginConfig.isUseQuickLogin());
        return LoginPBRequest.send(new LogoutRequest.Builder()
                .login_token(tokenList)
                .use_video_server_token(LoginConfig.isUseVideoServerToken())
                .user_quick_login(LoginConfig.isUseQuickLogin())
                .build(), mLogoutListener);
    }

    /**
     * Shared by every call to refresh. Its results go to onRefreshFinish, not to the login
     * callback.
     */
    private final IVBLoginPBRequestListener<RefreshTokenRequest, RefreshTokenResponse> mRefreshListener =
            new IVBLoginPBRequestListener<RefreshTokenRequest, RefreshTokenResponse>() {
                @Override
                public void onSuccess(int requestId,
                                      RefreshTokenRequest req,
                                      RefreshTokenResponse resp) {
                    onRefreshSuccess(requestId, resp);
                }

                @Override
                public void onFailure(int requestId,
                                      int errorCode,
                                      RefreshTokenRequest req,
                                      RefreshTokenResponse resp,
                                      Throwable cgiError) {
                    LoginLog.i(TAG, "refresh onFailure, errorcode:" + errorCode + " exception:" + cgiError);
                    onRefreshFailure(requestId, errorCode);
                }
            };

    /**
     * priority is passed straight to dispatchPriority. The source is SOURCE_NORMAL, which is what
     * separates this request from the two other RefreshTokenRequest senders below.
     */
    public int refresh(ArrayList<CurLoginToken> tokenList, int priority) {
        LoginLog.i(TAG, "refresh, CurLoginToken size:" + tokenList.size() + " vuservertoken " + LoginConfig.isUseVideoServerToken()
                + " isUseQuickLogin " + LoginConfig.isUseQuickLogin());
        return LoginPBRequest.send(new RefreshTokenRequest.Builder()
                .login_token(tokenList)
                .use_video_server_token(LoginConfig.isUseVideoServerToken())
                .dispatchPriority(priority)
                .user_quick_login(LoginConfig.isUseQuickLogin())
                .source(RefreshSource.SOURCE_NORMAL)
                .build(), mRefreshListener);
    }

    /**
     * Receives RefreshTokenResponse but reports through onLoginFinish with
     * isRefreshForLocalAccount true. Its codes therefore go through the refresh-to-login code
     * mapping.
     */
    private final IVBLoginPBRequestListener<RefreshTokenRequest, RefreshTokenResponse> mLoginByLocalAccountListener =
            new IVBLoginPBRequestListener<RefreshTokenRequest, RefreshTokenResponse>() {
                @Override
                public void onSuccess(int requestId,
                                      RefreshTokenRequest req,
                                      RefreshTokenResponse resp) {
                    onLoginByLocalAccountSuccess(requestId, resp);
                }

                @Override
                public void onFailure(int requestId,
                                      int errorCode,
                                      RefreshTokenRequest req,
                                      RefreshTokenResponse resp,
                                      Throwable cgiError) {
                    LoginLog.i(TAG, "loginByLocalAccount onFailure, errorcode:" + errorCode + " exception:" + cgiError);
                    onLoginByLocalAccountFailure(requestId, errorCode);
                }
            };

    /**
     * Unlike refresh, this does not set use_video_server_token and marks the request with
     * SOURCE_QUICK_LOGIN.
     */
    public int loginByLocalAccount(ArrayList<CurLoginToken> tokenList, int priority) {
        LoginLog.i(TAG, "loginByLocalAccount, CurLoginToken size:" + tokenList.size());
        return LoginPBRequest.send(new RefreshTokenRequest.Builder()
                .login_token(tokenList)
                .dispatchPriority(priority)
                .user_quick_login(LoginConfig.isUseQuickLogin())
                .source(RefreshSource.SOURCE_QUICK_LOGIN)
                .build(), mLoginByLocalAccountListener);
    }

    /**
     * Takes an id previously returned by one of the send methods above.
     */
    public void cancelRequest(int requestId) {
        LoginPBRequest.cancel(requestId);
    }

    // refreshForLocalTokenState
    public class RefreshForLocalTokenStateListener
            implements IVBLoginPBRequestListener<RefreshTokenRequest, RefreshTokenResponse> {
        /**
         * Holds the account given to refreshForLocalTokenState, so the success handler can update
         * and return that same object.
         */
        private final VBLoginAccountInfo mAccount;

        public RefreshForLocalTokenStateListener(VBLoginAccountInfo account) {
            mAccount = account;
        }

        @Override
        public void onSuccess(int requestId,
                              RefreshTokenRequest req,
                              RefreshTokenResponse resp) {
            onRefreshForLocalTokenStateSuccess(requestId, resp, mAccount);
        }

        @Override
        public void onFailure(int requestId,
                              int errorCode,
                              RefreshTokenRequest req,
                              RefreshTokenResponse resp,
                              Throwable cgiError) {
            LoginLog.i(TAG, "refreshForLocalTokenState onFailure, errorcode:" + errorCode + " exception:" + cgiError);
            onRefreshForLocalTokenStateFailure(requestId, errorCode);
        }
    }

    /**
     * A new listener is created per call because each one carries its own account, unlike the
     * shared listener fields. The source is SOURCE_CHECK_TOKEN_STATE.
     */
    public int refreshForLocalTokenState(ArrayList<CurLoginToken> tokenList, VBLoginAccountInfo account, int priority) {
        LoginLog.i(TAG, "refreshForLocalTokenState, CurLoginToken size:" + tokenList.size());
        return LoginPBRequest.send(new RefreshTokenRequest.Builder()
                .login_token(tokenList)
                .dispatchPriority(priority)
                .user_quick_login(LoginConfig.isUseQuickLogin())
                .source(RefreshSource.SOURCE_CHECK_TOKEN_STATE)
                .build(),
                new RefreshForLocalTokenStateListener(account));
    }

    // ========================================== Response ==========================================

    private void fireLoginFinishEvent(int requestId,
                                      int errorCode,
                                      String errMsg,
                                      boolean isLoginByLocalAccount,
                                      VBLoginAccountInfo accountInfo) {
        // Each fire method reads mListener at call time, so the listener must be set before a
        // reply arrives to receive it.
        if (mListener != null) {
            mListener.onLoginFinish(requestId, errorCode, errMsg, isLoginByLocalAccount, accountInfo);
        }
    }

    private void fireLogoutFinishEvent(int requestId, int errorCode, String errMsg) {
        if (mListener != null) {
            mListener.onLogoutFinish(requestId, errorCode, errMsg);
        }
    }

    private void fireRefreshFinishEvent(int requestId, int errorCode, String errMsg, VBLoginAccountInfo accountInfo) {
        if (mListener != null) {
            mListener.onRefreshFinish(requestId, errorCode, errMsg, accountInfo);
        }
    }

    private void fireRefreshForLocalTokenFinishEvent(int requestId, int errorCode, String errMsg, VBLoginAccountInfo accountInfo) {
        if (mListener != null) {
            mListener.onRefreshForLocalTokenFinish(requestId, errorCode, errMsg, accountInfo);
        }
    }

    /**
     * Maps a server or transport code to a login result. Null and 0 give 0. For example, -895 and
     * 1006 give 18, 1111 and 1112 also give 18, and 1120 gives 21. Any other value, such as 500,
     * falls out of the switch and returns 14.
     */
    private int translateLoginErrorCode(Integer errorCode) {
        if (errorCode == null || errorCode == ERROR_OK) {
            return 0;
        } else {
            switch (errorCode) {
                case ERR_TOKEN_OVERDUE:
                case ERR_INVALID_WX_REFRESH_CODE:
                    return 18;
                case ERR_ACCOUNT_BE_FREEZE:
                    return 21;
                case ERR_INVALID_QQ_TOKEN:
                case ERR_WX_LOGIN_FAIL:
                    return 18;
                default:
                    break;
            }
        }
        return 14;
    }

    /**
     * Maps a code to a refresh result. Null and 0 give 0. For example, -895, 1112 and 1006 give 4
     * and 1120 gives 21. Every other code, including 1111 which the login mapping treats
     * specially, returns 3.
     */
    private int translateRefreshErrorCode(Integer errorCode) {
        if (errorCode == null || errorCode == ERROR_OK) {
            return 0;
        } else {
            switch (errorCode) {
                case ERR_TOKEN_OVERDUE:
                case ERR_INVALID_QQ_TOKEN:
                case ERR_INVALID_WX_REFRESH_CODE:
                    return 4;
                case ERR_ACCOUNT_BE_FREEZE:
                    return 21;
                default:
                    break;
            }
        }
        return 3;
    }

    /**
     * 强制刷新失败：翻译错误码后回调
     */
    private void onRefreshForLocalTokenStateFailure(int requestId, int errorCode) {
        // No account is returned on a transport failure. The int code is boxed, so it goes through
        // the same null and 0 checks as a server code.
        fireRefreshForLocalTokenFinishEvent(requestId, translateRefreshErrorCode(errorCode),
                translateErrorMessage(ERRMSG_ROUTE_ERROR, errorCode), null);
    }

    // 强制刷新（用于刷新本地vuid/vusessionkey/access token）成功
    private void onRefreshForLocalTokenStateSuccess(int requestId,
                                                    RefreshTokenResponse respData,
                                                    VBLoginAccountInfo mLocalAccountInfo) {
        // Unlike the other success handlers, this one does not check whether the stored account is
        // null before logging and updating it.
        LoginLog.i(TAG, "refreshForLocalTokenState onSuccess " + mLocalAccountInfo);
        if (respData == null) {
            fireRefreshForLocalTokenFinishEvent(requestId, 3, ERRMSG_RESPONSE_NULL, null);
            return;
        }
        // err_code may be null, which translateRefreshErrorCode treats as success.
        int errorCode = translateRefreshErrorCode(respData.err_code);
        String errMsg = translateErrorMessage(respData.err_msg, respData.err_code);
        // The parsed account is used only for the check below. The event carries the account
        // supplied when the request was sent, not this one.
        VBLoginAccountInfo account = parseResponse(respData.video_token,
                respData.vu_server_token,
                respData.token_info,
                respData.user_info,
                respData.extend_data);
        // Even when the server reports success, a response with no usable section is downgraded to
        // 2.
        if (errorCode == ERROR_OK && account == null) {
            errorCode = 2;
        }
        // The overdue flag is true only when the translated code is 4. For example, server code
        // -895 marks the account overdue, while 1120 (translated to 21) clears the flag.
        mLocalAccountInfo.setOverdue(errorCode == 4);
        // is_platform_overdue is a nullable Boolean, so null is read as false rather than unboxed.
        mLocalAccountInfo.setPlatformOverdue(respData.is_platform_overdue != null && respData.is_platform_overdue);

        fireRefreshForLocalTokenFinishEvent(requestId, errorCode, errMsg, mLocalAccountInfo);
    }

    // 登录刷新失败
    private void onRefreshFailure(int requestId, int errorCode) {
        // For example, transport code 500 gives code 3 and the message "route error[500]".
        fireRefreshFinishEvent(requestId, translateRefreshErrorCode(errorCode), translateErrorMessage(ERRMSG_ROUTE_ERROR, errorCode), null);
    }

    /**
     * Unboxes a nullable protobuf field, substituting defaultValue when the field is absent.
     */
    public int parseInt(Integer value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        } else {
            return value;
        }
    }

    public long parseLong(Long value, long defaultValue) {
        if (value == null) {
            return defaultValue;
        } else {
            return value;
        }
    }

    /**
     * Each parse method returns false only when its section is missing, and true once it has
     * copied the fields. parseResponse uses this to decide whether any section arrived.
     */
    private boolean parseTokenInfo(TokenInfo tokenInfo, @NonNull VBLoginAccountInfo account) {
        if (tokenInfo == null) {
            LoginLog.e(TAG, "TokenInfo is null");
            return false;
        }
        LoginLog.i(TAG, tokenInfoToString(tokenInfo));
        account.setOpenId(tokenInfo.openid);
        account.setAccessToken(tokenInfo.access_token);
        account.setRefreshToken(tokenInfo.refresh_token);
        // The field is in seconds and is converted to milliseconds. The 1000L makes the
        // multiplication long, so for example 7200 becomes 7,200,000 without int overflow.
        account.setAccessTokenExpireTime(parseInt(tokenInfo.access_token_expire_time, 0) * 1000L);
        return true;
    }

    /**
     * Fills the VUServer fields from the separate vu_server_token section, which has the same
     * VideoToken type as the main video token. A missing user id becomes 0.
     */
    private boolean parseVUServerVideoToken(VideoToken videoToken, @NonNull VBLoginAccountInfo account) {
        if (videoToken == null) {
            LoginLog.e(TAG, "VUServerVideoToken is null");
            return false;
        }
        LoginLog.i(TAG, "VUServer" + videoTokenToString(videoToken));
        account.setVUServerToken(videoToken.video_sessionkey);
        account.setVUServerUserId(parseLong(videoToken.video_userid, 0));
        return true;
    }

    private boolean parseVideoToken(VideoToken videoToken, @NonNull VBLoginAccountInfo account) {
        if (videoToken == null) {
            LoginLog.e(TAG, "VideoToken is null");
            return false;
        }
        LoginLog.i(TAG, videoTokenToString(videoToken));
        account.setVideoUserId(parseLong(videoToken.video_userid, 0));
        account.setVideoSessionKey(videoToken.video_sessionkey);
        // expire_time is read in seconds. When it lies in the future it is turned into a remaining
        // duration: for example, a value 3600 s past the current time becomes 3600 and is stored
        // as 3,600,000 ms. A value at or before now is stored unchanged, multiplied by 1000.
        long expireTime = parseInt(videoToken.expire_time, 0);
        long now = System.currentTimeMillis() / 1000;
        if (expireTime > now) {
            expireTime = expireTime - now;
        }
        account.setVideoExpireTime(expireTime * 1000);
        return true;
    }

    /**
     * Only the nickname and avatar URL are taken from UserInfo.
     */
    private boolean parseUserInfo(UserInfo userInfo, @NonNull VBLoginAccountInfo account) {
        if (userInfo == null) {
            LoginLog.e(TAG, "UserInfo is null");
            return false;
        }
        LoginLog.i(TAG, userInfoToString(userInfo));
        account.setHeadImgUrl(userInfo.face_image_url);
        account.setNickName(userInfo.nick_name);
        return true;
    }

    /**
     * An empty map counts as missing. If "im_token" is absent, Map.get returns null and the
     * account's IM token is set to null.
     */
    private boolean parseExtendData(Map<String, String> extendData, @NonNull VBLoginAccountInfo account) {
        if (extendData == null || extendData.keySet().size() == 0) {
            LoginLog.e(TAG, "extend data is null or empty");
            return false;
        }
        LoginLog.i(TAG, extendDataToString(extendData));
        account.setImToken(extendData.get(KEY_IM_TOKEN));
        return true;
    }

    @Nullable
    private VBLoginAccountInfo parseResponse(VideoToken videoToken,
                                            VideoToken vuserverToken,
                                            TokenInfo tokenInfo,
                                            UserInfo userInfo,
                                            Map<String, String> extendData) {
        // A new account is built for every response; parsed values are never merged into an
        // existing account here.
        VBLoginAccountInfo account = new VBLoginAccountInfo();
        account.setOverdue(false);
        // Records the creation time in milliseconds, which together with the relative video expire
        // time set by parseVideoToken gives an absolute expiry.
        account.setVideoCreateTime(System.currentTimeMillis());
        // The non-short-circuit | makes every parser run and fill the account even after an
        // earlier one has returned true. With || the later sections would be skipped.
        boolean valid = parseTokenInfo(tokenInfo, account)
                | parseUserInfo(userInfo, account);
        valid = parseVideoToken(videoToken, account) | valid;
        valid = parseExtendData(extendData, account) | valid;
        valid = parseVUServerVideoToken(vuserverToken, account) | valid;
        // Null is returned only when all five sections are missing. Partial responses still yield
        // an account.
        if (valid) {
            return account;
        } else {
            return null;
        }
    }

    // 日志中不输出凭证内容
    private String maskSecret(String secret) {
        // Credentials in the log show only whether they were present: "***" or "null".
        return secret == null ? "null" : "***";
    }

    /**
     * The openid and expire time are logged in full, while both tokens pass through maskSecret.
     */
    private String tokenInfoToString(@NonNull TokenInfo tokenInfo) {
        return String.format("TokenInfo: OpenId=%s AccessToken=%s RefreshToken=%s AccessTokenExpireTime=%s",
                tokenInfo.openid,
                maskSecret(tokenInfo.access_token),
                maskSecret(tokenInfo.refresh_token),
                tokenInfo.access_token_expire_time);
    }

    /**
     * String.valueOf turns absent boxed fields into "null" in the log line.
     */
    private String videoTokenToString(@NonNull VideoToken videoToken) {
        return String.format("VideoToken: UserId=%s SessionKey=%s ExpireTime=%s",
                String.valueOf(videoToken.video_userid),
                maskSecret(videoToken.video_sessionkey),
                String.valueOf(videoToken.expire_time));
    }

    private String userInfoToString(@NonNull UserInfo userInfo) {
        return String.format("UserInfo: Name=%s ImageUrl=%s", userInfo.nick_name, userInfo.face_image_url);
    }

    /**
     * Only the keys are logged, so values such as the IM token never reach the log.
     */
    private String extendDataToString(Map<String, String> extendData) {
        return extendData.keySet().toString();
    }

    /**
     * Plain concatenation, so a null text or code appears as "null". For example, "route error"
     * with 1120 gives "route error[1120]".
     */
    private String translateErrorMessage(String errorMsg, Integer errorCode) {
        return errorMsg + "[" + errorCode + "]";
    }

    private void onLoginSuccess(int requestId,
                                LoginRequest request,
                                LoginResponse response) {
        // A null body is reported as code 14 with ERRMSG_RESPONSE_NULL and no account.
        if (response == null) {
            fireLoginFinishEvent(requestId, 14, ERRMSG_RESPONSE_NULL, false, null);
            return;
        }

        LoginLog.i(TAG, "onLoginSuccess, response errcode:" + response.err_code);
        // The raw err_code is kept for the message, while the translated code is what the listener
        // receives.
        int errorCode = translateLoginErrorCode(response.err_code);
        String errMsg = translateErrorMessage(response.err_msg, response.err_code);
        VBLoginAccountInfo accountInfo = parseResponse(response.video_token,
                response.vu_server_token,
                response.token_info,
                response.user_info,
                response.extend_data);
        LoginLog.i(TAG, "onLoginSuccess, account: " + accountInfo);

        // A server success with no parsable section becomes 16 here; the refresh handlers use 2
        // for the same case.
        if (errorCode == ERROR_OK && accountInfo == null) {
            errorCode = 16;
        }
        fireLoginFinishEvent(requestId, errorCode, errMsg, false, accountInfo);
    }

    /**
     * For example, transport code 1120 gives login code 21 with "route error[1120]".
     */
    private void onLoginFailure(int requestId, int errorCode) {
        fireLoginFinishEvent(requestId, translateLoginErrorCode(errorCode),
                translateErrorMessage(ERRMSG_ROUTE_ERROR, errorCode), false, null);
    }

    // 将刷新错误码转换为登录错误码
    private int getRefresh2LoginErrorCode(int loginErrorCode) {
        // Converts a refresh result from translateRefreshErrorCode into the code used by login
        // callbacks. From that method only 0, 3, 4 and 21 arrive: 3 becomes 14, 4 becomes 18, and
        // 0 and 21 pass through unchanged. The 1, 2 and 5 cases are mapped too, to 18, 16 and 2.
        int errorCode;
        switch (loginErrorCode) {
            case 2:
                errorCode = 16;
                break;
            case 1:
            case 4:
                errorCode = 18;
                break;
            case 3:
                errorCode = 14;
                break;
            case 5:
                errorCode = 2;
                break;
            default:
                errorCode = loginErrorCode;
                break;
        }
        return errorCode;
    }

    private void onLoginByLocalAccountSuccess(int requestId,
                                              RefreshTokenResponse respData) {
        // A null body uses the login null code 14, not the refresh code 3, because the result is
        // reported as a login.
        if (respData == null) {
            fireLoginFinishEvent(requestId, 14, ERRMSG_RESPONSE_NULL, true, null);
            return;
        }

        LoginLog.i(TAG, "onLoginByLocalAccountSuccess, response errcode:" + respData.err_code);
        // Two steps are needed: for example, server code -895 becomes refresh code 4 and then
        // login code 18, which matches what translateLoginErrorCode gives for the same code.
        int refreshErrorCode = translateRefreshErrorCode(respData.err_code);
        int errorCode = getRefresh2LoginErrorCode(refreshErrorCode);
        String errMsg = translateErrorMessage(respData.err_msg, respData.err_code);
        VBLoginAccountInfo accountInfo = parseResponse(respData.video_token,
                respData.vu_server_token,
                respData.token_info,
                respData.user_info,
                respData.extend_data);
        LoginLog.i(TAG, "onLoginByLocalAccountSuccess, account: " + accountInfo);

        // This check runs after the mapping, so a success with no parsable section becomes 16, as
        // in onLoginSuccess.
        if (errorCode == ERROR_OK && accountInfo == null) {
            errorCode = 16;
        }
        fireLoginFinishEvent(requestId, errorCode, errMsg, true, accountInfo);
    }

    private void onLoginByLocalAccountFailure(int requestId, int errorCode) {
        // For example, transport code 500 becomes refresh code 3 and then login code 14.
        int refreshErrorCode = translateRefreshErrorCode(errorCode);
        fireLoginFinishEvent(requestId, getRefresh2LoginErrorCode(refreshErrorCode),
                translateErrorMessage(ERRMSG_ROUTE_ERROR, errorCode), true, null);
    }

    // 登录刷新成功
    private void onRefreshSuccess(int requestId, RefreshTokenResponse respData) {
        // The null check inside the log statement is needed because logging happens before the
        // early return below.
        LoginLog.i(TAG, "refresh onSuccess, response errcode:" + (respData == null ? null : respData.err_code));
        if (respData == null) {
            fireRefreshFinishEvent(requestId, 3, ERRMSG_RESPONSE_NULL, null);
            return;
        }

        int errorCode = translateRefreshErrorCode(respData.err_code);
        String errMsg = translateErrorMessage(respData.err_msg, respData.err_code);
        VBLoginAccountInfo accountInfo = parseResponse(respData.video_token,
                respData.vu_server_token,
                respData.token_info,
                respData.user_info,
                respData.extend_data);
        if (errorCode == ERROR_OK && accountInfo == null) {
            errorCode = 2;
        }
        // The platform-overdue flag is set only on an account parsed from this response. When
        // parsing fails, the error code carries the result and the account stays null.
        if (accountInfo != null) {
            accountInfo.setPlatformOverdue(respData.is_platform_overdue != null && respData.is_platform_overdue);
        }
        fireRefreshFinishEvent(requestId, errorCode, errMsg, accountInfo);
    }

    private void onLogoutSuccess(int requestId, LogoutResponse respData) {
        LoginLog.i(TAG, "Logout response");
        // A null body is reported as 4, the same code translateLogoutErrorCode gives for any
        // nonzero server code.
        if (respData == null) {
            fireLogoutFinishEvent(requestId, 4, ERRMSG_RESPONSE_NULL);
            return;
        }
        // Logout parses no account; only the code and message reach the listener.
        int errorCode = translateLogoutErrorCode(respData.err_code);
        String errMsg = translateErrorMessage(respData.err_msg, respData.err_code);
        fireLogoutFinishEvent(requestId, errorCode, errMsg);
    }

    private void onLogoutFailed(int requestId, int errorCode) {
        fireLogoutFinishEvent(requestId, translateLogoutErrorCode(errorCode), translateErrorMessage(ERRMSG_ROUTE_ERROR, errorCode));
    }

    /**
     * Any nonzero code, for example -895 or 500, collapses to 4. Null and 0 give 0.
     */
    private int translateLogoutErrorCode(Integer errorCode) {
        if (errorCode == null || errorCode == ERROR_OK) {
            return 0;
        } else {
            return 4;
        }
    }
}
