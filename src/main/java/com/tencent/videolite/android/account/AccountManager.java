/*
 * Turns the app-wide account service, the login server and the pay module into snapshot objects
 * and plain values. Nothing is cached, so every getter builds a fresh snapshot or reads the live
 * services. Login state comes from LoginServer only when a login implementation is registered.
 * Account data comes from the business AccountManager and VIP state from PayApiHolder. The uin and
 * the two keys are always read through getQQAccount, so they are empty whenever QQ is not logged
 * in, even if WX is the main login.
 */
package com.tencent.videolite.android.account;

import com.tencent.qqlive.pay.PayApi;
import com.tencent.qqlive.pay.PayApiHolder;
import com.tencent.qqlive.pay.metadata.VipUserInfo;
import com.tencent.submarine.business.account.wrapper.InnerAccount;
import com.tencent.submarine.business.account.wrapper.QQAccount;
import com.tencent.submarine.business.account.wrapper.WXAccount;
import com.tencent.submarine.business.loginimpl.LoginServer;
import com.tencent.submarine.business.loginimpl.constants.LoginType;
import com.tencent.submarine.business.loginimpl.adapter.userinfo.UserAccount;
import com.tencent.videolite.android.login.snapshot.UserDataCopy;
import com.tencent.videolite.android.login.snapshot.UserExtraInfoCopy;
import com.tencent.videolite.android.login.snapshot.UserInfoCopy;
import com.tencent.videolite.android.loginimpl.adapter.account.BaseUserAccount;
import com.tencent.videolite.android.loginimpl.adapter.account.InnerUserAccount;
import com.tencent.videolite.android.loginimpl.adapter.account.QQUserAccount;
import com.tencent.videolite.android.loginimpl.adapter.account.WXUserAccount;

/**
 * The older version's account facade. It holds no accounts of its own: it reads the app's
 * {@link com.tencent.submarine.business.account.AccountManager} (the built login service) and
 * hands out snapshots in the older version's account types; VIP state comes from the pay module.
 */
public class AccountManager {

    /**
     * Created eagerly; the instance holds no fields, so sharing it carries no state between
     * callers.
     */
    private static final AccountManager INSTANCE = new AccountManager();

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    private static com.tencent.submarine.business.account.AccountManager app() {
        return com.tencent.submarine.business.account.AccountManager.getInstance();
    }

    /**
     * Falling back to NONE keeps LoginServer.get() from being called when no implementation is
     * registered; getUserAccount then returns null.
     */
    private static LoginType loginType() {
        return LoginServer.hasLoginApiImpl() ? LoginServer.get().getLoginType() : LoginType.NONE;
    }

    public boolean isLogin() {
        return LoginServer.hasLoginApiImpl() && LoginServer.get().isLogin();
    }

    public boolean isQQLogin() {
        return app().isQQLoggedIn();
    }

    public boolean isWXLogin() {
        return app().isWXLoggedIn();
    }

    /**
     * A missing pay module counts as not VIP, not as an error.
     */
    public boolean isVip() {
        PayApi payApi = PayApiHolder.getInstance();
        return payApi != null && payApi.isVip();
    }

    /** A super VIP is a VIP whose pay-centre record is an annual one. */
    public boolean isSuperVip() {
        // The info is fetched even for a non-VIP user; the result is true only when the user is
        // VIP and the record exists and is annual.
        VipUserInfo info = getVipUserInfo();
        return isVip() && info != null && info.isAnnualVip;
    }

    public VipUserInfo getVipUserInfo() {
        PayApi payApi = PayApiHolder.getInstance();
        return payApi == null ? null : payApi.getVipUserInfo();
    }

    /** Asks the login service to refresh the current login, then the pay module the VIP state. */
    public void refreshAccount() {
        // Without a login implementation only the VIP half of the refresh runs.
        if (LoginServer.hasLoginApiImpl()) {
            LoginServer.get().refreshLogin();
        }
        PayApi payApi = PayApiHolder.getInstance();
        if (payApi != null) {
            // getUin is "" when QQ is not logged in, so in that case the VIP request goes out with
            // an empty uin.
            payApi.requestVipInfo(getUin());
        }
    }

