/*
 * Keeps the recommendation switch in step with the server and builds the link to the privacy page.
 * update posts a GetCommonSwitchRequest and, on a usable reply, turns bit 1 of switchMark into the
 * value stored in ConfigKeys.recommendSwitchExtInfo. enableRecommend posts a
 * SetCommonSwitchRequest and stores 1 once the server accepts it. Both calls return at once and
 * change the stored value only later, in their callbacks, so whichever reply lands last decides
 * it. getUrl needs no network and wraps a page address into an H5InteractActivity action URL.
 */
package com.tencent.videolite.android.business.personalcenter;

import com.tencent.videolite.android.business.service.StateController;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.RequestBuilder;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.component.network.HttpEngine;
import com.tencent.videolite.android.business.protocol.jce.JceHttpPostTask;
import com.tencent.videolite.android.datamodel.litejce.GetCommonSwitchRequest;
import com.tencent.videolite.android.datamodel.litejce.GetCommonSwitchResponse;
import com.tencent.videolite.android.datamodel.litejce.SetCommonSwitchRequest;
import com.tencent.videolite.android.datamodel.litejce.SetCommonSwitchResponse;
import com.tencent.videolite.android.business.config.settings.ConfigKeys;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.util.AppGlobals;

public class PersonalCenterImpl implements StateController {

  @Override
  public void update() {
    GetCommonSwitchRequest jceReq = new GetCommonSwitchRequest();
    HttpEngine.create(JceHttpPostTask.class)
        .usePost()
        .setTag(jceReq)
        .setCallback(
            new RequestBuilder.Callback() {
              @Override
              public void onSuccess(int id, Request req, Response rsp) {
                super.onSuccess(id, req, rsp);
                // A nonzero id, a reply of another type or a positive errCode each return before
                // the store, so the cached value keeps its last state; an errCode of zero or below
                // goes on.
                if (id != 0) {
                  return;
                }
                if (!(rsp.getExtra() instanceof GetCommonSwitchResponse)) {
                  return;
                }
                GetCommonSwitchResponse jceRsp = (GetCommonSwitchResponse) rsp.getExtra();
                if (jceRsp.errCode > 0) {
                  return;
                }
                long mark = jceRsp.switchMark;
                // bit 1 of the switch mark holds the operation
                long operation = (mark >> 1) & 1L;
                // Operation 0 stores 1 and anything else stores 0: mark 5 (binary 101) shifts to
                // 2, masks to 0 and stores 1, while mark 6 (binary 110) shifts to 3, masks to 1
                // and stores 0.
                if (operation == 0) {
                  ConfigKeys.recommendSwitchExtInfo.setValue(1);
                } else {
                  ConfigKeys.recommendSwitchExtInfo.setValue(0);
                }
                TraceLog.trace(
                    "PersonalCenterImpl",
                    "onSuccess",
                    "success = "
                        + jceRsp.errCode
                        + " operation = "
                        + operation
                        + " mark = "
                        + mark);
              }

              @Override
              public void onFailure(int id, Request req, Response rsp, Throwable err) {
                super.onFailure(id, req, rsp, err);
                // Only the id is logged as the error code; err goes to the superclass alone.
                TraceLog.trace("PersonalCenterImpl", "onFailure", "errorCode = " + id);
              }
            })
        .send();
  }

  @Override
  public void enableRecommend() {
    SetCommonSwitchRequest jceReq = new SetCommonSwitchRequest();
    // Always sends type 1 with operation 0. By the mapping in update, that corresponds to the
    // stored value 1 set on success below.
    jceReq.type = 1;
    jceReq.operation = 0;
    HttpEngine.create(JceHttpPostTask.class)
        .usePost()
        .setTag(jceReq)
        .setCallback(
            new RequestBuilder.Callback() {
              @Override
              public void onSuccess(int id, Request req, Response rsp) {
                super.onSuccess(id, req, rsp);
                if (id != 0) {
                  return;
                }
                if (!(rsp.getExtra() instanceof SetCommonSwitchResponse)) {
                  return;
                }
                SetCommonSwitchResponse jceRsp = (SetCommonSwitchResponse) rsp.getExtra();
                // The reply carries no switch state, so success stores the value that operation 0
                // maps to in update rather than reading it back.
                if (jceRsp.errCode > 0) {
                  return;
                }
                TraceLog.trace(
                    "PersonalCenterImpl", "onSuccess", "success = " + jceRsp.errCode + " operation = " + 1);
                ConfigKeys.recommendSwitchExtInfo.setValue(1);
              }

              @Override
              public void onFailure(int id, Request req, Response rsp, Throwable err) {
                super.onFailure(id, req, rsp, err);
                TraceLog.trace("PersonalCenterImpl", "onFailure", "errorCode = " + id);
              }
            })
        .send();
  }

  @Override
  public String getUrl(boolean isSettings) {
    // Test or debug builds use a test page whose address already has a query string, so the flag
    // joins with an ampersand; the release address has none and starts its query with a question
    // mark.
    if (AppGlobals.isTestMode() || AppGlobals.isDebugMode()) {
      String url = "https://test.m.vendor.example/app/restore/privacy.html?iOSUseWKWebView=1";
      if (isSettings) {
        url += "&disableSetting=1";
      }
      return ActionUtils.baseUrlBuilder("H5InteractActivity").appendParam("url", url).getUrl();
    }
    String url =
        "https://privacy.vendor.example/document/priview/a0ad886041e644af93f2a2ab91dd84bb";

    boolean disableSetting = isSettings;
    if (disableSetting) {
      url += "?disableSetting=1";
    }
    return ActionUtils.baseUrlBuilder("H5InteractActivity").appendParam("url", url).getUrl();
  }
}
