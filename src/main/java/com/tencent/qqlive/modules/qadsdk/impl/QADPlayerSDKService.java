/*
 * Plain holder for the player data a feed ad card exposes to the SDK: the display view, anchor
 * view id, video data, float-mode flag and player listener. Each getter returns whatever the
 * matching setter, or a direct write to the public field, last stored. Values therefore stay null,
 * 0 or false until set. reLoadPage does nothing here.
 */
package com.tencent.qqlive.modules.qadsdk.impl;

import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qadsdk.IQADPlayerListener;
import com.tencent.qadsdk.QADVideoData;
import com.tencent.qqlive.modules.qadsdk.export.IQADPlayerSDKService;

public class QADPlayerSDKService<Controller extends QADBaseFeedCardController>
        extends QADFeedBaseSDKService<Controller>
        implements IQADPlayerSDKService {

    public View                mPlayDisplayView;
    public int                 mAnchorViewId;
    public QADVideoData        mQADVideoData;
    public boolean             mIsFloatMode;
    public IQADPlayerListener  mPlayerListener;

    public QADPlayerSDKService(Controller controller) {
        super(controller);
    }

    @Override
    public void reLoadPage() {

    }

    @Override
    public View  getPlayDisplayView() {
        return mPlayDisplayView;
    }
    public void setPlayDisplayView(@NonNull View giftAnimationDisplayView) {
        mPlayDisplayView = giftAnimationDisplayView;
    }

    @Override
    public int getAnchorViewId() {
        return mAnchorViewId;
    }
    public void setAnchorViewId(int mAnchorViewId) {
        this.mAnchorViewId = mAnchorViewId;
    }

    @Override
    public QADVideoData getQADVideoData() {
        return mQADVideoData;
    }
    public void setQADVideoData(@NonNull QADVideoData mQADVideoData) {
        this.mQADVideoData = mQADVideoData;
    }

    @Override
    public boolean isFloatMode() {
        return mIsFloatMode;
    }
    public void setFloatMode(boolean mIsFloatMode) {
        this.mIsFloatMode = mIsFloatMode;
    }

    @Override
    public IQADPlayerListener getQADPlayerListener() {
        return mPlayerListener;
    }
    public void setQADPlayerListener(@NonNull IQADPlayerListener mPlayerListener) {
        this.mPlayerListener = mPlayerListener;
    }
}
