/*
 * Fetches the collection list with an empty GetVideoCollectionListRequest and reports the result
 * through the nested CollectionListCallback. The flow mirrors CollectVideoDataModel: a POST
 * through HttpEngine, then checks on the request id, the body type and the business errCode, each
 * failure ending in onError. The returned int is the HttpEngine request id, or -1 when no callback
 * is given.
 */
package com.tencent.videolite.android.collect;

import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.business.protocol.jce.JceHttpPostTask;
import com.tencent.videolite.android.component.network.HttpEngine;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.component.network.api.RequestBuilder;
import com.tencent.videolite.android.datamodel.litejce.CollectionUiInfo;
import com.tencent.videolite.android.datamodel.litejce.GetVideoCollectionListRequest;
import com.tencent.videolite.android.datamodel.litejce.GetVideoCollectionListResponse;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;

import java.util.List;

public class CollectionListDataModel {

    /**
     * For each completed request one of these is called; onSuccess receives the response's list
     * without copying.
     */
    public interface CollectionListCallback {
        void onSuccess(List<CollectionUiInfo> collectionUiInfoList);
        void onError();
    }

    public int loadCollectionList(CollectionListCallback cb) {
        // A null callback returns -1 and sends nothing, since the result would have nowhere to go.
        if (cb == null) {
            return -1;
        }
        // The request is sent with no fields set.
        GetVideoCollectionListRequest req = new GetVideoCollectionListRequest();
        return HttpEngine.create(JceHttpPostTask.class)
                .setTag(req)
                .usePost()
                .setCallback(new RequestBuilder.Callback() {
                    @Override
                    public void onSuccess(int requestId, Request request, Response response) {
                        super.onSuccess(requestId, request, response);
                        // A non-zero requestId in the success path is still treated as an error.
                        if (requestId != 0) {
                            cb.onError();
                            return;
                        }
                        // The decoded body arrives in getExtra(); a null or differently typed body
                        // counts as an error.
                        if (!(response.getExtra() instanceof GetVideoCollectionListResponse)) {
                            TraceLog.trace("CollectionListDataModel", "Body Obj is Not GetVideoCollectionListResponse Please call liming", "");
                            cb.onError();
                            return;
                        }
                        GetVideoCollectionListResponse getVideoCollectionListResponse = (GetVideoCollectionListResponse) response.getExtra();
                        // Only errCode 0 delivers the list; any other code is traced, shown as a
                        // toast in test mode, then reported through onError.
                        if (getVideoCollectionListResponse.errCode == 0) {
                            cb.onSuccess(getVideoCollectionListResponse.collectionInfoList);
                        } else {
                            TraceLog.trace("CollectionListDataModel", "CollectVideoResponse Business ErrorCode is " + getVideoCollectionListResponse.errCode + " Please call liming", "");
                            if (AppGlobals.isTestMode()) {
                                ToastUtils.showShortText(AppGlobals.getAppContext(), "收藏业务失败：" + getVideoCollectionListResponse.errCode);
                            }
                            cb.onError();
                        }
                    }

                    @Override
                    public void onFailure(int errCode, Request request, Response response, Throwable e) {
                        // Transport failures skip all body checks and go straight to onError.
                        super.onFailure(errCode, request, response, e);
                        TraceLog.trace("CollectionListDataModel", "GetVideoCollectionListResponse Access Layer ErrorCode is " + errCode + " Please call liming", "");
                        cb.onError();
                    }
                })
                .send();
    }

}
