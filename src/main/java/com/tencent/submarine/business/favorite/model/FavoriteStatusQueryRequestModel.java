/*
 * Asks the favorite access service for the favorite state of a list of items and hands the reply
 * to one callback that can be set at any time. Like the operation model, an instance keeps only
 * one query in flight: sendPbRequest clears the ready flag before sending, and doCallback sets it
 * again when the shared listener reports success or failure. Each query starts a timing record of
 * fixed type 5 under its request id, and each reply ends that record with its error code. The
 * constructor registers the adapter that maps the query request to its response with the service.
 */
package com.tencent.submarine.business.favorite.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.modules.vb.pb.service.IVBPBService;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineFavoriteItem;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineQueryFavoriteStateRequest;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineQueryFavoriteStateResponse;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.network.pb.VBPBServiceWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class FavoriteStatusQueryRequestModel {
    private static final String TAG = "FavoriteStatusQueryRequestModel";

    private static final String CHECK_FUNC = "/trpc.submarine.access.favorite/FavoriteStatus";
    private static final String CHECK_CALLEE = "trpc.submarine.access.favorite";

    /**
     * Returned when a query is already pending; cancel skips this value.
     */
    private static final int REQUEST_INIT_VALUE = -1;

    @NonNull
    private final IVBPBService mPbService;
    @NonNull
    private final AtomicBoolean mIsReady = new AtomicBoolean(true);

    private final IVBPBListener<SubmarineQueryFavoriteStateRequest, SubmarineQueryFavoriteStateResponse> mListener = makeListener();

    /**
     * May be null; whichever callback is set when the reply arrives receives it.
     */
    private FavoriteQueryRequestCallback mFavoriteQueryRequestCallback;


    public FavoriteStatusQueryRequestModel() {
        this(VBPBServiceWrapper.getInstance());
    }

    public void setFavoriteQueryRequestCallback(@Nullable FavoriteQueryRequestCallback favoriteQueryRequestCallback) {
        mFavoriteQueryRequestCallback = favoriteQueryRequestCallback;
    }

    public FavoriteStatusQueryRequestModel(@NonNull IVBPBService pbService) {
        mPbService = pbService;
        initModel();
    }

    /****************request*****************/

    public int sendPbRequest(@NonNull List<SubmarineFavoriteItem> favoriteItemList) {
        // A refused query builds no request and starts no timing record.
        if (!mIsReady.get()) {
            QQLiveLog.i(TAG, "sendPbRequest fail , isReady = false");
            return REQUEST_INIT_VALUE;
        }
        // request
        SubmarineQueryFavoriteStateRequest request = new SubmarineQueryFavoriteStateRequest.Builder().query_favorite_list(favoriteItemList).build();
        // model
        mIsReady.set(false);
        // service
        int requestID = mPbService.send(request, CHECK_CALLEE, CHECK_FUNC, null, mListener);
        // Unlike edits, every query uses the same report type, 5.
        FavoriteModelReport.startRequest(requestID, 5);
        QQLiveLog.i(TAG, "sendPbRequest, requestId =" + requestID);
        return requestID;
    }

    public void cancel(int requestId) {
        if (requestId != REQUEST_INIT_VALUE && mPbService != null) {
            mPbService.cancel(requestId);
        }
    }

    /****************返回*****************/
    private void doCallback(int requestId, int error, SubmarineQueryFavoriteStateResponse response) {
        QQLiveLog.i(TAG, "doCallback ,requestId =" + requestId + ",errorCode = " + error);
        // The flag is set again before the callback runs, so the callback can issue another query
        // straight away.
        mIsReady.set(true);
        FavoriteModelReport.endRequest(requestId, error);
        if (mFavoriteQueryRequestCallback == null) {
            return;
        }
        // Only the error code and response are passed on; the request id appears only in the log
        // line above.
        mFavoriteQueryRequestCallback.onCallback(error, response);
    }

    /****************service*****************/
    private void initModel() {
        Map modelMap = new HashMap<>();
        modelMap.put(SubmarineQueryFavoriteStateRequest.class, SubmarineQueryFavoriteStateResponse.ADAPTER);
        mPbService.init(modelMap);
    }

    @NonNull
    private IVBPBListener<SubmarineQueryFavoriteStateRequest, SubmarineQueryFavoriteStateResponse> makeListener() {
        return new IVBPBListener<SubmarineQueryFavoriteStateRequest, SubmarineQueryFavoriteStateResponse>() {
            @Override
            public void onSuccess(int requestId, @Nullable SubmarineQueryFavoriteStateRequest request,
                                  @NonNull SubmarineQueryFavoriteStateResponse response) {
                QQLiveLog.i(TAG, "sendPbRequest onSuccess");
                // Error code 0 marks success for both the end report and the callback.
                doCallback(requestId, 0, response);
            }


            @Override
            public void onFailure(int requestId, int errCode, @Nullable SubmarineQueryFavoriteStateRequest request,
                                  @Nullable SubmarineQueryFavoriteStateResponse response,
                                  @Nullable Throwable e) {
                QQLiveLog.i(TAG, "sendPbRequest onFailure");
                // On failure the response may be null, and the thrown error is not passed on.
                doCallback(requestId, errCode, response);
            }
        };
    }

    public interface FavoriteQueryRequestCallback {
        void onCallback(int error, SubmarineQueryFavoriteStateResponse response);
    }
}
