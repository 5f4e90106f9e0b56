/*
 * Converts account data and error codes from the login SDK's IVBLogin types into the module's own
 * UserAccount classes and ErrorCode values. Each account converter returns null for null input.
 * Otherwise it creates the target object, fills the shared fields through setNXUserAccountData,
 * and then adds the type-specific fields. convertNXUserAccount picks the QQ or WX converter from
 * the runtime interface and falls back to a plain UserAccount. The code converters map known SDK
 * values to ErrorCode constants and return any other value unchanged.
 */
package com.tencent.submarine.business.loginimpl.adapter;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;
import com.tencent.qqlive.modules.vb.loginservice.IVBLoginQQAccountInfo;
import com.tencent.qqlive.modules.vb.loginservice.IVBLoginWXAccountInfo;
import com.tencent.submarine.business.loginimpl.adapter.userinfo.InnerUserAccount;
import com.tencent.submarine.business.loginimpl.adapter.userinfo.QQUserAccount;
import com.tencent.submarine.business.loginimpl.adapter.userinfo.UserAccount;
import com.tencent.submarine.business.loginimpl.adapter.userinfo.WXUserAccount;

public class ConvertUtils {

    /**
     * 将新登录SDK的数据转换为内部登录IUserAccount
     */
    public static InnerUserAccount convertNXInnerUserAccount(IVBLoginBaseAccountInfo baseAccountInfo) {
        if (baseAccountInfo == null) {
            return null;
        }
        InnerUserAccount accountInfo = new InnerUserAccount();
        setNXUserAccountData(baseAccountInfo, accountInfo);
        // setData receives the same id, session key, nickname, image URL and times already copied
        // above. The user id is turned into a decimal string, and an empty string is passed as the
        // third value.
        accountInfo.setData(String.valueOf(baseAccountInfo.getVideoUserId()), baseAccountInfo.getVideoSessionKey(),
                "", baseAccountInfo.getNickName(), baseAccountInfo.getHeadImageUrl(),
                baseAccountInfo.getVideoCreateTime(), baseAccountInfo.getVideoExpireTime());
        return accountInfo;
    }

    /**
     * 将新登录SDK的数据转换为QQUserAccount
     */
    public static QQUserAccount convertNXQQUserAccount(IVBLoginBaseAccountInfo baseAccountInfo) {
        if (baseAccountInfo == null) {
            return null;
        }
        QQUserAccount accountInfo = new QQUserAccount();
        setNXUserAccountData(baseAccountInfo, accountInfo);
        // If the input is not a QQ info object, the result carries only the shared fields and no
        // auth code is set.
        if (baseAccountInfo instanceof IVBLoginQQAccountInfo) {
            IVBLoginQQAccountInfo qqAccountInfo = (IVBLoginQQAccountInfo) baseAccountInfo;
            setNXQQUserAccountData(qqAccountInfo, accountInfo);
        }
        return accountInfo;
    }
    
    /**
     * 将新登录SDK的数据转换为IUserAccount
     */
    public static UserAccount convertNXUserAccount(IVBLoginBaseAccountInfo baseAccountInfo) {
        if (baseAccountInfo == null) {
            return null;
        }
        // The QQ check comes first, so an object that implements both the QQ and WX interfaces
        // becomes a QQUserAccount.
        if (baseAccountInfo instanceof IVBLoginQQAccountInfo){
            return convertNXQQUserAccount(baseAccountInfo);
        }
        if (baseAccountInfo instanceof IVBLoginWXAccountInfo){
            return convertNXWXUserAccount(baseAccountInfo);
        }
        UserAccount accountInfo = new UserAccount();
        setNXUserAccountData(baseAccountInfo, accountInfo);
        return accountInfo;
    }
    
    /**
     * 将新登录SDK的数据转换为WXUserAccount
     */
    public static WXUserAccount convertNXWXUserAccount(IVBLoginBaseAccountInfo baseAccountInfo) {
        if (baseAccountInfo == null) {
            return null;
        }
        WXUserAccount accountInfo = new WXUserAccount();
        setNXUserAccountData(baseAccountInfo, accountInfo);
        if (baseAccountInfo instanceof IVBLoginWXAccountInfo) {
            IVBLoginWXAccountInfo wxAccountInfo  = (IVBLoginWXAccountInfo) baseAccountInfo;
            setNXWXUserAccountData(wxAccountInfo, accountInfo);
        }
        return accountInfo;
    }

    private static void setNXQQUserAccountData(@NonNull IVBLoginQQAccountInfo baseAccountInfo, @NonNull QQUserAccount accountInfo) {
        accountInfo.setAuthCode(baseAccountInfo.getQQAuthCode());
        // Only the auth code is taken from the SDK. The uin and all key fields are reset to empty
        // strings, and the key update time is set to 0.
        accountInfo.setUin("");
        accountInfo.setStKey("");
        accountInfo.setLsKey("");
        accountInfo.setsKey("");
        accountInfo.setPsKey("");
        accountInfo.setLastSKeyUpdateTime(0L);
    }

