/*
 * Serves an immersive ad card through a QADImmersiveController that is created lazily.
 * onPrepareData accepts only node data that holds an AdFeedInfo. onCreate builds the controller on
 * first use, gives it the feed info and returns the controller's view; later updates and events go
 * to that same controller. onDestroy releases the controller, so updates and events that arrive
 * afterwards are ignored until onCreate runs again.
 */
package com.tencent.qadsdk;

import android.content.Context;
import android.view.View;

import com.tencent.qqlive.modules.qadsdk.impl.immersive.QADImmersiveController;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * Page node for one immersive ad. The immersive card controller builds the view and takes the ad
 * data; the node hands it each new AdFeedInfo.
 */
public class QADImmersiveNode extends QADNodeBase {
    private static final String TAG = "QADImmersiveNode";
    private QADImmersiveController mImmersiveController;

    public QADImmersiveNode(long lid, IQADNodeRequest request) {
        super(lid, request);
        QAdLog.i(TAG, "QADImmersiveNode lid = " + lid);
    }

    public QADImmersiveController getImmersiveController() {
        return mImmersiveController;
    }

    @Override
    public boolean onPrepareData(IQADNodeData nodeData) {
        return nodeData != null && nodeData.getData() instanceof AdFeedInfo;
    }

    @Override
    public View onCreate(Context context, int template, IQADNodeData nodeData) {
        super.onCreate(context, template, nodeData);
        // The super call above always runs first; after it, no view is returned when the context
        // or data is missing or does not hold an AdFeedInfo.
        if (context == null || nodeData == null || !(nodeData.getData() instanceof AdFeedInfo)) {
            return null;
        }
        // The controller is reused across repeated onCreate calls, so it keeps its state until
        // onDestroy clears it.
        if (mImmersiveController == null) {
            mImmersiveController = new QADImmersiveController(context);
        }
        mImmersiveController.updateQADFeedInfo((AdFeedInfo) nodeData.getData());
        return mImmersiveController.buildQADView();
    }

    @Override
    public void onUpdateNodeData(IQADNodeData nodeData) {
        // Updates that arrive before onCreate or after onDestroy are dropped, because no
        // controller exists then.
        if (mImmersiveController == null || nodeData == null || !(nodeData.getData() instanceof AdFeedInfo)) {
            return;
        }
        mImmersiveController.updateQADFeedInfo((AdFeedInfo) nodeData.getData());
    }

    @Override
    public void onNotifyEvent(int nEventID, Object... params) {
        if (mImmersiveController != null) {
            mImmersiveController.onNotifyEvent(nEventID, params);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mImmersiveController = null;
    }
}
