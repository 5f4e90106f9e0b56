/*
 * Player service for one feed card controller node. It holds the display view, player listener,
 * video data and anchor id given at construction, plus a float-mode flag that only setIsFloatMode
 * changes. The getters return those values as stored, and reLoadPage does nothing.
 */
package com.tencent.qqlive.modules.qadsdk.export;

import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.qadsdk.IQADPlayerListener;
import com.tencent.qadsdk.QADVideoData;
import com.tencent.qqlive.modules.qadsdk.impl.QADBaseFeedCardController;
import com.tencent.qqlive.modules.qadsdk.impl.QADFeedBaseSDKService;

public class QADPlayerSDKService<Node extends QADBaseFeedCardController> extends QADFeedBaseSDKService<Node> implements IQADPlayerSDKService {
    private IQADPlayerListener mIQADPlayerListener;
    private View mDisplayView;
    private QADVideoData mQADVideoData;
    /**
     * False until setIsFloatMode is called.
     */
    private boolean isFloatMode;
    private int mDisplayViewID;

    public QADPlayerSDKService(Node node, IQADPlayerListener listener, View view, QADVideoData qadVideoData, int displayViewID) {
        super(node);
        mIQADPlayerListener = listener;
        mDisplayView = view;
        mQADVideoData = qadVideoData;
        mDisplayViewID = displayViewID;
    }
    @Override
    public int getAnchorViewId() {
        // A non-zero explicit id wins; otherwise the display view's own id is used, and 0 is
        // returned when neither is set. For example, id 0 with a view whose id is 42 returns 42.
        if (mDisplayViewID != 0) {
            return mDisplayViewID;
        } else if (mDisplayView != null)  {
            return mDisplayView.getId();
        }
        return 0;
    }

    @Override
    public View getPlayDisplayView() {
        return mDisplayView;
    }


    @Nullable
    @Override
    public IQADPlayerListener getQADPlayerListener() {
        return mIQADPlayerListener;
    }


    @Override
    public QADVideoData getQADVideoData() {
        return mQADVideoData;
    }


    @Override
    public boolean isFloatMode() {
        return isFloatMode;
    }


    public void setIsFloatMode(boolean isFloatMode) {
        this.isFloatMode = isFloatMode;
    }


    @Override
    public void reLoadPage() {

    }
}
