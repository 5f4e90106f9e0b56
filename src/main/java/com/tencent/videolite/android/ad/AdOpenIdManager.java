/*
 * Converts the logged-in account into an ad open id and keeps that id in AdCoreStore and
 * SpStorage. init registers a login listener and restores the last stored id and success flag. It
 * then starts a conversion when the current login type is LoginType.QQ and the last conversion did
 * not succeed. Each later successful LoginType.QQ login converts again, and a successful
 * LoginType.QQ logout blanks the stored id. convertOpenId posts a QQOpenIdConvertRequest, and its
 * callback writes the outcome into convertSuccess and the "convertResult" key.
 */
package com.tencent.videolite.android.ad;

import com.tencent.qqlive.qadcore.service.AdCoreStore;
import com.tencent.qqlive.storage.SpStorage;
import com.tencent.videolite.android.business.protocol.jce.JceHttpPostTask;
import com.tencent.videolite.android.business.service.BusinessConfig;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.login.LoginHolder;
import com.tencent.videolite.android.component.login.api.LoginListener;
import com.tencent.videolite.android.component.login.constants.LoginType;
import com.tencent.videolite.android.component.network.HttpEngine;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.RequestBuilder;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.datamodel.litejce.QQOpenIdConvertRequest;
import com.tencent.videolite.android.datamodel.litejce.QQOpenIdConvertResponse;
import com.tencent.videolite.android.loginimpl.LoginStateDispatcher;

public class AdOpenIdManager {
    /**
     * Whether the last conversion succeeded. It is mirrored in SpStorage under "convertResult" so
     * that init can skip a repeat conversion after a restart.
     */
    private boolean convertSuccess = false;
    /**
     * volatile so the double-checked locking in getInstance never publishes a partly built
     * instance.
     */
    private static volatile AdOpenIdManager instance;

    private LoginListener loginListener = new LoginListener() {
        @Override
        public void onLogin(LoginType type, int errorCode, String msg) {
            super.onLogin(type, errorCode, msg);
            // Converts on every successful LoginType.QQ login without checking convertSuccess, so
            // a fresh login always requests a new id.
            if (type == LoginType.QQ) {
                // 登录成功
                if (errorCode == 0) {
                    convertOpenId();
                }
            }
        }

        @Override
        public void onLogout(LoginType type, int errorCode) {
            super.onLogout(type, errorCode);
            // Blanks the id in memory and on disk; convertSuccess and "convertResult" are left
            // unchanged.
            if (type == LoginType.QQ) {
                // 登出成功
                if (errorCode == 0) {
                    AdCoreStore.getInstance()
                               .setAdOpenId("");
                    SpStorage.putString("adOpenId", "");
                }
            }
        }
    };

    public static AdOpenIdManager getInstance() {
        if (instance == null) {
            synchronized (AdOpenIdManager.class) {
                if (instance == null) {
                    instance = new AdOpenIdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Nothing reacts to login changes until this registers loginListener. The flag must be read
     * from SpStorage before convertOpenIdIfQqLogin, or its default false would start a conversion
     * on every start. The stored id is pushed into AdCoreStore first, so ads have the last known
     * id while a new one is fetched.
     */
    public void init() {
        LoginStateDispatcher.getInstance()
                            .addListener(loginListener);
        convertSuccess = SpStorage.getBoolean("convertResult", false);
        AdCoreStore.getInstance()
                   .setAdOpenId(SpStorage.getString("adOpenId", ""));
        LogUtil.warn(
                "AdLogCallBackManager",
                "isConvertSuccess=" + convertSuccess + " adopenid=" + AdCoreStore.getInstance()
                                                                                 .getAdOpenId());
        convertOpenIdIfQqLogin();
    }

    /**
     * The target app id comes from the registered BusinessConfig. The result is handled only in
     * the callback below, which updates convertSuccess, AdCoreStore and SpStorage.
     */
    private void convertOpenId() {

        QQOpenIdConvertRequest qqOpenIdConvertRequest = new QQOpenIdConvertRequest();
        qqOpenIdConvertRequest.targetAppId = ServiceRegistry.get(BusinessConfig.class)
                                                            .getAdTargetAppId();

        HttpEngine.create(JceHttpPostTask.class)
                  .setRequest(qqOpenIdConvertRequest)
                  .prepare()
                  .setCallback(
                          new RequestBuilder.Callback() {
                              @Override
                              public void onSuccess(int taskId, Request request, Response response) {
                                  // 请求成功
                                  if (!(taskId != 0 || response == null || response.getExtra() == null || !(response.getExtra() instanceof QQOpenIdConvertResponse))) {
                                      QQOpenIdConvertResponse qqOpenIdConvertResponse = (QQOpenIdConvertResponse) response.getExtra();
                                      // A nonzero errCode counts as failure: the flag goes false
                                      // but the stored open id is kept. For example, errCode 5
                                      // leaves "adOpenId" as it was.
                                      if (qqOpenIdConvertResponse.errCode != 0) {
                                          convertSuccess = false;
                                          SpStorage.putBoolean("convertResult", false);
                                          LogUtil.warn(
                                                  "AdLogCallBackManager",
                                                  "convert ad open id fail!"
                                          );
                                          return;
                                      }
                                      // Success persists both the flag and targetOpenId, so the
                                      // next init restores this id and skips conversion.
                                      convertSuccess = true;
                                      SpStorage.putBoolean("convertResult", true);
                                      AdCoreStore.getInstance()
                                                 .setAdOpenId(qqOpenIdConvertResponse.targetOpenId);
                                      SpStorage.putString("adOpenId", qqOpenIdConvertResponse.targetOpenId);
                                      LogUtil.warn(
                                              "AdLogCallBackManager",
                                              "convert ad open id success!"
                                      );
                                      return;
                                  }
                                  convertSuccess = false;
                                  SpStorage.putBoolean("convertResult", false);
                                  LogUtil.warn("AdLogCallBackManager", "convert ad open id fail!");
                              }

                              @Override
                              public void onFailure(
                                      int taskId,
                                      Request request,
                                      Response response,
                                      Throwable throwable
                              ) {
                                  // 请求失败
                                  throwable.printStackTrace();
                                  // A request failure is handled like a rejected response: the
                                  // flag goes false and the stored id is left untouched.
                                  convertSuccess = false;
                                  SpStorage.putBoolean("convertResult", false);
                                  LogUtil.warn("AdLogCallBackManager", "convert ad open id fail!");
                              }
                          }
                  )
                  .send();
    }

    /**
     * Example: login type LoginType.QQ with a stored "convertResult" of false sends a request; a
     * flag of true, or any other login type, does nothing.
     */
    private void convertOpenIdIfQqLogin() {
        if (LoginHolder.getController()
                       .getLoginType() == LoginType.QQ && !convertSuccess) {
            convertOpenId();
        }
    }
}
