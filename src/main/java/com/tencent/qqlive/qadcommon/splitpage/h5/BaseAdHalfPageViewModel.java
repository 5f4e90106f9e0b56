/*
 * Republishes integers delivered through IAdHalfPageProvider.onMsgDeliver as values of a LiveData,
 * with fixed defaults of scene 0 and no landscape-exit restriction.
 */
package com.tencent.qqlive.qadcommon.splitpage.h5;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public abstract class BaseAdHalfPageViewModel extends ViewModel implements IAdHalfPageProvider {

    private MutableLiveData<Integer> mMsgLiveData = new MutableLiveData<>();

    @NonNull
    public MutableLiveData<Integer> getMsgLiveData() {
        return mMsgLiveData;
    }

    @Override
    public void onMsgDeliver(int msg) {
        // LiveData.setValue must be called on the main thread; each call is dispatched to active
        // observers, even a repeated value.
        mMsgLiveData.setValue(msg);
    }

    @Override
    public int getScene() {
        return 0;
    }

    @Override
    public boolean unExitLandScape() {
        return false;
    }
}
