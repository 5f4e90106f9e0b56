/*
 * Builds the login string handed to the game-center web page from the current QQ or WeChat
 * session, and returns null when nobody is logged in.
 */
package com.tencent.videolite.android.business.webview.aiwan;

import com.tencent.videolite.android.account.AccountManager;
import com.tencent.videolite.android.login.snapshot.UserDataCopy;
import com.tencent.videolite.android.login.snapshot.UserExtraInfoCopy;
import com.tencent.videolite.android.business.service.BusinessConfig;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.component.login.LoginHolder;
import com.tencent.videolite.android.component.login.constants.LoginType;

public class AiwanLoginParams {

	public static String getLoginParams() {
		BusinessConfig businessConfig = ServiceRegistry.get(BusinessConfig.class);

		String loginType = null;
		String token = null;
		String loginAppId = null;
		String openId = null;
		//参数名与值用分号分隔，logintype 取值为 qq 或 wx

		if (LoginHolder.getController().isLoggedIn()) {
			// QQ sessions take the token and openid from the QQ account copy and the app id from
			// the business config, while WeChat sessions take the same fields from the WeChat
			// account copy.
			if (LoginHolder.getController().getLoginType() == LoginType.QQ) {
				loginType = "qq";

				UserExtraInfoCopy userExtraInfoCopy = AccountManager.getInstance().getQQAccount();
				token = userExtraInfoCopy.getAccessToken();
				loginAppId = businessConfig.getQqAppIdString();
				openId = userExtraInfoCopy.getOpenId();
			} else if (LoginHolder.getController().getLoginType() == LoginType.WX) {
				loginType = "wx";

				UserDataCopy userData = AccountManager.getInstance().getWXAccount();
				 token = userData.getAccessToken();
				loginAppId = businessConfig.getWxAppId();
				openId = userData.getOpenId();
			}
			// Each value is written twice, once under plain names and once under third_ names.
			// With any other login type all four stay null, so String.format writes the text
			// "null", as in "logintype=null;".
			String argsStr = String
					.format("logintype=%s;access_token=%s;appid=%s;openid=%s;" +
							"third_logintype=%s;third_access_token=%s;third_appid=%s;third_openid=%s;", loginType,
							token, loginAppId, openId, loginType, token, loginAppId, openId);
			return argsStr;
		} else {
			return null;
		}


	}


}
