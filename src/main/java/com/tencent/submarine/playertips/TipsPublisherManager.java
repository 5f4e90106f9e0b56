/*
 * Requests the tips strategy from the server and starts one publisher for each item returned.
 * startPublishTipsTask sends the request with empty parameters. On success, invokePublisher turns
 * each SubmarineOperationTipsItem into a BaseTipsPublisher through a factory shared by all
 * responses, then posts each publisher's start through HandlerUtils. A failed request is only
 * logged.
 */
package com.tencent.submarine.playertips;

import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineOperationTipsItem;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineTipsStrategyRequest;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineTipsStrategyResponse;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.submarine.basic.injector.struct.Singleton;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.playertips.publisher.BaseTipsPublisher;
import com.tencent.submarine.playertips.publisher.TipsPublisherFactory;
import com.tencent.submarine.playertips.requester.TipsStrategyRequester;

import java.util.HashMap;

public class TipsPublisherManager {
    /**
     * Creates the single instance on first get. The private constructor means this is the only way
     * to obtain one.
     */
    private final static Singleton<TipsPublisherManager> INSTANCE = new Singleton<TipsPublisherManager>() {
        @Override
        public TipsPublisherManager create(Object... extras) {
            return new TipsPublisherManager();
        }
    };
    private static final String TAG = "TipsPublisherManager";
    /**
     * Static and created by the first response that gets past the checks, then reused for every
     * later response.
     */
    private static TipsPublisherFactory mTipsPublisherFactory;

    private TipsPublisherManager() {

    }

    public static TipsPublisherManager getInstance() {
        return INSTANCE.get();
    }

    public void startPublishTipsTask() {
        // Each call sends a fresh request with an empty parameter map. Calls are not deduplicated.
        final TipsStrategyRequester requester = new TipsStrategyRequester(new HashMap<>());
        requester.sendRequest(new IVBPBListener<SubmarineTipsStrategyRequest, SubmarineTipsStrategyResponse>() {
            @Override
            public void onSuccess(int i, SubmarineTipsStrategyRequest submarineTipsStrategyRequest, SubmarineTipsStrategyResponse submarineTipsStrategyResponse) {
                invokePublisher(submarineTipsStrategyResponse);
            }

            @Override
            public void onFailure(int requestId, int errorCode, SubmarineTipsStrategyRequest submarineTipsStrategyRequest, SubmarineTipsStrategyResponse submarineTipsStrategyResponse, Throwable throwable) {
                // There is no retry, so on failure no publisher starts.
                QQLiveLog.e(TAG, "Failed to request tips strategy.");
            }
        });
    }

    private void invokePublisher(SubmarineTipsStrategyResponse response) {
        // A null response or a null list is logged and dropped. An empty list passes this check
        // and the loop simply does nothing.
        if (response == null || response.list == null || response.list.size() < 0) {
            QQLiveLog.e(TAG, "Response info is empty.");
            return;
        }
        if (mTipsPublisherFactory == null) {
            mTipsPublisherFactory = new TipsPublisherFactory();
        }
        for (SubmarineOperationTipsItem operationTipsItem : response.list) {
            BaseTipsPublisher baseTipsPublisher = mTipsPublisherFactory.createTipsPublisher(operationTipsItem);
            // The factory returns null for items it cannot handle. Skipping those lets the
            // remaining items still start.
            if (baseTipsPublisher == null) {
                continue;
            }
            // start runs later through HandlerUtils.post instead of inside the network callback.
            // Each publisher is posted separately, in list order.
            HandlerUtils.post(() -> baseTipsPublisher.start());
        }
    }

}
