/*
 * Translates the login service's account info and numeric codes into the app's own account types
 * and codes. toBaseAccount dispatches on the runtime interface to toQQAccount or toWXAccount, and
 * falls back to a plain BaseUserAccount. Every path first runs fillBaseAccount to copy the shared
 * fields, then adds the type-specific ones. The code mappers are plain switches that pass unknown
 * values through unchanged, and every account converter returns null for null input.
 */
package com.tencent.videolite.android.loginimpl.adapter;

import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;
import com.tencent.qqlive.modules.vb.loginservice.IVBLoginQQAccountInfo;
import com.tencent.qqlive.modules.vb.loginservice.IVBLoginWXAccountInfo;
import com.tencent.videolite.android.loginimpl.adapter.account.BaseUserAccount;
import com.tencent.videolite.android.loginimpl.adapter.account.InnerUserAccount;
import com.tencent.videolite.android.loginimpl.adapter.account.QQUserAccount;
import com.tencent.videolite.android.loginimpl.adapter.account.WXUserAccount;

public class AccountConverter {

    public static BaseUserAccount toBaseAccount(IVBLoginBaseAccountInfo accountInfo) {
        if (accountInfo == null) return null;

        // QQ is checked first, so info that implements both the QQ and WX interfaces becomes a
        // QQUserAccount.
        if (accountInfo instanceof IVBLoginQQAccountInfo) {
            return toQQAccount(accountInfo);
        }
        if (accountInfo instanceof IVBLoginWXAccountInfo) {
            return toWXAccount(accountInfo);
        }

        BaseUserAccount baseUserAccount = new BaseUserAccount();
        fillBaseAccount(accountInfo, baseUserAccount);
        return baseUserAccount;
    }

    private static void fillBaseAccount(IVBLoginBaseAccountInfo accountInfo, BaseUserAccount account) {
        // The login type is stored already converted by toLoginType, so, for example, service type
        // 0 is stored as 2.
        account.setAccountType(toLoginType(accountInfo.getLoginType()));
        account.setOpenId(accountInfo.getOpenId());
        account.setAccessToken(accountInfo.getAccessToken());
        account.setRefreshToken(accountInfo.getRefreshToken());
        account.setNickName(accountInfo.getNickName());
        account.setHeadImgUrl(accountInfo.getHeadImageUrl());
        // The numeric video user id is stored as its decimal string.
        account.setInnerVuid(String.valueOf(accountInfo.getVideoUserId()));
        account.setInnerVsession(accountInfo.getVideoSessionKey());
        account.setInnerCreateTime(accountInfo.getVideoCreateTime());
        account.setInnerExpire(accountInfo.getVideoExpireTime());
        // Stored as 1 when the info reports overdue and 0 otherwise, via getOverdueState.
        account.setState(getOverdueState(accountInfo));
    }

    public static InnerUserAccount toInnerAccount(IVBLoginBaseAccountInfo accountInfo) {
        if (accountInfo == null) return null;

        InnerUserAccount innerUserAccount = new InnerUserAccount();
        fillBaseAccount(accountInfo, innerUserAccount);
        // Repeats the video fields through update(), with an empty string as the third argument.
        innerUserAccount.update(
                String.valueOf(accountInfo.getVideoUserId()),
                accountInfo.getVideoSessionKey(),
                "",
                accountInfo.getNickName(),
                accountInfo.getHeadImageUrl(),
                accountInfo.getVideoCreateTime(),
                accountInfo.getVideoExpireTime()
        );
        return innerUserAccount;
    }

    public static WXUserAccount toWXAccount(IVBLoginBaseAccountInfo accountInfo) {
        if (accountInfo == null) return null;

        WXUserAccount userAccount = new WXUserAccount();
        fillBaseAccount(accountInfo, userAccount);

        // Without the WX interface the result still carries the base fields; only the WX code is
        // left unset.
        if (accountInfo instanceof IVBLoginWXAccountInfo) {
            IVBLoginWXAccountInfo wxAccountInfo = (IVBLoginWXAccountInfo) accountInfo;
            fillWXAccount(wxAccountInfo, userAccount);
        }

        return userAccount;
    }


    public static QQUserAccount toQQAccount(IVBLoginBaseAccountInfo accountInfo) {
        if (accountInfo == null) return null;

        QQUserAccount userAccount = new QQUserAccount();
        fillBaseAccount(accountInfo, userAccount);

        // Non-QQ info yields a QQUserAccount with base fields only; neither the auth code nor the
        // blanked fields below are set.
        if (accountInfo instanceof IVBLoginQQAccountInfo) {
            IVBLoginQQAccountInfo qqAccountInfo = (IVBLoginQQAccountInfo) accountInfo;
            fillQQAccount(qqAccountInfo, userAccount);
        }

        return userAccount;
    }

    private static void fillQQAccount(IVBLoginQQAccountInfo qqAccountInfo, QQUserAccount userAccount) {
        userAccount.setAuthCode(qqAccountInfo.getQQAuthCode());

        // 其余字段不由账号信息提供，统一置空
        userAccount.setUin("");
        userAccount.setTicket("");
        userAccount.setLsKey("");
        userAccount.setSKey("");
        userAccount.setCookie("");
        userAccount.setSKeyTime(0L);
    }

    private static void fillWXAccount(IVBLoginWXAccountInfo wxAccountInfo, WXUserAccount userAccount) {
        userAccount.setWxCode(wxAccountInfo.getWXCode());
    }

    private static int getOverdueState(IVBLoginBaseAccountInfo accountInfo) {
        return accountInfo.isOverdue() ? 1 : 0;
    }


    /**
     * Maps 0→0, 2→-100, 3→-99 and 4→-102; any other value is returned unchanged, so 7 comes back
     * as 7.
     */
    public static int toErrorCode(int errorCode) {
        switch (errorCode) {
            case 0:
                return 0;
            case 2:
                return -100;
            case 3:
                return -99;
            case 4:
                return -102;
            default:
                return errorCode;
        }
    }

    /**
     * Shares targets with toErrorCode for some codes (16→-100, 14→-99, 18→-102) and adds 1→-1,
     * 5→-101, 6→-4 and 9→-5. loginType matters only for code 19.
     */
    public static int toLoginErrorCode(int errorCode, int loginType) {
        switch (errorCode) {
            case 0:
                return 0;
            case 1:
                return -1;
            case 5:
                return -101;
            case 6:
                return -4;
            case 9:
                return -5;
            case 16:
                return -100;
            case 14:
                return -99;
            case 18:
                return -102;
            case 19:
                // For code 19, loginType 1 gives -2, loginType 0 gives -3, and anything else gives
                // -4, the same result as code 6.
                if (loginType == 1) return -2;
                else if (loginType == 0) return -3;
                else return -4;
            default:
                return errorCode;
        }
    }


    /**
     * Swaps the service's 0 and -1 instead of passing them through: -1→0, 0→2, 1→1, other values
     * unchanged. The service type 0 that LoginChecker treats as QQ therefore surfaces as 2, while
     * WX type 1 stays 1.
     */
    public static int toLoginType(int loginType) {
        switch (loginType) {
            case -1:
                return 0;
            case 1:
                return 1;
            case 0:
                return 2;
            default:
                return loginType;
        }
    }

}