    public String getCookie() {
        return app().getCookie();
    }

    public String getWXCookie() {
        return app().getWXCookie();
    }

    /** The app keeps no QQ cookie of its own: a QQ login sends the common cookie. */
    public String getQQCookie() {
        return isQQLogin() ? getCookie() : "";
    }

    public UserExtraInfoCopy getQQAccount() {
        QQAccount qq = app().getQQAccount();
        // A QQ account object that exists but is not logged in is treated as no account.
        if (qq == null || !qq.isLogin()) {
            return null;
        }
        // Shared fields come from fill; the uin, the keys and the sKey update time are specific to
        // QQ.
        QQUserAccount account = new QQUserAccount();
        fill(account, qq);
        account.setUin(qq.getUin());
        account.setLsKey(qq.getLsKey());
        account.setSKey(qq.getsKey());
        account.setSKeyTime(qq.getLastSKeyUpdateTime());
        return new UserExtraInfoCopy(account);
    }

    public UserDataCopy getWXAccount() {
        WXAccount wx = app().getWXAccount();
        if (wx == null || !wx.isLogin()) {
            return null;
        }
        WXUserAccount account = new WXUserAccount();
        fill(account, wx);
        account.setWxCode(wx.getWXCode());
        return new UserDataCopy(account);
    }

    public UserInfoCopy getInnerAccount() {
        InnerAccount inner = app().getInnerAccount();
        // Unlike QQ and WX, the inner account has no login check: any non-null account is copied.
        if (inner == null) {
            return null;
        }
        InnerUserAccount account = new InnerUserAccount();
        account.update(inner.getId(), inner.getValue(), inner.getUin(), null, null,
                inner.getCreateTime(), inner.getExpireTime());
        return new UserInfoCopy(account);
    }

    /** The account of the current main login (QQ or WX), or null. */
    public BaseUserAccount getUserAccount() {
        // The main login type decides, so with both QQ and WX logged in only one account is
        // returned; NONE and any other type give null.
        switch (loginType()) {
            case QQ:
                return getQQAccount();
            case WX:
                return getWXAccount();
            default:
                return null;
        }
    }

    public String getUin() {
        UserExtraInfoCopy qq = getQQAccount();
        return qq == null ? "" : qq.getUin();
    }

    public String getSKey() {
        UserExtraInfoCopy qq = getQQAccount();
        // A missing account and a null key both become "", so callers never see null here.
        return qq == null || qq.getSKey() == null ? "" : qq.getSKey();
    }

    public String getLsKey() {
        UserExtraInfoCopy qq = getQQAccount();
        return qq == null || qq.getLsKey() == null ? "" : qq.getLsKey();
    }

    public String getOpenId() {
        // Unlike getUin, this follows the main login, so a WX login yields the WX open id.
        BaseUserAccount account = getUserAccount();
        return account == null ? "" : account.getOpenId();
    }

    public String getAccessToken() {
        BaseUserAccount account = getUserAccount();
        return account == null || account.getAccessToken() == null ? "" : account.getAccessToken();
    }

    /** The video-centre (inner) account id. */
    public String getUserId() {
        return app().getUserId();
    }

    /** The video-centre (inner) session token. */
    public String getVideoToken() {
        // A null session is returned as "".
        String session = app().getUserSession();
        return session == null ? "" : session;
    }

    /**
     * Copies the fields common to QQ and WX accounts, including the inner token id, value and
     * times; the callers then add their own login-specific fields.
     */
    private static void fill(BaseUserAccount account, UserAccount from) {
        account.setOpenId(from.getOpenId());
        account.setAccessToken(from.getAccessToken());
        account.setRefreshToken(from.getRefreshToken());
        account.setNickName(from.getNickName());
        account.setHeadImgUrl(from.getHeadImgUrl());
        account.setInnerVuid(from.getInnerTokenId());
        account.setInnerVsession(from.getInnerTokenValue());
        account.setInnerCreateTime(from.getInnerCreateTime());
        account.setInnerExpire(from.getInnerExpireTime());
        account.setState(from.getState());
    }
}
