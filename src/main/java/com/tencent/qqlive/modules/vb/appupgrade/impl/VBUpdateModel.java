/*
 * Sends a BizInitRequest through UpgradePBService and passes the result to registered listeners on
 * the main thread. Only the latest request is tracked: each valid send cancels the previous one,
 * and callbacks with any other id are dropped. Each send attempt reports a begin event with
 * protocol 0.
 */
package com.tencent.qqlive.modules.vb.appupgrade.impl;

import android.os.Handler;
import android.os.Looper;

import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.protocol.pb.BizInitRequest;
import com.tencent.qqlive.protocol.pb.BizInitResponse;
import com.tencent.qqlive.protocol.pb.BizParamsValue;
import com.tencent.qqlive.protocol.pb.RequestType;
import com.tencent.qqlive.utils.ListenerMgr;

import java.util.HashMap;
import java.util.Map;

/**
 * 升级框架-网络初始化数据请求
 * <p>
 *
 * @Description 请求类
 */
public class VBUpdateModel {
    private static final String TAG = "VBUpdateModel";
    private ListenerMgr<VBUpdateModel.IModelListener> mListenerMgr;
    /**
     * -1 means nothing has been sent; an invalid send also returns -1 but leaves this field
     * unchanged.
     */
    private int mRequestId = -1;

    public Handler mUiHandler;

    {
        mUiHandler = new Handler(Looper.getMainLooper());
    }

    /*
     * 请求任务的回调接口
     */
    private final IVBPBListener<BizInitRequest, BizInitResponse> mIUpdateListener = new IVBPBListener<BizInitRequest
            , BizInitResponse>() {
        @Override
        public void onFailure(int requestId, int errorCode, BizInitRequest request, BizInitResponse response,
                              Throwable error) {
            UpgradeLog.i(TAG, "onPbResponseFail: errorCode=" + errorCode + "， request=" + request + ", response=" +
                    response + ", mRequestId=" + mRequestId + ", requestId=" + requestId);
            // Drops replies from earlier, already cancelled requests.
            if (requestId != mRequestId) {
                return;
            }
            sendMessageToUI(VBUpdateModel.this, errorCode, request, response, 0);
        }

        @Override
        public void onSuccess(int requestId, BizInitRequest request, BizInitResponse response) {
            UpgradeLog.i(TAG, "onSuccess: request=" + request + "， response=" + response +
                    "， requestId=" + requestId + "，mRequestId=" + mRequestId);
            if (requestId != mRequestId) {
                return;
            }

            // Only an empty body counts as failure here; unlike the JCE model, no server error
            // code in the response is examined.
            int errCode = (response == null) ? -1 : 0;
            sendMessageToUI(VBUpdateModel.this, errCode, request, response, 0);
        }
    };

    public VBUpdateModel() {
        mListenerMgr = new ListenerMgr<>();
    }

    public interface IModelListener {
        /**
         * 加载完成
         *
         * @param requestModel 请求模型
         * @param errCode      错误码，0时代表请求成功
         * @param request      请求协议
         * @param response     返回协议
         */
        void onLoadFinish(VBUpdateModel requestModel, int errCode, BizInitRequest request, BizInitResponse response);
    }

    /**
     * 注册监听器
     */
    public void register(VBUpdateModel.IModelListener listener) {
        mListenerMgr.register(listener);
    }

    public void unregister(VBUpdateModel.IModelListener listener) {
        mListenerMgr.unregister(listener);
    }

    /**
     * The model itself is passed so that a listener registered on several models can tell which
     * one replied.
     */
    public void sendMessageToUI(final VBUpdateModel model, final int errCode, final BizInitRequest request, final
    BizInitResponse response, int gatTime) {
        synchronized (this) {
            mUiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<VBUpdateModel.IModelListener>() {
                        @Override
                        public void onNotify(VBUpdateModel.IModelListener listener) {
                            listener.onLoadFinish(model, errCode, request, response);
                        }
                    });
                }
            }, gatTime);
        }
    }

    /**
     * 网络请求接口
     * @param requestType 请求类型
     * @param bizParams 请求参数
     * @return 请求id，参数无效时返回 -1
     */
    public int sendRequestByLite(RequestType requestType, Map<Integer, BizParamsValue> bizParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("update_check_protocol", 0);

        // An invalid type reports begin -1 and returns without cancelling the request in flight.
        if (!checkParams(requestType)) {
            UpgradeLog.e(TAG, "loadData: requestType=" + requestType);
            params.put("update_check_begin", -1);
            VBUpgradeReporter.report(params);
            return -1;
        }

        // Cancels the older request before sending, so only the newest reply reaches listeners.
        if (mRequestId != -1) {
            UpgradePBService.cancel(mRequestId);
        }
        BizInitRequest.Builder builder = new BizInitRequest.Builder();
        builder.request_type(requestType);
        // A null map leaves biz_params unset rather than empty.
        if (bizParams != null) {
            builder.biz_params(bizParams);
        }
        mRequestId = UpgradePBService.send(builder.build(), mIUpdateListener);
        params.put("update_check_begin", mRequestId);
        VBUpgradeReporter.report(params);
        return mRequestId;
    }

    /**
     * Rejects null and REQUEST_TYPE_UNSPECIFIED, compared by numeric value.
     */
    private boolean checkParams(RequestType requestType) {
        if (requestType == null) {
            return false;
        }

        if (requestType.getValue() == RequestType.REQUEST_TYPE_UNSPECIFIED.getValue()) {
            return false;
        }
        return true;
    }
}
