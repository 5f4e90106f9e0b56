/*
 * Sends one collection request through HttpEngine and turns the reply into a CollectionCallback
 * result. The option byte selects the operation; CollectionOperator passes 1 from addCollections,
 * 2 from removeBatch and 0 from sendOptionRequest. The return value is the HttpEngine request id,
 * which callers keep for cancelling. Each success or failure outcome from the engine ends in one
 * call to the callback.
 */
package com.tencent.videolite.android.collect;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.business.service.CollectionOperator.CollectionCallback;
import com.tencent.videolite.android.business.protocol.jce.JceHttpPostTask;
import com.tencent.videolite.android.component.network.HttpEngine;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.component.network.api.RequestBuilder;
import com.tencent.videolite.android.datamodel.litejce.CollectVideoRequest;
import com.tencent.videolite.android.datamodel.litejce.CollectVideoResponse;
import com.tencent.videolite.android.datamodel.litejce.CollectionInfo;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;

import java.util.ArrayList;
import java.util.List;

public class CollectVideoDataModel {

    public int sendCollectRequest(byte option, List<CollectionInfo> list, CollectionCallback cb) {
        // An empty list or a null callback returns -1 without sending anything, so -1 means that
        // no request was made.
        if (AndroidUtils.isEmpty(list)) {
            return -1;
        }
        if (cb == null) {
            return -1;
        }

        CollectVideoRequest collectVideoRequest = new CollectVideoRequest();
        // The list is copied, so later changes to the caller's list do not alter the request.
        collectVideoRequest.collectionKeyList = new ArrayList<>(list);
        collectVideoRequest.option = option;
        // The request object travels as the tag of a JceHttpPostTask sent by POST.
        return HttpEngine.create(JceHttpPostTask.class)
                .setTag(collectVideoRequest)
                .usePost()
                .setCallback(new RequestBuilder.Callback() {
                    @Override
                    public void onSuccess(int requestId, Request request, Response response) {
                        super.onSuccess(requestId, request, response);
                        // A non-zero requestId counts as failure even though the transport
                        // reported success.
                        if (requestId != 0) {
                            cb.onFailed();
                            return;
                        }
                        // The decoded body arrives in getExtra(); anything other than a
                        // CollectVideoResponse, null included, is a failure.
                        if (!(response.getExtra() instanceof CollectVideoResponse)) {
                            TraceLog.trace("CollectVideoDataModel", "Body Obj is Not CollectVideoResponse Please call liming", "");
                            cb.onFailed();
                            return;
                        }
                        CollectVideoResponse collectVideoResponse = (CollectVideoResponse) response.getExtra();
                        // errCode 0 is the only business success; any other code is traced and, in
                        // test mode, shown as a toast before onFailed.
                        if (collectVideoResponse.errCode == 0) {
                            cb.onSuccess(getCollectionInfoList(collectVideoResponse));
                        } else {
                            TraceLog.trace("CollectVideoDataModel", "CollectVideoResponse Business ErrorCode is " + collectVideoResponse.errCode + " Please call liming", "");
                            if (AppGlobals.isTestMode()) {
                                ToastUtils.showShortText(AppGlobals.getAppContext(), "收藏业务失败：" + collectVideoResponse.errCode);
                            }
                            cb.onFailed();
                        }
                    }

                    @Override
                    public void onFailure(int errCode, Request request, Response response, Throwable e) {
                        // Transport-level failures skip all body checks and always end in
                        // onFailed.
                        super.onFailure(errCode, request, response, e);
                        TraceLog.trace("CollectVideoDataModel", "CollectVideoResponse Access Layer ErrorCode is " + errCode + " Please call liming", "");
                        cb.onFailed();
                    }
                })
                .send();
    }

    public ArrayList<CollectionInfo> getCollectionInfoList(CollectVideoResponse collectVideoResponse) {
        // Returns the response's list as it is, without copying or a null check.
        return collectVideoResponse.collectionInfoList;
    }
}