    private static void setNXUserAccountData(@NonNull IVBLoginBaseAccountInfo baseAccountInfo, @NonNull UserAccount accountInfo) {
        // The SDK login type is translated first, so an SDK type of 0 is stored as 2 and a type of
        // 1 stays 1.
        accountInfo.setAccountType(convertNXAccountType(baseAccountInfo.getLoginType()));
        accountInfo.setOpenId(baseAccountInfo.getOpenId());
        accountInfo.setAccessToken(baseAccountInfo.getAccessToken());
        accountInfo.setRefreshToken(baseAccountInfo.getRefreshToken());
        accountInfo.setNickName(baseAccountInfo.getNickName());
        accountInfo.setHeadImgUrl(baseAccountInfo.getHeadImageUrl());
        accountInfo.setInnerTokenId(String.valueOf(baseAccountInfo.getVideoUserId()));
        accountInfo.setInnerTokenValue(baseAccountInfo.getVideoSessionKey());
        accountInfo.setInnerCreateTime(baseAccountInfo.getVideoCreateTime());
        accountInfo.setInnerExpireTime(baseAccountInfo.getVideoExpireTime());
        accountInfo.setState(convertNXAccountState(baseAccountInfo));
    }
    
    private static void setNXWXUserAccountData(@NonNull IVBLoginWXAccountInfo baseAccountInfo, @NonNull WXUserAccount accountInfo) {
        accountInfo.setWXCode(baseAccountInfo.getWXCode());
    }
    
    private static int convertNXAccountState(@NonNull IVBLoginBaseAccountInfo accountInfo) {
        // The state is 1 when the SDK reports the account as overdue and 0 otherwise.
        if (accountInfo.isOverdue()) {
            return 1;
        }
        return 0;
    }
    
    /**
     * 将新SDK的账号类型转换为原来的账号类型
     */
    public static int convertNXAccountType(int type) {
        // Maps -1 to 0, 0 to 2 and 1 to 1. Through LoginObserver.convert, a stored 2 later becomes
        // LoginType.QQ and a stored 1 becomes LoginType.WX. Other values, such as 5, pass through
        // as they are.
        switch (type) {
            case -1:
                return 0;
            case 0:
                return 2;
            case 1:
                return 1;
            default:
                return type;
        }
    }

    /**
     * 将新SDK的登录错误码转换为原SDK的错误码
     */
    public static int convertNXLoginErrorCode(int errCode,int subErrCode) {
        // Known SDK codes are renamed: for example, 5 becomes CODE_CONNECT_ERR (-101), 18 becomes
        // CODE_TOKEN_OVERDUE (-102), and 1 becomes -1. Unlisted codes such as 2 are returned as
        // they came, so callers may see raw SDK values.
        switch (errCode) {
            case 0:
                return ErrorCode.CODE_OK;
            case 1:
                return -1;
            case 5:
                return ErrorCode.CODE_CONNECT_ERR;
            case 6:
                return ErrorCode.CODE_WX_LAUNCH_FAILED;
            case 9:
                return ErrorCode.CODE_WX_QR_AUTH_ERROR;
            case 14:
                return ErrorCode.CODE_JCE_ERR_RESPONSE;
            case 16:
                return ErrorCode.CODE_DATA_NULL;
            case 18:
                return ErrorCode.CODE_TOKEN_OVERDUE;
            case 19:
                // Code 19 is split by its sub code: 1 gives CODE_WX_NOT_INSTALL (-2), 0 gives
                // CODE_QQ_NOT_INSTALL (-3), and any other sub code leaves the result at 19.
                if (subErrCode == 1) {
                    return ErrorCode.CODE_WX_NOT_INSTALL;
                } else if (subErrCode == 0) {
                    return ErrorCode.CODE_QQ_NOT_INSTALL;
                } else {
                    return errCode;
                }
            default:
                return errCode;
        }
    }

    /**
     * 将新SDK的刷新Token错误码转换为原SDK的错误码
     */
    public static int convertNXRefreshErrorCode(int errCode) {
        // Refresh codes use a different table from login codes: 2 gives CODE_DATA_NULL (-100), 3
        // gives CODE_JCE_ERR_RESPONSE (-99), 4 gives CODE_TOKEN_OVERDUE (-102), and any other code
        // passes through.
        switch (errCode) {
            case 0:
                return ErrorCode.CODE_OK;
            case 2:
                return ErrorCode.CODE_DATA_NULL;
            case 3:
                return ErrorCode.CODE_JCE_ERR_RESPONSE;
            case 4:
                return ErrorCode.CODE_TOKEN_OVERDUE;
            default:
                return errCode;
        }
    }

}
