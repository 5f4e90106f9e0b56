/*
 * Sends add and delete favorite operations to the favorite access service and hands each reply to
 * one callback that can be set at any time. An instance allows only one request in flight:
 * sendPbRequest clears a ready flag before sending, and doCallback sets it again when the shared
 * listener reports success or failure. Each send also starts a timing record whose type depends on
 * the operation, and each reply ends that record with its error code. The constructor registers
 * the request-to-response adapter with the service before any send can happen, and all sends share
 * one listener built during construction.
 */
package com.tencent.submarine.business.favorite.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.modules.vb.pb.service.IVBPBService;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineFavoriteItem;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineOperateFavoriteRequest;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineOperateFavoriteResponse;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineOperateFavoriteType;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.network.pb.VBPBServiceWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class FavoriteStatusOperationRequestModel {
    private static final String TAG = "FavoriteOperationModel";

    private static final String CHECK_FUNC = "/trpc.submarine.access.favorite/FavoriteOperation";
    private static final String CHECK_CALLEE = "trpc.submarine.access.favorite";

    /**
     * Returned by sendPbRequest when a request is already pending; cancel ignores this value, so a
     * refused send's id can be passed to cancel unchanged.
     */
    private static final int REQUEST_INIT_VALUE = -1;

    @NonNull
    private final IVBPBService mPbService;
    @NonNull
    private final AtomicBoolean mIsReady = new AtomicBoolean(true);

    private final IVBPBListener<SubmarineOperateFavoriteRequest, SubmarineOperateFavoriteResponse> mListener = makeListener();

    /**
     * Read when a reply arrives, not when the request is sent, so a callback that replaces this
     * one in between gets the earlier request's reply; when it is null, replies are only logged
     * and reported.
     */
    private FavoriteOperationRequestCallback mFavoriteOperationRequestCallback;

    public FavoriteStatusOperationRequestModel() {
        this(VBPBServiceWrapper.getInstance());
    }

    public void setFavoriteOperationRequestCallback(@Nullable FavoriteOperationRequestCallback favoriteOperationRequestCallback) {
        mFavoriteOperationRequestCallback = favoriteOperationRequestCallback;
    }

    /**
     * Lets a different service be passed in; the no-argument constructor uses the shared wrapper
     * instance.
     */
    public FavoriteStatusOperationRequestModel(@NonNull IVBPBService pbService) {
        mPbService = pbService;
        initModel();
    }

    /****************request*****************/


    public int sendPbRequest(@NonNull List<SubmarineFavoriteItem> favoriteItemList, SubmarineOperateFavoriteType operationType) {
        // While a reply is pending, nothing is built or sent and no timing record starts.
        if (!mIsReady.get()) {
            QQLiveLog.i(TAG, "sendPbRequest fail , isReady = false");
            return REQUEST_INIT_VALUE;
        }
        // request
        SubmarineOperateFavoriteRequest request = new SubmarineOperateFavoriteRequest.Builder().favorite_list(favoriteItemList).operation_type(operationType).build();
        // model
        mIsReady.set(false);
        // service
        int requestID = mPbService.send(request, CHECK_CALLEE, CHECK_FUNC, null, mListener);
        // The report starts only after send because it is keyed by the id the service returns.
        doReport(requestID, operationType);
        QQLiveLog.i(TAG, "sendPbRequest, requestId =" + requestID);
        return requestID;
    }

    public void cancel(int requestId) {
        if (requestId != REQUEST_INIT_VALUE && mPbService != null) {
            mPbService.cancel(requestId);
        }
    }

    /****************报告*****************/
    private void doReport(int requestId, SubmarineOperateFavoriteType operationType) {
        // For example, DELETE_OTHERS maps to 3; any type outside the four cases keeps -1 and
        // starts no record.
        int reportType = REQUEST_INIT_VALUE;
        switch (operationType) {
            case SUBMARINE_OPERATE_TYPE_ADD:
                reportType = 1;
                break;
            case SUBMARINE_OPERATE_TYPE_DELETE:
                reportType = 2;
                break;
            case SUBMARINE_OPERATE_TYPE_DELETE_OTHERS:
                reportType = 3;
                break;
            case SUBMARINE_OPERATE_TYPE_DELETE_ALL:
                reportType = 4;
                break;
            default:
                break;
        }
        if (reportType != REQUEST_INIT_VALUE) {
            FavoriteModelReport.startRequest(requestId, reportType);
        }
    }

    private void doCallback(int requestId, int error, SubmarineOperateFavoriteResponse response) {
        QQLiveLog.i(TAG, "doCallback ,requestId =" + requestId + ",errorCode = " + error);
        // Ready is restored before the callback runs, so the callback can send the next request at
        // once.
        mIsReady.set(true);
        FavoriteModelReport.endRequest(requestId, error);
        if (mFavoriteOperationRequestCallback == null) {
            return;
        }
        mFavoriteOperationRequestCallback.onCallback(requestId, error, response);
    }

    /****************service*****************/
    private void initModel() {
        Map modelMap = new HashMap<>();
        modelMap.put(SubmarineOperateFavoriteRequest.class, SubmarineOperateFavoriteResponse.ADAPTER);
        mPbService.init(modelMap);
    }

    @NonNull
    private IVBPBListener<SubmarineOperateFavoriteRequest, SubmarineOperateFavoriteResponse> makeListener() {
        return new IVBPBListener<SubmarineOperateFavoriteRequest, SubmarineOperateFavoriteResponse>() {
            @Override
            public void onSuccess(int requestId, @Nullable SubmarineOperateFavoriteRequest request,
                                  @NonNull SubmarineOperateFavoriteResponse response) {
                QQLiveLog.i(TAG, "sendPbRequest onSuccess");
                // Success passes error code 0 to both the end report and the callback.
                doCallback(requestId, 0, response);
            }

            @Override
            public void onFailure(int requestId, int errCode, @Nullable SubmarineOperateFavoriteRequest request,
                                  @Nullable SubmarineOperateFavoriteResponse response,
                                  @Nullable Throwable e) {
                QQLiveLog.i(TAG, "sendPbRequest onFailure");
                // The service's error code goes through unchanged, and the response may be null on
                // this path.
                doCallback(requestId, errCode, response);
            }
        };
    }

    public interface FavoriteOperationRequestCallback {
        void onCallback(int requestId, int error, SubmarineOperateFavoriteResponse response);
    }
}
